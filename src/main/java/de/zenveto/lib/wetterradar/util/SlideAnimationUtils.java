/*
 * Static shortcuts that inflate the app's slide, resize and fade animation resources through the
 * inherited AnimationUtils.loadAnimation. Each call returns a new Animation, so one instance is
 * not shared between views.
 */
package de.zenveto.lib.wetterradar.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.zenveto.lib.wetterradar.R;

/**
 * Allows for easy access to the slide and resize animations.
 * 
 */
public class SlideAnimationUtils extends AnimationUtils {

	/**
	 * Child slide pairs for the bottom and top edges; the direction of each movement is set in the
	 * resource files.
	 */
	public static Animation slideOutChildBottom(Context context) {
		return loadAnimation(context, R.anim.slide_out_child_bottom);
	}

	public static Animation slideInChildBottom(Context context) {
		return loadAnimation(context, R.anim.slide_in_child_bottom);
	}

	public static Animation slideOutChildTop(Context context) {
		return loadAnimation(context, R.anim.slide_out_child_top);
	}

	public static Animation slideInChildTop(Context context) {
		return loadAnimation(context, R.anim.slide_in_child_top);
	}

	/**
	 * The resize, whole-view slide and fade pairs follow the same pattern, with one resource each.
	 */
	public static Animation resizeIn(Context context) {
		return loadAnimation(context, R.anim.resize_in);
	}

	public static Animation resizeOut(Context context) {
		return loadAnimation(context, R.anim.resize_out);
	}

	public static Animation slideIn(Context context) {
		return loadAnimation(context, R.anim.slide_in);
	}

	public static Animation slideOut(Context context) {
		return loadAnimation(context, R.anim.slide_out);
	}

	public static Animation fadeIn(Context context) {
		return loadAnimation(context, R.anim.fade_in);
	}

	public static Animation fadeOut(Context context) {
		return loadAnimation(context, R.anim.fade_out);
	}

}
