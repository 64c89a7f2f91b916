package de.zenveto.lib.weather.fetch;

import android.app.Activity;
import android.content.Context;

import de.zenveto.lib.weather.task.ForecastRequest;
import de.zenveto.lib.weather.tasks.ForecastTask;
import de.zenveto.lib.weather.tasks.ImageRequest;
import de.zenveto.lib.weather.tasks.ImageTask;
import de.zenveto.utils.listener.TaskListener;

import java.util.HashSet;

/**
 * Relay between tasks and UI: it registers itself on every task it starts and forwards each task
 * event to all listeners currently in the set.
 */
public class WeatherTaskManager implements TaskListener {
	private static WeatherTaskManager instance;
	protected Context context;
	private HashSet<TaskListener> listeners;
	private ImageTask radarTask;
	private ImageTask snippetTask;
	private ForecastTask forecastTask;
	
	
	/**
	 * Lazily creates one instance. The context from the first call is kept, and contexts passed on
	 * later calls are ignored.
	 */
	public static WeatherTaskManager getInstance(Context context){
		if(instance == null){
			instance = new WeatherTaskManager(context);
		}
		return instance;
	}
	
	protected WeatherTaskManager(Context context){
		this.context = context;
		listeners = new HashSet<TaskListener>();
	}
	
	/**
	 * Null is ignored, and the set keeps each listener once however often it is added.
	 */
	public void addListener(TaskListener listener){
		if(listener != null){
			listeners.add(listener);
		}
	}
	
	public void removeListener(TaskListener listener){
		listeners.remove(listener);
	}
	@Override
	public void onEvent(int eventCode, boolean result, Object... args) {
		for (TaskListener i: listeners){
			i.onEvent(eventCode, result, args);
		}
	}
	
	public void executeForecast(Activity activity, ForecastRequest... requests){
		// Detach the previous forecast task so only the latest forecast run reaches listeners.
		if(forecastTask!=null){
			forecastTask.removeListener(this);
		}
		forecastTask = new ForecastTask(activity);
		forecastTask.addListener(this);
		forecastTask.execute(requests);
	}
	
	/**
	 * An earlier radar task is not detached here, so its events still reach listeners alongside
	 * the new one's.
	 */
	public void executeRadar(Activity activity, ImageRequest... requests){
		radarTask = new ImageTask(activity);
		radarTask.addListener(this);
		radarTask.execute(requests);
	}
	public void executeSnippet(Activity activity, ImageRequest... requests){
		snippetTask = new ImageTask(activity);
		snippetTask.addListener(this);
		snippetTask.execute(requests);
		
	}
	
}
