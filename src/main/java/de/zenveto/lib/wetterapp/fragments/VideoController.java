/*
 * Media controller tied to the ticker fragment. Its hide() goes through hideControls, so direct
 * hide calls and the handler-posted VideoHideRunnable share one path to the base
 * MediaController.hide.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.content.Context;
import android.os.Handler;
import android.widget.MediaController;

public class VideoController extends MediaController {

    final TickerFragment fragment;
    /**
     * A Handler created without a looper binds to the constructing thread's looper; hideRunnable
     * can be posted to it to hide the controls later.
     */
    Handler handler = new Handler();
    Runnable hideRunnable = new VideoHideRunnable(this);

    public VideoController(TickerFragment frag, Context context) {
        super(context);
        fragment = frag;
    }

    public void hideControls() {
        super.hide();
    }

    @Override
    public void hide(){
        hideControls();
    }
}
