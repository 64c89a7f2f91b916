// Stand-in for the colour picker library (net.margaritov.preference.colorpicker): OnColorChangedListener under its ProGuard name.
package net.margaritov.preference.colorpicker;

public interface d {
    /** Called with the chosen colour (ARGB). */
    void a(int color);
}
