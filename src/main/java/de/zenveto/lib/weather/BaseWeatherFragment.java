package de.zenveto.lib.weather;

import android.os.Bundle;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.callbacks.ReadyCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate replaces the listener list and resets position to 0, so listeners added before onCreate
 * are lost.
 */
public abstract class BaseWeatherFragment extends CrashlyticsActivity {

    protected List<ReadyCheck> listeners;
    protected int position;
    protected boolean pollenVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        position = 0;
        listeners = new ArrayList<>();
    }


    /**
     * Adds a ReadyCheck listener; null is ignored.
     *
     * @param listener ReadyCheck-interface
     */
    public void addListener(ReadyCheck listener){
        // Duplicates are kept, and each addition needs its own removal.
        if(listener != null){
            listeners.add(listener);
        }
    }

    /**
     * Removes a ReadyCheck listener.
     *
     * @param listener Event handler interface
     */
    public void removeListener(ReadyCheck listener){
        // Removes one occurrence; a listener that was never added is a no-op.
        listeners.remove(listener);
    }

    /**
     * Gets the current position
     *
     * @return The current position
     */
    public int getPosition(){
        return position;
    }

    /**
     * Gets the item count
     *
     * @return the item count
     */
    public abstract int getItemCount();

    /**
     * Records whether the pollen page is showing; PollenFragment sets it on start and stop.
     */
    public void setPollenVisible(boolean visible){
        pollenVisible = visible;
    }

    public abstract void reload();
}
