/*
 * Receives the city search result for the manager's location. On MATCH it runs
 * LocationSearchTask.queryAll with the found object and the manager's fixed flag, and in every
 * case it moves the cycle to the forecast state.
 */
package de.zenveto.lib.wetterapp.background;

import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.location.MatchResult;
import de.zenveto.utils.location.QueryCallback;

import org.json.JSONObject;

class LocationSearchCallback implements QueryCallback {
   final LocationSearchState owner;

   LocationSearchCallback(LocationSearchState owner) {
      this.owner = owner;
   }

   public void onQueryResult(LocationResult res, JSONObject object, MatchResult matchResult) {
      if(matchResult == MatchResult.MATCH) {
         LocationSearchTask.queryAll(this.owner.context, object, this.owner.manager.fixed);
      }

      this.owner.setNextState();
   }
}
