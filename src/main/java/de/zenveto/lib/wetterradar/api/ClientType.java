package de.zenveto.lib.wetterradar.api;

/**
 * http client type
 *
 * @see ApiClientFactory
 */
@SuppressWarnings("JavaDoc")
public enum ClientType
{
  APACHE,
  JAVA_NET,
  OK_NET
}
