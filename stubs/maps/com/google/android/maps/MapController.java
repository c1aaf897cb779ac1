/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps): moves and zooms its MapView.
 * There is no animation: animateTo centres at once.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		return mMapView.setZoomLevel(zoomLevel);
	}

	public void setCenter(GeoPoint point) {
		mMapView.setMapCenter(point);
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** Takes the closest zoom at which the map shows at least the given spans. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int zoom = MapView.MAX_ZOOM;
		while (zoom > MapView.MIN_ZOOM
				&& (mMapView.latitudeSpanAt(zoom) < latSpanE6 || mMapView.longitudeSpanAt(zoom) < lonSpanE6)) {
			zoom--;
		}
		setZoom(zoom);
	}
}
