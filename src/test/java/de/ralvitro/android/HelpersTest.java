/*
 * Runs BinarySearch with a prefix comparator and checks MapHelper's bounds and zoom on a laid-out
 * Robolectric MapView. It also checks that AndroidHelper.decodeFile leaves no file open.
 */
package de.ralvitro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: BinarySearch and MapHelper, called as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Returns 0 for any element that starts with the prefix and lexical order otherwise. In a
	 * sorted list the matches therefore form one contiguous run, e.g. b matches banane, birne and
	 * brot.
	 */
	private static final Comparator<String> PREFIX = new Comparator<String>() {
		public int compare(String element, String prefix) {
			return element.startsWith(prefix) ? 0 : element.compareTo(prefix);
		}
	};

	private static List<String> select(List<String> list, String prefix) {
		return new BinarySearch<String>(list, PREFIX).select(prefix);
	}

	@Test
	public void binarySearchSelectsTheRunOfMatches() {
		List<String> words = Arrays.asList("apfel", "banane", "birne", "brot", "kiwi", "zitrone");
		assertEquals(Arrays.asList("banane", "birne", "brot"), select(words, "b"));
		assertEquals(Arrays.asList("apfel"), select(words, "a"));
		assertEquals(Arrays.asList("zitrone"), select(words, "z"));
		assertEquals(Collections.emptyList(), select(words, "c"));
		assertEquals(Collections.emptyList(), select(new ArrayList<String>(), "a"));
		assertEquals(Arrays.asList("x"), select(Arrays.asList("x"), "x"));
		assertEquals(Collections.emptyList(), select(Arrays.asList("x"), "y"));
	}

	private static MapView map() {
		MapView map = new MapView(RuntimeEnvironment.getApplication(), null);
		// The 320x480 layout gives the map a size, so its latitude and longitude spans have
		// meaning at a zoom level.
		map.layout(0, 0, 320, 480);
		map.getController().setZoom(10);
		return map;
	}

	@Test
	public void mapBoundsFitThePoints() {
		MapView map = map();
		MapController mc = map.getController();
		MapHelper.setMapBoundsToPois(mc, Arrays.asList(new GeoPoint(51000000, 10000000)), 0.1, 0.1);
		assertEquals(new GeoPoint(51000000, 10000000), map.getMapCenter());
		assertEquals(10, map.getZoomLevel());

		// The centre is the midpoint, (50+52)/2 = 51 and (9+13)/2 = 11 degrees in microdegrees.
		// The zoom is the closest level whose spans still cover 2 and 4 degrees, and one level
		// more must fail.
		MapHelper.setMapBoundsToPois(mc, Arrays.asList(new GeoPoint(50000000, 9000000), new GeoPoint(52000000, 13000000)), 0, 0);
		assertEquals(new GeoPoint(51000000, 11000000), map.getMapCenter());
		assertTrue(map.getLatitudeSpan() >= 2000000 && map.getLongitudeSpan() >= 4000000);
		mc.setZoom(map.getZoomLevel() + 1);
		assertTrue(map.getLatitudeSpan() < 2000000 || map.getLongitudeSpan() < 4000000);

		mc.setCenter(new GeoPoint(50000000, 10000000));
		// zoomForPois keeps the given centre, so the span must reach the farthest point on both
		// sides: 300000 north needs 600000 and 100000 east needs 200000.
		MapHelper.zoomForPois(mc, map.getMapCenter(), Arrays.asList(new GeoPoint(49900000, 10000000), new GeoPoint(50300000, 10100000)), 0, 0);
		assertTrue(map.getLatitudeSpan() >= 600000 && map.getLongitudeSpan() >= 200000);
		mc.setZoom(map.getZoomLevel() + 1);
		assertTrue(map.getLatitudeSpan() < 600000 || map.getLongitudeSpan() < 200000);
	}

	@Test
	public void decodeFileClosesItsFiles() throws Exception {
		File image = File.createTempFile("station", ".png");
		try (InputStream in = HelpersTest.class.getResourceAsStream("/images/st-003.png")) {
			Files.write(image.toPath(), in.readAllBytes());
		}
		// Counts this process's open descriptors through /proc/self/fd, which exists only on
		// Linux; the same count after decoding means every opened file was closed.
		int open = new File("/proc/self/fd").list().length;
		assertNotNull(AndroidHelper.decodeFile(image, 80));
		assertEquals(open, new File("/proc/self/fd").list().length);
	}

	@Test
	public void boundsPadBothEndsAlike() {
		MapHelper.Bounds b = new MapHelper.Bounds().getBounds(
				Arrays.asList(new GeoPoint(0, 0), new GeoPoint(1000, 2000)), 0.1, 0.5);
		// Latitude 0..1000 padded by 0.1 of 1000 at each end gives -100..1100. Longitude 0..2000
		// padded by 0.5 of 2000 gives -1000..3000.
		assertEquals(Arrays.asList(1100, -100, 3000, -1000),
				Arrays.asList(b.maxLatitude, b.minLatitude, b.maxLongitude, b.minLongitude));
	}
}
