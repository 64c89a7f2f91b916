// Stand-in for Google Play services (common): GoogleApiClient.Builder under its ProGuard name (a(api), a(q), a(r), b() build).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class o extends GoogleApiClient.Builder {
    public o(Context context) {
        super(context);
    }

    public o a(Api api) {
        addApi(api);
        return this;
    }

    public o a(final q callback) {
        addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                callback.a(connectionHint);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                callback.a(cause);
            }
        });
        return this;
    }

    /** The connection never fails, so the listener is not kept. */
    public o a(r listener) {
        return this;
    }

    public n b() {
        return new n(context, callbacks);
    }
}
