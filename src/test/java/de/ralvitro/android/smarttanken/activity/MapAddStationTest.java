package de.ralvitro.android.smarttanken.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.Ui;
import de.ralvitro.android.smarttanken.maps.MyMapView;
import de.ralvitro.android.smarttanken.maps.listener.OnPanAndZoomListener;
import de.ralvitro.android.smarttanken.maps.listener.UpdateStationPanListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Launcher;

/** Jobs 2 to 8 on the map screen, from the launcher. */
public class MapAddStationTest extends Launcher {

	/**
	 * Set by start(), which each map test calls first so that it works on a freshly launched
	 * activity.
	 */
	private MapAddStation activity;
	private MyMapView map;

	private void start() throws Exception {
		activity = (MapAddStation) launch();
		map = (MyMapView) activity.findViewById(R.id.mapview);
	}

	private static String shown(TextSwitcher switcher) {
		return ((TextView) switcher.getCurrentView()).getText().toString();
	}

	@Test
	public void refreshLoadsTheStationsOfTheNewCentre() throws Exception {
		start();
		// Four leftward drags of 300 pixels move the centre away from the launch point, so the
		// refresh must send the new centre.
		for (int i = 0; i < 4; i++) {
			Ui.drag(map, 300, 200, 0, 200);
		}
		GeoPoint centre = map.getMapCenter();
		// Counting searches first lets awaitStations wait for the one this click causes, and lets
		// the check read exactly that entry by index.
		int before = server.searches().size();
		activity.findViewById(R.id.bnRefresh).performClick();
		awaitStations(before);
		// GeoPoint holds microdegrees, so dividing by 1E6 gives the degrees sent as LocX, the
		// longitude.
		assertEquals(Double.toString(centre.getLongitudeE6() / 1E6), server.searches().get(before).get("LocX"));
		assertEquals("Keine Tankstellen gefunden!", ShadowToast.getTextOfLatestToast());
		assertTrue(Ui.pinTitles(map).isEmpty());
	}

	@Test
	public void loadFailureIsShown() throws Exception {
		start();
		// The server is down during the click, so the load fails. The toast is awaited instead of
		// a search, because no new search will ever be recorded.
		whileServerDown(() -> {
			activity.findViewById(R.id.bnRefresh).performClick();
			await(10000, () -> "Fehler beim Laden".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void addressSearchCentresReloadsAndIsOfferedMostUsedFirst() throws Exception {
		start();
		AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.searchAddress);
		// Berlin is searched twice so that its count passes Göttingen's single one; the counts
		// later decide the suggestion order.
		for (String place : new String[] { "Göttingen", "Berlin", "Berlin" }) {
			int before = server.searches().size();
			search.setText(place);
			search.onEditorAction(EditorInfo.IME_ACTION_SEND);
			awaitStations(before);
		}
		assertEquals(new GeoPoint(52530000, 13385000), map.getMapCenter());
		assertEquals("52.53", server.searches().get(server.searches().size() - 1).get("LocY"));
		// Counts are kept in the activity's shared preferences, keyed by the searched text.
		assertEquals(2, activity.getSharedPreferences(MapAddStation.PREFS_NAME, 0).getInt("Berlin", 0));

		// A second launch builds a new activity whose suggestions come from the counts saved
		// above.
		search = (AutoCompleteTextView) launch().findViewById(R.id.searchAddress);
		assertEquals("Berlin", search.getAdapter().getItem(0));
		assertEquals("Göttingen", search.getAdapter().getItem(1));

		search.setText("");
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals("Bitte ein Suchwort eingeben", ShadowToast.getTextOfLatestToast());
		// Reykjavík lies outside the search box of LocationHelper.geocode
		search.setText("Reykjavík");
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals(activity.getString(R.string.address_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locateMeCentresAndWritesMyAddress() throws Exception {
		start();
		final TextView search = (TextView) activity.findViewById(R.id.searchAddress);
		// No location has been given yet, so the centre stays on the launch point and nothing is
		// written. The sleep and idle give a lookup, if one starts, time to post its result before
		// the checks.
		activity.findViewById(R.id.map_button_locateMe).performClick();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new GeoPoint(51319160, 10008000), map.getMapCenter());
		assertEquals("", search.getText().toString());

		// With a location set, the field is filled from a background reverse lookup of the nearest
		// place, hence the wait.
		Ui.locate(51.533, 9.935);
		activity.findViewById(R.id.map_button_locateMe).performClick();
		await(10000, () -> search.getText().length() > 0);
		assertEquals(new GeoPoint(51533000, 9935000), map.getMapCenter());
		assertEquals("Marktplatz 1, 37073 Göttingen, DE", search.getText().toString());

		// In add mode the same button writes into the address switcher instead of the search
		// field.
		activity.findViewById(R.id.bnAdd).performClick();
		final TextSwitcher address = (TextSwitcher) activity.findViewById(R.id.KarteAdresse);
		Ui.locate(51.379, 10.138);
		activity.findViewById(R.id.map_button_locateMe).performClick();
		await(10000, () -> shown(address).startsWith("Bahnhofstraße 12"));
	}

	@Test
	public void layersMenuSwitchesSatelliteAndStreet() throws Exception {
		start();
		Ui.menu(activity, R.id.menu_layers);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(Arrays.asList("Satellit", "Karte"), Arrays.asList(shadowOf(dialog).getItems()));
		shadowOf(dialog).clickOnItem(0);
		assertTrue(map.isSatellite());
		assertFalse(map.isStreetView());
		Ui.menu(activity, R.id.menu_layers);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertFalse(map.isSatellite());
		assertTrue(map.isStreetView());
	}

	@Test
	public void tapOnPinShowsPopupThatOpensDetails() throws Exception {
		start();
		// Tapping the Berlin station's point opens its popup; clicking the title starts
		// StationDetails.
		Ui.tap(map, new GeoPoint(52530000, 13385000), -10);
		Dialog popup = ShadowDialog.getLatestDialog();
		TextView title = (TextView) popup.findViewById(R.id.map_station_dialog_title);
		assertEquals("Energiehof Spree", title.getText().toString());
		assertEquals("Chausseestraße 40, Berlin",
				((TextView) popup.findViewById(R.id.map_station_dialog_snippet)).getText().toString());
		title.performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(StationDetails.class.getName(), details.getComponent().getClassName());
		// The station is passed along as the hashCode of its id string.
		assertEquals("st-005".hashCode(), details.getIntExtra(StationDetails.INTENT_STATION_HASHCODE, 0));
	}

	@Test
	public void tapOnMyPositionSaysWhereIAm() throws Exception {
		// Set before launching, so the map opens on this position and a tap on the centre hits the
		// user's own marker.
		Ui.locate(51.32, 10.01);
		start();
		Ui.tap(map, map.getMapCenter(), 0);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sie sind hier", dialog.getTitle().toString());
		assertEquals("POSITION\nLat: 51.32\nLng: 10.01\n\nADRESSE\nDorfstraße 4\n37318 Uder", dialog.getMessage().toString());
	}

	@Test
	public void addModeFollowsTheMapAndOpensTheForm() throws Exception {
		start();
		ImageButton add = (ImageButton) activity.findViewById(R.id.bnAdd);
		TextSwitcher address = (TextSwitcher) activity.findViewById(R.id.KarteAdresse);
		// Add mode swaps the crosshairs, hides the search field, turns the add button into cancel
		// and shows the address under the centre.
		add.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.crosshairs).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.map_station_add_crosshairs).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.searchAddress).getVisibility());
		assertEquals(R.drawable.button_cancel, shadowOf(add.getDrawable()).getCreatedFromResId());
		assertEquals("Dorfstraße 4, 37318 Uder, DE", shown(address));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sie können jetzt eine E-Tankstelle melden."));

		Ui.drag(map, 100, 300, 200, 300);
		assertEquals("Uferweg 7, 37213 Witzenhausen, DE", shown(address));
		View before = address.getCurrentView();
		// A pinch only zooms, so the address stays the same. The switcher still moves to its other
		// child and shows the address there again.
		Ui.pinch(map, 100, 400);
		assertEquals(9, map.getZoomLevel());
		assertNotEquals(before, address.getCurrentView());
		assertEquals("Uferweg 7, 37213 Witzenhausen, DE", shown(address));

		activity.findViewById(R.id.map_station_add_crosshairs).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.map_dialog_addStation_text), shadowOf(ask).getMessage().toString());
		// Idling the looper lets the started form be recorded before it is read.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddStationActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("Uferweg 7", ((Address) form.getParcelableExtra(AddStationActivity.INTENT_STATION_ADDRESS)).getAddressLine(0));

