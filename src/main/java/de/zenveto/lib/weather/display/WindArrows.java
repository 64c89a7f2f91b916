/*
 * Maps a wind direction code and a numeric level to a drawable resource id for a wind arrow.
 * getWindArrow picks one of eight per-direction helpers by the direction string, and that helper
 * picks the drawable for levels 1 to 10. An unknown direction, or a level outside 1 to 10, yields
 * windarrow_0, so that drawable is the fallback for every invalid input. The class holds no state,
 * and all its methods are static.
 */
package de.zenveto.lib.weather.display;

import de.zenveto.lib.weather.R;

public class WindArrows {

    /**
     * Returns a resource id, not a drawable; for example ("nw", 3) goes to getNorthWestArrow(3)
     * and returns R.drawable.windarrow_nw3. Matching is exact and case-sensitive, so "NW" returns
     * windarrow_0, and a null direction makes the String switch throw NullPointerException.
     */
    public static int getWindArrow(String direction, int windarrow) {
        switch (direction) {
            case "n":
                return getNorthArrow(windarrow);
            // East is keyed "o", and the compound keys below use "no" and "so" for the two eastern
            // diagonals. The keys "e", "ne" and "se" are not matched and fall through to the
            // default.
            case "o":
                return getEastArrow(windarrow);
            case "s":
                return getSouthArrow(windarrow);
            case "w":
                return getWestArrow(windarrow);
            case "nw":
                return getNorthWestArrow(windarrow);
            case "sw":
                return getSouthWestArrow(windarrow);
            case "no":
                return getNorthEastArrow(windarrow);
            case "so":
                return getSouthEastArrow(windarrow);
            // An unknown direction returns windarrow_0 without looking at windarrow, so ("x", 5)
            // and ("n", 0) give the same id.
            default:
                return R.drawable.windarrow_0;
        }
    }

    /**
     * Each helper below has the same shape: levels 1 to 10 map to the matching numbered drawable
     * of one direction, and every other int, including 0, negatives and 11 or more, returns
     * windarrow_0. For example, getNorthArrow(10) gives windarrow_n10 while getNorthArrow(11)
     * gives windarrow_0.
     */
    private static int getNorthArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_n1;
            case 2:
                return R.drawable.windarrow_n2;
            case 3:
                return R.drawable.windarrow_n3;
            case 4:
                return R.drawable.windarrow_n4;
            case 5:
                return R.drawable.windarrow_n5;
            case 6:
                return R.drawable.windarrow_n6;
            case 7:
                return R.drawable.windarrow_n7;
            case 8:
                return R.drawable.windarrow_n8;
            case 9:
                return R.drawable.windarrow_n9;
            case 10:
                return R.drawable.windarrow_n10;
            default:
                return  R.drawable.windarrow_0;
        }
    }

    /**
     * Reached only for the key "nw"; level 4 returns windarrow_nw4, and level -1 returns
     * windarrow_0.
     */
    private static int getNorthWestArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_nw1;
            case 2:
                return R.drawable.windarrow_nw2;
            case 3:
                return R.drawable.windarrow_nw3;
            case 4:
                return R.drawable.windarrow_nw4;
            case 5:
                return R.drawable.windarrow_nw5;
            case 6:
                return R.drawable.windarrow_nw6;
            case 7:
                return R.drawable.windarrow_nw7;
            case 8:
                return R.drawable.windarrow_nw8;
            case 9:
                return R.drawable.windarrow_nw9;
            case 10:
                return R.drawable.windarrow_nw10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for the key "no", whose drawables share that "no" prefix; level 6 returns
     * windarrow_no6.
     */
    private static int getNorthEastArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_no1;
            case 2:
                return R.drawable.windarrow_no2;
            case 3:
                return R.drawable.windarrow_no3;
            case 4:
                return R.drawable.windarrow_no4;
            case 5:
                return R.drawable.windarrow_no5;
            case 6:
                return R.drawable.windarrow_no6;
            case 7:
                return R.drawable.windarrow_no7;
            case 8:
                return R.drawable.windarrow_no8;
            case 9:
                return R.drawable.windarrow_no9;
            case 10:
                return R.drawable.windarrow_no10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for "s"; level 1, the lowest mapped level, returns windarrow_s1.
     */
    private static int getSouthArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_s1;
            case 2:
                return R.drawable.windarrow_s2;
            case 3:
                return R.drawable.windarrow_s3;
            case 4:
                return R.drawable.windarrow_s4;
            case 5:
                return R.drawable.windarrow_s5;
            case 6:
                return R.drawable.windarrow_s6;
            case 7:
                return R.drawable.windarrow_s7;
            case 8:
                return R.drawable.windarrow_s8;
            case 9:
                return R.drawable.windarrow_s9;
            case 10:
                return R.drawable.windarrow_s10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for "sw"; level 9 returns windarrow_sw9, and level 12 returns windarrow_0.
     */
    private static int getSouthWestArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_sw1;
            case 2:
                return R.drawable.windarrow_sw2;
            case 3:
                return R.drawable.windarrow_sw3;
            case 4:
                return R.drawable.windarrow_sw4;
            case 5:
                return R.drawable.windarrow_sw5;
            case 6:
                return R.drawable.windarrow_sw6;
            case 7:
                return R.drawable.windarrow_sw7;
            case 8:
                return R.drawable.windarrow_sw8;
            case 9:
                return R.drawable.windarrow_sw9;
            case 10:
                return R.drawable.windarrow_sw10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for "so"; level 2 returns windarrow_so2.
     */
    private static int getSouthEastArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_so1;
            case 2:
                return R.drawable.windarrow_so2;
            case 3:
                return R.drawable.windarrow_so3;
            case 4:
                return R.drawable.windarrow_so4;
            case 5:
                return R.drawable.windarrow_so5;
            case 6:
                return R.drawable.windarrow_so6;
            case 7:
                return R.drawable.windarrow_so7;
            case 8:
                return R.drawable.windarrow_so8;
            case 9:
                return R.drawable.windarrow_so9;
            case 10:
                return R.drawable.windarrow_so10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for "w"; level 7 returns windarrow_w7.
     */
    private static int getWestArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_w1;
            case 2:
                return R.drawable.windarrow_w2;
            case 3:
                return R.drawable.windarrow_w3;
            case 4:
                return R.drawable.windarrow_w4;
            case 5:
                return R.drawable.windarrow_w5;
            case 6:
                return R.drawable.windarrow_w6;
            case 7:
                return R.drawable.windarrow_w7;
            case 8:
                return R.drawable.windarrow_w8;
            case 9:
                return R.drawable.windarrow_w9;
            case 10:
                return R.drawable.windarrow_w10;
            default:
                return R.drawable.windarrow_0;

        }
    }

    /**
     * Reached only for "o", so its drawables carry the "o" prefix; level 5 returns windarrow_o5,
     * and level 0 returns windarrow_0.
     */
    private static int getEastArrow(int windarrow) {
        switch (windarrow) {
            case 1:
                return R.drawable.windarrow_o1;
            case 2:
                return R.drawable.windarrow_o2;
            case 3:
                return R.drawable.windarrow_o3;
            case 4:
                return R.drawable.windarrow_o4;
            case 5:
                return R.drawable.windarrow_o5;
            case 6:
                return R.drawable.windarrow_o6;
            case 7:
                return R.drawable.windarrow_o7;
            case 8:
                return R.drawable.windarrow_o8;
            case 9:
                return R.drawable.windarrow_o9;
            case 10:
                return R.drawable.windarrow_o10;
            default:
                return R.drawable.windarrow_0;

        }
    }
}
