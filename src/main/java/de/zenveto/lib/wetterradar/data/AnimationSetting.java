/*
 * Constant set naming five animation settings, in declaration order.
 */
package de.zenveto.lib.wetterradar.data;

enum AnimationSetting
{
    animSpeed,
    animSleep,
    id,
    countFrames,
    countProgFrames
}
