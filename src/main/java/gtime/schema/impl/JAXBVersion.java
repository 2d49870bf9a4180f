package gtime.schema.impl;

/**
 * Marker class that ObjectFactory.version points to.
 */
public class JAXBVersion {
}
