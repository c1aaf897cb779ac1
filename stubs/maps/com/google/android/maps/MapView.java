/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps): a map of the world in the
 * Mercator projection, with its centre, its zoom (1 to 21, 256 << zoom pixels around the world),
 * its overlays and the spans its size shows. A tap is handed to the overlays, topmost first, a
 * drag moves the centre, a two-finger pinch changes the zoom. No tiles are drawn, a renderer is
 * not rebuilt: the map is a plain light field, with each overlay drawn over it in list order.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;
	private static final double EQUATOR_METERS = 40075016.686;

	private final List<Overlay> mOverlays = Collections.synchronizedList(new ArrayList<Overlay>());
	private final MapController mController = new MapController(this);
	private final Projection mProjection = new MercatorProjection();
	/** Centre in world units, 0..1 from west to east and from north to south. */
	private volatile double mCenterX = 0.5, mCenterY = 0.5;
	private volatile int mZoom = MIN_ZOOM;
	private boolean mSatellite, mStreetView;

	// the touch gesture in progress
	private float mDownX, mDownY, mLastX, mLastY;
	private boolean mDragging, mPinching;
	private double mPinchSpacing;
	private int mPinchZoom;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return mController;
	}

	public Projection getProjection() {
		return mProjection;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public GeoPoint getMapCenter() {
		return new GeoPoint((int) Math.round(yToLatitude(mCenterY) * 1E6),
				(int) Math.round(xToLongitude(mCenterX) * 1E6));
	}

	public int getZoomLevel() {
		return mZoom;
	}

	public int getLatitudeSpan() {
		return latitudeSpanAt(mZoom);
	}

	public int getLongitudeSpan() {
		return longitudeSpanAt(mZoom);
	}

	public void setBuiltInZoomControls(boolean on) {
		// zooming is by pinch
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	public void setStreetView(boolean on) {
		mStreetView = on;
	}

	public boolean isStreetView() {
		return mStreetView;
	}

	int setZoomLevel(int zoom) {
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		postInvalidate();
		return mZoom;
	}

	void setMapCenter(GeoPoint p) {
		mCenterX = longitudeToX(p.getLongitudeE6() / 1E6);
		mCenterY = latitudeToY(p.getLatitudeE6() / 1E6);
		postInvalidate();
	}

	int latitudeSpanAt(int zoom) {
		double half = viewHeight() / 2.0 / worldPixels(zoom);
		return (int) Math.round((yToLatitude(mCenterY - half) - yToLatitude(mCenterY + half)) * 1E6);
	}

	int longitudeSpanAt(int zoom) {
		return (int) Math.round(Math.min(1.0, viewWidth() / worldPixels(zoom)) * 360E6);
	}

	/** Until it is laid out, the map is taken to fill the screen. */
	private int viewWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	private int viewHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	private static double worldPixels(int zoom) {
		return 256.0 * (1 << zoom);
	}

	private static double longitudeToX(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	private static double xToLongitude(double x) {
		x = x - Math.floor(x);
		return x * 360.0 - 180.0;
	}

	private static double latitudeToY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private static double yToLatitude(double y) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		synchronized (mOverlays) {
			for (Overlay overlay : mOverlays) {
				overlay.draw(canvas, this, false);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = mLastY = ev.getY();
			mDragging = mPinching = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (ev.getPointerCount() == 2) {
				mPinching = true;
				mPinchSpacing = spacing(ev);
				mPinchZoom = mZoom;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPinching) {
				if (ev.getPointerCount() >= 2 && mPinchSpacing > 0) {
					double steps = Math.log(spacing(ev) / mPinchSpacing) / Math.log(2);
					setZoomLevel(mPinchZoom + (int) Math.round(steps));
				}
			} else if (mDragging || Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY)
					> ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				mDragging = true;
				double world = worldPixels(mZoom);
				mCenterX += (mLastX - ev.getX()) / world;
				mCenterY = Math.max(0, Math.min(1, mCenterY + (mLastY - ev.getY()) / world));
				mLastX = ev.getX();
				mLastY = ev.getY();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mDragging && !mPinching) {
				GeoPoint p = mProjection.fromPixels((int) ev.getX(), (int) ev.getY());
				for (int i = mOverlays.size() - 1; i >= 0; i--) {
					if (mOverlays.get(i).onTap(p, this)) {
						break;
					}
				}
			}
			break;
		}
		return true;
	}

	private static double spacing(MotionEvent ev) {
		return Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
	}

	private class MercatorProjection implements Projection {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			Point p = out != null ? out : new Point();
			double world = worldPixels(mZoom);
			double dx = longitudeToX(in.getLongitudeE6() / 1E6) - mCenterX;
			dx -= Math.rint(dx);
			p.x = (int) Math.round(dx * world + viewWidth() / 2.0);
			p.y = (int) Math.round((latitudeToY(in.getLatitudeE6() / 1E6) - mCenterY) * world + viewHeight() / 2.0);
			return p;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double world = worldPixels(mZoom);
			double wx = mCenterX + (x - viewWidth() / 2.0) / world;
			double wy = mCenterY + (y - viewHeight() / 2.0) / world;
			return new GeoPoint((int) Math.round(yToLatitude(wy) * 1E6), (int) Math.round(xToLongitude(wx) * 1E6));
		}

		@Override
		public float metersToEquatorPixels(float meters) {
			return (float) (meters / EQUATOR_METERS * worldPixels(mZoom));
		}
	}
}
