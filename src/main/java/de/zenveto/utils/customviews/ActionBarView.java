package de.zenveto.utils.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.zenveto.utils.R;
import de.zenveto.utils.app.WetterApplication;

/**
 * Custom action bar view showing the app name image.
 * 
 */
public class ActionBarView extends RelativeLayout {

	private RelativeLayout container;
	
	/** Header and name graphic view elements */
	private ImageView logo;
	
	/** States */
	ActionBarState state = ActionBarState.NONE;
	/**
	 * Starts as STATE_LOGO, but the first showAppName in init overwrites it with NONE.
	 */
	private ActionBarState previousState = ActionBarState.STATE_LOGO;

	/**
	 * Instantiates a new action bar view.
	 * 
	 * @param context
	 *            the context of the containing activity
	 */
	public ActionBarView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflates the layout and shows the app name.
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		setMenuItemCount(1);
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with attachToRoot false so layout params come from this view, then added once
		// explicitly below.
		final View root = layoutInflater.inflate(R.layout.actionbar_customview, this, false);

		addView(root);

		// The layout's root view must be a RelativeLayout or this cast throws ClassCastException.
		container = (RelativeLayout) root;

		logo = (ImageView) root.findViewById(R.id.actionbar_cv_img_app_name);

		// Must run after logo is assigned, because showAppName sets its visibility.
		showAppName();
	}

	/**
	 * Menu item count hook; currently does nothing.
	 * 
	 * @param menuItemCount
	 *            the menu item count
	 */
	public void setMenuItemCount(int menuItemCount) {

	};

	/**
	 * Headline hook; currently does nothing.
	 * 
	 * @param headline
	 *            the headline text
	 */
	public void setHeadline(CharSequence headline) {

	}
	
	/**
	 * Headline hook; currently does nothing.
	 * 
	 * @param resID
	 *            the headline text resource
	 */
	public void setHeadline(int resID) {

	}

	/**
	 * Displays the given image resource, or a server specific header image
	 * when a development or test server mode is active.
	 * 
	 * @param res
	 *            the resource id
	 */
	public void setGlobalContextNameDrawable(int res) {
		// Server modes override the given resource: stage wins over dev, and development mode
		// alone shows the op header.
		if (WetterApplication.isDevelopmentEnabled() || WetterApplication.isDevServerEnabled() || WetterApplication.isStageServerEnabled()) {
			if (WetterApplication.isStageServerEnabled()) {
				logo.setImageResource(R.drawable.app_header_stage);
			} else if (WetterApplication.isDevServerEnabled()) {
				logo.setImageResource(R.drawable.app_header_dev);
			} else {
				logo.setImageResource(R.drawable.app_header_op);
			}
		} else {
			logo.setImageResource(res);
		}
	}

	/**
	 * Displays the given Drawable, or a server specific header image
	 * when a development or test server mode is active.
	 * 
	 * @param drawable
	 *            the drawable
	 */
	public void setGlobalContextNameDrawable(Drawable drawable) {

		// Same precedence as the resource overload; the drawable is shown only when no server mode
		// is active.
		if (WetterApplication.isDevelopmentEnabled() || WetterApplication.isDevServerEnabled() || WetterApplication.isStageServerEnabled()) {
			if (WetterApplication.isStageServerEnabled()) {
				logo.setImageResource(R.drawable.app_header_stage);
			} else if (WetterApplication.isDevServerEnabled()) {
				logo.setImageResource(R.drawable.app_header_dev);
			} else {
				logo.setImageResource(R.drawable.app_header_op);
			}
		} else {
			logo.setImageDrawable(drawable);
		}
	}

	/**
	 * Shows the app name.
	 * 
	 * @see #showAppName()
	 */
	public void onResume() {
		showAppName();
	}

	/**
	 * Shows the app name.
	 * 
	 * @see #showAppName()
	 */
	public void onStart() {
		showAppName();
	}

	/**
	 * Currently does nothing.
	 */
	public void onStop() {

	}

	/**
	 * Show app name.
	 */
	private void showAppName() {
		// Only a real transition records previousState, so the repeated calls from onStart and
		// onResume leave both states unchanged.
		if (this.state != ActionBarState.STATE_APPNAME) {
			logo.setVisibility(VISIBLE);
			this.previousState = this.state;
			this.state = ActionBarState.STATE_APPNAME;
		}
	}

}
