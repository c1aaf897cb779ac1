/*
 * Stand-in for the device's screen: launches the app as Launcher does, once the stations are loaded
 * prints what the screen shows (visible texts, the map and its pins with their titles).
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import de.ralvitro.android.smarttanken.maps.overlay.StationOverlayItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppStart extends Launcher {

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
		System.out.println("stations searched within " + server.searches().get(0).get("MaxRadius") + " m of the centre");
		print(activity.getWindow().getDecorView());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (t.getText().length() > 0 || t.getHint() != null) {
				System.out.println(v.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
			}
		}
		if (v instanceof MapView) {
			MapView map = (MapView) v;
			System.out.println("map: centre " + map.getMapCenter() + ", zoom " + map.getZoomLevel());
			for (Overlay o : map.getOverlays()) {
				if (o instanceof ItemizedOverlay) {
					ItemizedOverlay<?> pins = (ItemizedOverlay<?>) o;
					System.out.println("  pin overlay " + map.getOverlays().indexOf(o) + ":");
					for (int i = 0; i < pins.size(); i++) {
						StationOverlayItem pin = (StationOverlayItem) pins.getItem(i);
						System.out.println("    " + pin.getTitle() + " - " + pin.getSnippet() + " ["
								+ pin.getStation().getCurrentType() + "]");
					}
				}
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
