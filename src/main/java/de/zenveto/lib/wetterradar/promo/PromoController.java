/*
 * Picks which stored promotion to show, builds its dialog from an HTML body and JSON button
 * actions, and keeps the store current through two background loaders. refreshPromos is the entry
 * point: it shows at most one due promotion from the database, then may restart loader 3001.
 * onCreateLoader maps 3001 to PromoLoader, which runs purgeExpiredPromos, and 3002 to
 * PromoSeenLoader, which fetches one promotion's body. Dialog buttons and the touch overlay call
 * back into onPromoClicked and openTarget.
 */
package de.zenveto.lib.wetterradar.promo;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.http.WeatherApi;
import de.zenveto.utils.helper.AppSettings;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoController implements LoaderManager.LoaderCallbacks {
    /**
     * Also read by PromoSeenLoader, which uses it to fetch a promotion.
     */
    Activity activity;

    public PromoController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Walks the promotions in cursor order and stops at the first one shouldShow actually
     * displays; only that one gets an impression hit and a new last-shown time.
     */
    private void showPendingPromo() {
        WeatherDatabase db = WeatherDatabase.getInstance(this.activity);
        Cursor promoCursor = db.getPromotions();
        if (promoCursor != null) {
            promoCursor.moveToFirst();
            // An empty cursor skips the loop. A promotion whose body is still missing returns
            // false, so the walk goes on to the next one.
            for (int i = 0; i < promoCursor.getCount(); i++) {
                if (shouldShow(promoCursor)) {
                    String promoId = promoCursor.getString(0);
                    WetterApplication.getGoogleAnalytics().onStrings("Promotions", promoId, "impression");
                    db.updatePromotionLastShown(promoId);
                    break;
                }
                promoCursor.moveToNext();
            }
            promoCursor.close();
        }
    }

    /**
     * A promotion is shown only if it passes matchesUserGroup and the current time lies strictly
     * between the column 2 and column 3 dates. It also needs column 11, the last shown time, to be
     * zero or far enough in the past. Any exception, such as an unparsable date, is logged and
     * counts as not shown.
     */
    private boolean shouldShow(Cursor cursor) {
        boolean ret = false;
        try {
            if (matchesUserGroup(cursor)) {
                Date dateFrom = DateTimeUtils.isoDateTimeFormat().parse(cursor.getString(2));
                Date dateTo = DateTimeUtils.isoDateTimeFormat().parse(cursor.getString(3));
                long currentTimeMillis = DateTimeUtils.currentTimeMillis();
                if (currentTimeMillis > dateFrom.getTime() && currentTimeMillis < dateTo.getTime()) {
                    long interval = cursor.getLong(4);
                    long lastShown = cursor.getLong(11);
                    if (lastShown == 0) {
                        ret = showPromoDialog(cursor);
                    } else if (interval > 0 && (1000 * interval) + lastShown < currentTimeMillis) {
                        ret = showPromoDialog(cursor);
                    }
                }
            }
        } catch (Exception e) {
            LogCategory.logException(e);
        }
        return ret;
    }

    private boolean showPromoDialog(Cursor promoCursor) {
        // With no HTML body in column 8, loader 3002 is started to fetch it and false tells the
        // caller nothing was shown.
        if (promoCursor.isNull(8)) {
            startPromoLoader(promoCursor);
            return false;
        }
        View promoView = this.activity.getLayoutInflater().inflate(R.layout.promo, null, false);
        WebView webView = (WebView) promoView.findViewById(R.id.promo);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new PromoWebViewClient(this));
        webView.loadData(promoCursor.getString(8), "text/html", "UTF-8");
        // Column 7 holds the action JSON. If it does not parse, actionArray stays null and the
        // dialog keeps only the close button.
        JSONObject actionArray = null;
        try {
            actionArray = new JSONObject(promoCursor.getString(7));
        } catch (JSONException e1) {
            LogCategory.logException(e1);
        }
        String promoId = promoCursor.getString(0);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setView(promoView);
        if (promoCursor.isNull(5)) {
            alertDialogBuilder.setTitle(null);
        } else {
            alertDialogBuilder.setTitle(promoCursor.getString(5));
        }
        // The default close button carries a null target, so tapping it still records a click and
        // marks success but opens nothing. A "positive" action replaces this button.
        alertDialogBuilder.setPositiveButton(R.string.wo_string_close, createPositiveListener(promoId, null));
        if (actionArray != null) {
            if (!actionArray.isNull("positive")) {
                try {
                    JSONObject target = actionArray.getJSONObject("positive");
                    if (target.isNull("label")) {
                        // Without a label the positive button gets the premium promotion text; a
                        // JSONException here leaves the close button in place.
                        alertDialogBuilder.setPositiveButton(R.string.premium_promo_button_label, createPositiveListener(promoId, target));
                    } else {
                        alertDialogBuilder.setPositiveButton(target.getString("label"), createPositiveListener(promoId, target));
                    }
                } catch (JSONException e) {
                    LogCategory.logException(e);
                }
            }
            // Negative and neutral buttons both use NegativeClickListener, so they open their
            // target without recording a click.
            if (!actionArray.isNull("negative")) {
                try {
                    JSONObject target = actionArray.getJSONObject("negative");
                    if (target.isNull("label")) {
                        alertDialogBuilder.setNegativeButton(R.string.wo_string_cancel, createNegativeListener(target));
                    } else {
                        alertDialogBuilder.setNegativeButton(target.getString("label"), createNegativeListener(target));
                    }
                } catch (JSONException e2) {
                    LogCategory.logException(e2);
                }
            }
            if (!actionArray.isNull("neutral")) {
                try {
                    JSONObject target2 = actionArray.getJSONObject("neutral");
                    if (target2.isNull("label")) {
                        alertDialogBuilder.setNeutralButton(R.string.wo_string_ok, createNegativeListener(target2));
                    } else {
                        alertDialogBuilder.setNeutralButton(target2.getString("label"), createNegativeListener(target2));
                    }
                } catch (JSONException e2) {
                    LogCategory.logException(e2);
                }
            }
        }
        AlertDialog dialog = alertDialogBuilder.create();
        // The overlay listener needs the created dialog so that it can cancel it.
        setupTouchListener(promoView, promoId, actionArray, dialog);
        dialog.show();
        // Width in dp is widthPixels divided by density. Example: 1440 px at density 3.5 is about
        // 411 dp, above 360, so the width becomes 348 × 3.5 = 1218 px with wrapped height (−2);
        // 1080 px at density 3 is exactly 360 dp and keeps the default.
        if (this.activity.getResources().getDisplayMetrics().widthPixels / this.activity.getResources().getDisplayMetrics().density > 360.0f) {
            dialog.getWindow().setLayout((int) (348.0f * this.activity.getResources().getDisplayMetrics().density), -2);
        }
        return true;
    }

    private void setupTouchListener(View promoView, String promoId, JSONObject actionArray, AlertDialog dialog) {
        try {
            // The overlay acts like the positive action, or records a bare click when there is
            // none.
            JSONObject positiveTarget = actionArray != null && !actionArray.isNull("positive") ? actionArray.getJSONObject("positive") : null;
            // If the layout has no view with this id, the resulting exception is logged and the
            // dialog shows without an overlay click.
            promoView.findViewById(R.id.promo_touch_view).setOnClickListener(new PromoTouchListener(this, dialog, promoId, positiveTarget));
        } catch (Exception e) {
            LogCategory.logException(e);
        }
    }

    @NonNull
    private DialogInterface.OnClickListener createNegativeListener(JSONObject finalTarget) {
        return new NegativeClickListener(this, finalTarget);
    }

    @NonNull
    private DialogInterface.OnClickListener createPositiveListener(String promoId, JSONObject finalTarget) {
        return new PositiveClickListener(this, promoId, finalTarget);
    }

    /**
     * Shared by the positive button and the overlay. It sends the click hit, marks the promotion
     * successful in the database, and opens the target only when one is given.
     */
    final void onPromoClicked(String promoId, JSONObject finalTarget) {
        WeatherDatabase db = WeatherDatabase.getInstance(this.activity);
        WetterApplication.getGoogleAnalytics().onStrings("Promotions", promoId, "click");
        db.markPromotionSuccess(promoId);
        if (finalTarget != null) {
            openTarget(finalTarget);
        }
    }

    void openTarget(JSONObject finalTarget) {
        // A missing or null "target" key does nothing; callers pass a parsed action object.
        if (!finalTarget.isNull("target")) {
            try {
                String url = finalTarget.getString("target");
                openUrl(url);
            } catch (JSONException e) {
                LogCategory.logException(e);
            }
        }
    }

    private void openUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("www.") ? "http://" + url : url)));
        } else {
            // Any other string is shown through the activity's showDialog. If the activity is not
            // a CrashlyticsActivity, the failed cast is logged.
            try {
                ((CrashlyticsActivity) this.activity).showDialog(url, null);
            } catch (Exception e) {
                LogCategory.logException(e);
            }
        }
    }

    private void startPromoLoader(Cursor promoCursor) {
        Bundle args = new Bundle();
        // PromoSeenLoader reads the id back under the same key.
        args.putString("promo_id", promoCursor.getString(0));
        // restartLoader replaces any running 3002 loader. forceLoad is what starts the work, since
        // the loader's onStartLoading adds nothing to the base class.
        this.activity.getLoaderManager().restartLoader(3002, args, this).forceLoad();
    }

    public void refreshPromos() {
        // Shows from what is already stored before any refetch, so a promotion can appear without
        // waiting for the network.
        showPendingPromo();
        Cursor promoCursor = WeatherDatabase.getInstance(this.activity).getPromotions();
        if (promoCursor != null) {
            // The cursor is only checked for presence; its rows are not read here.
            promoCursor.moveToFirst();
            promoCursor.close();
            // Reload the promotion configuration at most once a day.
            if (DateTimeUtils.currentTimeMillis() - AppSettings.getLastPromoConfigUpdate(this.activity) > 86400000) {
                this.activity.getLoaderManager().restartLoader(3001, null, this).forceLoad();
                return;
            }
            return;
        }
        // Without a stored cursor the configuration is always fetched.
        this.activity.getLoaderManager().restartLoader(3001, null, this).forceLoad();
    }

    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        AsyncTaskLoader<Void> promoLoader = null;
        switch (id) {
            case 3001:
                promoLoader = new PromoLoader(this, this.activity);
                break;
            case 3002:
                promoLoader = new PromoSeenLoader(this, this.activity, args);
                break;
        }
        return promoLoader;
    }

    /**
     * Runs on the loader's background thread and always returns null. Work happens only when
     * fetchPromo reports success. Then it records the update time, fetches the body of every
     * promotion that passes matchesUserGroup but has none, and deletes those whose column 3 end
     * time has passed.
     */
    @Nullable
    final Void purgeExpiredPromos() {
        if (WeatherApi.fetchPromo(this.activity)) {
            AppSettings.setLastPromoConfigUpdate(this.activity, DateTimeUtils.currentTimeMillis());
            WeatherDatabase db = WeatherDatabase.getInstance(this.activity);
            Cursor promoCursor = db.getPromotions();
            if (promoCursor != null) {
                promoCursor.moveToFirst();
                for (int i = 0; i < promoCursor.getCount(); i++) {
                    if (matchesUserGroup(promoCursor) && promoCursor.isNull(8)) {
                        WeatherApi.fetchPromoById(this.activity, promoCursor.getString(0));
                    }
                    try {
                        // An unparsable end date is logged and the row is kept.
                        if (DateTimeUtils.currentTimeMillis() > DateTimeUtils.isoDateTimeFormat().parse(promoCursor.getString(3)).getTime()) {
                            db.deletePromotion(promoCursor.getString(0));
                        }
                    } catch (Exception e) {
                        LogCategory.logException(e);
                    }
                    promoCursor.moveToNext();
                }
                promoCursor.close();
            }
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadResult(loader, (Void) data);
    }

    /**
     * Empty hook: both loaders always return null, so there is no result to apply.
     */
    public void onLoadResult(Loader<Void> loader, Void result) {
    }

    // An active promotion is not shown if any of its listed user groups applies to the user.
    private boolean matchesUserGroup(Cursor promoCursor) {
        // A row with column 1 other than 1 never qualifies; otherwise the result depends on the
        // group list below.
        boolean ret = promoCursor.getInt(1) == 1;
        // Column 6 is pipe-separated, and the pipe is escaped because split takes a regular
        // expression. Example: "pre|positive_clicked" excludes premium users and users whose
        // column 10 is 1, and anyone else gets the column 1 result.
        String[] userGroups = promoCursor.getString(6).split("\\|");
        AppState app = ((RadarApplication) this.activity.getApplication()).getUserState();
        for (String userGroup : userGroups) {
            // Group names compare case-insensitively. "std" means neither premium nor pro access
            // and not a pro application.
            if (userGroup.equalsIgnoreCase("pro") && app.hasProAccess() || userGroup.equalsIgnoreCase("pre") && app.isPremium()
                    || userGroup.equalsIgnoreCase("std") && !app.isPremium() && !app.hasProAccess() && !AppSettings.isProApplication(this.activity)
                    || userGroup.equalsIgnoreCase("positive_clicked") && promoCursor.getInt(10) == 1) {
                return false;
            }
        }
        return ret;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
