/*
 * Keeps one process-wide loader that runs report update tasks and relays each task event to every
 * registered listener. It registers itself on each task it starts, so events pass from task to
 * loader to listeners.
 */
package de.zenveto.lib.wetterapp.net;

import android.content.Context;

import de.zenveto.lib.wetterapp.report.ReportHolder;
import de.zenveto.lib.wetterapp.report.ReportUpdateTask;
import de.zenveto.utils.callbacks.EventCallback;

import java.util.HashSet;

public class DataLoader implements EventCallback {

    private static DataLoader instance = null;

    /**
     * Creates the single instance lazily. The context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static DataLoader getInstance(Context context) {
        if (instance == null)
            instance = new DataLoader(context);

        return instance;
    }

    protected Context context;
    private HashSet<EventCallback> listeners;
    private ReportUpdateTask activeTask;

    protected DataLoader(Context context) {
        this.context = context;

        this.listeners = new HashSet<>();
    }

    public void addListener(EventCallback listener) {
        if (listener != null)
            this.listeners.add(listener);
    }

    public void removeListener(EventCallback listener) {
        this.listeners.remove(listener);
    }

    /**
     * Passes the same args array to each listener, in the HashSet's unspecified order; listeners
     * must not add or remove listeners from inside onEvent.
     */
    @Override
    public void onEvent(int type, boolean success, Object ... args) {
        for (EventCallback listener : listeners) {
            listener.onEvent(type, success, args);
        }
    }

    /**
     * Unregisters from the previous task first, so only the newest task's events are relayed.
     */
    public void startLoad(ReportHolder... holders) {
        if (activeTask != null)
            activeTask.removeListener(this);

        activeTask = new ReportUpdateTask(context);
        activeTask.addListener(this);
        activeTask.execute(holders);
    }
}
