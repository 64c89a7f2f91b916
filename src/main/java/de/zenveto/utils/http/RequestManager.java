/*
 * Keeps one shared manager that starts CurrentUpdateTask loads and forwards every event the
 * current task reports to all registered EventCallbacks. Listeners register here instead of on
 * individual tasks.
 */
package de.zenveto.utils.http;

import android.content.Context;

import java.util.HashSet;

import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.storage.CurrentUpdateTask;

public class RequestManager implements EventCallback {

    private static RequestManager instance;

    protected Context context;
    private HashSet<EventCallback> listeners;
    private CurrentUpdateTask loadTask;

    public static RequestManager getInstance(Context context) {
        // The context from the first call is kept, and later calls ignore their argument.
        if (instance == null) {
            instance = new RequestManager(context);
        }

        return instance;
    }

    protected RequestManager(Context context) {
        this.context = context;
        listeners = new HashSet<EventCallback>();
    }

    /**
     * Add a EventCallback to this RequestManager
     */
    public void addListener(EventCallback listener) {

        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Remove a EventCallback from this RequestManager
     */
    public void removeListener(EventCallback listener) {

        listeners.remove(listener);
    }

    @Override
    public void onEvent(int eventID, boolean success, Object... result) {

        // Listeners are held in a HashSet, so one registered twice is called once per event.
        for (EventCallback listener : listeners) {
            listener.onEvent(eventID, success, result);
        }
    }

    public void startLoading(Boolean... force) {

        // The previous task is only detached, not cancelled here, so its later events are no
        // longer relayed.
        if (loadTask != null) {
            loadTask.removeListener(this);
        }

        loadTask = new CurrentUpdateTask(context);
        loadTask.addListener(this);
        // The force flags are passed unchanged to the task's execute.
        loadTask.execute(force);
    }
}
