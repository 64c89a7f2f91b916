package de.zenveto.utils.callbacks;

import de.zenveto.utils.listener.TaskListener;

public interface EventCallback extends TaskListener {

    /**
     * Carries an event code, a dialog flag and any number of extra parameters.
     */
    void onEvent(int event, boolean forDialogs, Object... params);

}
