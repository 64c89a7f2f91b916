package de.zenveto.utils.app;

// Marker interface the activity passed to PermissionHelper must implement.
public interface PermissionResultListener {
}
