/*
 * Location helpers built on LocationManager and Geocoder. getLocation returns a last known
 * position, and getGeoPoint turns it into a map GeoPoint in microdegrees. The Address methods
 * geocode in both directions and then format or convert the results. Geocoder I/O failures are
 * caught and give null.
 */
package de.ralvitro.android;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;

public class LocationHelper {
	public static Location getLocation(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		Location loc;
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// Only enabled providers are considered; if none matches, the first of all providers is
		// used instead, and its last fix may still be null.
		String provider = lm.getBestProvider(criteria, true);
		
		if (provider != null) {

			loc = lm.getLastKnownLocation(provider);

		} else {
			provider = lm.getAllProviders().get(0);
			
			if (provider != null && !provider.equals("null"))
				loc = lm.getLastKnownLocation(provider);
			else
				loc = null;
		}

		return loc;
	}
	
	
	public static GeoPoint getGeoPoint(Context context) {
		
		GeoPoint gp=null;
		
		Location loc = getLocation(context);
		
		if (loc != null) {
			// Degrees times a million, truncated toward zero by the cast, so 52.5000009 becomes
			// 52500000.
			int latE6 = (int)(loc.getLatitude() * 1e6);
			int lonE6 = (int)(loc.getLongitude() * 1e6);
		
			gp = new GeoPoint(latE6, lonE6);
			
		}
		
		return gp;
	}
	
	
	public static Address getAddress(Geocoder g, GeoPoint gp) {
		
		Address loc=null;
		
		try {
			// The E6 values are divided back to degrees; an IOException is swallowed and gives
			// null.
			List<Address> addressList = g.getFromLocation(gp.getLatitudeE6() / 1E6, gp.getLongitudeE6() / 1E6, 1);
			if (addressList != null && addressList.size() > 0) {
				loc = addressList.get(0);
		    }
		} catch (IOException ioEx) {
		} 
		
		return loc;
	
		
	}
	
	public static Address geocode(Geocoder g, String address) {
		
		Address loc=null;
		
		try {
			// Results are limited to the box from latitude 35, longitude -12 at lower left to
			// latitude 70, longitude 40 at upper right.
			List<Address> addressList = g.getFromLocationName(address, 1, 35.0, -12.0, 70.0, 40.0);
			if (addressList != null && addressList.size() > 0) {
				loc = addressList.get(0);
		    }
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		} 
		
		return loc;
	}
	
	public static List<Address> geocode(Geocoder g, String address, Integer maxResults) {
		
		List<Address> addressList=null;
		
		try {
			// Null when the lookup throws IOException, otherwise the list the Geocoder returns.
			addressList = g.getFromLocationName(address, maxResults, 35.0, -12.0, 70.0, 40.0);
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		} 
		
		return addressList;
	}
	 
	public static String addressToString(Address a) {
		String adressString = "Standort nicht verfügbar";
		
		if (a!=null) {
			String cityString = (a.getPostalCode()==null ? "" : a.getPostalCode() + " ")
					 + (a.getLocality()==null ? "" : a.getLocality() );
			
			// Postal code and locality are dropped when they equal the first address line, so they
			// are not printed twice; for "Main St 1", "12345", "Town" and "DE" the result is "Main
			// St 1, 12345 Town, DE".
			if (cityString.equalsIgnoreCase(a.getAddressLine(0))) {
				cityString="";
			} else 
				if (cityString.length()>0)
					cityString+= ", ";
			
			adressString = (a.getAddressLine(0)==null ? "" : a.getAddressLine(0) + ", ")
				 + cityString 
				 + (a.getCountryCode()==null ? "" : a.getCountryCode());
		}
		
		return adressString;
	}
	
	public static GeoPoint addressToGeoPoint(Address a) {
		GeoPoint gp=null;
		
		if (a!=null)
			gp = new GeoPoint((int)(a.getLatitude()*1E6), (int)(a.getLongitude()*1E6));

		return gp;
	}
	
}
