/*
 * Holds three consecutive int identifiers, 2131034112 to 2131034114, read by name and copied into
 * callers when compiled.
 */
package de.zenveto.utils;

public final class R$xml {
    public static final int analytics = 2131034112;
    public static final int analytics_global = 2131034113;
    public static final int filepaths = 2131034114;
}
