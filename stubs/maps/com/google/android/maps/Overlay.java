/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps): a layer of the MapView that
 * gets the taps on the map. Nothing is drawn: a renderer is not rebuilt.
 */
package com.google.android.maps;

public abstract class Overlay {
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
