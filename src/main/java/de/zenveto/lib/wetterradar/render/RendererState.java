/*
 * Holds the current RendererMode and two zoom flags, and publishes each change through
 * PropertyChangeSupport to listeners added with addListener, using the string constants as
 * property names. updateZoomFlags recomputes the flags from a zoom value and the configured
 * limits. clampZoom limits a requested zoom and announces when a limit is hit. The static helpers
 * let a listener tell events apart by property name.
 */
package de.zenveto.lib.wetterradar.render;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class RendererState
{
	public static final String ZOOM_OVER_MAX = "zoom_over_max";

	public static final String ZOOM_BELOW_MIN = "zoom_below_min";

	public static final String SCENE = "scene";

	public static final String ZOOM_IN = "zoom_in";

	public static final String ZOOM_OUT = "zoom_out";

	private volatile RendererMode scene;

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	private volatile boolean zoomIn;

	private volatile boolean zoomOut;

	private float minZoom;

	private float maxZoom;

	public static boolean isZoomInEvent(final PropertyChangeEvent event)
	{
		return isEvent(ZOOM_IN, event);
	}

	public static boolean isZoomOutEvent(final PropertyChangeEvent event)
	{
		return isEvent(ZOOM_OUT, event);
	}

	public static boolean isSceneEvent(final PropertyChangeEvent event)
	{
		return isEvent(SCENE, event);
	}

	public static boolean isZoomOverMaxEvent(final PropertyChangeEvent event)
	{
		return isEvent(ZOOM_OVER_MAX, event);
	}

	private static boolean isEvent(final String name, final PropertyChangeEvent event)
	{
		final String propertyName = event.getPropertyName();
		return name.equals(propertyName);
	}

	public RendererState(float minZoom, float maxZoom)
	{
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
	}

	public void setMinZoom(float minZoom)
	{
		this.minZoom = minZoom;
	}

	public void setMaxZoom(float maxZoom)
	{
		this.maxZoom = maxZoom;
	}

	private void setZoomIn(boolean newValue)
	{
		final boolean oldValue = zoomIn;
		zoomIn = newValue;
		// PropertyChangeSupport drops events whose old and new values are equal, so listeners hear
		// about a flag only when it flips.
		changeSupport.firePropertyChange(ZOOM_IN, oldValue, zoomIn);
	}

	private void setZoomOut(boolean newValue)
	{
		final boolean oldValue = zoomOut;
		zoomOut = newValue;
		changeSupport.firePropertyChange(ZOOM_OUT, oldValue, zoomOut);
	}

	public boolean isZoomIn()
	{
		return zoomIn;
	}

	public boolean isZoomOut()
	{
		return zoomOut;
	}

	public void addListener(final PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	public void updateZoomFlags(float zoom)
	{
		// A flag turns off within 0.01 of its limit: with maxZoom 4, zoom 3.995 gives a difference
		// of -0.005, so zoomIn becomes false.
		setZoomIn(!isNearZero(zoom - maxZoom));
		setZoomOut(!isNearZero(minZoom - zoom));
	}

	private boolean isNearZero(float value)
	{
		return Math.abs(value) < 0.01f;
	}

	public float clampZoom(final float newZoom)
	{
		float zoomValue = newZoom;
		// Limits are inclusive: a request exactly at maxZoom also fires and returns maxZoom.
		if (newZoom >= maxZoom)
		{
			// The new value is always true in this branch, so under the equal-value rule the event
			// reaches listeners only while isZoomIn() is false; the same holds for ZOOM_BELOW_MIN
			// and isZoomOut().
			changeSupport.firePropertyChange(ZOOM_OVER_MAX, isZoomIn(), newZoom >= maxZoom
					? true : false);
			zoomValue = maxZoom;
		}
		else if (newZoom <= minZoom)
		{
			changeSupport.firePropertyChange(ZOOM_BELOW_MIN, isZoomOut(), newZoom <= minZoom
					? true : false);
			zoomValue = minZoom;
		}
		return zoomValue;
	}

	public void setScene(final RendererMode newScene)
	{
		final RendererMode oldScene = scene;
		scene = newScene;
		// Equal scenes, as judged by RendererMode.equals, produce no event.
		changeSupport.firePropertyChange(SCENE, oldScene, scene);
	}

	public RendererMode getScene()
	{
		return scene;
	}

}
