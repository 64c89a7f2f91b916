/*
 * Application object that builds the app's shared account state and talks to the ticket service.
 * onCreate creates AppPreferences and AppState, registers AppStateListener and
 * SettingsChangeListener, builds the RadarApi client and MemberLoginHandler, then reads
 * connectivity. The listeners call back into getPremiumState, getProState, the task factories and
 * grantProIfNeeded. The synchronous service wrappers check the connected flag first and turn
 * offline or NetworkException cases into a default result. Account updates run as UpdateAsyncTask
 * instances built here.
 */
package de.zenveto.lib.wetterradar;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import de.zenveto.lib.wetterradar.account.LoginUpdater;
import de.zenveto.lib.wetterradar.account.PromoDateUpdater;
import de.zenveto.lib.wetterradar.account.TicketDateUpdater;
import de.zenveto.lib.wetterradar.account.UpdateAsyncTask;
import de.zenveto.lib.wetterradar.api.ApiClientFactory;
import de.zenveto.lib.wetterradar.api.ClientType;
import de.zenveto.lib.wetterradar.api.MemberLoginHandler;
import de.zenveto.lib.wetterradar.api.RadarApi;
import de.zenveto.lib.wetterradar.api.RadarApiClient;
import de.zenveto.lib.wetterradar.config.AppConfigProperties;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.lib.wetterradar.premium.RenewDialogFragment;
import de.zenveto.lib.wetterradar.util.AppVersion;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;
import de.zenveto.utils.http.ApiRequester;
import de.zenveto.utils.http.ClientListener;
import de.zenveto.utils.http.NetworkException;

import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

public class RadarApplication extends WetterApplication implements ClientListener {

    protected static final String TAG = RadarApplication.class.getSimpleName();
    /**
     * Volatile so that a value written by setConnected is seen by the service wrappers on
     * whichever thread calls them.
     */
    protected volatile boolean connected;
    protected AppPreferences settings;
    protected PropertyChangeListener stateListener;
    protected AppState userState;
    protected MemberLoginHandler ticketController;
    protected SharedPreferences.OnSharedPreferenceChangeListener settingsListener;
    protected RadarApi ticketService;

    @Override
    public void onCreate() {
        LogCategory.APP.info(TAG, "onCreate startet");
        super.onCreate();

        // settings is created first because createTicketClient reads the device id from it and
        // both listeners use it.
        settings = new AppPreferences(this);
        userState = new AppState();

        AppConfigProperties appConfig = new AppConfigProperties();
        boolean isDevMode = appConfig.isDevMode();
        // These flags are copied from AppConfigProperties before any listener is registered.
        // getTrialMillis later reads the last-check value and uses a non-negative value directly
        // as the trial length.
        userState.setTrial(isDevMode);
        userState.setPro(appConfig.isArgb8888());
        userState.setOffline(appConfig.isShowSaveMap());
        userState.setLastCheck(appConfig.getFreeInfoTimer());

        registerStateListener();
        registerSettingsListener();

        // isDevMode picks the dev URL resources for both the ticket endpoint and the server setup
        // endpoint.
        String ticketUrl = getString(isDevMode ? R.string.premium_ticket_control_url_dev : R.string.premium_ticket_control_url);
        String serverCheckUrl = getString(isDevMode ? R.string.weatherradar_server_setup_url_dev : R.string.weatherradar_server_setup_url);
        ticketService = createTicketClient(ticketUrl, serverCheckUrl, AppVersion.getVersionCode(this), appConfig);
        ticketController = new MemberLoginHandler(ticketService, settings);

        // This runs last because setConnected writes to userState. If that reaches
        // AppStateListener, its network branch uses ticketService and ticketController, which
        // exist only from this point on.
        updateConnectivity();
    }

    public AppPreferences getSettings() {
        return settings;
    }

