/*
 * Notifies the implementer of a boolean state change through one method.
 */
package de.zenveto.utils.callbacks;

public interface StateListener {

    void onStateChanged(boolean state);

}
