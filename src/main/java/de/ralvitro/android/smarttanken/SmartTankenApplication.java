/*
 * Keeps the app-wide list of charging stations downloaded from a proxy server, and sends reports
 * of new stations to that server. `initStationsUpdate` schedules a runnable on a one-thread
 * executor. The runnable derives a search radius from the map's latitude span and calls
 * `updateStations`, which fetches JSON on a fresh thread through `StationResponseHandler`. On
 * success it swaps the shared map under `stationUpdateLock`, moves the in-process center into
 * `lastCenterForUpdate`, and reports progress to the caller's `Handler` as `MessageCodes`.
 * `onCreate` must run first, because it sets the static instance and builds the `Device` whose URL
 * string goes into every request.
 */
package de.ralvitro.android.smarttanken;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import de.ralvitro.android.AndroidHelper;
import de.ralvitro.android.smarttanken.dto.Connector;
import de.ralvitro.android.smarttanken.dto.Device;
import de.ralvitro.android.smarttanken.dto.EStation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class SmartTankenApplication extends Application {
	/**
	 * Recipient sent as the emailTo form field of every new-station report.
	 */
	private static final String EMAIL = "contact@stations.example";
	public static final boolean DEBUG = false; 
	private static final String TAG = SmartTankenApplication.class.getSimpleName();
	
	private Device mDevice;
	/**
	 * `stationUpdateLock` guards `stations`. `lastUpdateCenterLock` guards both center fields and
	 * is also held for the whole timer runnable, including the call that starts the download
	 * thread.
	 */
	final Object stationUpdateLock = new Object();
	final Object lastUpdateCenterLock = new Object();

	HashMap<String, Integer> connectorNames = new HashMap<String, Integer>();
	
	/**
	 * Center of the last successful download; until one completes it stays (0,0).
	 */
	GeoPoint lastCenterForUpdate = new GeoPoint(0, 0);
	/**
	 * Center of the request most recently started; it is copied to `lastCenterForUpdate` only
	 * after a successful response.
	 */
	GeoPoint lastCenterForUpdateInProcess = new GeoPoint(0, 0);
	/**
	 * The server root comes from a system property so it can be redirected without code changes.
	 */
	final String yellowMapProxyBaseUrl = System.getProperty("smarttanken.baseUrl", "http://stations.example");

	// fields for update
	LinkedHashMap<Integer, EStation> stations = new LinkedHashMap<Integer, EStation>();
	/**
	 * Lets only one caller at a time schedule an update; concurrent calls are dropped, not queued.
	 */
	AtomicBoolean timerRestartInProcess = new AtomicBoolean(false);
	ScheduledThreadPoolExecutor scheduledThreadPool = new ScheduledThreadPoolExecutor(1);
	ScheduledFuture<?> timerFuture;
	Thread timerThread;
	Runnable timerRunnable;

	static SmartTankenApplication sInstance;
	
	private void fillStationsIfNeeded() {
		if (stations == null) {
			// trigger initial update of stations
			updateStations(null, null, 20000);
		}
	}

	/**
	 * The map is cleared and refilled in place under the lock, so the object readers see is never
	 * replaced and is never observed half-filled.
	 */
	public void replaceStationList(LinkedHashMap<Integer, EStation> newStations) {
		synchronized (stationUpdateLock) {
			stations.clear();
			stations.putAll(newStations);
		}
	}

	/**
	 * A copy of the current stations, so a later update does not change it while it is read.
	 */
	public Collection<EStation> getStations() {
		synchronized (stationUpdateLock) {
			fillStationsIfNeeded();
			return new ArrayList<EStation>(stations.values());
		}
	}
	
	public EStation getStation(Integer stationId) {
		synchronized (stationUpdateLock) {
			fillStationsIfNeeded();
			return stations.get(stationId);
		}
	}

	public void initStationsUpdate(MapView mv, Handler handler) {
		initStationsUpdate(mv, handler, false);
	}
	
	/**
	 * Converts meters to equator pixels and multiplies by 1/cos(latitude), because the map
	 * projection stretches distances away from the equator; at latitude 60, cos is 0.5, so the
	 * radius doubles.
	 */
	public int metersToRadius(double latitude, MapView mv, float meters) {
		return (int) (mv.getProjection().metersToEquatorPixels(meters) * (1 / Math
				.cos(Math.toRadians(latitude))));
	}

	/**
	 * Schedules a background update of the station list around the current map center.
	 * @param mv
	 * @param forceReload currently unused
	 */
	public void initStationsUpdate(final MapView mv, final Handler handler, boolean forceReload) {
		// The flag is reset right after scheduling, not after the download ends, so a later call
		// starts another download even while one is still running.
		if (timerRestartInProcess.compareAndSet(false, true)) {
			// The center is captured on the calling thread, so the request uses the map position
			// at call time, not at run time.
			final GeoPoint center = mv.getMapCenter();
			timerRunnable = new Runnable() {
				@Override
				public void run() {
					synchronized (lastUpdateCenterLock) {
						// store values
						lastCenterForUpdateInProcess = center;
						final double span = mv.getLatitudeSpan();
						// latitude span in degrees, roughly 111 km per degree
						final double distance = ((span / 1E6) * 111.0 * 1000.0);
						int radius;
						// A negative span is turned positive so the radius is always a distance.
						if (distance < 0)
							radius = (int) (-1.0 * distance);
						else
							radius = (int) distance;
						if (radius < 20000) {
							radius = 20000;
						}
						updateStations(
								center,
								handler,
								radius);
					}
				}
			};
			// A zero delay runs the update as soon as the single executor thread is free.
			timerFuture = scheduledThreadPool.schedule(timerRunnable, 0L,
					TimeUnit.SECONDS);
			timerRestartInProcess.set(false);
		}
	}

	/**
	 * Posts the report; a failure to send it is thrown to the caller.
	 */
	public void sendNewStationMail(EStation station) throws IOException {
		Charset chars = Charset.forName("UTF-8");
		HttpPost post = new HttpPost(yellowMapProxyBaseUrl + "/mail/ym");
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, chars);
		File tmpFile = null;
		// The image name is resolved only inside the external cache directory; `fileInside`
		// returns null for a name that leads outside it.
		if (station.getImageUrl() != null && station.getImageUrl().length() > 0) {
			tmpFile = fileInside(getExternalCacheDir(), station.getImageUrl());
		}
		if (tmpFile != null && tmpFile.exists())
		try {
				// The image is re-encoded as JPEG at quality 80 into a sibling file ending in
				// "-small", and that file is attached. Only `FileNotFoundException` is caught
				// here; other I/O errors reach the caller.
				Bitmap bm = AndroidHelper.decodeFile(tmpFile, 600);
				File extraSmallFile = new File(tmpFile.getAbsolutePath() + "-small");
				FileOutputStream out = new FileOutputStream(extraSmallFile);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.close();
				FileBody fb = new FileBody(extraSmallFile, "image/jpeg");
			entity.addPart("image", fb);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		entity.addPart("emailTo", new StringBody(EMAIL));
		// These part names are the form keys the server reads; renaming them changes the request
		// the server receives.
		entity.addPart("Anbieterart", new StringBody(station.getProviderType(), chars));
		entity.addPart("Anbietername", new StringBody(station.getCompanyName(), chars));
		if (station.getAddress() != null) {
			entity.addPart("City", new StringBody(station.getAddress().getLocality(), chars));
			entity.addPart("Country", new StringBody(station.getAddress().getCountryName(), chars));
		}
		entity.addPart("Bemerkungen", new StringBody(station.getComment(), chars));
		entity.addPart("Bezahlung", new StringBody(station.getPayment(), chars));
		entity.addPart("Ihre E-Mail", new StringBody(station.getEmail(), chars));
		entity.addPart("Kosten", new StringBody(station.getCosts(), chars));
		// Street address and coordinates are sent only when the address has a latitude set.
		if (station.getAddress() != null && station.getAddress().hasLatitude()) {
			entity.addPart("Address", new StringBody(station.getAddress().getAddressLine(0), chars));
			entity.addPart("latitude", new StringBody(Double.toString(station.getAddress().getLatitude())));
			entity.addPart("longitude", new StringBody(Double.toString(station.getAddress().getLongitude())));
		}
		entity.addPart("Stromart", new StringBody(station.getCurrentType(), chars));
		List<Connector> connectors = station.getConnectors();
		// Connector fields are numbered from 1, so the second connector's count is sent as
		// "Tanksäule 2_Anzahl".
		for (int i = 0; i < connectors.size(); i++) {
			Connector connector = connectors.get(i);
			entity.addPart("Tanksäule " + (i+1) + "_Anschluss_Spannung", new StringBody(connector.getName(), chars));
			entity.addPart("Tanksäule " + (i+1) + "_Anzahl", new StringBody("" + connector.getAmount(), chars));
		}
		
		
		entity.addPart("Telefon", new StringBody(station.getPhoneNumber(), chars));
		entity.addPart("Zugang", new StringBody(station.getAccess(), chars));
		entity.addPart("Öffnungszeiten", new StringBody(station.getBusinessHours(), chars));
		
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			post.setEntity(entity);
			client.getParams().setParameter("http.protocol.content-charset", "UTF-8");
			client.execute(post);
		} finally {
			// Shutting down in finally releases the connection whether the post succeeded or
			// threw.
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Canonicalizes both paths, so ".." and links are resolved, then accepts the file only if its
	 * path starts with the base path plus a separator; this stops "/cache" from matching
	 * "/cache2/x". A null base means the working directory. Returns null on I/O errors or when the
	 * file lies outside.
	 */
	private static File fileInside(File base, String name) {
		try {
			String dirPath = (base != null ? base : new File("")).getAbsoluteFile().getCanonicalPath();
			if (!dirPath.endsWith(File.separator)) {
				dirPath += File.separator;
			}
			File file = new File(base, name).getAbsoluteFile().getCanonicalFile();
			if (file.getPath().startsWith(dirPath)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The start message is sent on the calling thread before the network thread begins. The
	 * handler receives exactly one further message: no result, ready, or error.
	 */
	private void updateStations(final GeoPoint center, final Handler handler,
			final int distance) {
		final ResponseHandler<LinkedHashMap<Integer, EStation>> responseHandler = new StationResponseHandler();
		// download started
		handler.sendEmptyMessage(MessageCodes.STATION_LIST_UPDATE_START);
		new Thread() {
			@Override
			public void run() {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				try {
				    String urlString = yellowMapProxyBaseUrl + "/yellowMapProxy2/addressSearch?";
				    // Default coordinates (longitude 8.5, latitude 49.0) are used when no center
				    // is given.
				    double locX = 8.5;
				    double locY = 49.0;
				    if (center != null) {
						// Converts the microdegree values to degrees; 8500000 becomes 8.5.
						locX = center.getLongitudeE6() / 1E6;
						locY = center.getLatitudeE6() / 1E6;
				    }
				    urlString
						+= "Channel=iphone_SmartTanken"
						+ "&IsoCountryCode=DE"
						+ "&LocX=" + locX
						+ "&LocY=" + locY
						+ "&MaxRadius=" + distance
						+ "&Page=1"
						+ "&" + mDevice.getUrlString();
					HttpGet httpget = new HttpGet(urlString);
					LinkedHashMap<Integer, EStation> stations = httpclient.execute(
							httpget, responseHandler);
					// A null result means a non-200 status or JSON that could not be parsed, and
					// is reported as an error.
					if (stations != null) {
						replaceStationList(stations);
						// The center moves only after the list is replaced, so
						// `lastCenterForUpdate` always matches data that was actually loaded.
						updateLastCenter();
						if (stations.size() == 0) {
							// no stations found
							handler.sendEmptyMessage(MessageCodes.STATION_LIST_UPDATE_NO_RESULT);
						} else {
							// loading finished
							handler.sendEmptyMessage(MessageCodes.STATION_LIST_UPDATE_READY);
						}
					} else {
						// error
						handler.sendEmptyMessage(MessageCodes.ERROR);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCodes.ERROR);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCodes.ERROR);
				}
			}
		}.start();
	}

	public GeoPoint getLastCenterForUpdate() {
		synchronized (lastUpdateCenterLock) {
			return lastCenterForUpdate;
		}
	}
	
	public void setLastCenterForUpdate(GeoPoint geoPoint) {
		synchronized (lastUpdateCenterLock) {
			lastCenterForUpdate = geoPoint;
		}
	}
	
	public void updateLastCenter() {
		synchronized (lastUpdateCenterLock) {
			lastCenterForUpdate = lastCenterForUpdateInProcess;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Stops the update executor when this object is finalized.
		scheduledThreadPool.shutdown();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, `instance()` returns null, and `StationAdapter` depends on it.
		sInstance = this;
		getDeviceInfos();
	}

	public static SmartTankenApplication instance() {
		return sInstance;
	}

	private void getDeviceInfos() {
		String model = Build.MANUFACTURER + " " + Build.MODEL;
		String android = "Android " + Build.VERSION.RELEASE;
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		// Resolution is sent as width x height, for example "480x800".
		String res = d.getWidth() + "x" + d.getHeight();
		mDevice = new Device();
		mDevice.setAndroid(android);
		mDevice.setModel(model);
		mDevice.setRes(res);
	}

	public Device getDevice() {
		return mDevice;
	}

}
