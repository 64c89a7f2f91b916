/*
 * Callback that receives the Boolean outcome of a config refresh.
 */
package de.zenveto.lib.wetterradar.account;

public interface ConfigCheckListener {
    void onResult(Boolean isUpdated);
}
