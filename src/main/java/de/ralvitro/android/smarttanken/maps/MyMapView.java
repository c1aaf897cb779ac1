/*
 * Takes the centre and zoom when a finger goes down and compares them when the gesture ends. A
 * zoom change is reported before a pan, and one gesture can report both.
 */
package de.ralvitro.android.smarttanken.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import de.ralvitro.android.smarttanken.maps.listener.OnPanAndZoomListener;

/**
 * MapView that tells its OnPanAndZoomListener when a touch has moved the centre or changed the
 * zoom level.
 */
public class MyMapView extends MapView {

	private OnPanAndZoomListener panListener;
	private GeoPoint touchStartCenter;
	private int touchStartZoom;

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * null removes the listener.
	 */
	public void setOnPanListener(OnPanAndZoomListener listener) {
		this.panListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Taken before the map handles the event, so the baseline comes before any movement.
			touchStartCenter = getMapCenter();
			touchStartZoom = getZoomLevel();
		}
		boolean handled = super.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && panListener != null) {
			if (getZoomLevel() != touchStartZoom) {
				panListener.onZoom();
			}
			// An UP with no DOWN before it leaves the start centre null, and equals then reports a
			// pan.
			if (!getMapCenter().equals(touchStartCenter)) {
				panListener.onPan();
			}
		}
		return handled;
	}
}
