/*
 * An `ArrayAdapter` that renders an array of stations as list rows with alternating background
 * colors. Each row is recycled and caches its child views in a holder stored in the view's tag.
 * Each logo is loaded through `DrawableBackgroundDownloader`. The array given to the constructor
 * is kept, and count and items are read from it directly.
 */
package de.ralvitro.android.smarttanken;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.ralvitro.android.UiHelper;
import de.ralvitro.android.images.DrawableBackgroundDownloader;
import de.ralvitro.android.smarttanken.dto.EStation;

/**
 * An adapter for a list of stations.
 */
public class StationAdapter extends ArrayAdapter<EStation> {

	private EStation[] stations;
	private LayoutInflater mInflater;
	private DrawableBackgroundDownloader mImageLoader;
	/**
	 * Row colors alternate by position parity; position 3 gives 3 % 2 = 1, so the second color.
	 */
	private int[] colors = new int[] { 0xFFFFFFFF, 0xFFEEEEEE };

	public StationAdapter(Context context, int resource,
			EStation[] objects) {
		super(context, resource, objects);
		stations = objects;
		mInflater = LayoutInflater.from(context);
		mImageLoader = new DrawableBackgroundDownloader();
	}

	@Override
	public int getCount() {
		return stations.length;
	}

	@Override
	public EStation getItem(int position) {
		return stations[position];
	}

	@Override
	public long getItemId(int position) {
		EStation item = getItem(position);
		// The ID is the hash of `ymId`, the same key `StationResponseHandler` uses, so two
		// different stations can share an ID if their hashes collide.
		return item.ymId.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row is reused, so `bindView` must overwrite every field it sets.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.listitem, parent, false);
		} else {
			view = convertView;
		}
		int colorPos = position % colors.length;
		view.setBackgroundColor(colors[colorPos]);
		bindView(view, stations[position], position);
		return view;
	}

	private void bindView(View row, EStation item, int position) {
		// The holder in the tag means `findViewById` runs only once per row view, not on every
		// bind.
		EStationHolder holder = (EStationHolder) row.getTag();
		if (holder == null) {
			holder = new EStationHolder();
			holder.ivStationIcon = (ImageView) row
					.findViewById(R.id.ivStationIcon);
			holder.tvCity = (TextView) row.findViewById(R.id.tvCity);
			holder.tvCompanyName = (TextView) row
					.findViewById(R.id.tvCompanyName);
			holder.tvStreet = (TextView) row.findViewById(R.id.tvStreet);
			holder.tvDistance = (TextView) row.findViewById(R.id.tvDistance);
			row.setTag(holder);
		}

		// show logo
		mImageLoader.loadDrawable(item.getImageUrl(), holder.ivStationIcon,
						SmartTankenApplication.instance().getApplicationContext().getResources()
						.getDrawable(android.R.drawable.gallery_thumb));
		holder.tvCompanyName.setText(item.getCompanyName());
		// Assumes every station has a non-null address, as the response parser always fills one.
		holder.tvStreet.setText(item.getAddress().getThoroughfare());
		holder.tvCity.setText(item.getAddress().getPostalCode() + " " + item.getAddress().getLocality());
		holder.tvDistance.setText(UiHelper.formatDistance(item.getDistance()));
	}

	private static class EStationHolder {
		ImageView ivStationIcon;
		TextView tvCompanyName;
		TextView tvStreet;
		TextView tvCity;
		TextView tvDistance;
	}

}
