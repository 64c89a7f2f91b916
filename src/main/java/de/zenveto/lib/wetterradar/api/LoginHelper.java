/*
 * Package-private class with no members, so it holds no state and no behavior.
 */
package de.zenveto.lib.wetterradar.api;

class LoginHelper {
}
