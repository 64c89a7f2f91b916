/*
 * Single callback that receives a boolean toggle state.
 */
package de.zenveto.lib.wetterapp.customviews;

public interface ToggleListener
{
    public void onToggle(boolean toggleState);
}
