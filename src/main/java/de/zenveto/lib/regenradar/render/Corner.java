package de.zenveto.lib.regenradar.render;

/**
 * Indices run 0 to 3 in declaration order. The viewport switches on the constant, not the index.
 */
public enum Corner {
    /**
     * Top left index is 0
     */
    TOP_LEFT(0),
    /**
     * Top right index is 1
     */
    TOP_RIGHT(1),
    /**
     * Bottom left index is 2
     */
    BOTTOM_LEFT(2),
    /**
     * Bottom right index is 3
     */
    BOTTOM_RIGHT(3);

    private int index;

    Corner(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
