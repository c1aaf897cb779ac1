/*
 * Launches the app through Launcher and checks the map's starting centre and zoom. It also checks
 * the search sent to the test server and the pins shown, with and without a last known location.
 */
package de.ralvitro.android.smarttanken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.maps.GeoPoint;

import de.ralvitro.android.smarttanken.activity.MapAddStation;
import de.ralvitro.android.smarttanken.maps.MyMapView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import stubs.Launcher;

/** Job 1: the launcher opens the map and shows the stations around its centre. */
public class StartTest extends Launcher {

	@Test
	public void withoutLocationCentresOnGermanyAndLoadsStationsInRadius() throws Exception {
		// Only searches after this index belong to this launch.
		int before = server.searches().size();
		MapAddStation activity = (MapAddStation) launch();
		MyMapView map = (MyMapView) activity.findViewById(R.id.mapview);
		assertEquals(new GeoPoint(51319160, 10008000), map.getMapCenter());
		assertEquals(7, map.getZoomLevel());
		Map<String, String> search = server.searches().get(before);
		// LocX carries the longitude and LocY the latitude, in degrees converted from the centre's
		// microdegrees.
		assertEquals("10.008", search.get("LocX"));
		assertEquals("51.31916", search.get("LocY"));
		System.out.println(search);
		// One inner list per station overlay, in overlay order.
		assertEquals(Arrays.asList(
				Arrays.asList("Hotel Werratal", "Autohaus Leinetal", "Ladestation Hafen"),
				Arrays.asList("Ladepunkt Eichsfeld", "Parkhaus am Markt", "Energiehof Spree")), Ui.pinTitles(map));
	}

	@Test
	public void withLocationCentresOnItAtZoom16() throws Exception {
		// Must run before launch so the activity finds the location when it starts; 51.5330
		// degrees becomes 51533000 microdegrees.
		Ui.locate(51.5330, 9.9350);
		MapAddStation activity = (MapAddStation) launch();
		MyMapView map = (MyMapView) activity.findViewById(R.id.mapview);
		assertEquals(new GeoPoint(51533000, 9935000), map.getMapCenter());
		assertEquals(16, map.getZoomLevel());
		assertTrue(Ui.pinTitles(map).toString(), Ui.pinTitles(map).get(0).contains("Parkhaus am Markt"));
	}
}
