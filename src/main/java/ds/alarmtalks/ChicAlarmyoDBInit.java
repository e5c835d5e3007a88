/*
 * Fills an empty option table with its first full set of rows, in one call to DBDATA_Initializaion
 * that does nothing further when the caller reports existing rows. The method picks a default city
 * from the device language string and locale, or, if neither matches, from a location lookup. It
 * then writes the city and coordinate rows, the language, profile, feature-switch, weather and
 * temperature message, unit, helper and ad-tracking rows. Each row is written by loading the
 * instance fields and passing all of them to createOption, so any field not reassigned before a
 * call keeps the value it had for the previous row. The adapter is opened before the first insert
 * and closed after the last.
 */
package ds.alarmtalks;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

/**
 * Every field except the constant is a private working slot that DBDATA_Initializaion fills before
 * each insert; values persist on the object from one row to the next.
 */
public class ChicAlarmyoDBInit {
	
	/**
	 * Built anew on each call to DBDATA_Initializaion, but opened only inside the empty-table
	 * branch.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;

	/**
	 * Option key passed as the first createOption argument, e.g. "city_name" or "result"; each key
	 * is written once per run.
	 */
	private String mRowId;
	/**
	 * Numeric column of each row: small codes such as 0, 1 or the language numbers 0 to 4, and in
	 * the located-city rows a latitude or longitude in micro-degrees.
	 */
	private Integer type;
	private String description;
	private String description_cn;
	private String description_fr;
	private String description_jp;
	private String description_en;
	/**
	 * Last createOption argument: 0 for most rows, 1 for the located coordinate rows, and
	 * longitudeE6 for the other located-city rows.
	 */
	private Integer update;
	private String status;
	/**
	 * Receives each createOption return value; every call overwrites the previous one.
	 */
	private long id;

    private LocationHelper location_helper;

    /**
     * Set by every branch of the city selection: a fixed city name for the five language matches,
     * otherwise the text returned by the location helper, which is then tested for "No address".
     */
    private String address;
    private String cityName;
    private String locationName;
    /**
     * Boxed copies of iLat and iLng, assigned only in the location-lookup branch and not when a
     * language flag picked the city.
     */
    private Integer latitudeE6;
    private Integer longitudeE6;
    /**
     * Degrees multiplied by MILLION, before truncation to int.
     */
    private double mLat;
    private double mLng;
    /**
     * Integer micro-degrees; the cast truncates toward zero, so 37.5665123 degrees gives
     * 37566512.3 and then 37566512.
     */
    private int iLat;
    private int iLng;
    /**
     * Scale factor between degrees and integer micro-degrees, used both ways: degrees times
     * MILLION when building iLat and iLng, and iLat divided by MILLION when writing the location_x
     * and location_y text.
     */
    public static final double MILLION = 1E6;
	
	/**
	 * Has a void return type, so this is an ordinary empty method rather than a constructor;
	 * instances are made through the implicit no-argument constructor.
	 */
	public void ChicAlarmyoDBInit (){
	
	}
	
//	시크 알람 요 초기화 설정 – DB Setting
	public void DBDATA_Initializaion( Context context, Integer option_count, String option_count_db,  String adversion ,   Locale locale , String language_f_l){

		// All the work below runs only when option_count is below 1 or option_count_db is null;
		// otherwise the method returns without opening the adapter. language_f_l and locale
		// together choose the default city, locale alone chooses language_type, and language_f_l
		// or Locale.US choose the temperature unit.
		mDbHelper = new ChicAlarmyoDbAdapter(context);
//      DB 초기화 - 1		
		if (option_count < 1 || option_count_db == null ) { //  option table에 row가 없으면?
			// Must be open before the first createOption; it stays open for every insert in this
			// branch and is closed only after the last row.
			mDbHelper.open();
			
		//  tool tip
			Toast.makeText(context,  context.getString(R.string.initialize), Toast.LENGTH_LONG).show();
			// Starting values. update 0 is what the fallback city_name and location_inform rows
			// store, because those blocks do not set it themselves.
			status = "초기화";
			update = 0;
			
		//  광고 버전 체크
			if(adversion.equalsIgnoreCase("yes"))	type = 1; else type = 0;	

//	UI - 기본 설정값   - option	DB		 		

			//  날씨정보 - 현재 위치 설정
//		디바이스의 언어를 먼저 체크해서 알려진 언어면 기본 도시를 쓰고, 그 외에는 위치 정보를 가져온다.	
		
			boolean legion_check =  ((language_f_l.contains("fr") || language_f_l.contains("Fr") 
					|| locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) ) ;
			
			// Each flag is true when language_f_l contains the lowercase or capitalised two-letter
			// code, or when locale equals the country or language constant. Locale.equals compares
			// every part, so fr_CA equals neither FRANCE nor FRENCH and is caught only by the
			// string test. Several flags can be true at once.
			boolean kor_check =  ((language_f_l.contains("ko") || language_f_l.contains("Ko") 
					|| locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN))) ;
			
			boolean jap_check =  ((language_f_l.contains("ja") || language_f_l.contains("Ja") 
					|| locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE))) ;
			
