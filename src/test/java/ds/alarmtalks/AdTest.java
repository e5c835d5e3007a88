/*
 * Robolectric tests of the sponsor ad screen, the splash screen's link and the ad-network screen,
 * run against the server that the StandIn rule provides. Each test seeds the app's data first. The
 * ad screen is built through ad(), which passes the ad index as App_Integer. Results are read back
 * through Screens.column and from the intents and services that the screens start, as
 * Robolectric's shadows record them.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J26 to J28: the sponsor ad, the vendor's home page and the InMobi screen. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

	/**
	 * Applied around every test as a JUnit rule; a test can call stop on it to take the server
	 * away early.
	 */
	@Rule
	public final Screens.StandIn server = new Screens.StandIn();

	@Before
	public void start() {
		Screens.seed();
		// Mounted external storage, plus a media info provider that gives every source a 1000 ms
		// length, lets the screen load and play ad media under Robolectric.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static ChicAlarmyoAD ad(int appInteger) {
		// setup() takes the activity through create, start and resume, so the ad is requested and
		// shown before get() returns.
		return Robolectric.buildActivity(ChicAlarmyoAD.class, new Intent().putExtra("App_Integer", appInteger)
				.putExtra("App_Name", "ChicAlarmyoAD")).setup().get();
	}

	@Test
	public void firstAdRegistersThenSpeaksThePreviewOverItsImageAndTheBrandButtonOpensItsLink() {
		ChicAlarmyoAD screen = ad(1);
		assertTrue(column("serial_number", "status").startsWith("SN"));
		assertEquals("text", column("ad_type", "status"));
		assertTrue(screen.findViewById(R.id.ad_bg).getBackground() instanceof BitmapDrawable);
		// The preview text reaches the speech service as the TTS_String extra of the first service
		// the screen starts.
		assertEquals("Good morning from the sponsor.",
				shadowOf(screen).getNextStartedService().getStringExtra("TTS_String"));

		screen.findViewById(R.id.ad_Brand_Button).performClick();
		Intent brand = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, brand.getAction());
		assertTrue(brand.getDataString().endsWith("/ad/brand"));
	}

	@Test
	public void offlineTheBrandButtonOpensNothingAndCloses() {
		ConnectivityManager cm = (ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks both mobile and wifi as disconnected, so every network check in the screen sees no
		// connection.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		ChicAlarmyoAD screen = ad(1);
		screen.findViewById(R.id.ad_Brand_Button).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void adServerDownLeavesTheScreenWithoutAnAdThatStillCloses() {
		// Stopped before the screen is built, so the ad fetch fails from the start.
		server.stop();
		ActivityController<ChicAlarmyoAD> screen = Robolectric.buildActivity(ChicAlarmyoAD.class,
				new Intent().putExtra("App_Integer", 1)).setup();
		// Redo and close must still work without an ad, and the full pause, stop and destroy run
		// checks that teardown copes too.
		screen.get().findViewById(R.id.ad_Redo).performClick();
		screen.get().findViewById(R.id.close_Button).performClick();
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
	}

	@Test
	public void alarmChainReadsTheMp3AdAndKeepsTheSerial() {
		ad(1);
		String serial = column("serial_number", "status");
		ad(2);
		// A later ad in the chain keeps the serial from the first registration, while its type and
		// view index change.
		assertEquals(serial, column("serial_number", "status"));
		assertEquals("mp3", column("ad_type", "status"));
		assertEquals("2", column("view_idx", "status"));
	}

	@Test
	public void splashTextOpensTheVendorHomePage() {
		ChicAlarmyoSplash splash = Robolectric.buildActivity(ChicAlarmyoSplash.class).setup().get();
		splash.findViewById(R.id.ncubes_url).performClick();
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, home.getAction());
		assertEquals("http://www.vendor-home.example", home.getDataString());
	}

	@Test
	public void inMobiScreenAsksForAnAdAndClosesItself() {
		InMobiAdActivity screen = Robolectric.buildActivity(InMobiAdActivity.class).setup().get();
		assertFalse(screen.isFinishing());
		// Advancing the main looper by 2.5 seconds runs the screen's delayed close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(screen.isFinishing());
	}
}
