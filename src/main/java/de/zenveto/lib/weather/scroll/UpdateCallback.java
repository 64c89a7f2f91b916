/*
 * Single no-argument hook, invoked by CallbackHandler for each handled message.
 */
package de.zenveto.lib.weather.scroll;

public interface UpdateCallback {
    public void onUpdate();
}
