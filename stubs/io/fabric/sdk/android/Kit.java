// Stand-in for Fabric (io.fabric.sdk.android): a kit that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    /** Called once by Fabric.with. */
    protected abstract void onStart(Context context);
}
