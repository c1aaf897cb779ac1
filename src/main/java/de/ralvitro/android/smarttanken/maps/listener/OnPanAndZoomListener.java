package de.ralvitro.android.smarttanken.maps.listener;

/**
 * Behandelt Map Move und Zoom Events (herkömmlicherweise 
 * genutzt zum Update der Tankstellen Tap-Position)
 *
 */
public interface OnPanAndZoomListener {
	/**
	 * Implementations may leave either method empty.
	 */
	public void onZoom();
	public void onPan();
}
