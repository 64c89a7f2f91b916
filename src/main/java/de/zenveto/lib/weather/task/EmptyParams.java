/*
 * Carries no fields or methods, so its instances hold no data.
 */
package de.zenveto.lib.weather.task;

public class EmptyParams {
}
