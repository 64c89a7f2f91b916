/*
 * Receives an ARGB color as the picker's listener through `a(int)`. It stores the alpha and the
 * HSV parts in the activity's fields, repaints the activity's color panel, and writes the widget's
 * colors to that widget's own preferences file, "Widget" plus its id.
 */
package de.zenveto.widget;

import android.content.SharedPreferences;
import android.graphics.Color;

class ColorChangeListener implements net.margaritov.preference.colorpicker.d {
    final WidgetConfigActivity activity;

    ColorChangeListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        activity.transparency = Color.alpha(color);
        Color.colorToHSV(color, activity.hsvColor);
        activity.colorPanel.setColor(color);

        // The color is saved without its alpha, because `HSVToColor` rebuilds it opaque; alpha is
        // kept separately under "transparency". For example, 0x80FF0000 is saved as transparency
        // 128 and color 0xFFFF0000.
        SharedPreferences prefs = activity.getSharedPreferences("Widget" + activity.widgetId, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("transparency", activity.transparency);
        editor.putInt("color", Color.HSVToColor(activity.hsvColor));
        editor.putInt("fontColor", activity.fontColor);
        editor.apply();
    }
}
