package de.zenveto.utils.database;

/**
 * Empty placeholder class.
 */
public class Placeholder {
}
