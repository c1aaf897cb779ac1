/*
 * Checks the station detail screen reached from a map pin. Ui.openBerlinDetails supplies the
 * activity for the Berlin station. Each test reads its views, waits for the image loaded in the
 * background, or clicks the route button or a menu item and inspects the intent started.
 */
package de.ralvitro.android.smarttanken.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubs.Launcher;

/** Job 7: StationDetails, opened from a pin of the map. */
public class StationDetailsTest extends Launcher {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStationAndRoutesToIt() throws Exception {
		final StationDetails details = Ui.openBerlinDetails();
		assertEquals("Energiehof Spree", details.getTitle().toString());
		MapView map = (MapView) details.findViewById(R.id.map);
		assertEquals(new GeoPoint(52530000, 13385000), map.getMapCenter());
		assertEquals(1, Ui.pinTitles(map).size());
		// The eight fields are compared as one list so that a failure shows them all; payment is
		// expected to be empty.
		assertEquals(Arrays.asList("267.83 km", "Ökostrom", "unbeschränkt", "kostenlos", "", "Chausseestraße 40",
				"10115 Berlin", "Deutschland"), Arrays.asList(text(details, R.id.detail_distance),
				text(details, R.id.detail_currentType), text(details, R.id.detail_access), text(details, R.id.detail_costs),
				text(details, R.id.detail_payment), text(details, R.id.detail_address_street),
				text(details, R.id.detail_address_city), text(details, R.id.detail_address_country)));
		final ImageView image = (ImageView) details.findViewById(R.id.station_image);
		// The image is fetched in the background, so the looper runs until a bitmap of the served
		// width, 56 pixels, is in place.
		await(10000, () -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 56);

		// With a location set, the route gets it as saddr, and the screen finishes after handing
		// the route on.
		Ui.locate(51.32, 10.01);
		details.findViewById(R.id.route_button).performClick();
		Intent route = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("http://maps.google.com/maps?saddr=51.32,10.01&daddr=52.53,13.385", route.getDataString());
		assertTrue(details.isFinishing());
	}

	@Test
	public void connectorRowsAreNumberedAcrossConnectors() throws Exception {
		TableLayout table = (TableLayout) Ui.openBerlinDetails().findViewById(R.id.detail_table);
		List<String> rows = new ArrayList<String>();
		// Only TableRow children are read; the table holds six children in all, so three of them
		// are other views.
		for (int i = 0; i < table.getChildCount(); i++) {
			if (table.getChildAt(i) instanceof TableRow) {
				TableRow row = (TableRow) table.getChildAt(i);
				rows.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
			}
		}
		// Numbering runs on from one connector to the next rather than restarting at 1.
		assertEquals(Arrays.asList("Tanksäule 1: Typ2 400V bis 70A", "Tanksäule 2: Typ2 400V bis 70A",
				"Tanksäule 3: CEE5 400V bis 16A"), rows);
		assertEquals(6, table.getChildCount());
	}

	@Test
	public void routeWithoutLocationLeavesOutSaddr() throws Exception {
		// No location was set here, so the query starts directly with &daddr.
		StationDetails details = Ui.openBerlinDetails();
		details.findViewById(R.id.route_button).performClick();
		assertEquals("http://maps.google.com/maps?&daddr=52.53,13.385",
				shadowOf(details).getNextStartedActivity().getDataString());
	}

	@Test
	public void reportChangesOpensTheFormForThisStation() throws Exception {
		StationDetails details = Ui.openBerlinDetails();
		Ui.menu(details, R.id.menu_report_changes);
		Intent form = shadowOf(details).getNextStartedActivity();
		assertEquals(AddStationActivity.class.getName(), form.getComponent().getClassName());
		// The form gets the same id hash that identifies the station when StationDetails is
		// opened.
		assertEquals("st-005".hashCode(), form.getIntExtra(AddStationActivity.INTENT_STATION_HASHCODE, 0));
	}
}
