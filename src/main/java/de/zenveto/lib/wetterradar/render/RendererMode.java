/*
 * Immutable value object that pairs a TileGeometry with three floats and is equal to another only
 * when all four match. Its id comes from the geometry, and the zoom and opacity fields are also
 * what getLowerLimit and getUpperLimit return.
 */
package de.zenveto.lib.wetterradar.render;

public class RendererMode
{
	private final TileGeometry geometry;

	private final float scale;

	private final float zoom;

	private final float opacity;

	public RendererMode(TileGeometry geometry, float scale, float zoom, float opacity)
	{
		this.geometry = geometry;
		this.scale = scale;
		this.zoom = zoom;
		this.opacity = opacity;
	}

	/**
	 * Requires a non-null geometry, although equals and hashCode accept a null one.
	 */
	public String getId()
	{
		return geometry.getId();
	}

	public TileGeometry getGeometry()
	{
		return geometry;
	}

	public float getScale()
	{
		return scale;
	}

	public float getOpacity()
	{
		return opacity;
	}

	public float getZoom()
	{
		return zoom;
	}

	/**
	 * RadarFrameBuilder fills zoom and opacity with the lowest and highest scale of the level.
	 */
	public float getLowerLimit()
	{
		return zoom;
	}

	public float getUpperLimit()
	{
		return opacity;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Floats are hashed and compared by bit pattern, so two NaN values match while 0.0f and
		// -0.0f do not, which keeps hashCode consistent with equals.
		result = prime * result + Float.floatToIntBits(zoom);
		result = prime * result + Float.floatToIntBits(scale);
		result = prime * result + ((geometry == null) ? 0 : geometry.hashCode());
		result = prime * result + Float.floatToIntBits(opacity);

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		RendererMode other = (RendererMode) obj;
		if (Float.floatToIntBits(zoom) != Float.floatToIntBits(other.zoom))
		{
			return false;
		}
		if (Float.floatToIntBits(scale) != Float.floatToIntBits(other.scale))
		{
			return false;
		}
		if (geometry == null)
		{
			if (other.geometry != null)
			{
				return false;
			}
		}
		else if (!geometry.equals(other.geometry))
		{
			return false;
		}
		if (Float.floatToIntBits(opacity) != Float.floatToIntBits(other.opacity))
		{
			return false;
		}

		return true;
	}
}
