/*
 * Tests the station report form from start to finish. It opens the form empty from the map's add
 * mode or filled from an existing station's details. It then edits connectors in their dialog,
 * attaches a photo and saves, which posts a multipart report to the Launcher test server. Each
 * test counts reports before acting so it reads only its own, and idles the main looper after
 * dialog buttons so work they post runs before the assertions.
 */
package de.ralvitro.android.smarttanken.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.maps.MapView;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.Ui;
import de.ralvitro.android.widget.LabelSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import stubs.Launcher;

/** Job 9: the report form, from the map's add mode and from a station's details. */
public class AddStationActivityTest extends Launcher {

	/** Launches the app, enters add mode and says yes at the centre. */
	private static AddStationActivity openNew() throws Exception {
		Activity map = launch();
		map.findViewById(R.id.bnAdd).performClick();
		map.findViewById(R.id.map_station_add_crosshairs).performClick();
		// Confirms the spot at the map centre; the idle that follows lets the confirmation's
		// posted work start the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The form is built from the Intent the map started, so it gets the same extras as in the
		// app.
		return Robolectric.buildActivity(AddStationActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
	}

	private static AddStationActivity openExisting() throws Exception {
		StationDetails details = Ui.openBerlinDetails();
		// The details' report-changes item starts the form for the existing station.
		Ui.menu(details, R.id.menu_report_changes);
		return Robolectric.buildActivity(AddStationActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String part(Map<String, byte[]> report, String name) {
		// Report parts arrive as raw bytes and are read as UTF-8, which keeps characters like ä
		// and Ö intact.
		return new String(report.get(name), StandardCharsets.UTF_8);
	}

	private static AlertDialog openConnector(Activity form, int button) {
		form.findViewById(button).performClick();
		// The click opens the connector dialog, which becomes the latest AlertDialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void existingStationShowsItsValues() throws Exception {
		AddStationActivity form = openExisting();
		assertEquals("Chausseestraße 40|Berlin|Energiehof Spree|030 5555", text(form, R.id.addStation_address) + "|"
				+ text(form, R.id.addStation_town) + "|" + text(form, R.id.providerName) + "|" + text(form, R.id.phone));
		assertEquals("Ökostrom", ((LabelSpinner) form.findViewById(R.id.currentType)).getText());
		assertEquals("unbeschränkt", ((LabelSpinner) form.findViewById(R.id.access)).getText());
		assertEquals("kostenlos", ((LabelSpinner) form.findViewById(R.id.costType)).getText());
		assertEquals("keine Angaben", ((LabelSpinner) form.findViewById(R.id.openingHours)).getText());
		assertEquals(6, ((Spinner) form.findViewById(R.id.access).findViewById(R.id.spinner)).getCount() - 1);
		// The form's own map shows the station as the first pin of its first overlay.
		assertEquals("Energiehof Spree", Ui.pinTitles((MapView) form.findViewById(R.id.addStation_map)).get(0).get(0));

		int before = server.reports().size();
		// An email is typed because save refuses an invalid one, as saveChecksEmailAndAddress
		// shows.
		type(form, R.id.email, "melder@example.org");
		form.findViewById(R.id.saveButton).performClick();
		Map<String, byte[]> report = server.reports().get(before);
		// The report repeats the loaded provider name, current type, address and phone.
		assertEquals("Energiehof Spree|Ökostrom|Chausseestraße 40|030 5555", String.join("|", part(report, "Anbietername"),
				part(report, "Stromart"), part(report, "Address"), part(report, "Telefon")));
	}

	@Test
	public void connectorDialogSetsTypeAndCount() throws Exception {
		AddStationActivity form = openNew();
		AlertDialog dialog = openConnector(form, R.id.connector2);
		assertEquals("Anschluss 2", shadowOf(dialog).getTitle().toString());
		EditText count = (EditText) dialog.findViewById(R.id.count);
		// A connector that was never set starts at count 0.
		assertEquals("0", count.getText().toString());
		dialog.findViewById(R.id.btn_plus).performClick();
		dialog.findViewById(R.id.btn_plus).performClick();
		((Spinner) dialog.findViewById(R.id.connectorSpinner)).setSelection(9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2x Schuko 230V bis 16A", ((Button) form.findViewById(R.id.connector2)).getText().toString());

		dialog = openConnector(form, R.id.connector1);
		dialog.findViewById(R.id.btn_plus).performClick();
		// Cancelling drops the increment, and the button keeps its default label.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(form.getString(R.string.station_connector1), ((Button) form.findViewById(R.id.connector1)).getText().toString());

		dialog = openConnector(form, R.id.connector1);
		((Spinner) dialog.findViewById(R.id.connectorSpinner)).setSelection(9);
		// count still holds the field from the first dialog opened here. Reopening connector 2
		// below must show 2, so a dialog shows its connector's stored count, not text typed into
		// the field earlier.
		count.setText("3");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		openConnector(form, R.id.connector2);
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void plusStopsAtTwentyAndMinusAtZero() throws Exception {
		AddStationActivity form = openNew();
		AlertDialog dialog = openConnector(form, R.id.connector1);
		EditText count = (EditText) dialog.findViewById(R.id.count);
		// Minus at 0 stays at 0.
		dialog.findViewById(R.id.btn_minus).performClick();
		assertEquals("0", count.getText().toString());
		count.setText("19");
		dialog.findViewById(R.id.btn_plus).performClick();
		assertEquals("20", count.getText().toString());
		// A press at 20 keeps 20 and shows the maximum toast.
		dialog.findViewById(R.id.btn_plus).performClick();
		assertEquals("20", count.getText().toString());
		assertEquals("Maximal Anzahl von Anschlüssen erreicht.", ShadowToast.getTextOfLatestToast());
		// An empty count is saved as 0, and with no type chosen the button reads 0x -.
		count.setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0x -", ((Button) form.findViewById(R.id.connector1)).getText().toString());
	}

	@Test
	public void photoIsShownAndSentWithTheReport() throws Exception {
		AddStationActivity form = openNew();
		form.findViewById(R.id.addStation_addOrChangeImageButton).performClick();
		// The camera is started for a result, with EXTRA_OUTPUT naming the file the photo must be
		// written to.
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageButton button = (ImageButton) form.findViewById(R.id.addStation_addOrChangeImageButton);
		Drawable unchanged = button.getDrawable();
		// With invalid image data refused, decoding the text bytes fails and the button keeps its
		// old drawable.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Files.write(photo.toPath(), "kein Bild".getBytes(StandardCharsets.UTF_8));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertSame(unchanged, button.getDrawable());
		try (InputStream in = Launcher.class.getResourceAsStream("/images/st-003.png");
				FileOutputStream out = new FileOutputStream(photo)) {
			out.write(in.readAllBytes());
		}
		// A real PNG in the same file now gives an 80 by 80 thumbnail on the button.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		BitmapDrawable thumbnail = (BitmapDrawable) button.getDrawable();
		assertEquals(80, thumbnail.getBitmap().getWidth());
		assertEquals(80, thumbnail.getBitmap().getHeight());

		int before = server.reports().size();
		type(form, R.id.email, "melder@example.org");
		form.findViewById(R.id.saveButton).performClick();
		// The image part carries the photo's bytes.
		assertTrue(server.reports().get(before).get("image").length > 0);
	}

	@Test
	public void saveSendsTheReportAndReturnsToTheMap() throws Exception {
		AddStationActivity form = openNew();
		type(form, R.id.email, "melder@example.org");
		type(form, R.id.providerName, "Neue Ladesäule");
		type(form, R.id.phone, "0361 1234");
		type(form, R.id.comments, "am Dorfplatz");
		((Spinner) form.findViewById(R.id.currentType).findViewById(R.id.spinner)).setSelection(1);
		AlertDialog dialog = openConnector(form, R.id.connector1);
		dialog.findViewById(R.id.btn_plus).performClick();
		((Spinner) dialog.findViewById(R.id.connectorSpinner)).setSelection(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		int before = server.reports().size();
		form.findViewById(R.id.saveButton).performClick();
		Map<String, byte[]> report = server.reports().get(before);
		// Address, town, country and coordinates are not typed in this test, so they come from the
		// form's prefilled values for the confirmed point.
		assertEquals("Neue Ladesäule|0361 1234|melder@example.org|am Dorfplatz|Mischform|Dorfstraße 4|Uder|Deutschland|51.32|10.01",
				String.join("|", part(report, "Anbietername"), part(report, "Telefon"), part(report, "Ihre E-Mail"),
						part(report, "Bemerkungen"), part(report, "Stromart"), part(report, "Address"), part(report, "City"),
						part(report, "Country"), part(report, "latitude"), part(report, "longitude")));
		assertEquals("Typ2 400V bis 16A|1", part(report, "Tanksäule 1_Anschluss_Spannung") + "|" + part(report, "Tanksäule 1_Anzahl"));
		// Spinners left untouched send these values.
		assertEquals("gewerblich|unbeschränkt|kostenlos|Bar|keine Angaben", String.join("|", part(report, "Anbieterart"),
				part(report, "Zugang"), part(report, "Kosten"), part(report, "Bezahlung"), part(report, "Öffnungszeiten")));
		// After a successful save the form goes back to the map and finishes itself.
		assertEquals(MapAddStation.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());
	}

	@Test
	public void failedSendIsShownAndKeepsTheForm() throws Exception {
		final AddStationActivity form = openNew();
		type(form, R.id.email, "melder@example.org");
		// whileServerDown from Launcher makes the send fail during the click.
		whileServerDown(() -> form.findViewById(R.id.saveButton).performClick());
		assertEquals("Fehler bei der Übermittlung", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void saveChecksEmailAndAddress() throws Exception {
		AddStationActivity form = openNew();
		int before = server.reports().size();
		type(form, R.id.email, "kein-email");
		form.findViewById(R.id.saveButton).performClick();
		// The email check reports through the field's error text and sends nothing.
		assertEquals(form.getString(R.string.validator_email_error), ((EditText) form.findViewById(R.id.email)).getError().toString());

		type(form, R.id.email, "melder@example.org");
		type(form, R.id.addStation_address, "");
		type(form, R.id.addStation_town, "");
		form.findViewById(R.id.saveButton).performClick();
		// An empty address and an empty town each get their own error.
		assertEquals("Bitte eine Adresse angeben", ((EditText) form.findViewById(R.id.addStation_address)).getError().toString());
		assertEquals("Bitte eine Stadt angeben", ((EditText) form.findViewById(R.id.addStation_town)).getError().toString());

		type(form, R.id.addStation_address, "Nirgendweg 9");
		type(form, R.id.addStation_town, "Nirgendwo");
		form.findViewById(R.id.saveButton).performClick();
		// An address that cannot be found stops the save with a toast; none of the three attempts
		// sent a report.
		assertEquals("Die Addresse konnte nicht gefunden werden. Bitte überprüfen Sie Ihre Angaben.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.reports().size());
		assertFalse(form.isFinishing());
	}

	@Test
	public void cancelAndBackAskFirst() throws Exception {
		AddStationActivity form = openNew();
		// Back asks first instead of leaving at once.
		form.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Möchten Sie abbrechen, ohne zu speichern?", shadowOf(ask).getMessage().toString());
		// No keeps the form open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(form.isFinishing());
		form.findViewById(R.id.cancelButton).performClick();
		// Yes on cancel finishes without starting any activity, unlike a save, which returns to
		// the map.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
