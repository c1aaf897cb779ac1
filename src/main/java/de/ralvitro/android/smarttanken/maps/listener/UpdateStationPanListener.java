/*
 * Reloads the stations shown on the map after the user pans it, and does nothing on zoom.
 */
package de.ralvitro.android.smarttanken.maps.listener;

import android.os.Handler;

import com.google.android.maps.MapView;

import de.ralvitro.android.smarttanken.SmartTankenApplication;

public class UpdateStationPanListener implements OnPanAndZoomListener {

	final Handler handler;
	final MapView mapView;
	
	public UpdateStationPanListener(Handler handler, MapView mapView) {
		this.handler = handler;
		this.mapView = mapView;
	}
	
	/**
	 * Empty: zooming alone starts no reload.
	 */
	@Override
	public void onZoom() {
	}
	
	@Override
	public void onPan() {
		// Delegates to the application singleton, passing the map and the handler along.
		SmartTankenApplication.instance().initStationsUpdate(mapView, handler);
	}

}
