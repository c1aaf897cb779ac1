/*
 * Keeps an address label in step with the map while the user chooses where to place a new station.
 * After each pan or zoom, the map centre is reverse-geocoded through MyPositionOverlay and shown
 * in the TextSwitcher. The handler is stored but never read here.
 */
package de.ralvitro.android.smarttanken.maps.listener;

import android.location.Address;
import android.os.Handler;
import android.widget.TextSwitcher;

import com.google.android.maps.MapView;

import de.ralvitro.android.LocationHelper;
import de.ralvitro.android.smarttanken.maps.overlay.MyPositionOverlay;

public class AddStationPanListener implements OnPanAndZoomListener {

	final Handler handler;
	final MapView mapView;
	final TextSwitcher adressText;
	final MyPositionOverlay myPositionOverlay;
	
	public AddStationPanListener(Handler handler, MapView mapView, TextSwitcher adressText, MyPositionOverlay myPositionOverlay) {
		this.handler = handler;
		this.mapView = mapView;
		this.adressText = adressText;
		this.myPositionOverlay = myPositionOverlay;
	}
	
	@Override
	public void onZoom() {
		// Does the same lookup as onPan, because zooming can also move the centre point.
		adressText.setText(LocationHelper.addressToString(myPositionOverlay.getAddressFromGeoPoint(mapView.getMapCenter())));
	}
	
	@Override
	public void onPan() {
		// The point under the map centre is the one taken as the new station's location.
		Address  addStationAddress = myPositionOverlay.getAddressFromGeoPoint(mapView.getMapCenter());
		adressText.setText(LocationHelper.addressToString(addStationAddress));
	}

}
