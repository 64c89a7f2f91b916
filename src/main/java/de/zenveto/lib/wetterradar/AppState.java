/*
 * Holds app-wide status: network, premium, cookie, pro and config-update state, plus loading and
 * several plain flags. The enum setters and setLoading fire a PropertyChangeEvent under a fixed
 * property name (network, userPremium, cookieUserPremium, userPro, configUpdate, loading). The
 * static is...Change helpers let listeners tell those events apart. PropertyChangeSupport does not
 * fire when old and new values are equal and non-null, so repeating a state notifies once. The
 * plain boolean and long setters fire nothing.
 */
package de.zenveto.lib.wetterradar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class AppState
{
    private boolean offline;
    private volatile PremiumLevel premiumState;
    private volatile CookieState cookieState;
    private volatile ProState proState;
    private volatile ConfigUpdateState configState;
    private volatile NetworkState networkState;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private volatile boolean ready;
    private volatile boolean loading;
    private boolean trial;
    private boolean pro;
    private volatile boolean configLoaded;
    private long lastCheck;

    public static boolean isUserPremiumChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("userPremium", propertychangeevent);
    }

    public static boolean isUserProChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("userPro", propertychangeevent);
    }

    public static boolean isLoadingChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("loading", propertychangeevent);
    }

    public static boolean isNetworkChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("network", propertychangeevent);
    }

    public static boolean isCookieUserPremiumChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("cookieUserPremium", propertychangeevent);
    }

    public static boolean isConfigUpdateChange(PropertyChangeEvent propertychangeevent)
    {
        return matchesProperty("configUpdate", propertychangeevent);
    }


    /**
     * Compares by exact property name; an event with a null name matches nothing.
     */
    private static boolean matchesProperty(String s, PropertyChangeEvent propertychangeevent)
    {
        return s.equals(propertychangeevent.getPropertyName());
    }

    public void addListener(PropertyChangeListener propertychangelistener)
    {
        changeSupport.addPropertyChangeListener(propertychangelistener);
    }

    public void removeListener(PropertyChangeListener propertychangelistener)
    {
        changeSupport.removePropertyChangeListener(propertychangelistener);
    }

    public void setLoading(boolean flag)
    {
        // The old value is captured before the write so the event carries both. setLoading(true)
        // while already loading fires no event, because old and new are both true.
        boolean wasLoading = loading;
        loading = flag;
        changeSupport.firePropertyChange("loading", wasLoading, loading);
    }

    public boolean isConnected()
    {
        // UNKNOWN, the initial state, reads as not connected here.
        return networkState == NetworkState.CONNECTED;
    }

    public void setConnected(boolean flag)
    {
        // Either argument leaves the initial UNKNOWN state, so the first call always fires, for
        // example from UNKNOWN to NOT_CONNECTED.
        NetworkState oldNetworkState = networkState;
        if (flag)
        {
            networkState = NetworkState.CONNECTED;
        } else
        {
            networkState = NetworkState.NOT_CONNECTED;
        }
        changeSupport.firePropertyChange("network", oldNetworkState, networkState);
    }

    public void setReady(boolean flag)
    {
        ready = flag;
    }

    public void setTrial(boolean flag)
    {
        trial = flag;
    }

    public boolean isTrial()
    {
        return trial;
    }

    public void setPro(boolean flag)
    {
        pro = flag;
    }

    public boolean isPro()
    {
        return pro;
    }

    public void setOffline(boolean flag)
    {
        offline = flag;
    }

    public void setLastCheck(long l)
    {
        lastCheck = l;
    }

    public long getLastCheck()
    {
        return lastCheck;
    }

    public PremiumLevel getPremiumState()
    {
        return premiumState;
    }

    public void setPremiumState(PremiumLevel premiumlevel)
    {
        PremiumLevel premiumlevel1 = premiumState;
        premiumState = premiumlevel;
        changeSupport.firePropertyChange("userPremium", premiumlevel1, premiumState);
    }

    public boolean isPremium()
    {
        // UNCHECKED and UNKNOWN read as not premium, just like FREE.
        return premiumState == PremiumLevel.PREMIUM;
    }

    public boolean isCookieInvalid()
    {
        // A cookie never reported as valid or expired counts as invalid, so a fresh instance stays
        // invalid until setCookieExpired(false).
        return cookieState == CookieState.EXPIRED || cookieState == CookieState.UNKNOWN;
    }

    public void setCookieExpired(boolean flag)
    {
        CookieState cookiestate = cookieState;
        CookieState cookiestate1;
        if (flag)
        {
            cookiestate1 = CookieState.EXPIRED;
        } else
        {
            cookiestate1 = CookieState.VALID;
        }
        cookieState = cookiestate1;
        changeSupport.firePropertyChange("cookieUserPremium", cookiestate, cookieState);
    }

    public void resetCookieState()
    {
        CookieState cookiestate = cookieState;
        // Returns to the initial UNKNOWN state, which isCookieInvalid reports as invalid, and
        // notifies under the same property name as setCookieExpired.
        cookieState = CookieState.UNKNOWN;
        changeSupport.firePropertyChange("cookieUserPremium", cookiestate, cookieState);
    }

    public void setProState(ProState prostate)
    {
        ProState prostate1 = proState;
        proState = prostate;
        changeSupport.firePropertyChange("userPro", prostate1, proState);
    }

    public boolean isPremiumOrPro()
    {
        // An expired member login still counts here, so MEMBERLOGIN_EXPIRED with a FREE premium
        // level returns true.
        return premiumState == PremiumLevel.PREMIUM || proState == ProState.PRO || proState == ProState.MEMBERLOGIN_EXPIRED;
    }

    /**
     * Pro access comes from a valid member login (or a pro build); an expired login does not count.
     */
    public boolean hasProAccess() {
        return proState == ProState.PRO;
    }

    public boolean isConfigLoaded()
    {
        return configLoaded;
    }

    public void setConfigLoaded(boolean flag)
    {
        // Fires no change event, unlike the config update result below.
        configLoaded = flag;
    }

    public boolean isConfigUpdated()
    {
        // Only SUCCESS counts; STOPPED and FAILURE both read as not updated.
        return configState == ConfigUpdateState.SUCCESS;
    }

    public void setConfigUpdateResult(boolean flag)
    {
        ConfigUpdateState oldConfigState = configState;
        if (flag)
        {
            configState = ConfigUpdateState.SUCCESS;
        } else
        {
            configState = ConfigUpdateState.FAILURE;
        }
        changeSupport.firePropertyChange("configUpdate", oldConfigState, configState);
    }

    public void resetConfigState()
    {
        ConfigUpdateState oldConfigState = configState;
        // STOPPED is also the initial value, so resetting a fresh instance fires nothing.
        configState = ConfigUpdateState.STOPPED;
        changeSupport.firePropertyChange("configUpdate", oldConfigState, configState);
    }

    public AppState()
    {
        // With these defaults isConnected, isPremium, isPremiumOrPro and isConfigUpdated all start
        // false, and isCookieInvalid starts true.
        networkState = NetworkState.UNKNOWN;
        premiumState = PremiumLevel.UNKNOWN;
        cookieState = CookieState.UNKNOWN;
        proState = ProState.NOT_PRO;
        configState = ConfigUpdateState.STOPPED;
    }
}
