package com.ixradex.component.mapview;

/** A model shown as a marker on the map. */
public interface IMapdataMode {
	Double getLatitude();
	Double getLongitude();
	String getName();
}
