/*
 * Holds the station markers on the map and reacts to taps on them. The list mOverlays is the data
 * source: size and createItem read from it, and addOverlay calls populate after each insert so the
 * base class picks up the new item. A tap opens a small dialog showing the station's title,
 * snippet and image, and tapping any of these three views opens the StationDetails screen.
 */
package de.ralvitro.android.smarttanken.maps.overlay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;

import de.ralvitro.android.images.DrawableBackgroundDownloader;
import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.activity.StationDetails;

import java.util.ArrayList;
import java.util.List;

public class StationItemizedOverlay extends ItemizedOverlay<StationOverlayItem> {

	private List<StationOverlayItem> mOverlays = new ArrayList<StationOverlayItem>();
	/**
	 * Null after the one-argument constructor; onTap builds a Dialog and an Intent from it, so
	 * tapping requires the two-argument form.
	 */
	private Context mContext = null;
	
	public StationItemizedOverlay(Drawable defaultMarker) {
		// Places the marker's bottom centre on the point, so the tip of the pin marks the station.
		super(boundCenterBottom(defaultMarker));
	}

	public StationItemizedOverlay(Drawable defaultMarker, Context context) {
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	public void addOverlay(StationOverlayItem overlay) {
		mOverlays.add(overlay);
		// Must follow every add, otherwise the base class does not query size and createItem again
		// and the new marker stays hidden.
		populate();
	}

	/**
	 * Controller: small popup on station tap (with more information about the station)
	 */
	@Override
	protected boolean onTap(int index) {
		
		/* station overlay item */
		final StationOverlayItem item = mOverlays.get(index);
		
		/* build dialog */
		final Dialog dialog = new Dialog(mContext);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        dialog.setContentView(R.layout.map_station_dialog);

        TextView title = (TextView) dialog.findViewById(R.id.map_station_dialog_title);
        
        title.setText(item.getTitle());

        TextView snippet = (TextView) dialog.findViewById(R.id.map_station_dialog_snippet);
		snippet.setText(item.getSnippet());

        ImageView image = (ImageView) dialog.findViewById(R.id.map_station_dialog_icon);
        DrawableBackgroundDownloader loader = new DrawableBackgroundDownloader();
        // Shows the gallery thumbnail until the image from the station's URL has loaded.
        loader.loadDrawable(
        		item.getStation().getImageUrl(), 
        		image, 
        		SmartTankenApplication
        				.instance()
        				.getApplicationContext()
        				.getResources()
        				.getDrawable(android.R.drawable.gallery_thumb));
		
		
		/* on tap: open station details */
		View.OnClickListener dialogClickListener = new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				
				Intent intent = new Intent(StationItemizedOverlay.this.mContext, StationDetails.class);
				// Passes only the hash of ymId, not the station itself, so StationDetails has to
				// look the station up by that hash.
				intent.putExtra(StationDetails.INTENT_STATION_HASHCODE, item.station.getYmId().hashCode());
				StationItemizedOverlay.this.mContext.startActivity(intent);
			}
		};
		
		// The same listener goes on the title, the snippet and the image.
		title.setOnClickListener(dialogClickListener);
		snippet.setOnClickListener(dialogClickListener);
		image.setOnClickListener(dialogClickListener);
		
		dialog.show();
		
		// Returning true marks the tap as handled.
		return true;
	}

	@Override
	protected StationOverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

}
