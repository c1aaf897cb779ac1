/*
 * Fits a map view to a set of GeoPoints. Bounds collects the minimum and maximum microdegree
 * latitude and longitude of the points and widens them by a padding fraction. setMapBoundsToPois
 * then zooms to that span and centers on it, while zoomForPois keeps a given center and zooms wide
 * enough to take in the padded box.
 */
package de.ralvitro.android;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;

import java.util.List;

public class MapHelper {
	public static void setMapBoundsToPois(MapController mc, List<GeoPoint> gpList, double hPadding, double vPadding) {
		
		// A single point has no span, so the map only moves to it and keeps its zoom.
		if (gpList.size() == 1) {
			mc.animateTo(gpList.get(0));
		} else {
			Bounds b = (new Bounds()).getBounds(gpList, hPadding, vPadding);
						
		
			mc.zoomToSpan(Math.abs(b.maxLatitude - b.minLatitude),
						  Math.abs(b.maxLongitude - b.minLongitude));

		
			GeoPoint poiCenter = new GeoPoint(
					(b.maxLatitude + b.minLatitude) / 2,
					(b.maxLongitude + b.minLongitude) / 2);

			mc.animateTo(poiCenter);
			
		}
		
	}
	
	
	public static void zoomForPois(MapController mc, GeoPoint center, List<GeoPoint> gpList, double hPadding, double vPadding) {
		 
		Bounds b = (new Bounds()).getBounds(gpList, hPadding, vPadding);
		
		// Twice the larger distance from center to either bound keeps the span centered on center:
		// center 0 with bounds -100 and 300 gives 600.
		int spanLat = 2* Math.max(Math.abs(b.maxLatitude - center.getLatitudeE6()), Math.abs(b.minLatitude - center.getLatitudeE6()));
		int spanLng = 2* Math.max(Math.abs(b.maxLongitude - center.getLongitudeE6()), Math.abs(b.minLongitude - center.getLongitudeE6()));
		
		mc.zoomToSpan(spanLat, spanLng);


	}
	
	public static class Bounds {
		/**
		 * These start at the opposite extremes so the first point sets all four values; getBounds
		 * updates this object in place, so each call needs a new Bounds.
		 */
		int minLatitude = Integer.MAX_VALUE;
		int maxLatitude = Integer.MIN_VALUE;
		int minLongitude = Integer.MAX_VALUE;
		int maxLongitude = Integer.MIN_VALUE;

		
		public Bounds getBounds(List<GeoPoint> gpList, double hPadding, double vPadding) {
	
			int lat;
			int lng;
			for (GeoPoint gp : gpList) {
				lat = gp.getLatitudeE6();
				lng = gp.getLongitudeE6();
	
				this.maxLatitude = Math.max(lat, this.maxLatitude);
				this.minLatitude = Math.min(lat, this.minLatitude);
				this.maxLongitude = Math.max(lng, this.maxLongitude);
				this.minLongitude = Math.min(lng, this.minLongitude);
			}

			//wie viel padding soll gemacht werden
			int latPadding = (int) ((this.maxLatitude - this.minLatitude) * hPadding);
			int lngPadding = (int) ((this.maxLongitude - this.minLongitude) * vPadding);
			// Both ends get the same padding from the unpadded span, so with hPadding 0.1 and
			// latitudes 0 to 1000 the maximum becomes 1100 and the minimum -100; hPadding pads
			// latitude and vPadding pads longitude.
			this.maxLatitude += latPadding;
			this.minLatitude -= latPadding;
			this.maxLongitude += lngPadding;
			this.minLongitude -= lngPadding;
						
			
			return this;
		}
	}
}
