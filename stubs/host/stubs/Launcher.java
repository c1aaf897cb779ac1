/*
 * Stand-in for the device that starts the app (Robolectric is its host): starts the station server
 * stand-in, points the app's base URL at it before the application is made, and launches the
 * manifest's launcher activity with the real application, as the home screen does.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public abstract class Launcher {

	public static StationServer server;

	/** Before the application is made: it reads the base URL when it is created. */
	@BeforeClass
	public static void startServer() throws IOException {
		server = StationServer.start(0);
		System.setProperty("smarttanken.baseUrl", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Stops the server stand-in, runs the step, then starts it again on the same port. */
	public static void whileServerDown(Callable<?> step) throws Exception {
		int port = server.port();
		server.stop();
		try {
			step.call();
		} finally {
			server = StationServer.start(port);
		}
	}

	/** Starts the launcher activity of the manifest, as the home screen does, and waits for its stations. */
	public static Activity launch() throws Exception {
		int searches = server.searches().size();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		awaitStations(searches);
		return activity;
	}

	/** Runs the main looper until the server had more than the given searches and the progress dialog is gone. */
	public static void awaitStations(final int searchesBefore) throws Exception {
		await(20000, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return server.searches().size() > searchesBefore && d instanceof ProgressDialog && !d.isShowing();
		});
	}

	/** Runs the main looper until the condition holds, for at most the given milliseconds. */
	public static void await(long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}
}
