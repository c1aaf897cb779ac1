/*
 * Stand-in for the device's geocoder: a Robolectric shadow of android.location.Geocoder, registered
 * in robolectric.properties, that answers from the places of gazetteer.tsv. A name gives the places
 * whose text holds all its words; a point gives the nearest place.
 */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GazetteerGeocoder {

	private static List<String[]> places;

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
		return getFromLocationName(locationName, maxResults, -90, -180, 90, 180);
	}

	/**
	 * Android's Geocoder throws IllegalArgumentException for a null name or bounds out of range.
	 * This stub checks neither: a null name fails in toLowerCase, and out-of-range bounds are
	 * simply compared.
	 */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
			double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
		List<Address> found = new ArrayList<Address>();
		for (String[] place : places()) {
			String text = String.join(" ", place).toLowerCase(Locale.ROOT);
			boolean all = true;
			for (String word : locationName.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
				all &= text.contains(word);
			}
			double lat = Double.parseDouble(place[4]), lon = Double.parseDouble(place[5]);
			if (all && found.size() < maxResults && lat >= lowerLeftLatitude && lat <= upperRightLatitude
					&& lon >= lowerLeftLongitude && lon <= upperRightLongitude) {
				found.add(address(place));
			}
		}
		return found;
	}

	/**
	 * Latitude and longitude are not range-checked here either, unlike Geocoder, which throws
	 * IllegalArgumentException.
	 */
	@Implementation
	protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults)
			throws IOException {
		List<String[]> sorted = new ArrayList<String[]>(places());
		sorted.sort(Comparator.comparingDouble(p -> StationServer.distanceMeters(latitude, longitude,
				Double.parseDouble(p[4]), Double.parseDouble(p[5]))));
		List<Address> found = new ArrayList<Address>();
		for (String[] place : sorted.subList(0, Math.min(maxResults, sorted.size()))) {
			found.add(address(place));
		}
		return found;
	}

	private static Address address(String[] place) {
		Address a = new Address(Locale.GERMANY);
		a.setAddressLine(0, place[0]);
		a.setAddressLine(1, place[1] + " " + place[2]);
		a.setThoroughfare(place[0]);
		a.setPostalCode(place[1]);
		a.setLocality(place[2]);
		a.setCountryCode(place[3]);
		a.setCountryName(new Locale("", place[3]).getDisplayCountry(Locale.GERMANY));
		a.setLatitude(Double.parseDouble(place[4]));
		a.setLongitude(Double.parseDouble(place[5]));
		return a;
	}

	private static synchronized List<String[]> places() throws IOException {
		if (places == null) {
			places = StationServer.table("gazetteer.tsv");
		}
		return places;
	}
}
