/*
 * Drives the info screen the way a user reaches it. The map is launched, its info menu item is
 * picked, and CreditsActivity is built from the intent the map started. Button clicks are checked
 * through the intents they start: either InfoWebviewActivity is built from them and the URL its
 * WebView loaded is read, or the feedback chooser is unpacked along with the mail intent inside
 * it.
 */
package de.ralvitro.android.smarttanken.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.Ui;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Launcher;

/** Job 11: the info screen from the map's menu. */
public class CreditsActivityTest extends Launcher {

	/**
	 * The map's shadow only records the started intent, so the screen is built from that intent
	 * and run through setup() to reach the resumed state.
	 */
	private static CreditsActivity openInfo() throws Exception {
		Activity map = launch();
		Ui.menu(map, R.id.menu_info);
		return Robolectric.buildActivity(CreditsActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
	}

	/**
	 * The WebView's shadow keeps the last loaded URL, so the page is checked without rendering it.
	 */
	private static String loadedPage(Intent intent) {
		Activity page = Robolectric.buildActivity(InfoWebviewActivity.class, intent).setup().get();
		return shadowOf((WebView) page.findViewById(R.id.info_webview)).getLastLoadedUrl();
	}

	@Test
	public void showsTheVersion() throws Exception {
		assertEquals("Version 1.0", ((TextView) openInfo().findViewById(R.id.version_number)).getText().toString());
	}

	@Test
	public void buttonsOpenTheBundledPages() throws Exception {
		CreditsActivity info = openInfo();
		int[] buttons = { R.id.button_smarttanken, R.id.button_agb, R.id.button_imprint, R.id.button_maplegend };
		String[] pages = { "about.html", "agb.html", "imprint.html", "legend.html" };
		for (int i = 0; i < buttons.length; i++) {
			info.findViewById(buttons[i]).performClick();
			assertEquals("file:///android_asset/html/" + pages[i], loadedPage(shadowOf(info).getNextStartedActivity()));
			// Opening the asset as well makes a page that is named but not bundled fail here with
			// an IOException.
			try (InputStream in = info.getAssets().open("html/" + pages[i])) {
				assertTrue(pages[i], new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>"));
			}
		}
		// An intent that names no page gives the legend page.
		assertEquals("file:///android_asset/html/legend.html", loadedPage(new Intent(info, InfoWebviewActivity.class)));
	}

	@Test
	public void feedbackStartsAMailChooser() throws Exception {
		CreditsActivity info = openInfo();
		info.findViewById(R.id.button_feedback).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "kontakt@feedback.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback zur "));
		// The body starts with blanks and a blank line, then a signature that holds the app
		// version and the device fingerprint.
		assertEquals("  \n\n--\nApp-Version: 1.0\nGeräteinfo: " + Build.FINGERPRINT, mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
