/*
 * Pairs the themed text colour with the font colour that selects icon variants.
 */
package de.zenveto.widget;

class WidgetColors {

    public int fontColor;
    public int textColor;

    public WidgetColors(int textColor, int fontColor) {
        this.fontColor = fontColor;
        this.textColor = textColor;
    }
}
