/*
 * Builds a shareable screenshot once the renderer posts its captured radar bitmap in msg.obj. It
 * copies the window's drawing cache into a mutable bitmap, draws the radar capture at the
 * fragment's vertical offset, and paints the slider bar over the bottom of that area. The result
 * is handed to ShareHelper. If the fragment has lost its activity or view, nothing is done; the
 * message always counts as handled.
 */
package de.zenveto.lib.regenradar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import de.zenveto.utils.social.ShareHelper;

class ScreenshotCallback implements Handler.Callback {

    final RegenRadarFragment fragment;
    final View view;

    ScreenshotCallback(RegenRadarFragment regenRadarFragment, View view) {
        fragment = regenRadarFragment;
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (fragment.getActivity() != null && fragment.getView() != null) {
            View topView = null;
            try {
                topView = fragment.getActivity().getWindow().getDecorView();
            } catch (NullPointerException e) {
                topView = view;
            }
            if (topView != null) {
                View sliderView = fragment.getActivity().findViewById(R.id.regenradar_rl_slider);
                sliderView.setDrawingCacheEnabled(true);
                topView.setDrawingCacheEnabled(true);

                int[] fragmentLocation = new int[2];
                int[] screenLocation = new int[2];

                topView.getLocationOnScreen(screenLocation);
                fragment.getView().getLocationOnScreen(fragmentLocation);

                // The offset of the fragment's top within the window, clamped at 0. For example, a
                // window at y 0 and a fragment at y 210 place the radar at 210.
                fragmentLocation[1] = Math.max(fragmentLocation[1] - screenLocation[1], 0);
                // The drawing cache is copied as mutable because a Canvas can only draw into a
                // mutable bitmap.
                Bitmap screenShot = topView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(screenShot);

                Bitmap capturedRadar = (Bitmap) msg.obj;
                canvas.drawBitmap(capturedRadar, 0, fragmentLocation[1], new Paint());

                Bitmap sldierBitmap = sliderView.getDrawingCache();
                // Aligns the slider's bottom edge with the radar's bottom edge. For example, a
                // radar 1200 high, a slider 150 high and an offset of 210 give a slider top of
                // 1260.
                int sliderTop = capturedRadar.getHeight() - sldierBitmap.getHeight() + fragmentLocation[1];
                canvas.drawBitmap(sldierBitmap, 0, sliderTop, new Paint());

                ShareHelper.shareBitmap(fragment.requireHostActivity(), screenShot);
                // Drawing caches are switched off again only after sharing, because the slider
                // bitmap comes from its cache.
                sliderView.setDrawingCacheEnabled(false);
                topView.setDrawingCacheEnabled(false);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.social_error, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
