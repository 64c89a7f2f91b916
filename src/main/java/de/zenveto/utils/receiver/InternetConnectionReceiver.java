/*
 * Tracks internet connectivity for the app. On each connectivity-change broadcast, the device
 * counts as online when any network reports connected, and every registered BooleanCallback
 * receives that result. The listener list is static, so all receiver instances and the static
 * helpers share it. addListener registers a callback once and reports the current state to it
 * right away.
 */
package de.zenveto.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.zenveto.utils.callbacks.BooleanCallback;

import java.util.ArrayList;

public class InternetConnectionReceiver extends BroadcastReceiver {
    private static ArrayList<BooleanCallback> receivers = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (getConnectedNetworkInfo(context) != null) {
                notifyListeners(true);
            } else {
                notifyListeners(false);
            }
        }
    }

    private void notifyListeners(boolean connected) {
        // Iterates over a shallow copy, so callbacks can add or remove listeners during
        // notification without disturbing the loop. Clearing the copy leaves the registered list
        // intact.
        ArrayList<BooleanCallback> listeners = copyListeners();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onBoolean(connected);
        }
        listeners.clear();
    }

    private ArrayList<BooleanCallback> copyListeners() {
        return (ArrayList<BooleanCallback>) receivers.clone();
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getConnectedNetworkInfo(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network it reports offline without scanning. Otherwise it returns the
        // first network that reports connected.
        if (connMgr.getActiveNetworkInfo() != null) {
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].isConnected()) {
                    return networkInfos[i];
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        return getConnectedNetworkInfo(context) != null;
    }

    public static void addListener(Context context, BooleanCallback listener) {
        // Equal callbacks are stored only once, yet every call, including a repeat, receives the
        // current state.
        if (!receivers.contains(listener)) {
            receivers.add(listener);
        }
        listener.onBoolean(isConnected(context));
    }

    public static void removeListener(BooleanCallback receiver) {
        receivers.remove(receiver);
    }
}
