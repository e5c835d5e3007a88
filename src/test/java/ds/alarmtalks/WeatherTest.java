/*
 * Tests weather on the main screen and on the two weather screens, plus GPS and the map. The
 * rule's local server answers weather requests, and StandInServer.celsius gives the temperature it
 * reports for a latitude. Expectations are computed with the same function, so they hold whatever
 * it returns. Every test seeds the US options and then moves the city rows to Chicago. Coordinates
 * in option rows are degrees times a million: latitude in type, longitude in iupdate. HostGeocoder
 * fixes what the device's geocoder answers.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.follow;
import static ds.alarmtalks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/** J3 to J7: weather on the main screen and its own screens, GPS and the map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.HostGeocoder.class)
public class WeatherTest {

	/** The device's geocoder, as the host has it: every point is in Jongno-gu, Seoul; of names it knows New York. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Reverse lookup gives back the coordinates it is asked for, with one fixed address line.
		 * So any device position shows "Jongno-gu, Seoul".
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.US);
			address.setAddressLine(0, "Jongno-gu, Seoul");
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			return Collections.singletonList(address);
		}

		@Implementation
		protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
			Address address = new Address(Locale.US);
			address.setLatitude(40.7128);
			address.setLongitude(-74.006);
			listener.onGeocode(name.equals("New York") ? Collections.singletonList(address) : Collections.<Address>emptyList());
		}
	}

	/**
	 * Sets only the last known GPS fix on the shadow LocationManager. No live location updates are
	 * sent.
	 */
	private static void deviceAt(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		LocationManager lm = (LocationManager) Screens.context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@Rule
	public final Screens.StandIn server = new Screens.StandIn();

	@Before
	public void start() {
		Screens.seed();
		// Chicago, as the city screen stores it (see SettingsTest).
		ChicAlarmyoDbAdapter db = new ChicAlarmyoDbAdapter(Screens.context()).open();
		// -87680000 is -87.68 times a million, in iupdate. location_name gets the same values.
		db.updateOption("city_name", 41840000, "Chicago", null, null, null, null, "Chicago", -87680000);
		db.updateOption("location_name", 41840000, "Chicago", null, null, null, null, "Chicago", -87680000);
	}

	/** The stand-in's temperature for today at a latitude, in °F as a US first run stores it. */
	private static long fahrenheit(double lat) {
		// Same conversion as the feed's Fahrenheit mode, rounded half up. For example, 20 °C gives
		// 20 × 1.8 + 32 = 68.
		return Math.round(StandInServer.celsius(lat, 0) * 1.8 + 32);
	}

	@Test
	public void mainScreenShowsTheStoredCitysWeather() {
		ChicAlarmyo main = Screens.main().get();
		assertEquals("Chicago", text(main, R.id.chic_location));
		// The temperature ends the text in parentheses, for example "(68°F)".
		assertTrue(text(main, R.id.chic_temperature), text(main, R.id.chic_temperature).endsWith("(" + fahrenheit(41.84) + "°F)"));
	}

	@Test
	public void feedIsReadInTheUnitAskedForAndNoAnswerMeansNoData() {
		// Unit argument 0 asks for Celsius: tempUnit is "C", and conditiontemp is celsius()
		// written as text.
		YahooWeatherInfo.YahooWeatherData c = new YahooWeatherInfo().getYahooWeatherInfo(-33.87, 151.21, 0);
		assertEquals("C", c.tempUnit);
		assertEquals(String.valueOf(StandInServer.celsius(-33.87, 0)), c.conditiontemp);
		// Each forecast entry has five fields, and forecasthigh2 equals field 1 of entry 3.
		assertEquals(5, c.forecast[0].length);
		assertEquals(c.forecast[3][1], c.forecasthigh2);
		YahooWeatherInfo.YahooWeatherData f = new YahooWeatherInfo().getYahooWeatherInfo(-33.87, 151.21, 1);
		// Unit 1 gives today's temperature converted as fahrenheit() does.
		assertEquals(String.valueOf(Math.round(StandInServer.celsius(-33.87, 0) * 1.8 + 32)), f.conditiontemp);

		server.stop();
		// With the server down, the condition code comes back above 99, which is what the screens
		// get when there is no answer.
		assertTrue(Integer.parseInt(new YahooWeatherInfo().getYahooWeatherInfo(1, 1, 0).conditioncode) > 99);
	}

	@Test
	public void mainScreenOfADeviceWithoutAMobileRadioShowsTheWeatherOverWifi() {
		ConnectivityManager cm = (ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Wi-Fi is connected and the mobile type has no NetworkInfo at all. The main screen must
		// still fetch and show the weather.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		ChicAlarmyo main = Screens.main().get();
		assertTrue(text(main, R.id.chic_temperature), text(main, R.id.chic_temperature).endsWith("(" + fahrenheit(41.84) + "°F)"));
	}

	@Test
	public void japaneseForecastNamesTheUnitItGives() {
		ChicAlarmyoTTSString texts = new ChicAlarmyoTTSString();
		String f = texts.ForecastYahooWeatherString(Screens.context(), 2, new YahooWeatherInfo().getYahooWeatherInfo(41.84, -87.68, 1), "");
		// Fahrenheit feed: the text names 華氏 (Fahrenheit) and never 摂氏 (Celsius).
		assertTrue(f, f.contains("最高気温は 華氏") && !f.contains("摂氏"));
		// Before the Celsius feed is used, the category row is set to type 0 "C" to match it.
		new ChicAlarmyoDbAdapter(Screens.context()).open().updateOption("category", 0, "C", "", "", "", "", "Update", 1);
		String c = texts.ForecastYahooWeatherString(Screens.context(), 2, new YahooWeatherInfo().getYahooWeatherInfo(41.84, -87.68, 0), "");
		assertTrue(c, c.contains("最高気温は 摂氏") && !c.contains("華氏"));
	}

	@Test
	public void mainScreenSaysThereIsNoWeatherWhileOffline() {
		// The server is down and both networks report DISCONNECTED. The main screen then shows
		// no_weather_information instead of a temperature.
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		ChicAlarmyo main = Screens.main().get();
		assertEquals(main.getString(R.string.no_weather_information), text(main, R.id.chic_temperature));
	}

	@Test
	public void weatherScreenShowsTodayAndTheForecastAndSpeaksThem() {
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_weather).performClick();
		YahooWeatherActivity weather = follow(main, YahooWeatherActivity.class);
		assertTrue(text(weather, R.id.current_Temp_TextView).startsWith(String.valueOf(fahrenheit(41.84))));
		assertFalse(text(weather, R.id.day2_TextView).isEmpty());
		// The day columns end with the ordinal sign º, not the degree sign ° the other texts use.
		assertTrue(text(weather, R.id.day2_Degree_TextView).endsWith("ºF"));
		// The screen also hands a non-empty forecast text to TTSService.
		Intent speech = shadowOf(weather).getNextStartedService();
		assertEquals(TTSService.class.getName(), speech.getComponent().getClassName());
		assertTrue(speech.getStringExtra("TTS_String").length() > 0);
	}

	@Test
	public void weatherScreensOpenedWithoutAppIntegerSayNothing() {
		YahooWeatherActivity yahoo = Robolectric.buildActivity(YahooWeatherActivity.class).setup().get();
		// Without App_Integer no speech request is made.
		assertEquals(null, shadowOf(yahoo).getNextStartedService());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<Integer> played = Screens.played(new File(Environment.getExternalStorageDirectory(), "AlarmTalks/GoogleTTS"));
		new ChicAlarmyoDbAdapter(Screens.context()).open().updateOption("tts_type", 1, "Google", "", "", "", "", "1", 1);
		Robolectric.buildActivity(YahooWeatherActivity.class).setup();
		Robolectric.buildActivity(WeatherActivity.class).setup();
		// Even with tts_type on audio files, two minutes of looper time play no piece from either
		// weather screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertTrue(played.toString(), played.isEmpty());
	}

	@Test
	public void alarmWeatherSpeaksThroughTheGoogleVoiceAndThenReportsOk() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "AlarmTalks/GoogleTTS");
		List<Integer> played = Screens.played(folder);
		new ChicAlarmyoDbAdapter(Screens.context()).open().updateOption("tts_type", 1, "Google", "", "", "", "", "1", 1);
		YahooWeatherActivity weather = Robolectric.buildActivity(YahooWeatherActivity.class, new Intent()
				.putExtra("App_Integer", 2).putExtra("Finish_Self", true)).setup().get();
		// The first piece is already on disk when setup returns, before any looper time passes.
		assertTrue(new File(folder, "TTS0.mp3").length() > 44);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals(Screens.inReadingOrder(folder), played);
		assertTrue(weather.isFinishing());
		// The screen finishes with RESULT_OK once every piece has played in order.
		assertEquals(Activity.RESULT_OK, shadowOf(weather).getResultCode());
	}

	@Test
	public void googleWeatherScreenOpensWhenTheCityScreenCloses() {
		ActivityController<CitySelection> cities = Robolectric.buildActivity(CitySelection.class,
				new Intent().putExtra("App_Integer", 1)).setup();
		// WeatherActivity is started only when CitySelection, opened with App_Integer 1, is
		// destroyed.
		cities.pause().stop().destroy();
		WeatherActivity weather = follow(cities.get(), WeatherActivity.class);
		assertEquals("Chicago", text(weather, R.id.location_TextView));
		assertFalse(text(weather, R.id.status_TextView).isEmpty());
		assertFalse(text(weather, R.id.day1_Degree_TextView).isEmpty());
	}

	@Test
	public void googleWeatherScreenFindsACityWhoseNameHasASpace() {
		ChicAlarmyoDbAdapter db = new ChicAlarmyoDbAdapter(Screens.context()).open();
		// Zero coordinates make the screen ask for the weather by name, with its space.
		db.updateOption("city_name", 0, "New York", null, null, null, null, "New York", 0);
		db.updateOption("location_name", 0, "New York", null, null, null, null, "New York", 0);
		WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, new Intent().putExtra("App_Integer", 1)).setup().get();
		assertEquals("New York", text(weather, R.id.location_TextView));
		// The stand-in's weather for a place asked for by name.
		long f = Math.round(StandInServer.celsius(Math.floorMod("New York".hashCode(), 60), 0) * 1.8 + 32);
		assertEquals(f + "°F", text(weather, R.id.current_Temp_TextView));
	}

	@Test
	public void weatherScreenStoresTheCoordinatesItLooksUpForTheCitysName() {
		ChicAlarmyoDbAdapter db = new ChicAlarmyoDbAdapter(Screens.context()).open();
		// Only city_name changes here, and its coordinates are zero. The screen finds them through
		// the geocoder and writes them back.
		db.updateOption("city_name", 0, "New York", null, null, null, null, "New York", 0);
		YahooWeatherActivity weather = Robolectric.buildActivity(YahooWeatherActivity.class, new Intent().putExtra("App_Integer", 1)).setup().get();
		assertTrue(text(weather, R.id.current_Temp_TextView).startsWith(String.valueOf(fahrenheit(40.7128))));
		// 40.7128 becomes 40712800 in location_x, and -74.006 becomes -74006000 in location_name's
		// iupdate.
		assertEquals(40712800, Screens.number("location_x", "type"));
		assertEquals(-74006000, Screens.number("location_name", "iupdate"));
	}

	@Test
	public void gpsSwitchesTheWeatherBetweenThePositionAndTheCity() {
		// The last fix, in Busan, as the weather screen stores it.
		new ChicAlarmyoDbAdapter(Screens.context()).open()
				.updateOption("location_inform", 35179600, "Busan", null, null, null, null, "Local", 129075600);
		deviceAt(37.5665, 126.978);
		ChicAlarmyo main = Screens.main().get();
		// GPS on: the main screen shows the stored fix, Busan, not the device's new position.
		main.findViewById(R.id.chic_gps).performClick();
		assertEquals(1, Screens.number("usage_gps", "type"));
		assertEquals("Busan", text(main, R.id.chic_location));
		assertTrue(text(main, R.id.chic_temperature).endsWith("(" + fahrenheit(35.1796) + "°F)"));
		// GPS off sets usage_gps back to 0 and returns to the stored city.
		main.findViewById(R.id.chic_gps).performClick();
		assertEquals(0, Screens.number("usage_gps", "type"));
		assertEquals("Chicago", text(main, R.id.chic_location));
		assertTrue(text(main, R.id.chic_temperature).endsWith("(" + fahrenheit(41.84) + "°F)"));

		main.findViewById(R.id.chic_gps).performClick();
		// With GPS on, the weather screen reverse-geocodes the device position and overwrites
		// location_inform with 37566500.
		main.findViewById(R.id.chic_weather).performClick();
		YahooWeatherActivity weather = follow(main, YahooWeatherActivity.class);
		assertEquals("Jongno-gu, Seoul", text(weather, R.id.location_TextView));
		assertEquals(37566500, Screens.number("location_inform", "type"));
		assertTrue(text(weather, R.id.current_Temp_TextView).startsWith(String.valueOf(fahrenheit(37.5665))));
	}

	@Test
	public void mapIsCentredOnThePositionAndSaysTheAddress() {
		deviceAt(37.5665, 126.978);
		ChicAlarmyo main = Screens.main().get();
		// Menu item 7 opens the map. Its intent carries the latitude times a million under the key
		// "Latitide", spelled that way.
		main.onMenuItemSelected(0, new RoboMenuItem(7));
		ChicAlarmyoOverlayLocation map = follow(main, ChicAlarmyoOverlayLocation.class);
		assertEquals(37566500, map.getIntent().getIntExtra("Latitide", 0));
		assertEquals("Jongno-gu, Seoul", text(map, R.id.address_TextView));
		// The address from the geocoder is both shown and handed to TTSService.
		assertEquals("Jongno-gu, Seoul", shadowOf(map).getNextStartedService().getStringExtra("TTS_String"));

		// Menu item 1 starts the map again with the same coordinates.
		map.onMenuItemSelected(0, new RoboMenuItem(1));
		Intent reload = shadowOf(map).getNextStartedActivity();
		assertEquals(ChicAlarmyoOverlayLocation.class.getName(), reload.getComponent().getClassName());
		assertEquals(37566500, reload.getIntExtra("Latitide", 0));
		ActivityController<ChicAlarmyoOverlayLocation> onTop = Robolectric.buildActivity(ChicAlarmyoOverlayLocation.class, reload).setup();
		// Drops the speech request queued while onTop was set up, so the next read sees one made
		// after newIntent.
		shadowOf(map).getNextStartedService();
		// The map is delivered a new intent. Once idled, it speaks the address again.
		onTop.newIntent(reload);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Jongno-gu, Seoul", shadowOf(map).getNextStartedService().getStringExtra("TTS_String"));
	}
}
