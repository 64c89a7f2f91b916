/*
 * Start and finish callbacks, handed to the HTTP client's base class.
 */
package de.zenveto.utils.http;

public interface ClientListener {

    void onStart();

    void onFinish();
}
