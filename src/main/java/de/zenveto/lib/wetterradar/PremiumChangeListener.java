/*
 * Reacts only to AppState userPremium changes: it logs the new value and marks the service's user
 * state config as loaded. All other property changes are ignored.
 */
package de.zenveto.lib.wetterradar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import de.zenveto.utils.LogCategory;

class PremiumChangeListener
    implements PropertyChangeListener
{
    final RadarService service;

    PremiumChangeListener(RadarService radarservice)
    {
        service = radarservice;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        if (AppState.isUserPremiumChange(propertychangeevent))
        {
            LogCategory.APP.debug(RadarService.tag, (new StringBuilder("AppState Change userPremium ")).append(propertychangeevent.getNewValue().toString()).toString());
            service.userState.setConfigLoaded(true);
        }
    }
}
