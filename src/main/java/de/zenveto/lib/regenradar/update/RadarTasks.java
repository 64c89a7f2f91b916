/*
 * An empty class with no members.
 */
package de.zenveto.lib.regenradar.update;

public class RadarTasks {

}
