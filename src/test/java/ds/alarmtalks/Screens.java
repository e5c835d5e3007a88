/*
 * Static helpers the test classes import to act as a user would. They all use the Robolectric
 * application, so they work only inside a Robolectric-run test. seed writes the first-run options,
 * and main and follow build screens the way the app starts them. pick clicks list rows and hands
 * back the dialog that opens. played and inReadingOrder compare the audio pieces the media player
 * gets with the files on disk. option, column and number read single option rows back.
 */
package ds.alarmtalks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** What the tests do as a user would: screens started as the program starts them, lists, dialogs. */
final class Screens {

	/** The stand-in servers of stubs/standin, up for each test; stop() takes them down early. */
	static final class StandIn extends ExternalResource {
		private HttpServer server;

		@Override
		protected void before() throws IOException {
			// The server handle is kept so stop() can take it down in the middle of a test.
			server = StandInServer.start();
		}

		@Override
		protected void after() {
			stop();
		}

		void stop() {
			server.stop(0);
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The options as the first run leaves them on an English (US) device. */
	static void seed() {
		// The US locale decides what the other tests expect after seeding: language "en", city New
		// York, and temperatures in °F.
		new ChicAlarmyoDBInit().DBDATA_Initializaion(context(), 0, "0", "yes", Locale.US, "en_US");
	}

	static ActivityController<ChicAlarmyo> main() {
		return Robolectric.buildActivity(ChicAlarmyo.class).setup();
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// This consumes the started intent, so two follows need two starts. If nothing was
		// started, next is null and the next line fails.
		android.content.Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// The same intent is passed on, so the new screen gets the extras its caller put in.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Clicks row position of a screen whose content is one ListView, and returns the dialog it opens. */
	static AlertDialog pick(Activity screen, int position) {
		// Takes the first child of the content frame, so the screen's content must be the ListView
		// itself.
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(list).performItemClick(position);
		// This is the latest dialog shown anywhere, so if the click opens nothing, an earlier
		// dialog comes back.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** The numbers of folder's TTS<n>.mp3 pieces, in the order the media player is given them. */
	static List<Integer> played(File folder) {
		List<Integer> played = new ArrayList<Integer>();
		// The provider runs for every data source a MediaPlayer is given. Only TTS0 to TTS99 in
		// the folder are recorded. Each gets a 1000 ms duration and no preparation delay, so
		// playback moves on as looper time passes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (int k = 0; k < 100; k++) {
				if (source.equals(DataSource.toDataSource(new File(folder, "TTS" + k + ".mp3").getPath()))) {
					played.add(k);
				}
			}
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// The list is live and fills later, while the looper plays the pieces.
		return played;
	}

	/** 0, 1, 2 ... up to the last piece in folder. */
	static List<Integer> inReadingOrder(File folder) {
		List<Integer> order = new ArrayList<Integer>();
		// Counts every entry in the folder, so it equals the pieces only when the folder holds
		// TTS0 to TTSn-1 and nothing else.
		for (int k = 0; k < folder.list().length; k++) {
			order.add(k);
		}
		return order;
	}

	static Cursor option(String key) {
		// Opens a new adapter on each call, and its cursor comes back already on the key's row.
		return new ChicAlarmyoDbAdapter(context()).open().fetchOption(key);
	}

	static String column(String key, String column) {
		Cursor c = option(key);
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	static int number(String key, String column) {
		Cursor c = option(key);
		return c.getInt(c.getColumnIndexOrThrow(column));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
