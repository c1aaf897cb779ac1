/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps): my location is the device's
 * last known location while the overlay is enabled, drawn as a red dot; a tap on it calls
 * dispatchTap().
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

public class MyLocationOverlay extends Overlay {
	/** Radius around my location, in dp, that counts as a tap on it. */
	private static final float TAP_RADIUS_DP = 24f;
	/** Radius of the dot that marks my location, in dp. */
	private static final float DOT_RADIUS_DP = 8f;

	private final Context mContext;
	private final Paint mDot = new Paint(Paint.ANTI_ALIAS_FLAG);
	private volatile boolean mEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		mContext = context;
		mDot.setColor(0xFFD32F2F);
	}

	public boolean enableMyLocation() {
		mEnabled = true;
		return true;
	}

	public void disableMyLocation() {
		mEnabled = false;
	}

	/** The newest last known fix of the enabled providers, or null. */
	public GeoPoint getMyLocation() {
		if (!mEnabled) {
			return null;
		}
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : lm.getProviders(true)) {
			Location l = lm.getLastKnownLocation(provider);
			if (l != null && (newest == null || l.getTime() > newest.getTime())) {
				newest = l;
			}
		}
		return newest == null ? null
				: new GeoPoint((int) (newest.getLatitude() * 1E6), (int) (newest.getLongitude() * 1E6));
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point at = mapView.getProjection().toPixels(me, null);
			canvas.drawCircle(at.x, at.y, DOT_RADIUS_DP * mContext.getResources().getDisplayMetrics().density, mDot);
		}
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		GeoPoint me = getMyLocation();
		if (me == null) {
			return false;
		}
		Point tap = mapView.getProjection().toPixels(p, null);
		Point at = mapView.getProjection().toPixels(me, null);
		float radius = TAP_RADIUS_DP * mContext.getResources().getDisplayMetrics().density;
		return Math.hypot(tap.x - at.x, tap.y - at.y) <= radius && dispatchTap();
	}
}
