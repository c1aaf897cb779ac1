/*
 * Turns one EStation into a map marker, using the company name as the title and "street, town"
 * from its Address as the snippet. It keeps a reference to the station for tap handling.
 */
package de.ralvitro.android.smarttanken.maps.overlay;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import de.ralvitro.android.smarttanken.dto.EStation;

public class StationOverlayItem extends OverlayItem {

	EStation station;

	public StationOverlayItem(EStation station) {
		
		// Degrees are converted to integer microdegrees with truncation; a missing street or town
		// prints as "null".
		super(new GeoPoint(
				(int)(station.getAddress().getLatitude() * 1E6), 
				(int)(station.getAddress().getLongitude() * 1E6)),
				station.getCompanyName(),
				station.getAddress().getThoroughfare() + ", " + station.getAddress().getLocality());
		
		this.station = station;
	}

	public EStation getStation() {
		return station;
	}
	
}
