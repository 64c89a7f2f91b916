/*
 * Turns the parallel id and value arrays of a Zoom into an ordered entry list and, for a given
 * overlay id, derives the zoom interval in which that overlay applies. Each inner bound lies
 * between an entry and its neighbour: a force value strictly between the two values wins, and
 * otherwise the earlier entry's value is used. The first entry's lower bound comes from the Zoom's
 * maximum, and the last entry's upper bound is fixed at 0. All results are multiplied by the
 * factor given to the constructor.
 */
package de.zenveto.lib.wetterradar.render;

import de.zenveto.lib.wetterradar.data.Zoom;

import java.util.ArrayList;

public final class ZoomLayout
{
	private final Zoom zoom;

	private final float factor;

	private final float[] forces;

	private ArrayList<ZoomEntry> entries;

	public ZoomLayout(final Zoom zoom, final float zoomFactor)
	{
		this.zoom = zoom;
		this.forces = zoom.getForce();
		this.factor = zoomFactor;

		buildEntries();
	}

	private void buildEntries()
	{
		entries = new ArrayList<ZoomEntry>();

		final String[] ids = zoom.getParamValue();
		final float[] values = zoom.getValues();

		// ids drives the loop, so values must be at least as long as ids or an
		// ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < ids.length; i++)
		{
			entries.add(new ZoomEntry(ids[i], values[i]));
		}
	}

	public ZoomRange getRange(final String id)
	{
		final int index = indexOf(id);
		if (index < 0)
		{
			throw new IllegalArgumentException("no data found for overlay id: " + id);
		}

		// Worked example with factor 1, values 8, 4, 2 and forces {3}. For the middle entry,
		// lowerBound finds no force in (4, 8) and yields 8 - 0.01 = 7.99. upperBound finds 3 in
		// (2, 4) and yields 2.99, and valueAt gives 4.
		return new ZoomRange(upperBound(index), lowerBound(index), valueAt(index));
	}

	private float lowerBound(final int index)
	{
		final ZoomEntry previous;
		if (index > 0)
		{
			previous = entries.get(index - 1);
		}
		else
		{
			previous = null;
		}
		final ZoomEntry current = entries.get(index);

		final float v = resolveBoundary(previous, current);
		return (v * factor) - 0.01f;
	}

	private float upperBound(final int index)
	{
		final ZoomEntry current = entries.get(index);
		final ZoomEntry next;
		if (index < entries.size() - 1)
		{
			next = entries.get(index + 1);
		}
		else
		{
			next = null;
		}

		final float b = resolveBoundary(current, next);
		float v = (b * factor);

		// The last entry's bound is set to 0 in place of the Zoom's minimum computed above; every
		// other bound is lowered by 0.01.
		if (index == entries.size() - 1)
		{
			v = 0f;
		}
		else
		{
			v = v - 0.01f;
		}

		return v;
	}

	private float valueAt(final int index)
	{
		return entries.get(index).getValue() * factor;
	}

	private float resolveBoundary(final ZoomEntry previous, final ZoomEntry current)
	{
		final float boundary;

		if (current == null)
		{
			boundary = zoom.getMinValue();
		}
		else if (previous == null)
		{
			boundary = zoom.getMaxValue();
		}
		else
		{
			// The arguments are current then previous, so the force must lie strictly between the
			// current and the earlier entry's value; the first match in array order wins.
			final Float force = findForce(current.getValue(), previous.getValue());
			if (force != null)
			{
				boundary = force;
			}
			else
			{
				boundary = previous.getValue();
			}
		}

		return boundary;
	}

	private Float findForce(final float lower, final float upper)
	{
		for (final float force : forces)
		{
			if ((lower < force) && (force < upper))
			{
				return force;
			}
		}

		return null;
	}

	private int indexOf(final String id)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			// id must be non-null; if ids repeat, the first matching entry is returned.
			if (id.equals(entries.get(i).getId()))
			{
				return i;
			}
		}

		return -1;
	}

	public ZoomRange getOverallRange()
	{
		// The lower end is the fixed 0.02 scaled by factor, not the Zoom's minimum.
		return new ZoomRange(0.02f * factor, zoom.getMaxValue() * factor, zoom.getDefaultValue() * factor);
	}
}