			boolean chn_check =  ((language_f_l.contains("zh") || language_f_l.contains("Zh") 
					|| locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE))) ;
			
			// Matches "en" or lowercase "us" in the string. A string like "es_US" contains
			// neither, so it matches here only if locale is Locale.US or Locale.ENGLISH.
			boolean usa_check =  ((language_f_l.contains("en") || language_f_l.contains("us") 
					||  locale.equals(Locale.US) || locale.equals(Locale.ENGLISH))) ;
			// 프랑스일 경우...
	        if (legion_check == true){
	        	    
				// Flags are tested in the order French, Korean, Japanese, Chinese, US, and the
				// first true one picks the city. For example, a string containing both "fr" and
				// "en" yields Paris.
				address = "Paris";
				
			}
			
        	 else if (kor_check == true){    // 기본 한국용 세팅 값
	        	    
				address = "Seoul";
				
			}	            
	       // 일본일 경우...	    	
	    
	         else if (jap_check == true ){	    		    	
	    			    	              
				address = "Tokyo";				
				
			}
	       // 중국일 경우...	    	
	    
	         else if ( chn_check == true ){	    		    	
	    			    	              
				address = "Peking";				
				
			}

		   // 미국일 경우    	

	         else if(usa_check == true){	    		    	
	    			    	    	              
				address = "New York";				
				
			}  
	      //  현재 위치 네트워크를 통해 정보 가져오기.... 
	      else if (legion_check == false && kor_check == false && jap_check == false && chn_check == false &&
	    		  usa_check == false){
	    	  // Reached only when all five flags are false. run() is called directly on this
	    	  // thread, before any of the getters are read.
	    	  location_helper = new LocationHelper(context, -1);
	    	  location_helper.run();
	    	  // Scales degrees to micro-degrees. A getLat() of 37.5665 gives 37566500.0 here and
	    	  // 37566500 after the int cast below.
	    	  mLat = location_helper.getLat() * MILLION;
	    	  mLng = location_helper.getLng() * MILLION;
	    	  iLat = (int) mLat;
	    	  iLng = (int) mLng;
	    	  latitudeE6 = iLat;
	    	  longitudeE6 = iLng;
	    	  // The text returned here decides the branch below: if it contains "No address", the
	    	  // fixed default rows are written instead of the located ones.
	    	  address = location_helper.getAddress();
	     }
	         
	         	  
        
			// The only trigger for the fixed defaults. None of the five fixed city names contains
			// this text, so a city chosen by a language flag always goes to the else block that
			// stores status "Local".
			if (address.contains("No address")){
				
				//  User에게 안내 멘트 - toolt tip
				Toast.makeText(context, context.getString((R.string.no_weather_information_check)), Toast.LENGTH_SHORT).show();
				
				//  디폴트 설정 값 : 네 주요 도시 별 기본 데이터 설정								
				
				if(kor_check == true){ //  한국인 것			    	
				//  날씨정보 - 현재 위치 설정		
				
					// 현재 위치 텍스트
					  mRowId = "city_name";
					  // Runs when kor_check is true. This fallback tests Korean before French, the
					  // reverse of the city selection above. Each fallback block writes the same
					  // five keys in the same order as the located block, with type 0 and the
					  // coordinates as decimal-degree text.
					  type = 0;
					  description = "서울";
					  status = "Seoul";
					  description_en = "Seoul";
					  // description_en, set just above, carries into the next four rows because
					  // they do not reassign it. description_jp, _cn and _fr hold whatever they
					  // last held, which is null on a new object.
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   
					  
					  mRowId = "location_inform";
					  type = 0;
					  description = "서울특별시";
					  status = "Seoul";
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  // location_x holds latitude and location_y holds longitude in every block,
					  // e.g. 37.5 and 126.93 here.
					  mRowId = "location_x";
					  type = 0;
					  description = "37.500000";
					  status = "37.500000";
					  update =0;
					  // update is already 0; setting it again keeps the coordinate rows at 0 in
					  // every fallback block.
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  mRowId = "location_y";
					  type = 0;
					  description = "126.930000";
					  status = "126.930000";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
					  
					  mRowId = "location_name";
					  type = 0;
					  description = "서울";
					  status = "서울";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
				}
				
				   // 프랑스일 경우	    		    	    	
				else if(legion_check == true){

					// 현재 위치 텍스트
					mRowId = "city_name";
					type = 0;
					description = "Paris";
					status = "Seoul";
					description_en = "Seoul";
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   
					  
					  mRowId = "location_inform";
					  type = 0;
					  description = "Paris";
					  status = "Paris";
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  mRowId = "location_x";
					  type = 0;
					  description = "0.0";
					  status = "0.0";
					  update =0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  mRowId = "location_y";
					  type = 0;
					  description = "0.0";
					  status = "0.0";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
					  
					  mRowId = "location_name";
					  type = 0;
					  description = "Paris";
					  status = "Paris";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

				}
				// 일본일 경우
				else if(jap_check == true){
				//  날씨정보 - 현재 위치 설정		
				
					// 현재 위치 텍스트
					mRowId = "city_name";
					// Japanese defaults: the same five keys, with the coordinates 35.670 and
					// 139.770 written as text.
					type = 0;
					description = "Tokyo";
					status = "Tokyo";
					description_en = "Tokyo";
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   
						
					mRowId = "location_inform";
					type = 0;
					description = "Tokyo";
					status = "Tokyo";
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
					mRowId = "location_x";
					type = 0;
					description = "35.670";
					status = "35.670";
					update =0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
					mRowId = "location_y";
					type = 0;
					description = "139.770";
					status = "139.770";
					update = 0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
						
					mRowId = "location_name";
					type = 0;
					description = "Tokyo";
					status = "Tokyo";
					update = 0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
				}
				  
				  // 중국일 경우	    		    	    		
				else if(chn_check == true){

					  // Chinese defaults, chosen when chn_check holds and neither the Korean,
					  // French nor Japanese flag does.
					  mRowId = "city_name";
					  type = 0;
					  description = "Peking";
					  status = "Peking";
					  description_en = "Peking";
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   
					  
					  mRowId = "location_inform";
					  type = 0;
					  description = "Peking";
					  status = "Peking";
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  mRowId = "location_x";
					  type = 0;
					  description = "39.930";
					  status = "39.930";
					  update =0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					  mRowId = "location_y";
					  type = 0;
					  description = "116.400";
					  status = "116.400";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
					  
					  mRowId = "location_name";
					  type = 0;
					  description = "Peking";
					  status = "Peking";
					  update = 0;
					  id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				}
				
					  // 그 외에는 뉴욕 기본값	    		    	    		
				else {

					// Default block when none of the four flags above holds, including the case
					// where only usa_check is true.
					mRowId = "city_name";
					type = 0;
					description = "New York";
					status = "New York";
					description_en = "New York";
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   
					  
					mRowId = "location_inform";
					type = 0;
					description = "New York";
					status = "New York";
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					mRowId = "location_x";
					type = 0;
					description = "40.670";
					status = "40.670";
					update =0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					  
					mRowId = "location_y";
					type = 0;
					// Longitude west of Greenwich is negative, so it is stored with a leading
					// minus sign.
					description = "-73.94";
					status = "-73.94";
					update = 0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
					  
					mRowId = "location_name";
					type = 0;
					description = "New York";
					status = "New York";
					update = 0;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				}
						
			} // 현재 위치 체크 못했을 때... DB값을 세팅하는 부분...!! 끝       	   
				
			
            else{ //  현재 위치를 받아왔을 때.

					// Covers both cases: an address from the location lookup and a fixed city name
					// from a language flag.
					cityName = address;

					mRowId = "city_name";
					// In this block, type and update carry latitudeE6 and longitudeE6 for the name
					// rows. These two fields are assigned only in the lookup branch.
					type = latitudeE6;
					description = cityName;
					// status is "Local" here, whereas the fallback rows store a city name or
					// coordinate text in status.
					status = "Local";
					update = longitudeE6;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);			   

					mRowId = "location_inform";
					type = latitudeE6;
					description = address;
					status = "Local";
					update = longitudeE6;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

					mRowId = "location_x";
					type = latitudeE6;
					// An int divided by the double MILLION gives a double. For example, 37566500
					// divided by 1E6 is 37.5665, written as "37.5665". Because of the earlier
					// truncation, at most six decimals survive.
					description = String.valueOf(iLat/MILLION);
					status = String.valueOf(iLat/MILLION);
					// 1 here, against 0 for the same keys in the fallback blocks.
					update =1;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

					mRowId = "location_y";
					type = longitudeE6;
					description = String.valueOf(iLng/MILLION);
					status = String.valueOf(iLng/MILLION);
					update = 1;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	

					mRowId = "location_name";
					// The name rows store the latitude in type and the longitude in update, the
					// same pair as city_name and location_inform.
					type = latitudeE6;
					description = cityName;
					status = cityName;
					update = longitudeE6;
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			}
			
			// 광고버전 여부 조사
			mRowId = "is_adversion";
			// Written on every path after the city block. update is not reset first, so this row
			// and language_type store the update value left by the last city row: 0 after a
			// fallback block, or longitudeE6 after the located block.
			type = 1;
			description = "AD Version";
			// Stores the adversion argument unchanged; it is compared with "yes", ignoring case,
			// only at the start of the branch.
			status = adversion;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			// Chosen from locale alone, ignoring language_f_l: type 1 for ko, 2 for jp, 3 for cn
			// (Taiwan included), 4 for fr (Canada French included), and 0 for en otherwise. For
			// example, a de_DE locale gives type 0 with status "en".
			if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)){	   		  		
	  		  	type = 1; status = "ko";  description = "한글(Korean)";	
	    	}   		 
	    	else if ( locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)){
	    	  	type = 2; status = "jp";  description = "Japanese";	
	    	}  
	    	else if ( locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.TAIWAN)){
	    		
	    		type = 3; status = "cn";  description = "Chines";	
	     	}
	    	else if ( locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH) || locale.equals(Locale.CANADA_FRENCH)){
	    		
	    		type = 4; status = "fr";  description = "French)";	
	     	}
	    	else {		    		
	    		type = 0; status = "en";  description = "English";	    		    	
	    	}
			
			mRowId = "language_type";      	
	        // createOption uses whatever type, description and status the chain above left, plus
	        // the carried-over translation fields.
	        id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);     
			
			// Row - 1 사용자 이름
			mRowId = "name";
			// Resets all five description fields, status and update. Later rows inherit these
			// values until they change them, so the rows from gender through tts_type keep status
			// "초기화", update 0 and empty translations.
			type = 0;
			description = "";
			description_en = "";
			description_jp = "";
			description_cn = "";
			description_fr = "";
			status = "초기화";
			update =0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	Row - 2 사용자 성별
			mRowId = "gender";
			type = 0;
			// Profile rows differ only in key and Korean label; every other column is inherited
			// from the name row.
			description = "성별";		
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			
	//	Row - 3 사용자 양력/음력
			mRowId = "birth_calendar";
			type = 0;
			description = "음력/양력 구분";		
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	Row - 4 사용자 년도	
			mRowId = "birth_date_year";
			type = 0;
			description = "년도";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		
	//	Row - 5 사용자 월
			mRowId = "birth_date_month";
			type = 0;
			description = "달";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	Row - 6 사용자 일
			mRowId = "birth_date_day";
			type = 0;
			description = "일";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	Row - 7 사용자 한주중 요일
			mRowId = "birth_date_week";
			type = 0;
			description = "주";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			
	//  사용 여부 설정들....
			mRowId = "usage_calendar";
			// type is 1 for usage_calendar, usage_bio, usage_weather, life_time and bio_rhythm,
			// and 0 for usage_gps.
			type = 1;
			description = "calendar";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "usage_bio";
			type = 1;
			description = "bio";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "usage_weather";
			type = 1;
			description = "weather";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "usage_gps";
			type = 0;
			description = "GPS 위치 정보 사용 여부";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "life_time";
			type = 1;
			description = "인생시계 듣기 사용 여부";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			mRowId = "bio_rhythm";
			type = 1;
			description = "바이오리듬 듣기 사용 여부";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//  알람 타입
			mRowId = "alarm_type";
			// alarm_type, calendar_type and tts_type all start at type 0, with a Korean label as
			// description.
			type = 0;
			description = "일정 모닝콜";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	   		
	//  달력 타입
			mRowId = "calendar_type";
			type = 0;
			description = "구글 일정 관리";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//  TTS 타입
			mRowId = "tts_type";
			type = 0;
			description = "시스템 목소리";			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
			
	//	날씨 설명 - 맑을 때
			mRowId = "weather_serenity";
			// Weather rows set all five description fields and a status label in Korean. update is
			// still 0 from the name row.
			type = 0;
			status = "맑음";
			description = "쾌청 할 것으로 예상하고 있습니다.";
			description_en = "It is expected to be sunny all day.";
			description_jp = "今日は、しゅうじつ、晴れの予想です。";
			description_cn = "今天整天晴朗";
			description_fr = "Il doit faire beau aujourd’hui.";
			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	날씨 설명 - 구름 낄 때
			mRowId = "weather_cloud";
			type = 0;
			status = "흐림";
			description = "하루 종일 흐린 날씨가 될 것 같습니다.";
			description_en = "It is expected to be cloudy all day.";
			description_jp = "今日は、終日、曇りの予想です。";
			description_cn = "今天整天多云";
			description_fr = "Ça sera nuageux aujourd’hui.";
			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	날씨 설명 - 비 올 때
			mRowId = "weather_rain";
			type = 0;
			status = "비";
			description = "비가 올 것으로 예상되고 있습니다. 오늘 외출 시에는 우산을 꼭 챙기시길 바랍니다.";
			description_en = "It is expected to rain today. Don’t forget your umbrella on your way out!";
			description_jp = "今日は、雨の予想です。外出するときは傘を忘れないでください。";
			description_cn = "今天有小雨，出门时记得带伞。";
			description_fr = "Il est prévu qu’il pleuve aujourd’hui. N’oubliez pas votre parapluie !";
			
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			
	//	날씨 설명 - 눈 올 때
			mRowId = "weather_snow";
			type = 0;
			status = "눈";
			description = "눈이 내린다고 하네요. 소년 소녀와 같은 설레는 마음을 갖겠으나, 미끄러운 눈길을 조심하세요.";
			description_en = "It is expected to snow today. Tingling with excitement? Just make sure you don’t slip! ";
			description_jp = "今日は、雪の予想です。浮かれないで滑らないように注意してください。";
			description_cn = "今天有小雪，享受浪漫的同时， 小心路滑。";
			description_fr = "Il va neiger aujourd’hui. Vous frissonnez de plaisir ? Mais faites-attention à ne pas glisser dans la rue !";
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		        
	//	지역날씨 설명 - 30도 이상
			mRowId = "temperature_30";
	 		// Temperature rows are keyed by range: temperature_30 for 30 and above, then 20, 16,
	 		// 10 and 0, with temperature_05 for -5 to 0 and temperature_05_below for under -5. The
	 		// range label sits in status.
	 		type = 0;
	 		status = "30도 이상";
	 		description = "날씨가 매우 더울 것으로 예상 됩니다.";
	 		description_en = "It will be very hot today.";
	 		description_jp = "今日は、とても暑くなります。";
	 		description_cn = "今天天气闷热。";
	 		description_fr = "Il va faire plutôt chaud aujourd’hui.";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	지역날씨 설명 - 20~30도
	 		mRowId = "temperature_20";
	 		type = 0;
	 		status = "20~30도";
	 		description = "날씨가 더울 것 같으니 상쾌한 옷으로 준비하시는 것이 좋겠습니다.";
	 		description_en = "It’s going to be rather hot today. I suggest wearing something light and ";
	 		description_jp = "今日は、幾分暑くなるので、軽装をおすすめします。";
	 		description_cn = "今天天气闷热，建议您穿凉爽的衣服。";
	 		description_fr = "Il va faire plutôt chaud aujourd’hui. Je vous suggère de vous habiller légèrement. ";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 	
	//	지역날씨 설명 - 16~20도
	 		mRowId = "temperature_16";
	 		type = 0;
	 		status = "16~20도";
	 		description = "상쾌한 날씨가 될 것 같습니다.";
	 		description_en = "It’s going to be nice and fresh.";
	 		description_jp = "今日は、さわやかな良い天気になりそうです。";
	 		description_cn = "今天天气好晴朗，处处好风光！";
	 		description_fr = "Le temps va être agréable et frais aujourd’hui. ";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 		
	//	지역날씨 설명 - 10~15도
	 		mRowId = "temperature_10";
	 		type = 0;
	 		status = "10~15도";
	 		description = "상쾌한 날씨이나 조금 쌀쌀 할 수도 있겠습니다. 얇은 겉옷을 준비하는 것이 좋을 듯 합니다.";
	 		description_en = "It will be very fresh, but perhaps a little chilly in the morning and at night. I recommend that you take with you a thin sweater in case it gets cold.";
	 		description_jp = "さわやかな天気ですが、少し肌寒いかもしれません。おそらく、寒くなった時のために薄いセーターを";
	 		description_cn = "今天天气凉爽，但有点冷，建议您带件外套。";
	 		description_fr = "Il fait froid aujourd’hui. Vous-avez quelque chose pour vous tenir chaud ?";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 		
	//	지역날씨 설명 - 0~10도
	 		mRowId = "temperature_0";
	 		type = 0;
	 		status = "0~10도";
	 		description = "쌀쌀한 날씨입니다. 따뜻하게 옷을 준비하는 것이 어떨까요?.";
	 		description_en = "It’s going to be chilly. Something nice and warm in your closet?";
	 		description_jp = "今日は、肌寒くなります。暖かい服装をしましょう。";
	 		description_cn = "今天会有点冷，请注意保暖";
	 		description_fr = "Il fait froid aujourd’hui. Vous-avez quelque chose pour vous tenir chaud ?";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 		
	//	지역날씨 설명 - -5~0도
	 		mRowId = "temperature_05";
	 		type = 0;
	 		status = "-5~0도";
	 		description = "날씨가 조금 춥네요. 따뜻한 옷을 준비하세요.";
	 		description_en = "It is freezing outside. Please take with you a warm jacket.";
	 		description_jp = "今日は外はさらに冷え込みます。暖かいジャケットを着てください。";
	 		description_cn = "天气有点冷，建议您准备外套。";
	 		description_fr = "La température est en-dessous de zéro aujourd’hui. Vérifiez que vous êtes habillé bien chaud avant de quitter la maison";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 		
	//	지역날씨 설명 - -5도 이하
	 		mRowId = "temperature_05_below";
	 		type = 0;
	 		status = "-5도 이하";
	 		description = "날씨가 많이 춥습니다. 외투를 준비하세요.";
	 		description_en = "It is freezing outside. Please take with you a warm jacket.";
	 		description_jp = "今日は外はさらに冷え込みます。暖かいジャケットを着てください。";
	 		description_cn = "天气有点冷，建议您准备外套。";
	 		description_fr = "La température est en-dessous de zéro aujourd’hui. Vérifiez que vous êtes habillé bien chaud avant de quitter la maison";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	지역날씨 설명 - 비
	 		mRowId = "temperature_rain";
	 		type = 0;
	 		status = "비";
	 		description = "비가 온다는 예보가 있으니, 우산을 꼭 챙기시길 바랍니다.";
	 		// These two rows have Korean text only. The empty translations set here carry into
	 		// every later row, since none of those rows assigns the description_* fields.
	 		description_en = "";
	 		description_jp = "";
	 		description_cn = "";
	 		description_fr = "";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
	//	지역날씨 설명 - 눈
	 		mRowId = "temperature_snow";
	 		type = 0;
	 		status = "눈";
	 		description = "눈이 온다는 예보가 있어, 길이 미끄러울 수 있습니다. 눈길을 조심하시기 바랍니다.";
	 		description_en = "";
	 		description_jp = "";
	 		description_cn = "";
	 		description_fr = "";
	 		id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

	//	온도 단위 (미국이면 화씨)
			mRowId = "category";
			// Uses language_f_l or Locale.US. For example, "en_US" contains "US" and gives type 1
			// with status "1"; every other value gives type 0 with status "0". The description is
			// the same in both cases.
			if(language_f_l.contains("us") || language_f_l.contains("US") || locale.equals(Locale.US)){
				type = 1;
			description = "C / F ";
			status = "1";
			update = 0;
			}
			else {
			type = 0;
			description = "C / F ";
			status = "0";
			update = 0;
			}
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);	
			 
			mRowId = "serial_number";
			type = 0;
			description = "MD5 Number";
			// serial_number, os, age and call_name store a label with status null and update 0.
			status = null;
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "os";
			type = 0;
			description = "system os";
			status = null;
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "age";
			type = 0;
			description = "age";
			status = null;
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			// 도우미 호출 이름
			mRowId = "call_name";
			type = 0;
			description = "시크 알람요 도우미";
			status =  null;
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "option";
			type = 1;
			description = "option";
			// Stored as the text "1_1" in status, with type 1.
			status = "1_1";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "call_type";
			type = 0;
			description = "call_type";
			status = "MC";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "preview_type";
			type = 0;
			description = "preview_type";
			status = "RA";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "call_time";
			type = 0;
			description = "call type";
			// Time of day kept as "HH:mm" text in status.
			status = "07:00";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "act";
			type = 0;
			description = "act";
			status = "A";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_idx";
			type = 0;
			description = "ad_idx";
			// The ad rows ad_idx through view_idx start with status "0" as text. ad_result starts
			// at "Y" and result at "fail".
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_image";
			type = 0;
			description = "ad_image url";
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_url";
			type = 0;
			description = "ad_url";
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_mp3";
			type = 0;
			description = "ad_mp3 url";
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_type";
			type = 0;
			description = "ad_type";
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "view_idx";
			type = 0;
			description = "ad_view index";
			status = "0";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "ad_result";
			type = 0;
			description = "ad_result";
			status = "Y";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			
			mRowId = "result";
			type = 0;
			description = "result";
			status = "fail";
			update = 0;
			id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				   
			// Closes the connection opened at the start of this branch. Each later call builds a
			// fresh adapter rather than reusing this one.
			mDbHelper.close();
			
		} // DB 초기화 함 (적어도 row 갯수가 1개 이상이 않으면 초기 설정함)...
				
        
	}
	
}
