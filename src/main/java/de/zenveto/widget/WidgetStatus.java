/*
 * Selects which status icons and info message setStatusVisibility shows on a widget.
 */
package de.zenveto.widget;

public enum WidgetStatus {
    UNDEFINED,
    LOCALIZATION_ACTIVE,
    CONNECTION_ERROR,
    LOCALIZATION_DISABLED,
    CONNECTION_ERROR_CURRENT,
    NO_PERMISSION_GRANTED,
    LOCALIZATION_ERROR
}
