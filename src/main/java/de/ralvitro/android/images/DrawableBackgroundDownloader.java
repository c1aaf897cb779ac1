/*
 * Shows the placeholder at once and loads uncached images on two worker threads shared by all
 * instances. Decoded Drawables are cached by URL across instances. Each view remembers the last
 * URL it was given, and the main-thread callback sets the image only while that URL still matches.
 */
package de.ralvitro.android.images;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs in the background and sets them on ImageViews. Loaded images are kept by
 * URL; a view shows the image of the URL it was last asked for.
 */
public class DrawableBackgroundDownloader {

	private static final Map<String, Drawable> sCache = Collections
			.synchronizedMap(new HashMap<String, Drawable>());
	private static final ExecutorService sLoader = Executors.newFixedThreadPool(2);

	private final Map<ImageView, String> mRequested = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the placeholder, then the image of the URL once it is loaded. No URL keeps the
	 * placeholder.
	 */
	public void loadDrawable(final String url, final ImageView imageView, Drawable placeholder) {
		// Recorded before any early return, so even a cached or empty request replaces a pending
		// URL and stops a late download from landing on this view.
		mRequested.put(imageView, url);
		Drawable cached = url == null ? null : sCache.get(url);
		if (cached != null) {
			// A fresh Drawable from the shared constant state keeps views from sharing one
			// Drawable's bounds and state.
			imageView.setImageDrawable(cached.getConstantState().newDrawable());
			return;
		}
		imageView.setImageDrawable(placeholder);
		if (url == null || url.length() == 0) {
			return;
		}
		sLoader.execute(new Runnable() {
			public void run() {
				final Drawable drawable = download(url);
				// Failed downloads are never cached, so the URL is fetched again on the next
				// request.
				if (drawable == null) {
					return;
				}
				sCache.put(url, drawable);
				// The view is changed on the main looper; a reused view that asked for another URL
				// meanwhile keeps its newer image.
				mHandler.post(new Runnable() {
					public void run() {
						if (url.equals(mRequested.get(imageView))) {
							imageView.setImageDrawable(drawable);
						}
					}
				});
			}
		});
	}

	private static Drawable download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return Drawable.createFromStream(in, url);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
