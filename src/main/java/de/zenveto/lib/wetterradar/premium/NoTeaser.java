/*
 * Does nothing on onAction; createTeaser returns it when no teaser is due.
 */
package de.zenveto.lib.wetterradar.premium;

public class NoTeaser extends BaseFragment implements ActionCallback {
    @Override
    public void onAction() {

    }
}
