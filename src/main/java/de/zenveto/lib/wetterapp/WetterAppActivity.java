package de.zenveto.lib.wetterapp;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The Wetter App start (launcher activity): MainActivityBase with its banner panel. No ad service
 * runs in this build, so the panel shows nothing and stays 0 high.
 */
public class WetterAppActivity extends MainActivityBase {

    @Override
    protected AbstractPanel createBannerView(LinearLayout layout) {
        return new EmptyBanner(layout);
    }

    /**
     * Banner panel without an ad: its container stays hidden.
     */
    static class EmptyBanner extends AbstractPanel {

        EmptyBanner(LinearLayout layout) {
            container = layout;
        }

        @Override
        public void onHide() {
            visible = false;
        }

        @Override
        public void onShow() {
            visible = true;
        }

        @Override
        public void onUpdate() {
        }

        @Override
        public int computeHeight(Context context) {
            return 0;
        }

        @Override
        protected void onRefresh() {
        }

        @Override
        protected void onReset() {
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onDestroy() {
        }
    }
}
