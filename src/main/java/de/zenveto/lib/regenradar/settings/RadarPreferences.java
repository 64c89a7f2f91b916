/*
 * Static access to the radar's SharedPreferences through getPrefs: topographic map, initial zoom,
 * the two pin indices of the time range, and the map bounds, each under a key from string
 * resources. Writes use apply(), so they reach memory at once and disk in the background.
 * setRangeIndices also raises a flag that consumeRangeChanged reads and clears. isTablet measures
 * the screen on its first call and caches the answer.
 */
package de.zenveto.lib.regenradar.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import de.zenveto.lib.regenradar.R;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.helper.AppSettings;

/**
 * Wraps all access to the SharedPreferences for the Radar app.
 * 
 */
public class RadarPreferences extends AppSettings
{
	private static boolean tablet;
	
	private static boolean tabletChecked = false;
	
	/**
	 * Initial zoom used when none is saved: 1, the middle of the three levels the settings screen
	 * offers.
	 */
	private static int defaultScale = 1;
	
	/**
	 * Set by each range save and cleared by consumeRangeChanged, so several saves in between are
	 * reported as a single true.
	 */
	private static boolean rangeChanged = false;
	
	
	public static void setTopographic(boolean topographic, Context c) 
	{
		getPrefs(c).edit().putBoolean(c.getString(R.string.prefkey_topographic), 
				topographic).apply();
	}

	public static boolean isTopographic(Context c) 
	{
		return getPrefs(c).getBoolean(c.getString(R.string.prefkey_topographic), false);
	}

	public static void setInitScale(int initScale, Context c) 
	{
		getPrefs(c).edit().putInt(c
				.getString(R.string.prefkey_initScale), initScale).apply();
	}
	
	public static int getInitScale(Context c)
	{
		return getPrefs(c).getInt(c.getString(R.string.prefkey_initScale), defaultScale);
	}
	
	public static void setRangeIndices(int left, int right, Context c)
	{
		Editor editor = getPrefs(c).edit();
		editor.putInt(c.getString(R.string.prefkey_range_left_index), left);
		editor.putInt(c.getString(R.string.prefkey_range_right_index), right);
		editor.apply();
		rangeChanged = true;
	}
	
	public static boolean consumeRangeChanged()
	{
		boolean result = rangeChanged;
		rangeChanged = false;
		return result;
	}
	
	public static int[] getRangeIndices(Context c)
	{
		int [] result = new int[2];
		SharedPreferences prefs = getPrefs(c);
		// Defaults 4 and 12; with the labels' 15-minute steps around index 6, they show "- 30" and
		// "+ 90" minutes.
		result[0] = prefs.getInt(c.getString(R.string.prefkey_range_left_index), 4);
		result[1] = prefs.getInt(c.getString(R.string.prefkey_range_right_index), 12);
		return result;
	}
	
	public static float [] getBounds(Context context)
	{
		float [] result = new float[4];
		SharedPreferences prefs = getPrefs(context);
		// Fallback bounds used when none are saved, in the order north, east, south, west, the
		// same order saveBounds writes them.
		result[0] = prefs.getFloat(context.getString(R.string.prefkey_latn), 55.76f);
		result[1] = prefs.getFloat(context.getString(R.string.prefkey_lone), 19.012f);
		result[2] = prefs.getFloat(context.getString(R.string.prefkey_lats), 45.44f);
		result[3] = prefs.getFloat(context.getString(R.string.prefkey_lonw), 02.f);
		return result;
	}
	
	/**
	 * @param c Context.
	 * @param north nördlicher Wert.
	 * @param east östlicher Wert.
	 * @param south südlicher Wert.
	 * @param west westlicher Wert. 
	 */
	public static void saveBounds(Context c, float north, float east, float south, float west)
	{
		Editor editor = getPrefs(c).edit();
		editor.putFloat(c.getString(R.string.prefkey_latn), north);
		editor.putFloat(c.getString(R.string.prefkey_lone), east);
		editor.putFloat(c.getString(R.string.prefkey_lats), south);
		editor.putFloat(c.getString(R.string.prefkey_lonw), west);
		editor.apply();
	}
	
	public static void registerListener(Context context, 
			OnSharedPreferenceChangeListener listener)
	{
		getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
	}
	
	public static void unregisterListener(Context context,
			OnSharedPreferenceChangeListener listener)
	{
		getPrefs(context).unregisterOnSharedPreferenceChangeListener(listener);
	}

	public static boolean isTablet(Context context) 
	{
		boolean xlarge = false;
		// Later calls skip the measurement and return the cached value.
		if (!tabletChecked)
		{
			xlarge = ((context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				== 4); // Configuration.SCREENLAYOUT_SIZE_XLARGE
			boolean large =((context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE);
			try 
			{
				DisplayMetrics displayMetrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(displayMetrics);
				int x = displayMetrics.widthPixels * displayMetrics.widthPixels;
				int y = displayMetrics.heightPixels * displayMetrics.heightPixels;
				// Diagonal in inches is the pixel diagonal divided by the larger dpi; for example,
				// 1280×800 at 160 dpi gives sqrt(2278400) ≈ 1509 px, about 9.4 inches.
				double xyInch = Math.sqrt(x + y) / Math.max(displayMetrics.xdpi, displayMetrics.ydpi);
				
				// A tablet needs both a diagonal of at least 6 inches and the large or xlarge size
				// class; either one alone gives false.
				if (xyInch >= 6.0)
				{
					tablet = xlarge || large;
				}
				else
				{
					tablet = false;
				}
				tabletChecked = true;
			} 
			catch (Exception e) 
			{
				// Even after a failure the check is marked done, so tablet stays false and the
				// screen is never measured again.
				LogCategory.logException(e, "isTablet");
				tabletChecked = true;
			}
		}
		else
		{
			return tablet;
		}
		return tablet;
	}

}
