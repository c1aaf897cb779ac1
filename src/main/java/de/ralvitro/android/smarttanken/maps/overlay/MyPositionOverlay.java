/*
 * Extends the built-in my-location overlay with two features. A tap on the user's own position
 * opens a dialog with the coordinates and, when reverse geocoding succeeds, the street address.
 * The German-locale Geocoder is also offered to other classes, for example to resolve any map
 * point into an Address.
 */
package de.ralvitro.android.smarttanken.maps.overlay;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import de.ralvitro.android.LocationHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Overlay das die aktuelle Position und seine Oberklasse
 * ermöglicht Tap auf die Position zu erkennen und Positionsdaten anzuzeigen.
 * 
 */
public class MyPositionOverlay extends MyLocationOverlay {

	private Context context;
	private Geocoder geocoder;

	public MyPositionOverlay(Context context, MapView mapView) {
		super(context, mapView);
		this.context = context;
		// German locale, so the returned address lines follow German formatting.
		this.geocoder = new Geocoder(context, Locale.GERMANY);
	}

	public boolean dispatchTap() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setTitle("Sie sind hier");

		String message = "";
		String adresseString = "";

		// Coordinates are shown in degrees, converted from microdegrees.
		message += "POSITION"
				+ "\nLat: " + getMyLocation().getLatitudeE6() / 1E6 
				+ "\nLng: " + getMyLocation().getLongitudeE6() / 1E6;
		
		
		try {
			   
			// Asks for at most one result; the list may be empty when nothing is found.
			List<Address> adressen = geocoder.getFromLocation(getMyLocation().getLatitudeE6() / 1E6, getMyLocation().getLongitudeE6() / 1E6, 1);
			
			Address adresse = (adressen != null && !adressen.isEmpty()) ? adressen.get(0) : null;
			if (adresse != null) {
				adresseString += "\n\nADRESSE";
						// The upper bound is inclusive, because getMaxAddressLineIndex returns the
						// last valid index, not the number of lines.
						for (int i=0; i<=adresse.getMaxAddressLineIndex(); i++) 
							adresseString += "\n" + adresse.getAddressLine(i);
			}
			
		} catch (IOException e) {
				// A failed lookup leaves adresseString empty, so the dialog shows only the
				// coordinates.
				e.printStackTrace();
		}
		
		message += adresseString;
		
		dialog.setMessage(message);
		
		dialog.show();
		
		// Returning true marks the tap as handled.
		return true;
	}

	public Address getAddress() {
		return LocationHelper.getAddress(geocoder, getMyLocation());
	}
	
	public Address getAddressFromGeoPoint(GeoPoint p) {
		return LocationHelper.getAddress(geocoder, p);
	}

}
