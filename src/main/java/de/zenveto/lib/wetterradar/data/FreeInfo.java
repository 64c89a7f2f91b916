/*
 * Turns the attributes of one SAX element into a FreeInfo that holds one long timer. parse checks
 * each attribute's local name against FreeInfoAttribute and stores the matching value; other names
 * are reported on standard error.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;

public final class FreeInfo {

    private long timer;

    void setTimer(String value) {
        timer = Long.parseLong(value);
    }

    public long getTimer() {
        return timer;
    }

    public static FreeInfo parse(Attributes attributes) {
        FreeInfo freeInfo = new FreeInfo();

        String attrName;
        String attrValue;

        int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            attrName = attributes.getLocalName(i);
            attrValue = attributes.getValue(i);
            try {
                // A non-numeric timer makes parseLong throw NumberFormatException, which is an
                // IllegalArgumentException, so it is caught below and reported as an unknown
                // attribute, and timer stays 0.
                FreeInfoAttribute attr = FreeInfoAttribute.valueOf(attrName);
                switch (attr) {
                    case timer:
                        freeInfo.setTimer(attrValue);
                        break;
                }
            } catch (IllegalArgumentException e) {
                System.err.println(FreeInfo.class.getSimpleName() + ": unknown attribute: " + attrName + "=" + attrValue);
            }
        }
        return freeInfo;
    }

}
