/*
 * Acts on screens as a user would, for the Robolectric tests: picks menu items, sends synthetic
 * touch gestures and reads pin titles off the map's overlays. It also opens a station's details
 * and sets the device's last known location. Gestures go through dispatchTouchEvent, so views
 * handle them as real input.
 */
package de.ralvitro.android.smarttanken;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import de.ralvitro.android.smarttanken.activity.StationDetails;
import de.ralvitro.android.smarttanken.maps.MyMapView;
import de.ralvitro.android.smarttanken.maps.overlay.StationItemizedOverlay;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import stubs.Launcher;

/** What a user does on the screen, for the tests. */
public final class Ui {

	private Ui() {
	}

	/** Opens the activity's options menu and picks the item. */
	public static void menu(Activity activity, int itemId) {
		// onCreateOptionsMenu fills the menu as the system would. The assertion fails clearly when
		// the item is missing, so null is never passed on.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		assertNotNull("menu item " + itemId, item);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// One pointer at x,y with down time and event time both set to now; the event is recycled
		// once dispatched.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	public static void tap(MapView map, GeoPoint p, int dy) {
		// The point is projected to screen pixels; dy moves the tap vertically, and a negative
		// value moves it upward.
		Point at = map.getProjection().toPixels(p, null);
		touch(map, MotionEvent.ACTION_DOWN, at.x, at.y + dy);
		touch(map, MotionEvent.ACTION_UP, at.x, at.y + dy);
	}

	public static void drag(View v, float fromX, float fromY, float toX, float toY) {
		touch(v, MotionEvent.ACTION_DOWN, fromX, fromY);
		// Five evenly spaced moves, e.g. from (0,0) to (100,50): (20,10), (40,20) and so on up to
		// (100,50).
		for (int i = 1; i <= 5; i++) {
			touch(v, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5);
		}
		touch(v, MotionEvent.ACTION_UP, toX, toY);
	}

	/** Two fingers moving apart from spacing 'from' to spacing 'to' around the view's centre. */
	public static void pinch(View v, float from, float to) {
		float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - from / 2, cy, 0));
		// The action carries pointer index 1 in its upper bits, marking the second finger going
		// down while the first stays put.
		v.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from));
		v.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, cx, cy, to));
		v.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
		// The first finger lifts last, half the final spacing left of centre, where the move left
		// it.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx - to / 2, cy, 0));
	}

	private static MotionEvent twoFingers(long t, int action, float cx, float cy, float spacing) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Fingers sit symmetrically around the centre, e.g. cx 160 with spacing 100 gives x
			// 110 and 210.
			coords[i].x = cx + (i == 0 ? -spacing : spacing) / 2;
			coords[i].y = cy;
		}
		// Two pointers with zero meta and button state, precision 1, device 0 and no edge flags,
		// source or flags.
		return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The titles of the station pins, one list per overlay. */
	public static List<List<String>> pinTitles(MapView map) {
		List<List<String>> titles = new ArrayList<List<String>>();
		for (Overlay o : map.getOverlays()) {
			// Other overlays are skipped, so the outer list holds station overlays only.
			if (o instanceof StationItemizedOverlay) {
				List<String> t = new ArrayList<String>();
				for (int i = 0; i < ((StationItemizedOverlay) o).size(); i++) {
					t.add(((StationItemizedOverlay) o).getItem(i).getTitle());
				}
				titles.add(t);
			}
		}
		return titles;
	}

	/** Launches the app, taps the Berlin pin and its popup. */
	public static StationDetails openBerlinDetails() throws Exception {
		Activity map = Launcher.launch();
		// The tap lands 10 pixels above the projected pin point.
		Ui.tap((MyMapView) map.findViewById(R.id.mapview), new GeoPoint(52530000, 13385000), -10);
		ShadowDialog.getLatestDialog().findViewById(R.id.map_station_dialog_icon).performClick();
		// The popup's click starts the details through an Intent, which is replayed here to build
		// that activity.
		Intent intent = shadowOf(map).getNextStartedActivity();
		return Robolectric.buildActivity(StationDetails.class, intent).setup().get();
	}

	/** Gives the device a last known location. */
	public static void locate(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		// Stamped with the current time and registered for the GPS provider only.
		l.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}
}