		// Back leaves add mode and restores the normal controls instead of closing the activity.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchAddress).getVisibility());
		assertEquals(View.GONE, address.getVisibility());
		assertEquals(R.drawable.button_add, shadowOf(add.getDrawable()).getCreatedFromResId());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuOpensListAndInfo() throws Exception {
		start();
		Ui.menu(activity, R.id.menu_table);
		assertEquals(StationsList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Ui.menu(activity, R.id.menu_info);
		assertEquals(CreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateStationPanListenerReloadsOnDrag() throws Exception {
		start();
		// The listener is set by hand, so a drag alone, without the refresh button, must trigger a
		// search at the new centre.
		map.setOnPanListener(new UpdateStationPanListener(activity.handler, map));
		int before = server.searches().size();
		Ui.drag(map, 300, 200, 0, 200);
		awaitStations(before);
		assertEquals(Double.toString(map.getMapCenter().getLongitudeE6() / 1E6), server.searches().get(before).get("LocX"));
	}

	@Test
	public void myMapViewTellsPanOnlyWhenMovedAndZoomOnlyWhenZoomed() {
		// Made outside any activity; the 320 by 480 layout gives touches an area to land in.
		MyMapView view = new MyMapView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 320, 480);
		final List<String> calls = new ArrayList<String>();
		view.setOnPanListener(new OnPanAndZoomListener() {
			public void onZoom() {
				calls.add("zoom");
			}

			public void onPan() {
				calls.add("pan");
			}
		});
		// A down and up on the same point is a tap, so neither callback may fire.
		Ui.touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		Ui.touch(view, MotionEvent.ACTION_UP, 100, 100);
		assertEquals(Arrays.asList(), calls);
		Ui.drag(view, 100, 100, 150, 150);
		assertEquals(Arrays.asList("pan"), calls);
		Ui.pinch(view, 100, 200);
		assertEquals(Arrays.asList("pan", "zoom"), calls);
		// After the listener is cleared, drags must not reach the old one.
		view.setOnPanListener(null);
		Ui.drag(view, 100, 100, 150, 150);
		assertEquals(2, calls.size());
	}

	@Test
	public void sortByValuesKeepsEqualCountsInSourceOrder() {
		// The LinkedHashMap fixes the order a, b, c, so the check proves that ties keep it: a and
		// c, both 3, stay in that order ahead of b.
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		counts.put("a", 3);
		counts.put("b", 1);
		counts.put("c", 3);
		assertEquals(Arrays.asList("a", "c", "b"), Arrays.asList(MapAddStation.sortByValues(counts).keySet().toArray()));
	}
}
