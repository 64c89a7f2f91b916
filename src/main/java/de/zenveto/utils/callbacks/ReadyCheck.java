/*
 * Lets a caller poll, as a boolean, whether the implementer is ready.
 */
package de.zenveto.utils.callbacks;

public interface ReadyCheck {

    boolean isReady();

}
