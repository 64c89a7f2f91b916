/*
 * Sorts radar frames as current first, then past, then forecast, by mapping each frame to priority
 * 0, 1 or 2 and subtracting; frames of the same kind compare as 0.
 */
package de.zenveto.lib.regenradar.settings;

import java.util.Comparator;

import de.zenveto.lib.regenradar.model.RadarImage;

/**
 * For sorting the images by state (current, past, forecast).
 */
public class FrameComparator implements Comparator
{

	@Override
	public int compare(Object lhs, Object rhs) 
	{
		return compareByState((RadarImage)lhs, (RadarImage)rhs);
	}

	public int compareByState(RadarImage lhs, RadarImage rhs) 
	{
		int prio_lhs = 1;
		if (lhs.isCurrent())
		{
			prio_lhs = 0;
		}
		else if (!lhs.isForecast())
		{
			prio_lhs = 1;
		}
		else if (lhs.isForecast())
		{
			prio_lhs = 2;
		}
		
		int prio_rhs = 1;
		if (rhs.isCurrent())
		{
			prio_rhs = 0;
		}
		else if (!rhs.isForecast())
		{
			prio_rhs = 1;
		}
		else if (rhs.isForecast())
		{
			prio_rhs = 2;
		}
		// Example: a current frame against a forecast gives 0 − 2 = −2, so the current frame comes
		// first.
		return prio_lhs - prio_rhs;
	}

}
