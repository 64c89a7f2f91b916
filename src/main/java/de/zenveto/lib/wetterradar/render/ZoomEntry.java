/*
 * Immutable pair of an overlay id and its zoom value, built by ZoomLayout from the arrays of a
 * Zoom.
 */
package de.zenveto.lib.wetterradar.render;

final class ZoomEntry
{
	private final String id;

	private final float value;

	public ZoomEntry(final String id, final float value)
	{
		this.id = id;
		this.value = value;
	}

	public String getId()
	{
		return id;
	}

	public float getValue()
	{
		return value;
	}

}
