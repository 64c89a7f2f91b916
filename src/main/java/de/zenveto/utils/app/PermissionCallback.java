/*
 * Receives the outcome of a PermissionHelper request: granted or denied.
 */
package de.zenveto.utils.app;

public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied();
}
