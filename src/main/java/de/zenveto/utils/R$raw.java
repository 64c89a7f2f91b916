/*
 * Names two consecutive int identifiers, 2131099648 and 2131099649, which are inlined into callers
 * when compiled.
 */
package de.zenveto.utils;

public final class R$raw {
    public static final int gtm_analytics = 2131099648;
    public static final int infonline_lib_config = 2131099649;
}