    /**
     * Derives the level from the stored ticket date alone and writes it into userState;
     * SettingsChangeListener calls this again whenever that date preference changes.
     */
    public PremiumLevel getPremiumState() {
        PremiumLevel result;

        long ticketDateTime = settings.getTicketDate();
        long nowTime = System.currentTimeMillis();

        // Example: a date one hour ahead gives PREMIUM, -1 gives UNCHECKED, and 0 or any past time
        // gives FREE.
        if (ticketDateTime > nowTime) {
            result = PremiumLevel.PREMIUM;
        } else if (ticketDateTime < 0 || ticketDateTime > nowTime) {
            result = PremiumLevel.UNCHECKED;
        } else {
            result = PremiumLevel.FREE;
        }

        userState.setPremiumState(result);

        return result;
    }

    /**
     * A pro application is always PRO. Otherwise the result comes from the stored member login
     * expiration and validity flag, and it is written into userState.
     */
    public ProState getProState() {
        ProState result;

        if (AppSettings.isProApplication(appContext)) {
            result = ProState.PRO;
        } else {
            long memberLoginValidto = settings.getMemberExpiration();
            long appTime = System.currentTimeMillis();
            boolean loginOK = settings.isMemberValid();

            // Example with the validity flag set: an expiration of -1 gives NOT_PRO, a future time
            // gives PRO, and a past time gives MEMBERLOGIN_EXPIRED, which AppStateListener answers
            // with a member re-login.
            if (memberLoginValidto == -1 || !loginOK) {
                result = ProState.NOT_PRO;
            } else if(memberLoginValidto > appTime && loginOK) {
                result = ProState.PRO;
            } else {
                LogCategory.APP.debug(TAG, "userPro: memberlogin expiration");
                result = ProState.MEMBERLOGIN_EXPIRED;
            }
        }

        userState.setProState(result);

        return result;
    }


    protected void registerStateListener() {
        stateListener = new AppStateListener(this);
        userState.addListener(stateListener);
    }


    /**
     * Each call builds a new task. The premium task logs in again through LoginUpdater against
     * userState, and the ticket task refreshes the stored ticket date through TicketDateUpdater.
     */
    public UpdateAsyncTask newPremiumTask() {
        return new UpdateAsyncTask(new LoginUpdater(ticketService, userState), getApplicationContext());
    }

    public UpdateAsyncTask newTicketTask() {
        return new UpdateAsyncTask(new TicketDateUpdater(ticketService, settings), getApplicationContext());
    }

    protected void registerSettingsListener() {
        settingsListener = new SettingsChangeListener(this);
        settings.registerListener(settingsListener);
    }


    /**
     * Protected so that subclasses can supply another RadarApi. The device id comes from settings,
     * so settings must exist before this is called.
     */
    protected RadarApi createTicketClient(String ticketUrl, String serverCheckUrl, String clientVersion, AppConfigProperties appConfig) {
        return new RadarApiClient(ticketUrl, serverCheckUrl, clientVersion, settings.getDeviceId(), getString(R.string.login_token_id), createApiRequester(appConfig));
    }

    public MemberLoginHandler getTicketController() {
        return ticketController;
    }


    /**
     * Both a network failure and a non-numeric nonce end in a RemoteException without a message;
     * the cause is only logged.
     */
    public long generateNonce() throws RemoteException {

        try {
            String nonceString = ticketService.getNonce();
            LogCategory.NET.info(TAG, "nonceString " + nonceString);

            return Long.parseLong(nonceString);
        } catch (NetworkException e) {
            LogCategory.NET.error(TAG, "while generating nonce", e);
            throw new RemoteException();
        } catch (NumberFormatException e) {
            LogCategory.NET.error(TAG, "while generating nonce", e);
            throw new RemoteException();
        }
    }


    /**
     * When offline, no request is made and false is returned; a NetworkException is logged and
     * also yields false. applyTransferCode, getTransferCode and getTickets follow the same
     * pattern, returning false, an empty string and an empty list.
     */
    public boolean validatePurchase(String signedData, String signature) {
        boolean result = false;

        try {
            if (connected) {
                result = ticketService.validateSignature(signedData, signature);
            }
        } catch (NetworkException e) {
            LogCategory.NET.error(TAG, "while validating purchase", e);
        }

        return result;
    }


