/*
 * Walks the app from its launcher intent through at most eight screens. Each step builds the
 * activity that the current intent names. It then runs the main looper until that activity starts
 * another one, or until the waiting rounds run out. Next it records the screen's texts and image.
 * The intent the activity started, or the one its close button starts, becomes the next step. The
 * walk ends early when a screen starts nothing.
 */
package ds.alarmtalks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInServer;

/**
 * Starts the program under Robolectric as its host would: the manifest's launcher activity, then
 * each screen it routes to (a screen that waits for the user is closed with its close button).
 * The servers it calls are the local stand-ins of stubs/standin. Prints the texts of every
 * screen and saves a PNG of it under target/screens/.
 * Run it with the README's run command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProgramRun.HostGeocoder.class)
public class ProgramRun {

	/** The device's geocoder, as the host has it: it knows the city a first run on an English device stores. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Answers the geocoding request synchronously: exactly "New York" gets 40.7128, -74.006,
		 * and any other name gets an empty list. maxResults is ignored.
		 */
		@Implementation
		protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
			Address city = new Address(Locale.US);
			city.setLatitude(40.7128);
			city.setLongitude(-74.006);
			listener.onGeocode(name.equals("New York") ? Collections.singletonList(city) : Collections.<Address>emptyList());
		}
	}

	@Test
	public void run() throws Exception {
		// The server is up before the launcher is built, so requests made while screens are set up
		// get an answer.
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		// The cap of eight ends the walk even if screens keep routing to each other.
		for (int step = 1; intent != null && step <= 8; step++) {
			// asSubclass fails at once if the intent names a class that is not an Activity.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// At most 50 rounds, each 20 ms of real sleep for worker threads plus 100 ms of looper
			// time for delayed posts: up to about 1 s real and 5 s simulated. peek leaves the
			// intent in the queue for the getNextStartedActivity call below.
			for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			System.out.println("== " + step + ". " + screen.getSimpleName());
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			save(root, new File(dir, step + "-" + screen.getSimpleName() + ".png"));
			intent = shadowOf(activity).getNextStartedActivity();
			// The close button is clicked only when nothing else was started, that is, on a screen
			// waiting for the user.
			View close = activity.findViewById(R.id.close_Button);
			if (intent == null && close != null) {
				close.performClick();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	/**
	 * Depth-first over the tree. A TextView is printed only when it is visible itself and holds
	 * text, and buttons count because they are TextViews.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private static void save(View root, File file) throws Exception {
		// The window has no real size under Robolectric, so EXACTLY specs force a fixed 480×800
		// before layout and draw.
		int width = 480, height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
