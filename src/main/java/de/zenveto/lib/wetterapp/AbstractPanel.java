/*
 * Base for panels backed by an optional LinearLayout container; subclasses supply the lifecycle
 * hooks, while refresh and resetHeight route into the protected onRefresh and onReset.
 */
package de.zenveto.lib.wetterapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

public abstract class AbstractPanel {

    /**
     * Static, so one flag is shared by every panel subclass.
     */
    protected static boolean enabled = false;
    public LinearLayout container;

    protected boolean visible = false;

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onUpdate();

    public abstract int computeHeight(Context context);

    protected abstract void onRefresh();

    protected abstract void onReset();

    public abstract void onClear();

    public abstract void onDestroy();

    public void refresh(){
        onRefresh();
    }

    public void setHidden(boolean state) {
        if ( container != null ) {
            if ( state ) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The height goes back to WRAP_CONTENT only when there is a container, but onReset runs either
     * way.
     */
    public void resetHeight() {
        if ( container != null ) {
            container.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        onReset();
    }
}