    public boolean applyTransferCode(String shareCode) {
        boolean result = false;

        try {
            if (connected) {
                result = ticketService.activateCode(shareCode);
            }
        } catch (NetworkException e) {
            LogCategory.NET.error(TAG, "while applying transfer code", e);
        }

        return result;
    }


    public String getTransferCode() {
        String result = "";

        try {
            if (connected) {
                result = ticketService.createShare();
            }
        } catch (NetworkException e) {
            LogCategory.NET.error(TAG, "while reading transfer code", e);
        }

        return result;
    }


    public List<String> getTickets() {
        // Collections.emptyList is immutable, so callers must not add to the list returned when
        // offline or after a failure.
        List<String> result = Collections.emptyList();

        try {
            if (connected) {
                result = ticketService.getProducts();
            }
        } catch (NetworkException e) {
            LogCategory.NET.error(TAG, "while reading tickets", e);
        }

        return result;
    }


    /**
     * Calls run() rather than execute(), so the update happens on the calling thread; run() logs
     * a NetworkException itself.
     */
    public void refreshTicketInfo() {
        new UpdateAsyncTask(new TicketDateUpdater(ticketService, settings), this).run();
    }


    /**
     * Keeps the local flag used by the service wrappers and the network state in userState in
     * step; updateConnectivity calls this at startup.
     */
    public void setConnected(boolean isConnected) {
        connected = isConnected;
        userState.setConnected(isConnected);
    }


    protected void updateConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // disconnected here.
        setConnected(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }


    /**
     * These ClientListener callbacks only switch the loading flag in userState on and off.
     */
    @Override
    public void onStart() {
        userState.setLoading(true);
    }

    @Override
    public void onFinish() {
        userState.setLoading(false);
    }


    public AppState getUserState() {
        return userState;
    }


    /**
     * Decides whether to show the non-cancelable renewal dialog or, while the user is premium, to
     * arm the reminder for later.
     */
    public void checkPremiumRenewal(AppCompatActivity activity) {
        boolean isPremium = userState.isPremium();
        long ticketDateTime = settings.getTicketDate();
        long now = System.currentTimeMillis();
        boolean showFifteenDaysLeftPrompt;
        // Only a user who is not premium but has a positive ticket date can see the dialog; a
        // ticket date of 0 or below gives no prompt.
        if (!isPremium && ticketDateTime > 0) {
            long lastPromptTime = settings.getPremiumRenewRemindTime();
            long diffInSeconds = (now - lastPromptTime) / 1000;
            long diffInMinutes = diffInSeconds / 60;
            boolean didCreateDialog = settings.isPremiumRenewRemindFlag();
            // Five days expressed in minutes: 5 * 60 * 24 = 7200. Example: a last prompt six days
            // ago gives 8640 minutes, so with the flag set the dialog is shown.
            long fiveDays = 5 * 60 * 24;

            showFifteenDaysLeftPrompt = didCreateDialog && diffInMinutes >= fiveDays;
        } else {
            showFifteenDaysLeftPrompt = isPremium;
        }
        if (showFifteenDaysLeftPrompt) {
            if (isPremium) {
                // While the user is premium, the flag is set and the remind time is reset to 0.
                // Once premium ends, the time elapsed since 0 exceeds five days, so the first
                // later check shows the dialog.
                settings.setPremiumRenewRemindFlag(true);
                settings.setPremiumRenewRemindTime(0l);
            } else {
                DialogFragment fragment = new RenewDialogFragment();
                fragment.setCancelable(false);
                fragment.show(activity.getSupportFragmentManager(), "premium_renew_dialog");
            }
        }
    }

    protected ApiRequester createApiRequester(AppConfigProperties appConfig) {
        ClientType clientType = appConfig.getServerEnvironment();
        return new ApiClientFactory(clientType).createClient(this, this);
    }

