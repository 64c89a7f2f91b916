/*
 * Declares pause and resume hooks, with no arguments, for implementers.
 */
package de.zenveto.lib.regenradar.render;

public interface RenderCallback {

    void pause();

    void resume();

}
