/*
 * Fetches the weather feed over HTTP for a coordinate and fills a YahooWeatherData with plain
 * strings taken from XML tag attributes. getYahooWeatherInfo builds the query and opens the
 * connection, then hands the stream to parse. parse makes one pass over the document and reshapes
 * the collected forecast days into per-field arrays. Any failure leaves the condition code at
 * NO_DATA_CODE, so callers get an object back rather than an exception. Fields that are missing
 * from the feed stay as empty strings.
 */
package ds.alarmtalks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Yahoo weather feed for a latitude/longitude: the current condition, the units, wind,
 * atmosphere, astronomy and the daily forecast. With no answer the condition code is
 * NO_DATA_CODE, which callers treat as "no weather data" (any code above 99).
 */
public class YahooWeatherInfo {

	public static final String NO_DATA_CODE = "3200";
	private static final String FEED = "http://weather.yahooapis.com/forecastrss";

	/**
	 * Every field starts non-null, so readers can use the fields without null checks even when the
	 * fetch fails.
	 */
	public static class YahooWeatherData {
		public String city = "";
		public String conditioncode = NO_DATA_CODE;
		public String conditiontext = "";
		public String conditiontemp = "";
		public String tempUnit = "";
		public String distanceUnit = "";
		public String speedUnit = "";
		public String windChill = "";
		public String windSpeed = "";
		public String humidity = "";
		public String visibility = "";
		public String sunrise = "";
		public String sunset = "";
		public String forecasthigh1 = "";
		public String forecastlow1 = "";
		public String forecastday2 = "";
		public String forecasthigh2 = "";
		public String forecastlow2 = "";
		/** [0 day name, 1 text, 2 low, 3 high, 4 code][day]; day 0 is today. */
		public String[][] forecast = new String[5][0];
	}

	/**
	 * temperatureType 1 asks for Fahrenheit, anything else for Celsius.
	 */
	public YahooWeatherData getYahooWeatherInfo(double lat, double lng, Integer temperatureType) {
		YahooWeatherData data = new YahooWeatherData();
		// A null temperatureType falls through to Celsius.
		String unit = (temperatureType != null && temperatureType == 1) ? "f" : "c";
		try {
			// The coordinates are appended in Java's default double formatting, for example 37.5
			// and -122.25.
			URL url = new URL(ServerInfoData.at(FEED + "?lat=" + lat + "&lon=" + lng + "&u=" + unit));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Ten-second limits on connecting and reading make a dead network fail into the catch
			// rather than block.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				parse(in, data);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("YahooWeatherInfo: no weather feed", e);
			// Reset here because parse may already have stored a code from a condition tag before
			// it failed.
			data.conditioncode = NO_DATA_CODE;
		}
		return data;
	}

	private void parse(InputStream in, YahooWeatherData data) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, "UTF-8");
		List<String[]> days = new ArrayList<String[]>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) continue;
			String name = parser.getName();
			// Drops any namespace prefix, so yweather:condition and condition both match. Without
			// a colon, indexOf gives -1 and the substring is the whole name.
			name = name.substring(name.indexOf(':') + 1);
			if (name.equals("location")) {
				data.city = attr(parser, "city");
			} else if (name.equals("units")) {
				data.tempUnit = attr(parser, "temperature");
				data.distanceUnit = attr(parser, "distance");
				data.speedUnit = attr(parser, "speed");
			} else if (name.equals("wind")) {
				data.windChill = attr(parser, "chill");
				data.windSpeed = attr(parser, "speed");
			} else if (name.equals("atmosphere")) {
				data.humidity = attr(parser, "humidity");
				data.visibility = attr(parser, "visibility");
			} else if (name.equals("astronomy")) {
				data.sunrise = attr(parser, "sunrise");
				data.sunset = attr(parser, "sunset");
			} else if (name.equals("condition")) {
				data.conditiontext = attr(parser, "text");
				data.conditioncode = attr(parser, "code");
				data.conditiontemp = attr(parser, "temp");
			} else if (name.equals("forecast")) {
				// Each forecast tag becomes one row of five values, in the order the forecast
				// field's comment lists; a missing attribute becomes an empty string.
				days.add(new String[] { attr(parser, "day"), attr(parser, "text"),
						attr(parser, "low"), attr(parser, "high"), attr(parser, "code") });
			}
		}
		// Transposes the rows into forecast[field][day]. With two days, forecast[3][1] is the
		// second day's high.
		data.forecast = new String[5][days.size()];
		for (int d = 0; d < days.size(); d++) {
			for (int f = 0; f < 5; f++) {
				data.forecast[f][d] = days.get(d)[f];
			}
		}
		// The flat convenience fields are filled only when the feed has enough days; otherwise
		// they keep their empty defaults.
		if (days.size() > 0) {
			data.forecastlow1 = data.forecast[2][0];
			data.forecasthigh1 = data.forecast[3][0];
		}
		if (days.size() > 1) {
			data.forecastday2 = data.forecast[0][1];
			data.forecastlow2 = data.forecast[2][1];
			data.forecasthigh2 = data.forecast[3][1];
		}
	}

	private static String attr(XmlPullParser parser, String name) {
		// Looks up the attribute with no namespace. Null becomes an empty string so that the
		// fields stay non-null.
		String value = parser.getAttributeValue(null, name);
		return value == null ? "" : value;
	}
}
