/*
 * Fetches current weather for a place and returns it as a WeatherCurrentData. getCurrentWeather
 * can reverse-geocode the stored GeoPoint to a locality name. It then builds a weather query, by
 * coordinates or by place name, in the requested language and passes it through ServerInfoData.at.
 * It opens the resulting URL and decodes the stream with a charset chosen per language. The inner
 * parser walks the XML and fills the same data object in place. Errors are logged, and whatever
 * was filled before them is returned.
 */
package ds.alarmtalks;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherCurrent {

	private Geocoder geoCoder;
	private GeoPoint geoPoint;
	private Integer latitudeE6;
	private Integer longitudeE6;
	private String cityName;
	private Integer gpsOnOff;
	private String locationName;
	private String language_Type;
	private ChicAlarmyoDbAdapter mDbHelper;
	private String connectUrl;
	private double latitude,longitude;
	private int length;

	private WeatherCurrentData dataWeather;

	 /**
	  * GeoPoint stores microdegrees, so latitude and longitude hold degrees times 1,000,000 as
	  * doubles.
	  */
	 public WeatherCurrent(Geocoder t_gc, GeoPoint t_gp)
	 {
		 geoCoder = t_gc;
		 geoPoint = t_gp;
		 latitude = (double)geoPoint.getLatitudeE6();
		 longitude = (double)geoPoint.getLongitudeE6();
	 }
	 
	 /**
	  * Leaves geoCoder and geoPoint null, so an object built this way must be queried with
	  * gpsOnOff other than 1.
	  */
	 public WeatherCurrent(String cityName , String locationName, Integer gpsOnOff , String language_Type)
	 {
		 this.cityName = cityName;
		 this.gpsOnOff = gpsOnOff;
		 this.locationName = locationName;
		 this.language_Type = language_Type;
	 }
	 
	 public WeatherCurrent(Geocoder t_gc, GeoPoint t_gp, String cityName, String locationName, Integer gpsOnOff , String language_Type)
	 {
		 geoCoder = t_gc;
		 geoPoint = t_gp;
		 latitude = (double)geoPoint.getLatitudeE6();
		 longitude = (double)geoPoint.getLongitudeE6();
		 this.cityName = cityName;
		 this.gpsOnOff = gpsOnOff;
		 this.locationName = locationName;
		 this.language_Type = language_Type;
	 }
	 
	 /**
	  * t_gp is not read; reverse geocoding uses the geoPoint field. The other arguments shadow the
	  * fields with the same names. latitudeE6 and longitudeE6 decide whether the query uses
	  * coordinates.
	  */
	 public WeatherCurrentData getCurrentWeather(GeoPoint t_gp, String cityName, String locationName, Integer gpsOnOff , String language_Type, Integer latitudeE6 , Integer longitudeE6)
	 {
		 Log.d("start getWeather = ===>", "");
		 List<Address> tList = null;
		 dataWeather = new WeatherCurrentData();
		// Comparing the Integer unboxes it, so a null gpsOnOff throws a NullPointerException here,
		// outside any try.
		if(gpsOnOff == 1) {
			try
			{
				// Dividing by 1E6 turns microdegrees into degrees, e.g. 37566535 becomes
				// 37.566535. At most five addresses are requested.
				tList = geoCoder.getFromLocation((double)geoPoint.getLatitudeE6()/ (double)1E6, (double)geoPoint.getLongitudeE6()/(double)1E6, 5);
				length = tList.size();
			}catch(IOException exception)
			{
				// A geocoder failure leaves length at 0, so the region falls back to cityName.
				length = 0;
						
			}
			// More than one address is needed. With exactly one result, the region is cityName and
			// the query keeps the passed locationName. Otherwise the first address's locality is
			// used for both.
			if ( length > 1)
			{
				Address tAddr = (Address) tList.get(0);
				dataWeather.m_sRegion = tAddr.getLocality();
				locationName = tAddr.getLocality();
			}
			else 
			{
				dataWeather.m_sRegion = cityName;
			}
		} else {
			dataWeather.m_sRegion = cityName;
		}
		 
		 try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();
				// The name goes into the query URL-encoded, spaces and all.
				String placeName = URLEncoder.encode(locationName, "UTF-8");
				
				// A latitudeE6 of 0 or 1 means no usable coordinates, so the place name is
				// queried. A null value throws a NullPointerException on unboxing, which the last
				// catch logs before any request is made.
				if( latitudeE6 != 0 && latitudeE6 != 1)
				{
					// These cities are queried by name instead of by coordinates
					if (locationName.equalsIgnoreCase("Paris") || locationName.equalsIgnoreCase("Marseille") || locationName.equalsIgnoreCase("Lyon")
							 || locationName.equalsIgnoreCase("Toulouse") || locationName.equalsIgnoreCase("Nice") || locationName.equalsIgnoreCase("Nantes") || locationName.equalsIgnoreCase("Strasbourg") || locationName.equalsIgnoreCase("Lille")) {
						if (language_Type.equals("ko")) {
							connectUrl = ServerInfoData.at("http://www.google.co.kr/ig/api?weather=" + placeName);
						} else if (language_Type.equals("jp")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather=" + placeName);
						} else if (language_Type.equals("cn")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather=" + placeName);
						} else if (language_Type.equals("fr")) { 
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather=" + placeName);
						} else {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather=" + placeName);
						}
					} else {
						// The coordinate query sends the raw microdegree integers after three
						// commas, e.g. ",,,37566535,126977969".
						if (language_Type.equals("ko")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ko&weather=,,,"+latitudeE6 + "," + longitudeE6);
						} else if (language_Type.equals("jp")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather=,,,"+latitudeE6 + "," + longitudeE6);
						} else if (language_Type.equals("cn")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather=,,,"+latitudeE6 + "," + longitudeE6);
						} else if (language_Type.equals("fr")) {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather=,,,"+latitudeE6 + "," + longitudeE6);
						} else {
							connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather=,,,"+latitudeE6 + "," + longitudeE6);
						}
					}
				} else {
					// With no coordinates, the name query is used. A null locationName has already
					// thrown in URLEncoder.encode, and the region alone is returned.
					Log.d("locationName = ", ""+locationName);
					if (language_Type.equals("ko")) {
						connectUrl = ServerInfoData.at("http://www.google.co.kr/ig/api?weather=" + placeName);
					} else if (language_Type.equals("jp")) {
						connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather=" + placeName);
					} else if (language_Type.equals("cn")) {
						connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather=" + placeName);
					} else if (language_Type.equals("fr")) { 
						connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather=" + placeName);
					} else {
						connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather=" + placeName);
					}
				}
				
				URL UrlRecWeather = new URL(connectUrl);
				
				InputStream in = UrlRecWeather.openStream();
				
				// The encoding tells the pull parser how to decode the response bytes for each
				// language. The final branch covers en and any other code.
				if(language_Type.equals("ko")) {
					xpp.setInput(in, "euc-kr");
				} else if(language_Type.equals("jp")) {
					xpp.setInput(in, "shift_jis");
				} else if(language_Type.equals("cn")) {
					xpp.setInput(in, "GB18030");
				} else if (language_Type.equals("fr")) {
					xpp.setInput(in, "iso-8859-1");
				} else {
					xpp.setInput(in, "utf-8");
				}
				
				// The parser writes into dataWeather directly, so fields set before a parse error
				// are kept in the returned object.
				ReceiveCurrentParsing getParse = new ReceiveCurrentParsing(dataWeather);
				
				getParse.proceed(xpp);
			
				// Logs the stream object itself, not the response text.
				Log.d("output = ", ""+in);
					
			} catch (MalformedURLException e) {
							
				e.printStackTrace();
			} catch (XmlPullParserException e) {
							
				e.printStackTrace();
			}
			catch(Exception ex)
			{
				Log.d("error 2 = ", ""+ex);
			}
		// The method returns the same object it created, never null, even after a failed request.
		return dataWeather;
	 }

	/**
	 * Replaces only the point used by later reverse geocoding; the latitude and longitude fields
	 * keep their constructor values.
	 */
	public void chageGeoPoint(GeoPoint t_gp)
	{
		geoPoint = t_gp;
	}
	 
	
	/**
	 * Reads a weather XML stream event by event into the WeatherCurrentData it was given.
	 */
	class ReceiveCurrentParsing {
		WeatherCurrentData dataWeather;
		public ReceiveCurrentParsing(WeatherCurrentData t_dW)
		{
			dataWeather = t_dW;
		}
		
		void proceed( XmlPullParser ReceiveStream )
		{
			try {
				int eventType = ReceiveStream.getEventType();

				boolean bcurrent_condition = false; //false는 current_conditions의 시작이 나타날때까지

				while (eventType != XmlPullParser.END_DOCUMENT) {
		        
					String sValue;
				
					switch (eventType) {
						case XmlPullParser.START_TAG:
					
							String sTag = ReceiveStream.getName();
				
							// The flag limits the reads to tags nested in current_conditions, so
							// tags with the same names elsewhere in the document are ignored.
							if ( sTag.equals("current_conditions"))
							{
								bcurrent_condition = true;
							}
						
							if( bcurrent_condition )
							{
								if (sTag.equals("condition")) 
								{
									// Each value comes from the tag's first attribute. A
									// temperature value that is not an integer makes parseInt
									// throw, which ends parsing at the catch below.
									sValue = ReceiveStream.getAttributeValue(0);
									dataWeather.setCurrentState(sValue);
								}
								else if (sTag.equals("temp_f")) {
						
									sValue = ReceiveStream.getAttributeValue(0);
									dataWeather.setTempF(Integer.parseInt(sValue));
							
								} else if (sTag.equals("temp_c")) {
							
									sValue = ReceiveStream.getAttributeValue(0);
									dataWeather.setTempC(Integer.parseInt(sValue));
									
								} else if (sTag.equals("humidity")) {
								
									sValue = ReceiveStream.getAttributeValue(0);
			        			 
									String tValue = sValue;
			        			 		int pos =0;
			        			 		// Keeps the text after the first colon, e.g. "Humidity:
			        			 		// 45%" gives " 45%" with its leading space. With no colon,
			        			 		// indexOf returns -1, pos+1 is 0, and the whole string is
			        			 		// kept.
			        			 		pos = tValue.indexOf(":");
			        			 		sValue = (String) tValue.subSequence(pos+1, tValue.length());
			        			 		
			        			 		dataWeather.setHumidity(sValue);
									
								} else if (sTag.equals("wind_condition")) {
									
									sValue = ReceiveStream.getAttributeValue(0);
									
									String tValue = sValue;
									int pos =0;
									pos = tValue.indexOf(":");
									// The wind text is cut the same way, after its first colon.
									sValue = (String) tValue.subSequence(pos+1, tValue.length());
									dataWeather.setWindCondition(sValue);
									
									
								} 
								
							}
							break;
						case XmlPullParser.END_TAG:
							String eTag = ReceiveStream.getName();
					
							if (eTag.equals("current_conditions")) {
								bcurrent_condition = false;
							}
							break;
					} // end switch
			
					// Each loop pass advances one parser event and stops when END_DOCUMENT is
					// reached.
					eventType = ReceiveStream.next();
				} // end while
		    
			} // end try
		
			catch (Exception e)
			{
				// Any exception, parse or number format, ends parsing early, and the fields filled
				// so far remain.
				Log.d("error 3 = ",""+e);
			}
		}
	
	}

}
