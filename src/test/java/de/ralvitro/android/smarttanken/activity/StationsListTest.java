package de.ralvitro.android.smarttanken.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.Ui;
import de.ralvitro.android.smarttanken.dto.EStation;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Launcher;

/** Jobs 10 and 13: the list of the loaded stations, with their images. */
public class StationsListTest extends Launcher {

	private static ListView openList() throws Exception {
		Activity map = launch();
		Ui.menu(map, R.id.menu_table);
		Intent intent = shadowOf(map).getNextStartedActivity();
		return Robolectric.buildActivity(StationsList.class, intent).setup().get().getListView();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryStationAndOpensItsDetails() throws Exception {
		ListView list = openList();
		assertEquals(6, list.getAdapter().getCount());
		View row = list.getChildAt(1);
		assertEquals("Ladepunkt Eichsfeld|Bahnhofstraße 12|37308 Heilbad Heiligenstadt|11.21 km",
				text(row, R.id.tvCompanyName) + "|" + text(row, R.id.tvStreet) + "|" + text(row, R.id.tvCity) + "|"
						+ text(row, R.id.tvDistance));
		// Row backgrounds alternate: the first row is white and the second light grey.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
		assertEquals(0xFFEEEEEE, ((ColorDrawable) row.getBackground()).getColor());

		// Clicking row 1 opens details for that row's station, passed as the hash of its id.
		shadowOf(list).performItemClick(1);
		Intent details = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(StationDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("st-001".hashCode(), details.getIntExtra(StationDetails.INTENT_STATION_HASHCODE, 0));

		// The collection read before the replacement keeps its six stations, so replacing the list
		// must not empty a collection already handed out.
		Collection<EStation> shown = SmartTankenApplication.instance().getStations();
		SmartTankenApplication.instance().replaceStationList(new LinkedHashMap<Integer, EStation>());
		assertEquals(6, shown.size());
	}

	@Test
	public void rowsShowTheStationImageOrThePlaceholder() throws Exception {
		ListView list = openList();
		final ImageView withImage = (ImageView) list.getChildAt(1).findViewById(R.id.ivStationIcon);
		ImageView without = (ImageView) list.getChildAt(0).findViewById(R.id.ivStationIcon);
		// Row 1's station has an image loaded in the background; row 0's station has none and
		// shows the platform placeholder.
		await(10000, () -> withImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) withImage.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals(android.R.drawable.gallery_thumb, shadowOf(without.getDrawable()).getCreatedFromResId());
		assertSame(without.getDrawable(), without.getDrawable());
	}
}
