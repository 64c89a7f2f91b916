/*
 * Describes one resolution level of the radar image cut into a grid of fixed-size tiles. The
 * constructor scales the base size and derives how many tiles are needed to cover it; the other
 * methods convert between tile indices and pixel positions. setTileRange turns a pixel rectangle
 * into the inclusive range of tile indices it touches. It uses two scratch vectors held by the
 * instance, so calls to it must not overlap across threads.
 */
package de.zenveto.lib.wetterradar.render;

import android.graphics.Rect;
import android.graphics.RectF;

import de.zenveto.lib.wetterradar.util.FloatVector;
import de.zenveto.lib.wetterradar.util.IntSize;

public class TileGeometry
{
	/**
	 * Scratch vectors reused by setTileRange to avoid allocating on each call; their contents mean
	 * nothing between calls.
	 */
	private final FloatVector topLeft = new FloatVector();
	private final FloatVector bottomRight = new FloatVector();

	private final RadarSize baseSize;

	private final FloatVector size;

	private final float scale;

	private final IntSize tileSize;

	private final IntSize tileCount;

	private final String id;

	private final FloatVector halfTileSize;


	public TileGeometry(String id, RadarSize baseSize, float scale, int tileWidth, int tileHeight)
	{
		this.id = id;
		this.baseSize = baseSize;
		this.scale = scale;
		this.tileSize = new IntSize(tileWidth, tileHeight);

		this.size = new FloatVector(baseSize.getWidth(), baseSize.getHeight()).multiply(scale, scale);
		// Partial tiles count as whole ones: base 900 x 1100 at scale 0.5 is 450 x 550, and with
		// 256-pixel tiles that gives 1.76 and 2.15, rounded up to a 2 x 3 grid.
		this.tileCount = FloatVector.dividedBy(size, tileSize).ceilToSize();
		this.halfTileSize = FloatVector.fromSize(tileSize, 2);
	}

	public float getScale()
	{
		return scale;
	}

	public String getId()
	{
		return id;
	}

	public float getWidth()
	{
		return size.horizontal;
	}

	public float getHeight()
	{
		return size.vertical;
	}

	/**
	 * Pixel offset of column x from the left edge; for example, column 3 with 256-pixel tiles
	 * starts at 768.
	 */
	public int getTileOffsetX(final int x)
	{
		return tileSize.width * x;
	}

	public int getTileOffsetY(final int y)
	{
		return tileSize.height * y;
	}

	public int getTileWidth()
	{
		return tileSize.width;
	}

	public int getTileHeight()
	{
		return tileSize.height;
	}

	public void setTileCenter(int x, int y, FloatVector destination)
	{
		// Overwrites destination instead of returning a new vector, so callers can reuse one
		// instance.
		destination.set(x, y).multiplyBySize(tileSize).add(halfTileSize);
	}

	public void setTileRange(RectF destinationRect, Rect tileRange)
	{
		// Edges are divided by the tile size, clamped to the grid and then cast to int. The right
		// and bottom limits are tileCount minus one, so the result is an inclusive index range.
		// Example with 256-pixel tiles: left 300 and right 700 give 1.17 and 2.73, which become
		// columns 1 to 2.
		topLeft.set(destinationRect.left, destinationRect.top).divideBySize(tileSize).atLeast(0, 0);
		bottomRight.set(destinationRect.right, destinationRect.bottom).divideBySize(tileSize).atMost(tileCount.width - 1, tileCount.height - 1);

		tileRange.set((int) topLeft.horizontal, (int) topLeft.vertical, (int) bottomRight.horizontal,
			(int) bottomRight.vertical);
	}

	@Override
	public String toString()
	{
		return "Overlay [mTiles=" + tileCount + ", mId=" + id + ", mScale=" + scale + ", mSize=" + size + "]";
	}

	@Override
	public int hashCode()
	{
		// Only id, baseSize, scale and tile size take part, since size, tile count and half tile
		// size are computed from them in the constructor.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((baseSize == null) ? 0 : baseSize.hashCode());
		result = prime * result + Float.floatToIntBits(scale);
		result = prime * result + ((tileSize == null) ? 0 : tileSize.hashCode());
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
		TileGeometry other = (TileGeometry) obj;
		if (id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!id.equals(other.id))
		{
			return false;
		}
		if (baseSize == null)
		{
			if (other.baseSize != null)
			{
				return false;
			}
		}
		else if (!baseSize.equals(other.baseSize))
		{
			return false;
		}
		if (Float.floatToIntBits(scale) != Float.floatToIntBits(other.scale))
		{
			return false;
		}
		if (tileSize == null)
		{
			if (other.tileSize != null)
			{
				return false;
			}
		}
		else if (!tileSize.equals(other.tileSize))
		{
			return false;
		}
		return true;
	}
}
