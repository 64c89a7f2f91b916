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
   public UpdateStates(UpdateManager manager, UpdateManager stateManager) {
      this.manager = manager;
      this.locationState = new LocationState(stateManager);
      this.searchState = new LocationSearchState(stateManager);
      this.forecastState = new ForecastState(stateManager);
      this.currentState = new CurrentWeatherState(stateManager);
      this.warningsState = new WarningsNotifier(stateManager);
      this.trackingState = new TrackingAction(stateManager);
      this.connectionState = new ConnectionState(stateManager);
      this.idleState = new IdleState(stateManager);
      this.TRACKING_DONE = warningsState;
      this.WARNINGS_DONE = idleState;
   }
}
