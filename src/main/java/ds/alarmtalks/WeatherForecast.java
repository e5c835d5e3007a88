/*
 * Builds a multi-day weather forecast for one place: it picks a region name, forms a query to a
 * remote XML weather feed, and parses the reply into WeatherForecastData entries.
 * getForecastWeather picks the region from a reverse geocode of the stored GeoPoint when gpsOnOff
 * is 1, and from the passed names otherwise. It builds the URL by place name or by coordinates and
 * language, opens the stream with a language-specific charset, and hands the parser to the inner
 * ReceiveForecastParsing. That inner class reads f_Region and writes into the outer
 * parseWeatherList. The list is created once per instance and never cleared, so repeated calls
 * append to it.
 */
package ds.alarmtalks;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherForecast {
	
	
	private int length; 
	private String TAG = "Parser";	
	private String connectUrl;

	/**
	 * Region name stamped onto every parsed entry; getForecastWeather sets it before parsing, and
	 * in the zero-latitude branch it is also the place named in the query.
	 */
	public String f_Region;
	private String cityName;	  
	private Geocoder geoCoder;	
	private GeoPoint geoPoint;	
	private Integer latitudeE6;
	private Integer longitudeE6;		
	private double latitude;
	private double longitude;
	private WeatherForecastData dataWeather;
	private Integer gpsOnOff;
	private String language_Type;
	private String locationName;
	
	/**
	 * Result list filled by ReceiveForecastParsing with one entry per closed forecast_conditions
	 * element; getForecastWeather returns this same list object.
	 */
	private ArrayList<WeatherForecastData> parseWeatherList;
	
	public WeatherForecast(Geocoder t_gc, GeoPoint t_gp) {  
		geoCoder = t_gc;
		geoPoint = t_gp;
		// Stores the raw microdegree integer, e.g. 37566000 for 37.566 degrees, not a decimal
		// degree value.
		latitude = geoPoint.getLatitudeE6();
		longitude = geoPoint.getLongitudeE6();
		parseWeatherList = new ArrayList<WeatherForecastData>();
	}
	public WeatherForecast(Geocoder t_gc, GeoPoint t_gp, String cityName, String locationName, Integer gpsOnOff, String language_Type) {  
		geoCoder = t_gc;
		geoPoint = t_gp;
		latitude = geoPoint.getLatitudeE6();
		longitude = geoPoint.getLongitudeE6();		
		this.cityName = cityName;
		this.locationName = locationName;
		this.gpsOnOff = gpsOnOff;
		this.language_Type = language_Type;		
		parseWeatherList = new ArrayList<WeatherForecastData>();
	}
	/**
	 * Leaves geoCoder and geoPoint unset, so only calls with gpsOnOff other than 1 avoid touching
	 * them.
	 */
	public WeatherForecast(String cityName, String locationName, Integer gpsOnOff, String language_Type) {  		
		this.cityName = cityName;
		this.locationName = locationName;
		this.gpsOnOff = gpsOnOff;
		this.language_Type = language_Type;		
		parseWeatherList = new ArrayList<WeatherForecastData>();
	}
	
	
    /**
     * Returns the shared list after one fetch-and-parse pass; URL, network and XML errors are
     * printed and swallowed, so the caller gets whatever entries the list already held. latitudeE6
     * and longitudeE6 go into the coordinate query as given, while the reverse geocode reads the
     * stored geoPoint.
     */
    public ArrayList<WeatherForecastData> getForecastWeather(GeoPoint t_gp, String cityName, String locationName, Integer gpsOnOff, String language_Type, Integer latitudeE6, Integer longitudeE6) {    	  
    	android.util.Log.d( "start getWeather = ===>", "");
      	List<Address> tList=null;
      	dataWeather = new WeatherForecastData();
      	// The geocoder is consulted only when gpsOnOff equals 1; any other value uses cityName and
      	// locationName directly.
      	if(gpsOnOff == 1){
      		try {
      			// Converts microdegrees to degrees, e.g. 37566000 / 1000000.0 = 37.566, and asks
      			// for up to five candidate addresses.
      			tList = geoCoder.getFromLocation(geoPoint.getLatitudeE6()/1000000.0,geoPoint.getLongitudeE6()/1000000.0,5);
      			length = tList.size();
      		}
      		catch (IOException e) {
      			// A failed lookup counts as no result and falls through to the passed names.
      			length = 0;
      		}
      		// Needs at least two addresses back; with exactly one, the passed cityName and
      		// locationName are used instead.
      		if(length > 1){
      			Address tAddr = tList.get(0);
      			// The first address's locality serves both as the entry region and as f_Region.
      			dataWeather.region = tAddr.getLocality();
      			f_Region = tAddr.getLocality();
      		}else{
      			dataWeather.region = cityName;
      			f_Region = locationName;
      		}      		      		      		      		
      	}else{
      		dataWeather.region = cityName;
      		f_Region = locationName;
      	}      
     try {     	 
         XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
         factory.setNamespaceAware(true);
     	 XmlPullParser xpp = factory.newPullParser();       	 
			// A latitude of 0 or 1 is treated as having no coordinates, so the query names
			// f_Region instead.
			if (latitudeE6 == 0 || latitudeE6 == 1) {
			      	// The name goes into the query URL-encoded, spaces and all.
			      	String placeName = URLEncoder.encode(f_Region, "UTF-8");
			      	if(language_Type.equals("ko")){
			      		connectUrl = ServerInfoData.at("http://www.google.co.kr/ig/api?weather="+placeName);
			      	}else if(language_Type.equals("jp")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather="+placeName);   	  
			      	}else if(language_Type.equals("cn")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather="+placeName);
			      	}else if(language_Type.equals("fr")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather="+placeName);
			      	}else{
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather="+placeName);
			      	}				
			      	  
				} else if (locationName.equalsIgnoreCase("Paris") || locationName.equalsIgnoreCase("Marseille") || 
					locationName.equalsIgnoreCase("Lyon") || locationName.equalsIgnoreCase("Toulouse") || 
					locationName.equalsIgnoreCase("Nice") || locationName.equalsIgnoreCase("Nantes") || 
					locationName.equalsIgnoreCase("Strasbourg") || locationName.equalsIgnoreCase("Lille")) {
					// these cities are queried by name instead of by coordinates
					String placeName = URLEncoder.encode(locationName, "UTF-8");
			      	if(language_Type.equals("ko")){
			      		connectUrl = ServerInfoData.at("http://www.google.co.kr/ig/api?weather="+placeName);
			      	}else if(language_Type.equals("jp")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather="+placeName);   	  
			      	}else if(language_Type.equals("cn")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather="+placeName);
			      	}else if(language_Type.equals("fr")){
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather="+placeName);
			      	}else{
			      		connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather="+placeName);
			      	}
				} else  {   	
			      // Coordinates follow three empty comma fields, e.g. latitudeE6 37566000 and
			      // longitudeE6 126978000 give weather=,,,37566000,126978000.
			      if(language_Type.equals("ko")){
			    	  connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ko&weather=,,,"+latitudeE6+","+longitudeE6);
			      }else if(language_Type.equals("jp")){
			    	  connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=ja&weather=,,,"+latitudeE6+","+longitudeE6);            	
			      }else if(language_Type.equals("cn")){
			    	  connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=zh-CN&weather=,,,"+latitudeE6+","+longitudeE6);            	
			      }else if(language_Type.equals("fr")){
			    	  connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=fr&weather=,,,"+latitudeE6+","+longitudeE6);
			      }else{
			    	  connectUrl = ServerInfoData.at("http://www.google.com/ig/api?hl=en&weather=,,,"+latitudeE6+","+longitudeE6);   	  
			      }
				}         
           // Opening the stream performs the network fetch; an IOException here skips parsing and
           // returns the list unchanged.
           URL UrlRecWeather = new URL(connectUrl);              
            InputStream in = UrlRecWeather.openStream();
            
           // The reply charset follows the same language code as the query, e.g. ko is read as
           // euc-kr; any unlisted code uses utf-8.
           if(language_Type.equals("ko")){   		   		
         	  xpp.setInput(in,"euc-kr");
            }else if(language_Type.equals("jp")){   		   		
         	  xpp.setInput(in,"shift_jis");
            }else if(language_Type.equals("cn")){   		   		
         	  xpp.setInput(in,"GB18030");
            }else if(language_Type.equals("fr")){   		   		
          	  xpp.setInput(in,"iso-8859-1");
             }else{   		   		   		
          	  xpp.setInput(in,"utf-8");	  
            }   		   		
        // dataWeather only seeds the parser's current entry; the first forecast_conditions start
        // tag replaces it with a fresh object.
        ReceiveForecastParsing getParse = new ReceiveForecastParsing(dataWeather);
        getParse.proceed(xpp);
    }catch (MalformedURLException e) {
		e.printStackTrace();	
    } catch (XmlPullParserException e) {
		e.printStackTrace();			
	} catch (IOException e) {
		e.printStackTrace();	
	}
        return parseWeatherList;
    }	
    
    /**
     * Affects only the next reverse geocode; the latitude and longitude fields set by the
     * constructor keep their old values.
     */
    public void chageGeoPoint(GeoPoint t_gp){
		geoPoint = t_gp;
	}   
    /**
     * Streaming handler that turns each forecast_conditions element into one WeatherForecastData
     * in the outer parseWeatherList.
     */
    class ReceiveForecastParsing {
		WeatherForecastData wf=null;
	    public ReceiveForecastParsing(WeatherForecastData t_dW)
        {        	
            wf = t_dW;            
        }
		/**
		 * Walks events until END_DOCUMENT, taking each field from its element's data attribute;
		 * any exception is logged and ends the walk, keeping entries already added.
		 */
		void proceed(XmlPullParser parser) {					
	try {
			for(int parserEvent = parser.getEventType();parserEvent!= XmlPullParser.END_DOCUMENT ; parserEvent = parser.next()){		
				// Runs before the switch on every event, so an entry created by a start tag gets
				// its region on the following event.
				wf.region = f_Region;
				String tag;
				switch (parserEvent) {
					case XmlPullParser.START_TAG: 					
						tag = parser.getName();
						// A new object per forecast block keeps entries already in the list from
						// being overwritten by later fields.
						if(tag.compareTo("forecast_conditions") == 0){
							wf = new WeatherForecastData();
						}else if(wf !=null && tag.compareTo("day_of_week") == 0){							
							wf.dayOfWeek = parser.getAttributeValue(null,"data");
						}else if(wf !=null && tag.compareTo("low") == 0){							
							wf.low = parser.getAttributeValue(null,"data");
						}else if(wf !=null && tag.compareTo("high") == 0){
							wf.high = parser.getAttributeValue(null,"data");
							
						}else if(wf !=null && tag.compareTo("icon") == 0){							
							wf.icon = parser.getAttributeValue(null,"data");
						}else if(wf !=null && tag.compareTo("condition") == 0){
							wf.condition = parser.getAttributeValue(null,"data");
							}
						break;
					case XmlPullParser.END_TAG: 
						tag = parser.getName();
						if (tag.compareTo("forecast_conditions") == 0){
							// Adds the current entry as its block closes; e.g. a reply with four
							// forecast_conditions blocks adds four entries.
							parseWeatherList.add(wf);
						}
					break;
					case XmlPullParser.TEXT:
					break;
				}
				
			}
	  } catch (Exception e) {
		// Logs the exception; the list keeps whatever was parsed before it.
		android.util.Log.d( "error 3-1 = ", ""+e);
	  }
	}
}	}
