/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps): a layer of the MapView that
 * gets the taps on the map and draws itself over it; this base draws nothing.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
