package de.zenveto.lib.regenradar.model;

import android.content.Context;

import de.zenveto.utils.DateTimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
*
* Verwaltet den Zustand für jeden Frame des Animationsloops.
*/
public class RadarImage implements Cloneable 
{
	/**
	 * Set at parse time when "number" equals RadarConfig.minFrames, so minFrames must be assigned
	 * before frames are built; until then it is compared with 0.
	 */
	private boolean					current;
	private String					name;
	private String					timeView;
	private Date					validDate;
	private boolean 				forecast;
	private boolean 				downloaded;
	private String					url;
	private int 					index;	// Position in der imageList
	private int						slot = 0;
	private boolean					pending;
	
	public RadarImage(JSONObject li, int index) throws JSONException
	{
		current		= RadarConfig.minFrames == li.getInt("number");
		name 		= li.getString("name");
		timeView 	= li.getString("time_view"); 
		
		try 
		{
			// If "data_valid" cannot be parsed, the exception is only printed and validDate stays
			// null; the frame is still created.
			validDate	= DateTimeUtils.minuteFormat().parse(li.getString("data_valid"));
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		// Any name containing "f_" anywhere counts as a forecast frame, not only names that start
		// with it.
		if (name.contains("f_"))
		{
			forecast = true;
		}
		url = null;
		this.index = index;
		pending = false;
	}
	
	// Kopienkonstruktor
	public RadarImage(RadarImage img)
	{
		current		= img.current;
		name		= img.name;
		timeView	= img.timeView;
		validDate	= img.validDate;
		forecast	= img.forecast;
		url 		= img.url;
		index		= img.index;
		slot		= img.slot;
		downloaded  = img.downloaded;
		pending 	= img.pending;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof RadarImage)
		{
			RadarImage m = (RadarImage)obj;
			result = name.equals(m.name);
		}
		return result;
	}

	/**
	 * @return receiver.name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return receiver.name + ".png".
	 */
	public String getImageFileName()
	{
		return name + ".png";
	}

	/**
	 * @param c		Context to use the appropriate date format.
	 * @return	formatiertes Gültigkeitsdatum.
	 */
	public String formatValidDate(Context c)
	{
		DateFormat f = DateTimeUtils.systemTimeFormatNoZone(c);
		return f.format(validDate);
	}

	/**
	 * @return wahr, wenn der Name "f_" enthält.
	 */
	public boolean isForecast()
	{
		return forecast;
	}
	
	/**
	 * @return wahr, wenn number gleich RadarConfig.minFrames war.
	 */
	public boolean isCurrent() 
	{
		return current;
	}

	/**
	 * @return wahr, wenn schon runtergeladen.
	 */
	public boolean isDownloaded() 
	{
		return downloaded;
	}

	/**
	 * @param downloaded wahr, wenn schon runtergeladen.
	 */
	public void setDownloaded(boolean downloaded) 
	{
		this.downloaded = downloaded;
	}

	/**
	 * @param slot Nummer des Slots in der Frameliste.
	 */
	public void setSlot(int slot) 
	{
		this.slot = slot;
	}

	/**
	 * @return Nummer des Slots in der Frameliste.
	 */
	public int getSlot() 
	{
		return slot;
	}
	
	/**
	 * @return flache Kopie von RadarImage.
	 * @see #clone()
	 */
	public RadarImage copy() throws CloneNotSupportedException
	{
		RadarImage result = null;
		result = (RadarImage) super.clone();
		return result;
	}

	/**
	 * @return URL des Bildes.
	 * @see #setUrl(String)
	 */
	public String getUrl() 
	{
		return url;
	}

	/**
	 * @param url URL des Bildes.
	 * @see #getUrl()
	 */
	public void setUrl(String url) 
	{
		this.url = url;
	}
	

	/**
	 * @return [Bildname].tmp.
	 * 
	 * @see #getImageFileName()
	 */
	public String getTempFileName() 
	{
		return name + ".tmp";
	}

	/**
	 * @return Position in der imageList.
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * @param pending Requested
	 */
	public void setPending(boolean pending) 
	{
		this.pending = pending;
	}

	/**
	 * @return Requested
	 */
	public boolean isPending() 
	{
		return pending;
	}
}