    /**
     * Returns the config timer parsed as a long, or -1 when there is no config or when reading or
     * parsing throws.
     */
    public long getUpdateInterval() {
        long updateInterval = -1;
        try {
            if (ticketService.getConfig() == null) {
                LogCategory.NET.debug(TAG, "no config to read update interval from!");
            } else {
                String timeString = ticketService.getConfig().getTimeStamp().getTimer();
                updateInterval = Long.parseLong(timeString);
            }
        } catch (Exception e) {
            LogCategory.NET.error(TAG, "while reading update interval from config", e);
        }

        return updateInterval;
    }

    /**
     * Builds three "label: value" lines, each ending in a newline: device id, premium end date and
     * member login status.
     */
    public String buildEmailBody() {
        String body = "";

        body += getString(R.string.email_premium_id) + ": " + settings.getDeviceId() + "\n";
        body += getString(R.string.email_premium_until) + ": " + formatPremiumUntil() + "\n";
        body += getString(R.string.email_login_label) + ": " + formatLoginStatus() + "\n";

        return body;
    }

    /**
     * A ticket date of 0 or below means there is no premium period, and it is reported as not
     * active.
     */
    private String formatPremiumUntil() {
        Long ticketDate = settings.getTicketDate();
        if (ticketDate > 0) {
            return RelativeDateFormat.of(ticketDate).formatDate();
        } else {
            return getString(R.string.email_login_not_active);
        }
    }

    /**
     * An empty username means there is no member login. Otherwise the status depends on whether
     * the expiration is still in the future, and the username is appended.
     */
    private String formatLoginStatus() {
        String statusLabel;
        String email =  settings.getMemberUsername();
        if (email.isEmpty()) {
            statusLabel = getString(R.string.email_login_not_active);
        } else {
            long memberDate = settings.getMemberExpiration();
            boolean loginValid = memberDate > System.currentTimeMillis();
            statusLabel =
                    loginValid ? getString(R.string.email_login_active) : getString(R.string.email_login_not_active);
            statusLabel += ", " + email;
        }
        return statusLabel;
    }

    /**
     * On a NetworkException an empty string is returned, which the promo fragments show as an
     * error.
     */
    public String fetchPromo(String promoKey) {
        String promoString = "";
        try {
            promoString = ticketService.getPromo(promoKey);
            LogCategory.APP.info(TAG, "Promo " + promoKey + ": " + promoString);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return promoString;
    }

    /**
     * Runs in the background; PromoDateUpdater receives the promo key and the preference key id.
     */
    public void activatePromo(String promoKey, int prefKeyId) {
        new UpdateAsyncTask(new PromoDateUpdater(ticketService, settings, promoKey, prefKeyId), getApplicationContext()).execute();
    }

    /**
     * The pro-included promo is requested only while its preference still holds -1 and userState
     * reports pro access. AppStateListener calls this from its network branch.
     */
    protected void grantProIfNeeded() {
        if (userState.hasProAccess() && settings.getLongPref(R.string.prefkey_promo_date_pro_included) == -1) {
            activatePromo("pro_incl", R.string.prefkey_promo_date_pro_included);
        }
    }

    /**
     * Returns 0 when the store resource flag checked first is true, and also when there is neither
     * a non-negative last-check value nor a config.
     */
    public long getTrialMillis() {
        if (this.getResources().getBoolean(R.bool.isStoreAmazon)) {
            return 0;
        }
        long trialMillis = 0;
        if (userState.getLastCheck() >= 0) {
            trialMillis = userState.getLastCheck();
        } else {
            Config config = ticketService.getConfig();
            if (config != null) {
                // The timer is in hours: 24 gives 24 * 60 * 60 * 1000 = 86,400,000 ms, and the L
                // literals keep the product in long arithmetic.
                trialMillis = config.getOptions().getTimer() * 60L * 60L * 1000L;
            }
        }
        return trialMillis;
    }
}
