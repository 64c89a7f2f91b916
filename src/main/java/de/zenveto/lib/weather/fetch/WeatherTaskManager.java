/*
 * Process-wide hub that starts background loading tasks and passes their events on to registered
 * listeners. Each execute call creates a new task, registers this manager as the task's listener
 * and starts it with the given requests. Events from any task reach every listener through
 * onEvent. Only the forecast task is detached before being replaced, so a superseded forecast task
 * stops reporting while older radar or snippet tasks can still deliver events.
 */
package de.zenveto.lib.weather.fetch;

import android.app.Activity;
import android.content.Context;

import de.zenveto.lib.weather.task.ForecastRequest;
import de.zenveto.lib.weather.task.LocationQuery;
import de.zenveto.lib.weather.task.LocationUpdateTask;
import de.zenveto.lib.weather.task.SnippetLoadTask;
import de.zenveto.utils.callbacks.EventCallback;

import java.util.HashSet;

public class WeatherTaskManager implements EventCallback {
	private static WeatherTaskManager instance;
	protected Context context;
	private HashSet<EventCallback> listeners;
	private SnippetLoadTask radarTask;
	private SnippetLoadTask snippetTask;
	private LocationUpdateTask forecastTask;
	
	
	/**
	 * The first caller's context is kept for the life of the process; later context arguments are
	 * ignored.
	 */
	public static WeatherTaskManager getInstance(Context context){
		if(instance == null){
			instance = new WeatherTaskManager(context);
		}
		return instance;
	}
	
	protected WeatherTaskManager(Context context){
		this.context = context;
		listeners = new HashSet<EventCallback>();
	}
	
	public void addListener(EventCallback listener){
		// The HashSet ignores duplicates, so a listener added twice is notified once. Null is
		// ignored.
		if(listener != null){
			listeners.add(listener);
		}
	}
	
	public void removeListener(EventCallback listener){
		listeners.remove(listener);
	}
	@Override
	public void onEvent(int eventCode, boolean result, Object... args) {
		// The listener set is iterated directly, so a listener must not add or remove listeners
		// from inside onEvent, or a ConcurrentModificationException is thrown.
		for (EventCallback i: listeners){
			i.onEvent(eventCode, result, args);
		}
	}
	
	public void executeForecast(Activity activity, LocationQuery... requests){
		if(forecastTask!=null){
			// Detaching the previous forecast task keeps its later events from reaching listeners
			// after a newer request has started.
			forecastTask.removeListener(this);
		}
		forecastTask = new LocationUpdateTask(activity);
		forecastTask.addListener(this);
		forecastTask.execute(requests);
	}
	
	public void executeRadar(Activity activity, ForecastRequest... requests){
		radarTask = new SnippetLoadTask(activity);
		radarTask.addListener(this);
		radarTask.execute(requests);
	}
	public void executeSnippet(Activity activity, ForecastRequest... requests){
		snippetTask = new SnippetLoadTask(activity);
		snippetTask.addListener(this);
		snippetTask.execute(requests);
		
	}
	
}
