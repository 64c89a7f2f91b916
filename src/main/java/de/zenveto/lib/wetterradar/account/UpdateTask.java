/*
 * Contract for a two-step update: a network fetch first, then applying the result.
 */
package de.zenveto.lib.wetterradar.account;

import de.zenveto.utils.http.NetworkException;

public interface UpdateTask {
    Boolean fetchUpdate() throws NetworkException;

    void applyResult(Boolean success);

    String getTag();
}
