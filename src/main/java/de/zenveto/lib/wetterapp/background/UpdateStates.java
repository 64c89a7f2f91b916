package de.zenveto.lib.wetterapp.background;

/**
 * Holds one instance of each state per manager, reused across cycles, so fields such as
 * LocationSearchState.context carry over. Order: connection, location, optional search, forecast,
 * current, tracking, warnings, idle.
 */
class UpdateStates {
   final public UpdateState searchState;
   final public UpdateState forecastState;
   final public UpdateState currentState;
   final public UpdateState trackingState;
   final public UpdateState warningsState;
   final public UpdateState connectionState;
   final public UpdateState locationState;
   final public UpdateState idleState;
   /**
    * The states that follow tracking and warnings: tracking, then warnings, then idle.
    */
   final public UpdateState TRACKING_DONE;
   final public UpdateState WARNINGS_DONE;
   final UpdateManager manager;

   /**
    * UpdateManager passes itself as both arguments.
    */
   public UpdateStates(UpdateManager manager, UpdateManager manager1) {
      this.manager = manager;
      this.locationState = new LocationState(manager1);
      this.searchState = new LocationSearchState(manager1);
      this.forecastState = new ForecastState(manager1);
      this.currentState = new CurrentWeatherState(manager1);
      this.warningsState = new WarningsNotifier(manager1);
      this.trackingState = new TrackingAction(manager1);
      this.connectionState = new ConnectionState(manager1);
      this.idleState = new IdleState(manager1);
      this.TRACKING_DONE = warningsState;
      this.WARNINGS_DONE = idleState;
   }
}
