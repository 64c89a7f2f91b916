/*
 * Looks up the location found by LocationState among cities with an asynchronous
 * LocationSearchTask, and LocationSearchCallback receives the result and advances to the forecast
 * state. The context is kept in a field because the callback reads it after update has returned.
 * If starting the search throws, the cycle moves straight on to forecast.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.http.SearchArea;

public class LocationSearchState extends UpdateState {
   Context context;

   public LocationSearchState(UpdateManager manager) {
      super(manager);
   }

   public void update(Context context) {
      this.context = context;

      try {
         this.searchLocation(this.manager.location);
      } catch (Exception e) {
         LogCategory.logException(e);
         this.setNextState();
      }

   }

   public void setNextState() {
      this.manager.setState(this.manager.states.forecastState);
   }

   private void searchLocation(GIDLocation location) {
      LocationSearchTask searchTask = new LocationSearchTask(this.context);
      searchTask.execute(new LocationResult[]{(new LocationResultBuilder(new LocationSearchCallback(this))).location(location).area(SearchArea.CITIES).build()});
   }
}
