/*
 * Builds the sentences an alarm speaks through text-to-speech, with five wordings chosen by an
 * integer languageType: 0 English, 1 Korean, 2 Japanese, 3 Chinese and 4 French, as the literal
 * texts show. Date, time, age, biorhythm, schedule, information and help methods only join their
 * arguments or fixed text. The weather methods open ChicAlarmyoDbAdapter and load option rows
 * through getFields: language code, temperature unit, city, condition remark and temperature-band
 * remark. They then convert between Celsius and Fahrenheit and append the row text. Results pass
 * through shared instance fields such as TTS_String, tStr, returnString and the row fields that
 * getFields overwrites, so one instance carries state from call to call and should not be used by
 * overlapping calls.
 */
package ds.alarmtalks;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A stateful text builder. Each builder writes its result into TTS_String, and the weather methods
 * first build it in tStr. getFields fills the option fields from mDbHelper, which the weather and
 * schedule methods open at their start and close before they return.
 */
public class ChicAlarmyoTTSString
{
	/**
	 * Result buffer that the builders assign and return. When no language branch matches, it keeps
	 * the previous call's text, and that text is what gets returned.
	 */
	private String TTS_String;
	/**
	 * Weather text accumulator. Each weather method reassigns it in its language branch, then adds
	 * the condition and band remarks to it with +=.
	 */
	private String tStr ="";
	/**
	 * Holds the last value picked by getFields(String, Integer). The current-weather methods test
	 * it for null to decide whether a condition remark is appended.
	 */
	private String returnString;
	/**
	 * Condition text that the current-weather methods store and log. It is public, so a caller can
	 * read it after the call.
	 */
	public String wStatus;
	/**
	 * Current temperature in both units. tempC selects the temperature-band remark at the end of
	 * both current-weather methods, whatever unit is spoken.
	 */
	public Integer tempC;
	public Integer tempF;
	/**
	 * type, update, the description columns and status are copied from the option row by both
	 * getFields overloads. Callers read them right after a lookup, for example temperatureType =
	 * type after the category lookup.
	 */
	private Integer type;
	private Integer update;
	/**
	 * Forecast high and low in each unit. A call computes only the pair for the selected
	 * temperatureType; the other pair keeps the value from an earlier call.
	 */
	private Integer highTempF;
	private Integer lowTempF;
	private Integer highTempC;
	private Integer lowTempC;
	private Integer languageType;
	/**
	 * Adapter created and opened at the top of each weather method and of the schedule method.
	 * getFields dereferences it, so it must be open before any lookup.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	/**
	 * Key of the option row to fetch. It is reassigned before each getFields call and passed into
	 * them as the parameter of the same name.
	 */
	private String mRowId;
	private long id;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	private String calendar_String;
	/**
	 * Status column of the language_type row. Comparing it with "ko" decides whether the Korean
	 * wind phrase is rebuilt.
	 */
	private String language_Type;
	/**
	 * Copied from the description and status of the city_name row. The Yahoo-based current-weather
	 * text speaks cityName as the place.
	 */
	private String cityName;
	private String locationName;
	
	/**
	 * Current temperature phrased for the Korean, Japanese and Chinese texts, with a below-zero
	 * word in place of a minus sign. For example, -3 becomes that word followed by 3 and a degree
	 * character.
	 */
	private String TempCString;
	private String TempFString;
	private String windConditionString;
	private WeatherCurrentData t_Weather;
	private ArrayList<WeatherForecastData> f_Weather;
	private String pVString;
	private String eVString;
	private String iVString;
	/**
	 * Type column of the category row. 1 selects Fahrenheit values and wording; any other value
	 * selects Celsius.
	 */
	private Integer temperatureType;
	/**
	 * 12-hour clock phrase that DaysOldString builds from an hour and a minute.
	 */
	private String lifeTimeString;
	private String item_String;
	/**
	 * Wind chill converted into the unit that temperatureType selects, for the Yahoo-based
	 * current-weather text.
	 */
	private Integer windChillTempF;
	private Integer windChillTempC;
	public  String address;
	
	/**
	 * Declared with a void return type, so this is an ordinary method that shares the class name,
	 * not a constructor. new uses the implicit no-argument constructor and never runs this empty
	 * body.
	 */
	public void ChicAlarmyoTTSString()
	{

	}
	/**
	 * Spoken date made by joining already formatted strings in each language's order. For example,
	 * languageType 0 with sWeek W, sMonth M, sDay D and sYear Y gives "Today is W ,  M , D , Y".
	 * Korean, Japanese and Chinese go year, month, day, then weekday. Any other languageType
	 * returns the previous TTS_String unchanged.
	 */
	public String TodayString(Integer languageType, String sYear, String sMonth, String sDay,String sWeek)
	{
		
		if(languageType == 0)
		{
			TTS_String = "Today is " + sWeek +" ,  "+
							sMonth+" , "+ sDay+" , " + sYear ;	
		}	
		else if(languageType == 1){
			TTS_String = "오늘은   " + sYear +"년  "+
							sMonth+"월  "+ sDay+"일  "+ sWeek+" 입니다.";	
		}	
		else if(languageType == 2){
			TTS_String = "今日は   " + sYear +"年  "+
							sMonth+"月  "+ sDay+"日  "+ sWeek+" です.";	
		}
		else if(languageType == 3){
			TTS_String = "今天是   " + sYear +"年  "+
							sMonth+"月  "+ sDay+"日  "+ sWeek;	
		}
		else if(languageType == 4){
			TTS_String = "Aujourd’hui, nous sommes  " + sWeek +" , le . " +
					sDay+" , . "+sMonth+" , . "+ sYear 	;
		}
		return TTS_String;
	}
	/**
	 * Written date for display. English and French give "M/ D/ Y". The three East Asian branches
	 * follow each number with the year_string, month_string or day_string resource, so context is
	 * read only for languageType 1 to 3.
	 */
	public String TodayText(Context context, Integer languageType, String sYear, String sMonth, String sDay,String sWeek)
	{
		
		if(languageType == 0)
		{
			TTS_String = sMonth+"/ "+ sDay+"/ " + sYear ;	
		}	
		else if(languageType == 1){
			TTS_String = sYear + context.getString(R.string.year_string) +
							sMonth+context.getString(R.string.month_string)+ sDay+context.getString(R.string.day_string) ;	
		}	
		else if(languageType == 2){
			TTS_String = sYear + context.getString(R.string.year_string) +
							sMonth+context.getString(R.string.month_string)+ sDay+context.getString(R.string.day_string);	
		}
		else if(languageType == 3){
			TTS_String = sYear + context.getString(R.string.year_string) +
							sMonth+context.getString(R.string.month_string)+ sDay+context.getString(R.string.day_string) ;	
		}
		else if(languageType == 4){
			TTS_String = sMonth+"/ "+ sDay+"/ " + sYear ;	
		}				
		return TTS_String;
	}	
	/**
	 * Birth date text that needs no context. English puts the day first ("D. M, Y"), French uses
	 * "M/ D/ Y", and Korean, Japanese and Chinese use year, month, day with unit characters
	 * written inline.
	 */
	public String BirthdayText(Integer languageType, String sYear, String sMonth, String sDay)
	{
		
		if(languageType == 0)
		{
			TTS_String = sDay+ ". " +sMonth+ ", " + sYear ;	
		}	
		else if(languageType == 1){
			TTS_String =  sYear +"년  "+
					sMonth+"월  "+ sDay +"일  ";	
		}	
		else if(languageType == 2){
			TTS_String =  sYear +"年 "+
					sMonth+"月  "+ sDay +"日  ";				
		}
		else if(languageType == 3){
			TTS_String =  sYear +"年  "+
					sMonth+"月  "+ sDay +"日  ";						
		}
		else if(languageType == 4){
			TTS_String = sMonth+"/ "+ sDay+"/ " + sYear ;	
		}	
		return TTS_String;
	}	
	/**
	 * Spoken biorhythm. pV, eV and iV are the physical, emotional and intellectual values, with
	 * negatives spelled as a word. Only the Korean branch reads pN, eN and iN, to choose between a
	 * rising and a falling phrase for each value.
	 */
	public String BioString(Integer languageType, Integer pV, Integer eV, Integer iV, Integer pN, Integer eN, Integer iN)
	{
		 
		if(languageType == 0)
		{   
			// A negative value is turned into a word plus its magnitude, so pV -12 gives "minus
			// 12%". The English sentence below is built from the raw integers, so it speaks -12
			// with no percent sign.
			if (pV < 0){
                pVString = "minus "+ (-pV) + "%";
               }
          else {
                 pVString = pV+"%";
             }
			 if (eV < 0){
                 eVString = "minus "+ (-eV) + "%";
                }
             else {
	                  eVString = eV+"%";
	              }
	         if (iV < 0){
	                 iVString = "minus "+ (-iV) + "%";
	                }
	             else {
	                      iVString = iV+"%";
	              }
            TTS_String = "Today, "
            		+" Your physical biorhythm value is .  " + pV 
	        		+ ", . emotional biorhythm value .  " + eV
	        		+ ", . intellectual biorhythm value . " + iV;
		}		
			
		else if(languageType == 1){
			
			// The Korean branch builds each value phrase in three stages: a signed percentage,
			// then a trend suffix, then an optional extreme-state prefix.
			if (pV < 0){
                 pVString = "마이너스 "+ (-pV) + "%";
                }
            else {
                 pVString = pV+"%";
                }
		    // A value below pN gets the rising phrase; anything else, equal values included, gets
		    // the falling phrase. For example, pV 40 and pN 55 give "40%" followed by the rising
		    // phrase.
		    if (pV < pN){
                 pVString += "로, 상승 중이며 ";
                }
            else {
                 pVString += "로, 하강 중이며 ";
             }
		    // A value above 90 or below -90 gets a leading phrase for the peak or the lowest
		    // state. The bounds are exclusive, so 90 and -90 get no prefix. The prefix goes in
		    // front of the trend text, so pV 95 with pN 97 reads as the peak phrase, then "95%",
		    // then the rising phrase.
		    if (pV>90){
                 pVString = "현재 최상 상태 인 " + pVString;
                }
            if (pV<-90){
                pVString = "현재 최저 상태 인 " + pVString;
               }

            if (eV < 0){
                 eVString = "마이너스 "+ (-eV) + "%";
                }
             else {
                 eVString = eV+"%";
             }
             if (eV < eN){
                 eVString += "로, 상승 중이며 ";
                }
            else {
                 eVString += "로, 하강 중이며 ";
             }
            if (eV>90){
                 eVString = "현재 최상 상태 인 " + eVString;
                }
            if (eV<-90){
                 eVString = "현재 최저 상태 인 " + eVString;
               }
                
             if (iV < 0){
                 iVString = "마이너스 "+ (-iV) + "%";
                }
            else {
                 iVString = iV+"%";
             }
           // The intellectual phrase uses a shorter trend suffix than the other two, because it
           // comes last before the sentence ending.
           if (iV < iN){
                 iVString += "로, 상승 중 ";
                }
            else {
                 iVString += "로, 하강 중 ";
             }
           if (iV>90){
                 iVString = "현재 최상 상태 인 " + iVString;
                }
            if (iV<-90){
                 iVString = "현재 최저 상태 인 " + iVString;
               }
            // Each value phrase already ends with its trend suffix, so the three are joined with
            // ", \n" and one closing ending.
            TTS_String = "오늘의 바이오 리듬의 "+
            		" 신체 리듬 지수는 " + pVString +", \n 감성 리듬 지수는 " + eVString + ", \n 지성 리듬 지수는 " + iVString + " 입니다. ";			
        }
		else if(languageType == 2){
			 if (pV < 0){
                 pVString = "マイナス "+ (-pV) + "%";
             }
             else {
                 pVString = pV+"%";
             }
             if (eV < 0){
                 eVString = "マイナス "+ (-eV) + "%";
             }
             else {
	                  eVString = eV+"%";
	             }
	         if (iV < 0){
	                 iVString = "マイナス "+ (-iV) + "%";
            }
	        else {
	                 iVString = iV+"%";
            }
	        // Like English, the Japanese sentence speaks the raw pV, eV and iV integers rather
	        // than the signed strings computed just above.
	        TTS_String = "今日の、あなたの . 身体バイオリズムは、 " + pV + "。"+
	        		"  感性バイオリズムは、 .  " + eV + "。"+
        		" .. 知性バイオリズムは、 . " + iV + "です。 ";
		}
		else if(languageType == 3){
			 if (pV < 0){
                 pVString = "负 "+ (-pV) + "%";
             }
             else {
                 pVString = pV+"%";
             }
             if (eV < 0){
                 eVString = "负 "+ (-eV) + "%";
             }
             else {
	                  eVString = eV+"%";
	         }
	         if (iV < 0){
	                 iVString = "负 "+ (-iV) + "%";
            }
	        else {
	                 iVString = iV+"%";
            }
	        // The Chinese sentence also uses the raw integers. The ".." runs in the literals are
	        // spoken text, not formatting.
	        TTS_String = "今天您的生物钟指数是 " + pV + 
	        		", .. 情感指数是 .  " + eV +
        		", .. 理性指数是 . " + iV;			
        }
		
		else if(languageType == 4){
			if (pV < 0){
                 pVString = "moins "+ (-pV) + "%";
               }
          else {
                 pVString = pV+"%";
             }
			 if (eV < 0){
                 eVString = "moins "+ (-eV) + "%";
                }
             else {
	                  eVString = eV+"%";
	              }
	         if (iV < 0){
	                 iVString = "moins "+ (-iV) + "%";
	                }
	             else {
	                      iVString = iV+"%";
	              }
            // The French sentence is built from the raw integers, like the English one.
            TTS_String = "Aujourd'hui, votre rythme bio est    " + pV 
	        		+ ", .. rhythme  émotif est, .  " + eV
	        		+ ", .. and votre rythme intellectuel est,  " + iV;
		}		
        return TTS_String;
	}
	
	/**
	 * Age-in-days sentence with count inserted as given. When lifeTimeType is 1, a 12-hour "life
	 * clock" phrase built from myHour and myMinute is added; any other value gives the count
	 * alone. Only the Korean text uses nameString.
	 */
	public String DaysOldString(Integer languageType, Integer lifeTimeType, int count, int myHour, int myMinute, String nameString)
	{
		
		 
		if(languageType == 0)
		{   
			if (lifeTimeType == 1){
				// 24-hour to 12-hour conversion. Hours below 12 are morning as given, 12 stays 12
				// in the afternoon, and larger hours drop 12. For example, 14 and 5 give " pm 2 :
				// 5": minutes are not zero-padded, and hour 0 is spoken as 0.
				if(myHour < 12) lifeTimeString = " am " + myHour + " : " + myMinute ;
				else if (myHour == 12) lifeTimeString = " pm " +  myHour  + " : " + myMinute ;
	        	else  lifeTimeString = " pm " + (myHour - 12)  + " : " + myMinute ;
	       
            	TTS_String ="You are " + count + " days old. ,"
            		  + " and your life time is " + lifeTimeString;
			}
			else {TTS_String = "You are " + count + " days old. ";}	
		}		
			
		else if(languageType == 1){
			if (lifeTimeType == 1){
				if(myHour < 12) lifeTimeString = " 오전 " + myHour + " 시 " + myMinute + "분 ";
				else if (myHour == 12) lifeTimeString = " 오후 " +  myHour  + " 시 " + myMinute + "분 ";
	        	else  lifeTimeString = " 오후 " + (myHour - 12)  + " 시 " + myMinute  + "분 ";		          
				// Korean puts nameString before an honorific and states the day count and the
				// clock phrase in one sentence.
				TTS_String = nameString + " 님은 태어 나신지 오늘은 " + count + " 일째 되는 날이며," +
        		" 인생 시계는  현재 " + lifeTimeString + " 입니다. ";	
			}
			else {TTS_String = nameString + " 님은 태어 나신지 오늘은 " + count + " 일째 되는 날입니다.";}	
        }
		else if(languageType == 2){
			if (lifeTimeType == 1){
				// Japanese and Chinese use the same hour split, with their own morning and
				// afternoon words and hour and minute characters.
				if(myHour < 12) lifeTimeString = " 午前 " + myHour + " 時 " + myMinute + "分";
	           else if (myHour == 12) lifeTimeString = " 午後 " +  myHour  + " 時 " + myMinute +  "分";
	           else lifeTimeString = " 午後 " + (myHour - 12) + " 時 " + myMinute +  "分";
	       
	           TTS_String = "今日は、あなたが生まれてから " + count + " 日目です。" + 
				  " ,"+" 人生の時計 は" + lifeTimeString + "です";		
			}
			else {TTS_String = "今日は、あなたが生まれてから " + count + " 日、たちました。";}
	        	
		}
		else if(languageType == 3){
			if (lifeTimeType == 1){
				if(myHour < 12) lifeTimeString = " 上午 " + myHour + " 时 " + myMinute + "分";
	           else if (myHour == 12) lifeTimeString = " 下午 " +  myHour  + " 时 " + myMinute + "分";
	           else lifeTimeString = " 下午 " + (myHour - 12) + " 时 " + myMinute + "分";

	           TTS_String = "今天是您出生第 " + count + " 天 ..... , 生命时间是 "
	        		+ lifeTimeString;		
			}
			else {TTS_String = "今天是您出生第 " + count + " 天 !!!";}
        }
		
		else if(languageType == 4){
			if (lifeTimeType == 1){
				// French uses the same split with "a.m." and "p.m.".
				if(myHour < 12) lifeTimeString = " a.m. " + myHour + " : " + myMinute ;
	           else if (myHour == 12) lifeTimeString = " p.m. " + myHour  + " : " + myMinute ;
	           else lifeTimeString = " p.m. " + (myHour - 12) + " : " + myMinute ;
		
			    TTS_String = "Ça fait " + count + " jours que vous êtes né. ,"+
        		" et Horloge vie " + lifeTimeString;	
			}
			else {TTS_String = "Ça fait  " + count + " jours que vous êtes né.";}
		}
		return TTS_String;
	}
	/**
	 * Spoken current time, using the same 12-hour split as DaysOldString. For example, cHour 18
	 * and cMinute 30 give " It is now, 6 , 30 in the afternoon.", and cHour 0 is spoken as 0 in
	 * the morning. Minutes are inserted unpadded.
	 */
	public String CurrentTimeString( Integer languageType, int cHour, int cMinute)
	{
		
		 
		if(languageType == 0)
		{   
			if(cHour < 12) TTS_String = " It is now, " + cHour + " ,  " + cMinute + " in the morning. ";
          	else if (cHour == 12) TTS_String = " It is now, " + cHour  + " ,  " + cMinute + " in the afternoon.";
        	else TTS_String = " It is now, " + (cHour - 12) + " , " + cMinute + " in the afternoon.";
				 
		}		
			
		else if(languageType == 1){
			if(cHour < 12) TTS_String = " 현재 시간은   오전 " + cHour + " 시" + cMinute + " 분 입니다.";
          	else if (cHour == 12) TTS_String = " 현재 시간은  오후 " + cHour  + " 시" + cMinute + " 분 입니다.";
        	else TTS_String = " 현재 시간은 오후 " + (cHour - 12) + " 시" + cMinute + " 분 입니다.";
			  
				 
		}
		else if(languageType == 2){
			if(cHour < 12) TTS_String = " 現在時間は   午前 " + cHour + " 時" + cMinute + " 分 です.";
           else if (cHour == 12) TTS_String = " 現在時間は 午後 " + cHour  + " 時" + cMinute + "  分 です.";
        	else TTS_String = " 現在時間は  午後 " + (cHour - 12) + " 時" + cMinute + "  分 です.";	 
		}
		else if(languageType == 3){
			if(cHour < 12) TTS_String = " 现在是 上午 " + cHour + " 点" + cMinute + " 分.";
          	else if (cHour == 12) TTS_String = "现在是 下午 " + cHour  + " 点" + cMinute + " 分.";
       		else TTS_String = " 现在是 下午 " + (cHour - 12) + " 点" + cMinute + " 分.";
			}	 
		else if(languageType == 4){
			if(cHour < 12) TTS_String = "Il est maintenant, " + cHour + "  " + cMinute + "du matin.";
	      else if (cHour == 12) TTS_String = "Il est maintenant, " + cHour  + "  "+ cMinute + " de l'après-midi. ";
	      else TTS_String = "Il est maintenant, " + (cHour - 12) + "  "+ cMinute + " de l'après-midi. ";	  
		}	
       
          
        return TTS_String;
	}
	
	/**
	 * Today's weather from WeatherCurrentData and the forecast list. It loads the language code,
	 * unit and city rows, converts entry 0's high and low, and builds the language-specific
	 * sentence in tStr. It then appends a condition remark and a temperature-band remark from
	 * getFields. f_Weather needs at least one entry with integer high and low strings; otherwise
	 * get or Integer.parseInt throws before the adapter is closed.
	 */
	public String CurrentWeatherString( Context context, Integer languageType, WeatherCurrentData t_Weather, ArrayList<WeatherForecastData> f_Weather)
	{
		

    	// Opened first because every getFields call below reads through mDbHelper. It is closed
    	// only at the end, so the whole body runs against one open adapter.
    	mDbHelper = new ChicAlarmyoDbAdapter(context);
		mDbHelper.open();
		mRowId = "language_type";
		// The two-argument overload also refreshes status, which is copied into language_Type for
		// the Korean wind phrasing.
		getFields(mRowId, languageType);
		language_Type = status;
		
		mRowId = "category";
		// The single-argument lookup fills type without picking a language column; the category
		// row's type becomes temperatureType.
		getFields(mRowId);
		temperatureType = type;
		
		mRowId = "city_name";
		getFields(mRowId);
		// description and status of the city_name row are copied here. The sentences below take
		// the place name from t_Weather.getRegion().
		cityName = description;
		locationName = status;
		

		wStatus = t_Weather.getCurrentState().trim();
		
		String high = f_Weather.get(0).high;
		String low = f_Weather.get(0).low;
			
		// The forecast value's unit follows languageType. With languageType 0 it is read as
		// Fahrenheit; with any other languageType it is read as Celsius and converted when
		// Fahrenheit is wanted.
		if(temperatureType == 1)
		{
			if(languageType == 0)
			{
				highTempF = Integer.parseInt(f_Weather.get(0).high);	
				lowTempF = Integer.parseInt(f_Weather.get(0).low);	
			}
			else
			{
				// Celsius to Fahrenheit, rounded to the nearest degree
				Integer highTc = Integer.parseInt(f_Weather.get(0).high);	
				// (int)((10x + 5) / 10) equals (int)(x + 0.5). A high of 21 gives 21 * 1.8 + 32 =
				// 69.8, then (698 + 5) / 10 = 70.3, which truncates to 70.
				double highTfD = highTc.intValue() * 1.8 + 32;
				highTempF = (int) ((10.0 * highTfD + 5.0) / 10.0);
				
				Integer lowTc = Integer.parseInt(f_Weather.get(0).low);	
				double lowTfD = lowTc.intValue() * 1.8 + 32;
				lowTempF = (int) ((10.0 * lowTfD + 5.0) / 10.0);
			}		
		}
		else
		{
			if(languageType == 0)
			{    
				// Fahrenheit to Celsius, rounded to the nearest degree
				Integer highTf = Integer.valueOf(Integer.parseInt(f_Weather.get(0).high));
    	        // The cast truncates toward zero, so adding 0.5 rounds to nearest only for
    	        // non-negative results. 77 gives 25.0 and then 25, while 20 gives -6.67, then
    	        // -6.17, then -6.
    	        double highTcD = (highTf.intValue() - 32) / 1.8;
    	        highTempC = (int) ((10.0 * highTcD + 5.0) / 10.0);
    	        
    	        	Integer lowTf = Integer.valueOf(Integer.parseInt(f_Weather.get(0).low));
    	        	double lowTcD = (lowTf.intValue() - 32) / 1.8;
    	        	lowTempC = (int) ((10.0 * lowTcD + 5.0) / 10.0);
			}
			else
			{
				highTempC = Integer.parseInt(f_Weather.get(0).high);	
				lowTempC = Integer.parseInt(f_Weather.get(0).low);	
			}
		}
		
		// Both units are read from t_Weather, so the band remark below depends on the reported
		// Celsius value whatever temperatureType is.
		tempC = t_Weather.getTempC();
  		tempF = t_Weather.getTempF();
  	   Log.d("Temperature ~~", tempC + "" );
  		windConditionString = t_Weather.getWindCondition() + "";
		 
		 // English text. Condition, region, humidity and wind are inserted as t_Weather returns
		 // them, with "\n" between the clauses.
		 if (languageType == 0)
		 {
			if (temperatureType == 1)
			{
				tStr = " Here is today's weather forecast. It is " + 
						 t_Weather.getCurrentState() + " in " + 
						 t_Weather.getRegion() + " today." +
						"The minimum temperature this morning is " + 
						lowTempF + " degrees Fahrenheit and will reach a maximum of " + 
						highTempF + " degrees in the afternoon." + 
						"\n the current temperature is   " + tempF +" degrees Fahrenheit. \n" + 
						" , the current humidity is  " + t_Weather.getHumidity() + "\n" +
						" , and the wind condition is   " + windConditionString;

				tStr +="\n";
			}
			else
			{
				tStr = " Here is today's weather forecast. It is " + 
						 t_Weather.getCurrentState() + " in " + 
						 t_Weather.getRegion() + " today." +
						"The minimum temperature this morning is " + 
						lowTempC + " degrees Celcius and will reach a maximum of " + 
						highTempC + " degrees in the afternoon." + 
						"\n the current temperature is   " + tempC +" degrees Celcius. \n" + 
						" , the current humidity is  " + t_Weather.getHumidity() + "\n" +
						" , and the wind condition is   " + windConditionString;
				tStr +="\n";
			}			 
		 }
		 else if(languageType == 1)
		 {
			// Korean needs a sign word instead of a minus. Negative values become the below-zero
			// word plus the magnitude, and zero or above uses the above-zero word.
			if(t_Weather.getTempF() < 0)
			{  
				TempFString = "영하 " + (-t_Weather.getTempF()) + "도";
			}
			else
			{
				TempFString = "영상 " + t_Weather.getTempF() + "도";
			}
			if(t_Weather.getTempC() < 0)
			{   
				TempCString = "영하 " + (-t_Weather.getTempC()) + "도";
			}
			else
			{
				TempCString = "영상 " + t_Weather.getTempC() + "도";
			}
			
			windConditionString = t_Weather.getWindCondition()+ "";
			
			
			// The wind phrase is rebuilt only when the stored language code is "ko". The other
			// Korean cases keep the raw wind text.
			if(language_Type.equals("ko"))
			{
				// split "<direction>, <speed> km..." into direction and speed
				int i, j;
				String s1, s2;	
				windConditionString.length();	
				// Precondition: the wind text must contain a comma and, after it, a 'k'. Otherwise
				// an index of -1, or j not greater than i, makes substring throw
				// StringIndexOutOfBoundsException.
				i =  windConditionString.indexOf(",");
				 j =  windConditionString.indexOf("k");
				 s1 =  windConditionString.substring(0, i);
				 // Worked example: "N, 10 km/h" gives i = 1 and j = 6, so s1 = "N" and s2 = " 10".
				 // The result is the direction, a particle, then the speed framed as kilometres
				 // per hour.
				 s2 =  windConditionString.substring(i + 1, j - 1);
				windConditionString = s1 + "으로, " + "시속  " + s2 +" 키로미터";	
			}
			// The Fahrenheit Korean text speaks the forecast values in Fahrenheit but TempFString
			// for the current reading, both taken from the values chosen above.
			if(temperatureType == 1)
			{
				tStr = "오늘  " + t_Weather.getRegion() + " 지역의  날씨는 " +
						 t_Weather.getCurrentState() + " 입니다." + 
						"\n 아침에는 화씨" + lowTempF + "도이며, " +
						"낮에는 최고 화씨 " + 
						highTempF + " 도까지 올라갈 것 같습니다." + 
						"\n 현재  온도는 화씨 " + TempFString + "\n" + 
						" 습도는 "+t_Weather.getHumidity()+ "\n" +
						" 바람은  " + windConditionString + " 속도로 불겠습니다.";
				tStr +="\n";
			}
			else
			{
				tStr = "오늘  " + t_Weather.getRegion() + " 지역의  날씨는 " +
						 t_Weather.getCurrentState() + " 입니다." + 
						"\n 아침에는 섭씨" + lowTempC + "도이며, " +
						"낮에는 최고  " + 
						highTempC + " 도까지 올라갈 것 같습니다." + 
						"\n 현재  온도는  섭씨 " + TempCString + "\n" + 
						" 습도는 "+t_Weather.getHumidity()+ "\n" +
						" 바람은  " + windConditionString + " 속도로 불겠습니다.";
						tStr +="\n";
			}			 
		 }
		 else if(languageType == 2)
		 {
			// Japanese uses a below-freezing word only for negative values; zero and above get
			// just the number and the degree character.
			if(t_Weather.getTempF() < 0)
			{   
				TempFString = "氷点下 " + (-t_Weather.getTempF()) + "度";
			}
			else
			{
				TempFString = t_Weather.getTempF() + "度";
			}
			if(t_Weather.getTempC() < 0)
			{   
				TempCString = "氷点下 " + (-t_Weather.getTempC()) + "度";
			}
			else
			{
				TempCString = t_Weather.getTempC() + "度";
			}
		
			windConditionString = t_Weather.getWindCondition()+ "";
			// Japanese text keeps the raw wind condition string, reloaded just above.
			if(temperatureType == 1)
			{
				tStr = " 今日の " + t_Weather.getRegion() + "の  天候は "+ 
						 t_Weather.getCurrentState() + " です." + 
						"朝の 最低気温は  華氏、" + lowTempF + "度です。" +
						"午後には  華氏 " + highTempF + "度以上になります" +
						"\n 現在の気温は  華氏 " + TempFString + "\n" + 
						" 湿度は " + t_Weather.getHumidity() + "\n" +
						" 風力 は " + windConditionString + " です.";
				tStr += "\n";
			}
			else
			{
				tStr = " 今日の " + t_Weather.getRegion() + "の  天候は "+ 
						 t_Weather.getCurrentState() + " です." + 
						"朝の 最低気温は 摂氏、" + lowTempC + "度です。" +
						"午後には " + highTempC + "度以上になります" +
						"\n 現在の気温は 摂氏 " + TempCString + "\n" + 
						" 湿度は " + t_Weather.getHumidity() + "\n" +
						" 風力 は " + windConditionString + " です.";
				tStr +="\n";
			}
			 			 
		 }
		 else if(languageType == 3)
		 {
			// Chinese phrasing follows the same negative-only rule with its own below-zero word.
			if(t_Weather.getTempF() < 0)
			{   
				TempFString = "零下 " + (-t_Weather.getTempF()) + "度";
			}
			else
			{
				TempFString = t_Weather.getTempF() + "度";
			}
			if(t_Weather.getTempC() < 0)
			{   
				TempCString = "零下 " + (-t_Weather.getTempC()) + "度";
			}
			else
			{
				TempCString = t_Weather.getTempC() + "度";
			}
			 
			if(temperatureType == 1)
			{
				tStr = " 今天    " + t_Weather.getRegion() + "地区,  天气 , " + 
						 t_Weather.getCurrentState() + "根据今天的天气预报，早上 " +
						lowTempF + "华氏 度，白天最高气温 " +
						highTempF + "华氏 度。" +
						"\n  。华氏温度是   " + TempFString + "\n" + 
						" , 湿度是 " + t_Weather.getHumidity() + "\n" +
						" , 风速是   " + windConditionString;
				tStr +="\n";
				
			}
			else
			{
				tStr = " 今天    " + t_Weather.getRegion() + "地区,  天气 , " + 
						 t_Weather.getCurrentState() + "根据今天的天气预报，早上 " +
						lowTempC + " 度，白天最高气温 " +
						highTempC + " 度。" +
						"\n  。摄氏温度是 " + TempCString + "\n" + 
						" , 湿度是 " + t_Weather.getHumidity() + "\n" +
						" , 风速是   " + windConditionString;
					tStr +="\n";
			}
			
		 }
		 else if(languageType == 4)
		 {
			 // French gives only the condition and the forecast low and high. It has no current
			 // temperature, humidity or wind, and the Celsius branch adds no trailing newline.
			 if(temperatureType == 1)
			 {
				 tStr = " Aujourd’hui le temps est " + t_Weather.getCurrentState() + 
						  "Il fait" + lowTempF + " degrés Fahrenheit ce matin et " +
						  highTempF + " degrés maximum l’après-midi.";
		 			tStr +="\n";
			 }
			 else
			 {
				tStr = " Aujourd’hui le temps est " + t_Weather.getCurrentState() + 
						 "Il fait" + lowTempC + " degrés ce matin et " +
						 highTempC + " degrés maximum l’après-midi.";
			 }
		 }
		 Log.d("Weather Status ~~", wStatus + "" );
		 // Condition remark. wStatus is tested with contains against localized resource strings in
		 // a fixed order, capitalized forms first, and the first match picks the row. A status
		 // containing the Rain text but neither the Sunny nor the Cloudy text loads weather_rain.
		 // No match sets returnString to null and skips the remark.
		 if(wStatus.contains(context.getString(R.string.Sunny)))	
         {	         
	           mRowId = "weather_serenity";
	    	   returnString = getFields(mRowId, languageType);
	    		 
         }
		 else if(wStatus.contains(context.getString(R.string.Cloudy)))	
         {	         
	          mRowId = "weather_cloud";
	    	  returnString = getFields(mRowId, languageType);       
         }
		 else if(wStatus.contains(context.getString(R.string.Rain)))	
         {	         
	           mRowId = "weather_rain";
	    	   returnString = getFields(mRowId, languageType);    	 
         }
		 else if(wStatus.contains(context.getString(R.string.Snow)))	
         {	         
	           mRowId = "weather_snow";
	    	   returnString = getFields(mRowId, languageType);	      	
         }
		 else if(wStatus.contains(context.getString(R.string.sunny)))	
	      {	         
	           mRowId = "weather_serenity";
	    	   returnString = getFields(mRowId, languageType);
	    		 
	      }
		 else if(wStatus.contains(context.getString(R.string.cloudy)))	
	      {	         
	          mRowId = "weather_cloud";
	    	  returnString = getFields(mRowId, languageType);     
	      }
		 else if(wStatus.contains(context.getString(R.string.rain)))	
	      {	         
	           mRowId = "weather_rain";
	    	   returnString = getFields(mRowId, languageType);  	 
	      }
		 else if(wStatus.contains(context.getString(R.string.snow)))	
	      {	         
	           mRowId = "weather_snow";
	    	   returnString = getFields(mRowId, languageType);	    
	      }
		
		 else 
	        {	         
	    	   // null here is the signal the check below relies on; without it, the remark from an
	    	   // earlier lookup would be appended.
	    	   returnString = null;    	 
	        }
		 
		 if(returnString != null)
		 {
			// English adds a period and Korean adds a lead-in phrase before the remark. Japanese,
			// Chinese and French append it directly.
			if (languageType == 0)
			{
				tStr +=".";
				tStr += returnString;
			}
			else if(languageType == 1)
			{
		 		tStr += "\n 지금의 날씨는 ";
				tStr += returnString;
			}
			else if(languageType == 2)
			{
				tStr += returnString;
			}
			else if(languageType == 3)
			{
				tStr += returnString;
			}
			else if(languageType == 4)
			{
				tStr += returnString;
			}
		 	
		 }
		 
		tStr +="\n";
		 // Temperature band from tempC, with inclusive lower bounds: 30 and above, 20–29, 16–19,
		 // 10–15, 0–9, -5 to -1, and below -5. For example, tempC 18 loads temperature_16. Each
		 // band adds a line break and the row text in the chosen language.
		 if (tempC >= 30)
		  {
		    	 
		     mRowId = "temperature_30";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (30 > tempC && tempC >= 20)
		  {
		    	 
		     mRowId = "temperature_20";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (20 > tempC && tempC >= 16)
		  {
		    	 
		     mRowId = "temperature_16";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (16 > tempC && tempC >= 10)
		  {
		    	 
		     mRowId = "temperature_10";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
 			 tStr += returnString;
		   	 
		  }
		  else if (10 > tempC && tempC >= 0)
		  {
		    	 
		     mRowId = "temperature_0";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  
		  else if (0 > tempC && tempC >= -5)
		  {
		    	 
		     mRowId = "temperature_05";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (-5 > tempC )
		  {
		    	 
		     mRowId = "temperature_05_below";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
    	 
		// Publish the accumulated text and close the adapter opened at the top, in that order,
		// before returning.
		TTS_String = tStr;
    	mDbHelper.close();
        return TTS_String;
	}
	/**
	 * Tomorrow's forecast from entry 1 of f_Weather. It does the same option lookups and unit
	 * rules as CurrentWeatherString, then builds one sentence with the condition, low and high.
	 * With fewer than two entries it closes the adapter and returns null, and tStr receives the
	 * no_weather_information_string resource text.
	 */
	public String ForecastWeatherString( Context context, Integer languageType, ArrayList<WeatherForecastData> f_Weather)
	{
		

    	mDbHelper = new ChicAlarmyoDbAdapter(context);
		mDbHelper.open();
		mRowId = "language_type";
		getFields(mRowId, languageType);
		language_Type = status;
		
		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;
		
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		String day1, day2, high, low, condition1, icon;
		String result;
		// entry 1 is tomorrow's forecast
		if(f_Weather.size() > 1)
		{
		day1 = f_Weather.get(1).region;
	    day2 = f_Weather.get(1).dayOfWeek;
	    condition1 = f_Weather.get(1).condition;
	    icon = f_Weather.get(1).icon;
	    high = f_Weather.get(1).high;
	    low  = f_Weather.get(1).low;
	    
		
			
		// Same unit rule as for today: with languageType 0, entry 1's values are taken as
		// Fahrenheit; otherwise they are taken as Celsius and converted.
		if(temperatureType == 1)
		{
			if(languageType == 0)
			{
				highTempF = Integer.parseInt(f_Weather.get(1).high);	
				lowTempF = Integer.parseInt(f_Weather.get(1).low);	
			}
			else
			{
				
				Integer highTc = Integer.parseInt(f_Weather.get(1).high);	
				double highTfD = highTc.intValue() * 1.8 + 32;
				highTempF = (int) ((10.0 * highTfD + 5.0) / 10.0);
				
				Integer lowTc = Integer.parseInt(f_Weather.get(1).low);	
				double lowTfD = lowTc.intValue() * 1.8 + 32;
				lowTempF = (int) ((10.0 * lowTfD + 5.0) / 10.0);	
			}		
		}
		else
		{
			if(languageType == 0)
			{    
				Integer highTf = Integer.parseInt(f_Weather.get(1).high);
    	        double highTcD = (highTf.intValue() - 32) / 1.8;
    	        highTempC = (int) ((10.0 * highTcD + 5.0) / 10.0);
    	        
    	        Integer lowTf = Integer.parseInt(f_Weather.get(1).low);
    	        double lowTcD = (lowTf.intValue() - 32) / 1.8;
    	        lowTempC = (int) ((10.0 * lowTcD + 5.0) / 10.0);
			}
			else
			{
				highTempC = Integer.parseInt(f_Weather.get(1).high);	
				lowTempC = Integer.parseInt(f_Weather.get(1).low);	
			}
		}
			if(languageType == 0)
			{		
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					// Negative temperatures get a word instead of a minus sign in every language
					// branch. For example, highTempF -4 becomes "minus 4" in English and the
					// below-zero word plus 4 in Korean.
					if(highTempF < 0)
					{
						strHigh = "minus " + (-highTempF);
					}
					else
					{
						strHigh = highTempF +"";
					}
					if(lowTempF < 0)
					{
						strLow = "minus " + (-lowTempF);
					}
					else
					{
						strLow = lowTempF +"";
					}
					
					tStr  ="Here is tomorrow's weather forecast. It is expected to be " + 
							condition1 + ". The minimum temperature " +
							"will be " +  strLow+ " degrees Fahrenheit and will reach a " +
							"maximum of " + strHigh + " degrees in the afternoon.";
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "minus " + (-highTempC);
					}
					else
					{
						strHigh = highTempC +"";
					}
					if(lowTempC < 0)
					{
						strLow = "minus " + (-lowTempC);
					}
					else
					{
						strLow = lowTempC +"";
					}
					
					tStr  ="Here is tomorrow's weather forecast. It is expected to be " + 
							condition1 + ". The minimum temperature " +
							"will be " +  strLow+ " degrees Celcius and will reach a " +
							"maximum of " + strHigh + " degrees in the afternoon.";
				}
								
					
				 
			}
			else if (languageType == 1)
			{
				// Korean adds a sign word for both signs and speaks the high before the low.
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "영하 " + (-highTempF) + "도";
					}
					else
					{
						strHigh = "영상 " +highTempF +"도";
					}
					if(lowTempF < 0)
					{
						strLow = "영하 " + (-lowTempF) + "도";
					}
					else
					{
						strLow = "영상 " +lowTempF +"도";
					}
					
					tStr  =" 내일의 날씨는 " + 
							condition1 + " 며, 최고 온도는 화씨 " +
							strHigh + ", " + "최저 온도는 " +  " 화씨 " +  strLow+ 
							" 입니다. " ;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "영하 " + (-highTempC) + "도";
					}
					else
					{
						strHigh = "영상 " + highTempC +"도";
					}
					if(lowTempC < 0)
					{
						strLow = "영하 " + (-lowTempC) + "도";
					}
					else
					{
						strLow = "영상 " + lowTempC +"도";
					}
					
					tStr  =" 내일의 날씨는 " + 
							condition1 + " 며, 최고 온도는 " +
							strHigh + ", " + "최저 온도는 " +  strLow+ 
							" 입니다. " ;
				}
				
			}
			else if(languageType == 2)
			{
				
				// Japanese uses a below-freezing word for negative values only and speaks the high
				// first.
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "氷点下 " + (-highTempF) +  "度";
					}
					else
					{
						strHigh = highTempF +"度";
					}
					if(lowTempF < 0)
					{
						strLow = "氷点下 " + (-lowTempF) +  "度";
					}
					else
					{
						strLow = lowTempF +"度";
					}
					
					tStr  =" 明日のお天気は  " + 
							condition1 + " で, " + "最高気温は 華氏 " +
							strHigh + ", " + "最低気温は 華氏 " + strLow + 
							" となるでしょう。 " ;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "氷点下 " + (-highTempC) +  "度";
					}
					else
					{
						strHigh = highTempC +"度";
					}
					if(lowTempC < 0)
					{
						strLow = "氷点下 " + (-lowTempC) +  "度";
					}
					else
					{
						strLow = lowTempC +"度";
					}
					
					tStr  =" 明日のお天気は  " + 
							condition1 + " で, " + "最高気温は 摂氏 " +
							strHigh + ", " + "最低気温は 摂氏 " + strLow + 
							" となるでしょう。 " ;
				}
				
			}
			else if(languageType == 3)
			{
				// Chinese puts the Fahrenheit unit inside each value string, so the sentence
				// template itself carries no unit.
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "零下 " + (-highTempF) +  "华氏 度";
					}
					else
					{
						strHigh = highTempF +"华氏 度";
					}
					if(lowTempF < 0)
					{
						strLow = "零下 " + (-lowTempF) +  "华氏 度";
					}
					else
					{
						strLow = lowTempF +"华氏 度";
					}
					
					tStr  =" 明天天气 " + 
							condition1 + " , 最高气温  " + strHigh + ",最低气温 " + strLow;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "零下 " + (-highTempC) +  "度";
					}
					else
					{
						strHigh = highTempC +"度";
					}
					if(lowTempC < 0)
					{
						strLow = "零下 " + (-lowTempC) +  "度";
					}
					else
					{
						strLow = lowTempC +"度";
					}
					
					tStr  =" 明天天气 " + 
							condition1 + " , 最高气温 " + strHigh + ",最低气温 " + strLow;
				}
				
			}
			else if(languageType == 4)
			{
				// French uses "moins" for negative values and repeats the unit after both figures
				// in the Fahrenheit case.
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "moins " + (-highTempF);
					}
					else
					{
						strHigh = highTempF +"";
					}
					if(lowTempF < 0)
					{
						strLow = "moins " + (-lowTempF);
					}
					else
					{
						strLow = lowTempF +"";
					}
					
					tStr  ="Voici les prévisions météo pour demain. Il doit faire " + 
							condition1 + ".  Le température minimum sera de " +
							 strLow+ " degrés Fahrenheit le matin et doit etre un maximum " +
							"de "+	strHigh + " degrés Fahrenheit l'après-midi."; 
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "moins " + (-highTempC);
					}
					else
					{
						strHigh = highTempC +"";
					}
					if(lowTempC < 0)
					{
						strLow = "moins " + (-lowTempC);
					}
					else
					{
						strLow = lowTempC +"";
					}
					
					tStr  ="Voici les prévisions météo pour demain. Il doit faire " + 
							condition1 + ".  Le température minimum sera de " +
							strLow+ " degrés le matin et doit etre un maximum" +
							 " de " +	strHigh + " degrés l'après-midi."; 
				}
				
			}
			
			// The built text is returned only from this branch. The adapter is closed here before
			// the result is set.
			TTS_String = tStr;
			mDbHelper.close();
			result = TTS_String;
		}
		else
		{
			// The resource text goes into tStr, while the method returns null, so callers see no
			// forecast.
			tStr = context.getString(R.string.no_weather_information_string);
	        result = null;
	        mDbHelper.close();
		}
		return result;
	}

	/**
	 * Spoken schedule: a greeting, one phrase per event, then a closing wish. calendar_Titles
	 * supplies only the count. The phrases speak calendarArray[i][0] as the hour, [1] as the
	 * minute, [2] as the title and [3] as the location. calendarArray therefore needs at least as
	 * many rows as there are titles, each with four columns.
	 */
	public String CurrentScheduleString( Context context, Integer languageType, List<String> calendar_Titles, String[][] calendarArray, String nameString)
	{
		    
		// The adapter is opened here and closed before returning; no lookup is made in between.
		mDbHelper = new ChicAlarmyoDbAdapter(context);
		mDbHelper.open();
	     
        if (languageType == 0)
		{
			TTS_String = "Today, you scheduled, ";
		}
		else if(languageType == 1)
		{
			// Korean greeting: a null nameString, or the fixed default name, uses the generic
			// address; any other name is inserted before the honorific.
			if(nameString == null)
			{
				TTS_String = "오늘 주인님의 일정은 ";
			}
			else if (nameString.equals("시크 알람요 도우미"))
			{				
				TTS_String = "오늘 주인님의 일정은 ";
			}
			else
			{				
				TTS_String = "오늘 " + nameString+" 님의 일정은 " ;		
			}
		}
		else if(languageType == 2)
		{
			TTS_String = "今日の予定は";
		}
		else if(languageType == 3)
		{
			TTS_String = nameString + "的日程安排是";
		}
		else if (languageType == 4)
		{
			TTS_String = "Voici votre planning de la journée.";
		}
		
        
        int sbsize = calendar_Titles.size();
        // With no events, the greeting built above is replaced entirely by a "nothing planned"
        // sentence.
        if ( sbsize > 0)
        {
        	for ( int i = 0 ; i < calendar_Titles.size(); i++)
            {
        		Log.d("array = ", calendarArray[i][0] + " " + calendarArray[i][1] + " " +  calendarArray[i][2]);
        		// column 3 holds the event location
        		if(calendarArray[i][3] == null || calendarArray[i][3].trim().equals("") || calendarArray[i][3].equals(" "))
            	{
        			// The last event closes the sentence. Earlier events end with a joining word
        			// in English (". and") and Korean. The Japanese, Chinese and French phrases
        			// read nearly the same in both positions.
        			if (i == calendar_Titles.size() - 1)
                	{
        				if(languageType == 0)
                		{
                			// Example: title T at hour 9, minute 30 as the last event gives "T at
                			// 9, 30". As an earlier event it gives "T at 9, 30. and ".
                			calendar_String  =  calendarArray[i][2] + " at " + calendarArray[i][0] + ", " + calendarArray[i][1] ;
                		}
                		else if(languageType == 1)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "시 " +calendarArray[i][1] + "분에 " +
                		    		 calendarArray[i][2] +  " 일정이 있습니다.";
                		}
                		else if(languageType == 2)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "時 " +calendarArray[i][1] + "分に "  +
                		    		calendarArray[i][2] +  " の予定があります。";
                		}
                		else if(languageType == 3)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "时 " + calendarArray[i][1] + "分，有 " +
                		    		 calendarArray[i][2] +  " 日程安排。";
                		}
                		
                		else if (languageType == 4)
                		{
                			calendar_String  = "À " +calendarArray[i][0] + " heure " + calendarArray[i][1] + 
                					", une réunion avec" + calendarArray[i][2] ;
                		}

                		// Two newlines after each event put every phrase on its own paragraph in
                		// the spoken text.
                		TTS_String  += calendar_String;
                	    TTS_String += "\n";
                    	TTS_String += "\n";
                	}
                	else 
                	{
                		
                		if(languageType == 0)
                		{
                			calendar_String  =  calendarArray[i][2] + " at " + calendarArray[i][0] + ", " + calendarArray[i][1]+ ". and ";
                		}
                		else if(languageType == 1)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "시 " +calendarArray[i][1] + "분에 " +
                		    		 calendarArray[i][2] +  " 일정이 있스며,";
                		}
                		
                		else if(languageType == 2)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "時 " +calendarArray[i][1] + "分に "  +
                		    		calendarArray[i][2] +  " の予定があります。";
                		}
                		else if(languageType == 3)
                		{
                		    calendar_String  =  calendarArray[i][0]+ "时 " + calendarArray[i][1] + "分， 有" +
                		    		 calendarArray[i][2] +  " 日程安排。";
                		}
                		else if (languageType == 4)
                		{
                			calendar_String  = "À " +calendarArray[i][0] + " heure " + calendarArray[i][1] + 
                					", une réunion avec" + calendarArray[i][2] ;
                		}
                		
                		TTS_String  += calendar_String;
                	    TTS_String += "\n";
                    	TTS_String += "\n";
                	}
              
            	}
            	else
            	{
            		// With a location, English speaks "title at location at hour, minute". Korean
            		// and Japanese insert the location with a locative particle before the title,
            		// and French appends it after the title.
            		if (i == calendar_Titles.size() - 1)
                	{
            			if(languageType == 0)
                    	{
            				calendar_String  =  calendarArray[i][2] + " at " + calendarArray[i][3] + " at " + calendarArray[i][0] + ", " + calendarArray[i][1] ;
                    	}
                    	else if(languageType == 1)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "시 " +calendarArray[i][1] + "분에 " +
                    				calendarArray[i][3] + "에서 " + calendarArray[i][2] +  " 일정이 있습니다.";
                    	}
                    	else if(languageType == 2)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "時 " +calendarArray[i][1] + "分に "  +
                    				calendarArray[i][3] +  "で、 " + calendarArray[i][2] + " の予定があります。";
                    	}
                    	else if(languageType == 3)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "时 " + calendarArray[i][1] + "分,  " +
                    				"在" + calendarArray[i][3] +  "有 " + calendarArray[i][2] + " 日程安排。";
                    	}
                    	else if (languageType == 4)
                		{
                			calendar_String  = "À " +calendarArray[i][0] + " heure " + calendarArray[i][1] + 
                					", une réunion avec" + calendarArray[i][2] + " à" + calendarArray[i][3];
                		}
                    	
                    	TTS_String  += calendar_String;
                    	TTS_String += "\n";
                    	TTS_String += "\n";
                	}
                	else 
                	{
                		if(languageType == 0)
                    	{
                			calendar_String  =  calendarArray[i][2] + " at " + calendarArray[i][3] + " at " + calendarArray[i][0] + ", " + calendarArray[i][1] +". and";
                    	}
                    	else if(languageType == 1)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "시 " +calendarArray[i][1] + "분에 " +
                    				calendarArray[i][3] + "에서 " + calendarArray[i][2] +  " 일정이 있스며," ;
                    	}
                    	else if(languageType == 2)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "時 " +calendarArray[i][1] + "分に "  +
                    				calendarArray[i][3] +  "で、 " + calendarArray[i][2] + " の予定があります。";
                    	}
                    	else if(languageType == 3)
                    	{
                    		calendar_String  =  calendarArray[i][0]+ "时 " + calendarArray[i][1] + "分,  " +
                    				"在" + calendarArray[i][3] +  "有 " + calendarArray[i][2] + " 日程安排。";
                    	}
                    	else if (languageType == 4)
                		{
                			calendar_String  = "À " +calendarArray[i][0] + " heure " + calendarArray[i][1] + 
                					", une réunion avec" + calendarArray[i][2] + " à" + calendarArray[i][3];
                		}
                    	
                    	TTS_String  += calendar_String;
                    	TTS_String += "\n";
                    	TTS_String += "\n";
                	}
            		
            	}
            }
        	 // Only English and Korean add a closing wish; the other languages end after the last
        	 // event.
        	 if(languageType == 0)
    		 {
           	     TTS_String  +=  " Have a nice day!";
    		 }
        	else if(languageType == 1)
        	{
        	    TTS_String  +=  " 즐거운 하루 보내시기 바랍니다.";
        	}
        	else if(languageType == 2)
        	{
        		
        	}
        	else if(languageType == 3)
        	{
        		
        	}
            else if(languageType == 4)
    		 {
        		
    		 }
        }
        else
        {
        	// The Korean "nothing planned" sentence uses nameString directly, without the
        	// default-name check that the greeting applies.
        	if(languageType == 0)
       	 	{
        		TTS_String  =  "You do not have any thing planned for the day. Have a nice day!";
       	 	}
        	else if(languageType == 1)
        	{
        		TTS_String  =  "오늘 " + nameString+ " 님의 일정이 없습니다. 즐거운 하루 보내시기 바랍니다.";
        	}
        	else if(languageType == 2)
        	{
        		TTS_String  = "今日は、特に予定は、ありません。" ;
        	}
        	else if(languageType == 3)
        	{
        		TTS_String  =  "今天没有您的日程安排！";
        	}
            else if(languageType == 4)
    		 {
        		TTS_String  =  "Vous n'avez rien de prévu, aujourd'hui.";
    		 }
        	
        }
        
        
        
        mDbHelper.close();
        return TTS_String;
	}
	
	/**
	 * Fixed usage notice per language covering the voice choices, the setup steps and data
	 * charges. Any other languageType returns the previous TTS_String.
	 */
	public String InformationString( Integer languageType)
	{
		 if(languageType == 0)
		 {
		
		
			 TTS_String = "Please read the following before use. \n"
				 +	" You probably remember seeing a talking computer in a Science-fiction movie \n "
			 + 	"that answers all the questions asked by the hero,"
			 + "\nsuch as a villain’s profile and the current location.   \n " +
			 "What you have only been able to imagine has now become a reality. \n" +
			 "With the help of voice recognition and "+
		 	"(Text-to-Speech, TTS) technologies,\n" +
		 	"you can own one of these computers yourself. \n " +
		 "One example is Apple’s Siri, the new intelligent taking assistant.  " +
		 " \n (Alarm Talks) is also “smart”. It is an alarm clock that briefs your personal information,"
		 + "\nthe weather, and your schedule for the day as it wakes you up. \n "
		 +"Let’me introduce how to use (Alarm Talks),  \n"
		 +"here are some brief technical issues to keep in mind. \n   "
		 +"(Alarm Talks) uses a text-to-speech technology and offers two voice types: \n "
		 +"System TTS Voice, "
		 +"and   Google TTS Voice.   \n "
		 + " First, please make sure that your system TTS Voice is (on).  \n "
		 +"go to Settings ,. Voice input and output ,. "
		 + "Text-to-speech settings ,\n choose engines,. and check"
		 +" listen to an example whether it works correctly. Second,. <Alarm Talks> is a free application. But the second voice option, \n"
		 +"Google Voice,. requires network access.   \n "
		 +"Please be aware that if you are not connected to WiFi, "+
		 "\nyou may be charged a supplementary data fee depending on your data plan.  "+
		 "\nThanks for using (Alarm Talks),. and (Alarm Talks) wishes you a great day!   \n ";
		 }
		 else if (languageType == 1)
		 {
			 TTS_String = "주인님… 사용하시기 전 꼭 읽어 보세요. \n" 
					+"  여러분은 공상 과학 영화를 볼 때,. 주인공이 컴퓨터에게 “오늘의 날씨?”라고 하면. \n"
					+ "컴퓨터는 오늘의 날씨를 주인공에게 말해 주는 장면을 보았을 것입니다.  \n "
					+ "이러한 기술은 사람의 음성을 컴퓨터가 인식하여 (음성 인식), \n컴퓨터가 말해주는 음성 합성 (텍스트 투 스피치, 티티에스) 기술로 가능합니다.  \n "
					+ "요즘 애플에서 발표한 시리는. 그 이상의 인텔리젠트한 기능이 있는. 아주 우수한 기능을 갖고 있는 것입니다.  \n "
					+ "(알람 톡스는) 여러분께 아침 기상 알람과 함께 오늘의 날씨, 주인님의 일정, \n 그리고 주인님의 바이오리듬을. 알려 주는 스마트한 어플리케이션입니다.   \n "
					+ " 그럼, (알람 톡스) 사용에  주의점을 안내 해 드리겠습니다. \n   (알람 톡스에서) 제공하는 목소리는.      시스템 티티에스 음성 (시스템 목소리), \n구글에서 제공되는 음성 (구글 목소리를) 제공합니다.  \n "
					+ " 시스템에서 제공되는 티티에스를 사용하고자 하시는 분은,. 다음과 같은 설정 작업을 하여야 합니다.   \n "
					+ "(삼성 갤럭시 에스투 이후 최신 모델 사용자 분들은)  갤럭시 에스투 부터 삼성에서 제공하는. 한글 티티에스 서비스를 사용할 수 있습니다. \n"
        		+" 단, 설정 작업이 필요합니다.   \n "
        		+" (환경 설정)  (음성 입력 & 출력).   "
        		+"티티에스 (텍스트 투 스피치 설정에서) (기본 설정)  \n "
        		+"첫째. 기본 엔진, 삼성 모바일 티티에스로 설정.   \n"
        		+"둘째. 언어는 한국어 (대한민국, 여성, 남성 중 선택하시고). 꼭 (예제 듣기를) 하시기 바랍니다.    "
        		+"(갤럭시 에스 투 이하 모델 및 기타 스마트폰은)  기본적으로 한글 티티에스를 제공되지 않는 스마트폰입니다. 사용자가 원하시는 경우,  \n "
        		+"인터넷 또는 마켓에서 엔진과 구입하여 설치하여야 합니다. \n "
        		+"또한, 현재 (알람 톡스에서도) 저자권이 있는 티티에스 엔진과 보이스를 제공하지 않습니다.\n "
        		+"하지만, 인터넷에서 한글 티티에스로 검색하면,. 삼성 한글 티티에스에 관한 자료를 다운 받아 설치하실 수도 있습니다.  \n "
        		+"설치 방법은, 각 사이트에서 소개도 하고 있습니다. \n "
        		+"한가지 팁은 만약 소리를 들을 수 없다면,. 스마트 폰을 완전 오프하셨다 다시 키면 될 수도 있습니다.\n"
        		+"또한, 국내외 티티에스 공급사에서 유료로 한글 보이스를 설치하여,. 사용할 수도 있으며, 무료로 테스트 버전을 공급하고도 있습니다. \n "
        		
        		+"티티에스로 검색하여 보시길 바랍니다.  \n"
				+"그럼, 오늘도 (알람 톡스와) 함께 즐거운 하루 되세요.  \n ";
		 }
		 else if (languageType == 2)
		 {
			 TTS_String = "ご使用になる前に以下の内容をお読みください。 \n "
					 +"あなたは、おそらくサイエンスフィクション映画の中で主人公からあくにんのにんそう、 \n "
					 +"居場所などを尋ねられたコンピューターが質問に答えるシーンを見たことがあるかと思います。  \n "
					 +"かつて、想像上の話であったことが今や現実になりました。音声認識や、\n"
					 + "テキストの読み上げ技術により、\n "
					 + "あなたはこのようなコンピューターを持つことができます。  \n "
					 + "いち例はアップル社のシリです。\n "
					 + "新しい知的な会話アシスタントです。 \n "
					 +"アラームトークも、同様にスマートなアラーム時計です。\n"
					 +"あなたの個人情報、お天気、そして今日の予定を起床時にお知らせします。   \n "
					 +" アラームトークの使い方について幾つかの技術的な留意点があります。 \n "
					 +" まず、アラームトークはふたつの音声タイプを提供します。\n"
					 +" システムTTSの音声とグーグル音声です。  \n "
					+" あなたの、システムのTTS音声がオン、になっていることを確認してください。\n"
					+" 設定 、音声入出力、テキスト読み上げの設定、 エンジン選択、 チェック、\n"
					+"サンプルを聴く 正しく動作するかどうか確認してください。 \n "
					+"2番目に、アラームトークは無償ソフトです。\n"
					+"ただし、グーグル音声を設定している場合はネットワークへの接続が必要です。\n"
					+" もし、ワイファイ経由の接続をしていない場合は、\n "
					+"別途、契約しているデータプランに基づく料金が請求されることがありますのでご注意ください。 最後までお読みいただき有難うございます。\n "
					+"良いいちにちであることをお祈りします \n ";
		 }
		 else if (languageType == 3)
		 {
			 TTS_String = "主人。。。使用前必读噢  \n  "
					 +"大家在看科幻片的时候，\n"
					 + "会看到主人公问电脑“今天的天气？”时电脑会回答主人公今天天气的场面。  \n "
					 +" 这种技术可以用电脑识别人的声音（语音识别），\n"
					 + " 电脑说的语音合成（Text-to-Speech, TTS）技术来实现的。  \n "
					 +" 最近苹果发表的Siri是更有智能功能的拥有非常优秀功能。。。  \n "
					 +"<Alarm Talks>是早上给大家提示起床闹铃跟今天的天气，\n "
					 +"使用者（主人）的日程，还有提醒主人的生物节律的应用程序   \n "
					 +" 现在教您使用方法之前，给您几个建议。 \n "
					 +"  第一，提供的声音系统TTS语音（《系统》声音）是谷歌提供的语音（《谷歌》声音），  \n "
					 +" 想使用系统提供的TTS的使用者要设置一下几项。   \n "
					 +"【设置安卓系统】只是需要安装。\n"
					 +"环境设置 > "
					 +"语音输入&输出> "
					 +"TTS (Text-to-speech)设置中   "
					 +"《基本设置》中 1.基本驱动> TTS    \n"
					 +"2.语言。。。中文   \n "
					 +" 第二，"
					 +"<谷歌之声>若使用Wi-fi连接的话容量完全免费，\n "
					 +"但如果使用2G/3G网连接，那么按照您加入的网费基准来付费。    "
					 +"祝您今天与《Alarm Talks》度过愉快的一天  \n ";
		 }		
		 else if(languageType == 4)
		 {
			 TTS_String = "S’il vous plaît,.  lisez ce qui suit avant l’utilisation.  \n"
					 +"  Vous vous souvenez probablement d’avoir vu un ordinateur. \n"
					 + "parlant dans un film de science fiction qui répond aux questions posés par le caractère.   \n "
					 +"Ce que vous pouviez simplement imaginer est devenu réalité. \n "
					 +"Avec l’aide de la reconnaissance vocale et des technologies des textes à la parole (TTS),"
					 +"\n vous pouviez maintenant posséder un de ses ordinateurs  vous-même.   \n "
					 +"Un exemple est (Siri d’Apple),. le nouvel assistant intelligent qui parle.   \n "
					 +"(Alarm Talks) est aussi intelligent. \n"
					 +"C’est un réveil-matin qui vous rappelle vos informations personnelles, \n "
					 +"la météo et le planning de la journée quand il vous réveille. "
					 +" \n  Voici quelques informations techniques (sur Alarm Talks).\n"
					 +"avant de vous expliquer comment l’utiliser.  \n "
					 +"  (Alarm Talks) vous offre deux types de voix:. \n "
					 +"( la voix TTS)"
					 +" ( et  la voix Google ). "
					 +" \n  S'il vous plaît vérifiez que votre système TTS Voice est sur 'on'.   \n "
					 +" Paramètres, Entrée vocale et de sortie., Text-to-speech paramètres,\n"
					 +"choisir des moteurs, appuyez sur (écouter à un example) pour vérifiez la propre fonctionnement.  "
					 +" De plus, (Alarm Talks) est gratuit."
					 +" Mais le deuxième type de voix, la voix Google,\n "
					 + "nécessite un accès au web.\n"
					 + "N’oubliez pas que si vous n’êtes pas connecté au Wifi quand vous êtes réveillé par la voix Google,"
					 + "\non peut vous faire payer un supplément en fonction de votre forfait.   \n "
					 +"Merci d’avoir prise connaissance de ces instructions. \n(Alarm Talks) vous souhaite une bonne journée.   \n ";
		 }
		 return TTS_String;
	}
	
	/**
	 * Fixed feature description per language, with paragraph breaks written as "\n \n" inside the
	 * text. Any other languageType returns the previous TTS_String.
	 */
	public String HelpString( Integer languageType)
	{
		 if(languageType == 0)
		 {
		
		
			 TTS_String = "Overview  \n \n  <Alarm Talks>"
					 +" is an alarm clock that briefs your personal information, the weather forecast, and your schedule for the day as it wakes you up."
					 +" It uses the newest text-to-voice technology and talks to you like an assistant while you are still in bed!   \n \n "
					 +"Description  \n \n As the alarm rings, <Alarm Talks>"
					 +" will provide you with all the information you need for your perfect day."
					 +" It will speak out loud the weather, your hourly business meetings, and your dinner plans of the day.   \n \n"
					 + " <Alarm Talks> continues to speak even when your smart phone is alseep, just as music flows from your phone when the screen turns black.   \n \n"
					 +" You can select and de-select the particular details to be briefed in the morning."
					 +" You can also re-listen to the weather and your schedules throughout the day through the main page.  \n \n "
					 +"<Alarm Talks> uses the information saved in your smartphone calendar when briefing your daily schedule. "
					 +"Please note that <Alarm Talks> can only retrieve information saved in your default calendar."
					 + " It cannot be linked to other calendar smartphone applications. \n \n "
					 +"A network access in the form of 3G, 4G, or WiFi is necessary for <Alarm Talks>.  \n ";
		 }
		 else if (languageType == 1)
		 {
			 TTS_String = "개요 \n "
					 +
				 "\n  <Alarm Talks>" +
				 "은 아침시간 알람이 울릴때, 현재의 시간과 오늘의 날씨, 그리고 귀하의 일정을  <안녕하세요? " +
				 "주인님, 지금 현재 시간은 몇시이며, " +
				 "날씨와 기온은 어떻고, 그리고 주인님의 스케쥴은 이렇습니다.> 하고 말해 주는 알람입니다." +
				 "   \n \n" +
				 " 기능  \n \n 알람기능이 작동이 되면, " +
				 "아침 시간에 필요한 정보, " +
				 "예를 들면 현재 시간, " +
				 "오늘의 예상 기상 정보, " +
				 "귀하의 일정 정보를 알려 줍니다." +
				 "  \n \n 알람기능시 스마트폰이 꺼지더라도 MP3을 듣듯이 계속 재생이 됩니다.   \n \n" +
				 " 메인페이지에 알람 전체 듣기, 날씨듣기, 일정듣기 기능이 있으며, 알람에서 각 기능을 따로 알람 설정을 할 수 있습니다." +
				 " \n \n  <Alarm Talks>에서는 각 스마트폰의 달력에 기록되어 있는 정보를 가지고와 알려드립니다."
				 + " (타 달력기능과 연동 안됩니다.)" +
				 "  \n \n  3G/4G 또는 WiFi 연결은 필수입니다. " +
				 "   \n ";
		 }
		 else if (languageType == 2)
		 {
			 TTS_String = "補足"
					 +" \n \n アラームトークは、設定したアラーム時間に今日の天気予報と予定をお知らせします。たとえば次のようになります。"
					 +"<おはようございます。今、7時30分です。気温は15度、お天気は晴れです。最高気温は…..です。今日、午前9時30分に打合せのよていがあります…..>。  \n \n "
					 +"特長 \n \n 時間、天候、そして今日の予定をお知らせします。 \n \n アラームトークはスマートフォンが仮にスリープ中でも音楽のように話し続けます。   \n \n "
					 +"朝にアラームトークが話してくれる個別の情報について、選択/非選択が可能です。また、お天気と今日の予定についてはいつでもメインページから聴くことができます。\n \n "
					 +"アラームトークは  SmartPhoneの カレンダー機能を使用します。（注意:他のカレンダーとは接続されません）。  \n \n "
					 +"3G/4G、またはWi-Fi接続が必要です。 \n ";
		 }
		 else if (languageType == 3)
		 {
			 TTS_String = "概要  \n \n "
					 +"<Alarm Talks>是早上闹钟响起时，提供以下说明服务的闹钟：提供当前时间和气象预报信息，供用声音引擎提醒主人以上信息，提供用声音引擎提醒主人日程安排。  \n \n "
					 + "功能  \n \n 闹钟响起的话，会提供当前时间，气象预报，您的个人情报，您的日程安排。  \n \n "
					+"闹钟会在您的手机处于关机的状态下，也继续为您服务。  \n \n "
					+"在目录有试听所有闹钟，气象，日程的功能，并在各功能上另行设置。\n \n "
					+"<Alarm Talks>会从您的智能手机当中的日历得到信息来告诉您。（不能与其他日历功能同步），  \n \n "
			+"3G/4G或WiFi连接是必项   \n ";
		 }		
		 else if(languageType == 4)
		 {
			TTS_String = "Description  \n \n "
					+"<Alarm Talks> est un réveil-matin qui vous donne la météo, "
					+"votre planning du jour, et vos informations personnelles à votre réveil en disant « "
					+"Bonjour!  Vous avez une mine merveilleuse aujourd’hui. "
					+"Nous sommes le Samedi 4 Mai, 2012, et voici votre planning pour la journée... »   \n \n "
					+"Caractéristiques  \n \n "
					+"<Alarm Talks> est un réveil-matin qui vous donne la météo du jour, "
					+"votre planning, et vos informations personnelles à votre réveil. "
					+"  \n \n "
					+"<Alarm Talks> continue à parler même quand votre smart phone "
					+"est en veille, tout comme la musique continue quand votre écran s'éteint. "
					+" \n \n "
					+"Vous pouvez choisir ou annuler les détails que vous souhaitez "
					+"obtenir le matin. Vous pouvez également réécouter la météo et votre planning "
					+"tout au long de la journée sur votre page d'accueil. "
					+" \n \n "
					+"<Alarm Talks> utilise les renseignements que vous avez entrés "
					+"dans votre calendrier du smartphone quand il vous donne votre"
					+" planning du jour. Notez que <Talking Alarm> ne peut récupérer"
					+" que les informations que vous avez enrégistrées dans votre calendrier"
					+" par défaut. Il ne peut pas se connecter à d'autres applications de calendrier. " 
					+" \n \n "
					+"Il est nécessaire d'avoir un accès réseau 3G, 4G, ou WiFi pour utiliser <Alarm Talks>. "
					+" \n "
					;
		 }
         
          
        return TTS_String;
	}
	
	// Loads the option row for the key and returns its description in the given language.
	private String getFields(String mRowId, Integer languageType)
    { 
    	
		// A null key skips the lookup and returns whatever returnString already holds from the
		// last call.
		if (mRowId != null)
        {
    		Cursor note;
    		note = mDbHelper.fetchOption(mRowId);
        	
        	// Every column is copied into the shared fields, so one lookup also refreshes type and
        	// status for the caller. With an empty cursor, the fields keep the previous row's
        	// values, and the language pick below returns the earlier row's text.
        	if(note.getCount() > 0)
        	{
        		type = note.getInt(note
	                    .getColumnIndexOrThrow("type"));	                    
	        	
	        	description = note.getString(note
	                    .getColumnIndexOrThrow("description"));
	        	description_en = note.getString(note
			               .getColumnIndexOrThrow("description_en"));
	        	description_jp = note.getString(note
			               .getColumnIndexOrThrow("description_jp"));
	        	description_cn = note.getString(note
			               .getColumnIndexOrThrow("description_cn"));
	        	description_fr = note.getString(note
					               .getColumnIndexOrThrow("description_fr"));
	        	
	        	status = note.getString(note
	                    .getColumnIndexOrThrow("status"));
	        	
	        	update = note.getInt(note
	        			.getColumnIndexOrThrow("iupdate"));
                	        	
        	}
        	       	
        	// Column by language: 0 description_en, 1 description, 2 description_jp, 3
        	// description_cn, 4 description_fr. Any other value leaves returnString unchanged.
        	if(languageType == 0)
        	{
        		returnString = description_en;
        	}
        	else if(languageType == 1)
        	{
        		returnString = description;
        	}
        	else if(languageType == 2)
        	{
        		returnString = description_jp;
        	}
        	else if(languageType == 3)
        	{
        		returnString = description_cn;
        	}
        	else if(languageType == 4)
        	{
        		returnString = description_fr;
        	}
        	
        }
        return returnString;
    }
	
	/**
	 * Loads the same row columns as the other overload but returns nothing. Callers read type,
	 * description or status right after, and an empty cursor shows up only as unchanged fields.
	 */
	private void getFields(String mRowId)
	    { 
	
			if (mRowId != null)
	        {
	    		Cursor note;
	    		note = mDbHelper.fetchOption(mRowId);
	        	
	        	if(note.getCount() > 0)
	        	{
	        		type = note.getInt(note
		                    .getColumnIndexOrThrow("type"));	                    
		        	
		        	description = note.getString(note
		                    .getColumnIndexOrThrow("description"));
		        	description_en = note.getString(note
				               .getColumnIndexOrThrow("description_en"));
		        	description_jp = note.getString(note
				               .getColumnIndexOrThrow("description_jp"));
		        	description_cn = note.getString(note
				               .getColumnIndexOrThrow("description_cn"));
		        	description_fr = note.getString(note
					               .getColumnIndexOrThrow("description_fr"));
		        	
		        	status = note.getString(note
		                    .getColumnIndexOrThrow("status"));
		        	
		        	update = note.getInt(note
		        			.getColumnIndexOrThrow("iupdate"));
	                	        	
	        	}                  
	        }
	    }
	/**
	 * Current weather from YahooWeatherData. The condition wording comes from the caller's
	 * wStatusString, the place from the stored cityName, and the temperatures are converted by
	 * tempUnit and the stored temperatureType. conditiontemp, forecasthigh1, forecastlow1 and
	 * windChill go through Integer.parseInt, so each must be an integer string. English and Korean
	 * also speak wind chill and visibility, and the same condition and band remarks as
	 * CurrentWeatherString follow.
	 */
	public String CurrentYahooWeatherString( Context context, Integer languageType, YahooWeatherInfo.YahooWeatherData t_Weather, String wStatusString)
	{
		

    	mDbHelper = new ChicAlarmyoDbAdapter(context);
		mDbHelper.open();
		mRowId = "language_type";
		getFields(mRowId, languageType);
		language_Type = status;
		
		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;
		
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		

		wStatus = t_Weather.conditiontext;
		
		String tempUnit = t_Weather.tempUnit;
		
		String currentTemp = t_Weather.conditiontemp;
		String highTemp = t_Weather.forecasthigh1;
		String lowTemp  = t_Weather.forecastlow1;
		String windChillTemp  = t_Weather.windChill;
		
		// temperatureType 1 wants Fahrenheit. When tempUnit contains "F", the values are parsed
		// directly; otherwise they are converted from Celsius. tempC is filled in both cases
		// because the band remark uses it.
		if(temperatureType == 1)
		{
			if(tempUnit.contains("F"))
			{	
				tempF = Integer.parseInt(t_Weather.conditiontemp);	
				// Example: 50 gives (50 - 32) / 1.8 = 10.0, then (100 + 5) / 10 = 10.5, which
				// truncates to 10.
				double currentTcD = (Integer.valueOf(Integer.parseInt(currentTemp)).intValue() - 32) / 1.8;
				tempC = (int) ((10.0 * currentTcD + 5.0) / 10.0);
		        
				highTempF = Integer.parseInt(t_Weather.forecasthigh1);	
				lowTempF = Integer.parseInt(t_Weather.forecastlow1);	
				windChillTempF = Integer.parseInt(t_Weather.windChill);
			}
			else
			{
				
				Integer currentTc = Integer.parseInt(currentTemp);	
				double currentTfD = currentTc.intValue() * 1.8 + 32;
				// Example: 10 gives 10 * 1.8 + 32 = 50.0, so tempF is 50, while tempC keeps the
				// reported 10.
				tempF = (int) ((10.0 * currentTfD + 5.0) / 10.0);
		        tempC = Integer.parseInt(currentTemp);
		        
		        
		        Integer highTc = Integer.parseInt(highTemp);	
				double highTfD = highTc.intValue() * 1.8 + 32;
				highTempF = (int) ((10.0 * highTfD + 5.0) / 10.0);
				
				Integer lowTc = Integer.parseInt(lowTemp);	
				double lowTfD = lowTc.intValue() * 1.8 + 32;
				lowTempF = (int) ((10.0 * lowTfD + 5.0) / 10.0);
				
				Integer windChillTc = Integer.parseInt(windChillTemp);	
				double windChillTfD = windChillTc.intValue() * 1.8 + 32;
				windChillTempF = (int) ((10.0 * windChillTfD + 5.0) / 10.0);
			}		
		}
		else
		{
			// Celsius wanted. When tempUnit contains "C", the forecast and wind chill are parsed
			// directly and only tempF is derived; otherwise every value is converted from
			// Fahrenheit.
			if(tempUnit.contains("C"))
			{    
				tempC = Integer.parseInt(t_Weather.conditiontemp);
    	        
				Integer currentTf = Integer.parseInt(currentTemp);
				double currentTfD = currentTf.intValue() * 1.8 + 32;
				tempF = (int) ((10.0 * currentTfD + 5.0) / 10.0);
    	        
    	        highTempC = Integer.parseInt(t_Weather.forecasthigh1);
    	        lowTempC = Integer.parseInt(t_Weather.forecastlow1);
    	        windChillTempC = Integer.parseInt(t_Weather.windChill);
			}
			else
			{    
				double currentTcD = (Integer.valueOf(Integer.parseInt(currentTemp)).intValue() - 32) / 1.8;
				tempC = (int) ((10.0 * currentTcD + 5.0) / 10.0);
    	        tempF = Integer.parseInt(currentTemp);
    	        
    	        double highTcD = (Integer.valueOf(Integer.parseInt(highTemp)).intValue() - 32) / 1.8;
    	        highTempC = (int) ((10.0 * highTcD + 5.0) / 10.0);
    	        
    	        double lowTcD = (Integer.valueOf(Integer.parseInt(lowTemp)).intValue() - 32) / 1.8;
    	        lowTempC = (int) ((10.0 * lowTcD + 5.0) / 10.0);
    	        
    	        double windChillTcD = (Integer.valueOf(Integer.parseInt(t_Weather.windChill)).intValue() - 32) / 1.8;
    	        windChillTempC = (int) ((10.0 * windChillTcD + 5.0) / 10.0);
			}
		}
		
  		// Only the speed is spoken as the wind condition; its unit is added only in the Korean
  		// branch below.
  		windConditionString = t_Weather.windSpeed + "";
		 
		 if (languageType == 0)
		 {
			if (temperatureType == 1)
			{
				tStr = " Here is today's weather forecast. It is "+
						 wStatusString + " in " +
						 cityName + " today." +
				"The minimum temperature this morning is " + 
						lowTempF + " degrees Fahrenheit and will reach a maximum of " + 
						highTempF + " degrees in the afternoon." + 
						"\n the current temperature is   " + tempF +" degrees Fahrenheit with a windchill of  " 
						+ windChillTempF + 
						"\n , the current humidity is  " + t_Weather.humidity + "%" +
						"\n , the wind condition is   " + windConditionString +
						"\n , the visibility is "+ t_Weather.visibility+ t_Weather.distanceUnit;
				tStr +="\n";
			}
			else
			{

				tStr = " Here is today's weather forecast. It is " + 
						wStatusString + " in " +
						 cityName + " today." +
						"The minimum temperature this morning is " + 
						lowTempC + " degrees Celcius and will reach a maximum of " + 
						highTempC + " degrees in the afternoon." + 
						"\n the current temperature is   " + tempC +" degrees Celcius with a windchill of  " 
						+windChillTempC+ "\n" + 
						" , the current humidity is  " + t_Weather.humidity + "%"+ "\n" +
						" , and the wind condition is   " + windConditionString +
						"\n , the visibility is "+ t_Weather.visibility+ t_Weather.distanceUnit;
				tStr +="\n";
			}			 
		 }
		 else if(languageType == 1)
		 {
			// Korean sign words are chosen from the converted tempF and tempC, not from raw getter
			// values as in the other current-weather method.
			if(tempF < 0)
			{  
				TempFString = "영하 " + (-tempF) + "도";
			}
			else
			{
				TempFString = "영상 " + tempF + "도";
			}
			if(tempC < 0)
			{   
				TempCString = "영하 " + (-tempC) + "도";
			}
			else
			{
				TempCString = "영상 " + tempC + "도";
			}
			
			windConditionString = t_Weather.windSpeed+ "";
			
			
			if(language_Type.equals("ko"))
			{
				// For the "ko" language code, a speed unit containing "mph" is appended as is; any
				// other unit is phrased as kilometres per hour around the number.
				if(t_Weather.speedUnit.contains("mph"))
				{
					windConditionString += "mph";	
				}
				else
				{
				windConditionString = "시속  " + windConditionString +" 키로미터";
				}
				
			}
			if(temperatureType == 1)
			{
				// The Korean text adds wind chill, humidity with a percent sign, and visibility
				// with distanceUnit after the temperatures.
				tStr = "오늘  " + cityName + " 지역의 " +
						  " 날씨는 " +
						wStatusString + " 입니다." + 
						"\n 아침에는 화씨" + 
						lowTempF + "도이며, " +
						"낮에는 최고 화씨 " + 
						highTempF + " 도까지 올라갈 것 같습니다." + 
						"\n 현재  온도는 화씨 " + TempFString + 
						"이며," +
						"\n  체감온도는   " + windChillTempF+ "도 입니다." +
						"\n 습도는 " + t_Weather.humidity + "%" + 
						"\n 바람은  " + windConditionString + " 속도로 불게스며." +
						"\n , 가시거리는 "+t_Weather.visibility+ t_Weather.distanceUnit + "입니다.";
				tStr +="\n";
			}
			else
			{
				tStr = "오늘  " + cityName + " 지역의 " +
						  " 날씨는 " +
						wStatusString + " 입니다." + 
						"\n 아침에는 섭씨" + 
						lowTempC + "도이며, " +
						"낮에는 최고  " + 
						highTempC + " 도까지 올라갈 것 같습니다." + 
						"\n 현재  온도는  섭씨 " + TempCString + 
						"이며," +
						"\n  체감온도는   " + windChillTempC+ "도 입니다." +
						"\n 습도는 " + t_Weather.humidity + "%" + 
						"\n 바람은  " + windConditionString + " 속도로 불게스며." +
						"\n , 가시거리는 "+t_Weather.visibility+ t_Weather.distanceUnit + "입니다.";
				tStr +="\n";
			}			 
		 }
		 else if(languageType == 2)
		 {
			if(tempF < 0)
			{   
				TempFString = "氷点下 " + (-tempF) + "度";
			}
			else
			{
				TempFString = tempF + "度";
			}
			if(tempC < 0)
			{   
				TempCString = "氷点下 " + (-tempC) + "度";
			}
			else
			{
				TempCString = tempC + "度";
			}
		
			windConditionString = t_Weather.windSpeed+ "";
			if(temperatureType == 1)
			{
				// The Japanese and Chinese texts add a percent sign to humidity but omit wind
				// chill and visibility.
				tStr = " 今日の " + cityName + "の  天候は "+ 
						wStatusString + " です." + 
						"朝の 最低気温は  華氏、" + lowTempF + 
						"度です。" +
						"午後には  華氏 " + highTempF + "度以上になります" +
						"\n 現在の気温は  華氏 " + TempFString + "\n" + 
						" 湿度は " + t_Weather.humidity + "%" + "\n" +
						" 風力 は " + windConditionString + " です.";
				tStr += "\n";
			}
			else
			{
				tStr = " 今日の " + cityName + "の  天候は "+ 
						wStatusString + " です." + 
						"朝の 最低気温は 摂氏、" + lowTempC + "度です。" +
						"午後には " + highTempC + "度以上になります" +
						"\n 現在の気温は 摂氏 " + TempCString + "\n" + 
						" 湿度は " + t_Weather.humidity + "%" + "\n" +
						" 風力 は " + windConditionString + " です.";
				tStr +="\n";
			}
			 			 
		 }
		 else if(languageType == 3)
		 {
			if(tempF < 0)
			{   
				TempFString = "零下 " + (-tempF) + "度";
			}
			else
			{
				TempFString = tempF + "度";
			}
			if(tempC < 0)
			{   
				TempCString = "零下 " + (-tempC) + "度";
			}
			else
			{
				TempCString = tempC + "度";
			}
			 
			if(temperatureType == 1)
			{
				tStr = " 今天    " + cityName + "地区,  天气 , " + 
						wStatusString + "根据今天的天气预报，早上 " +
						lowTempF + "华氏 度，白天最高气温 " +
						highTempF + "华氏 度。" +
						"\n  。华氏温度是   " + TempFString + "\n" + 
						" , 湿度是 " + t_Weather.humidity + "%" + "\n" +
						" , 风速是   " + windConditionString;
				tStr +="\n";
				
			}
			else
			{
				tStr = " 今天    " + cityName + "地区,  天气 , " + 
						 wStatusString + "根据今天的天气预报，早上 " +
						lowTempC + " 度，白天最高气温 " +
						highTempC + " 度。" +
						"\n  。摄氏温度是 " + TempCString + "\n" + 
						" , 湿度是 " + t_Weather.humidity + "%" + "\n" +
						" , 风速是   " + windConditionString;
					tStr +="\n";
			}
			
		 }
		 else if(languageType == 4)
		 {
			 if(temperatureType == 1)
			 {
				 // French mirrors the other current-weather method: condition, low and high only,
				 // with no newline in the Celsius branch.
				 tStr = " Aujourd’hui le temps est " + wStatusString +
						  "Il fait" + lowTempF + " degrés Fahrenheit ce matin et " +
						  highTempF + " degrés maximum l’après-midi.";
		 			tStr +="\n";
			 }
			 else
			 {
				tStr = " Aujourd’hui le temps est " + wStatusString + 
						 "Il fait" + lowTempC + " degrés ce matin et " +
						 highTempC + " degrés maximum l’après-midi.";
			 }
		 }
		 Log.d("Weather Status ~~", wStatus + "" );
		 // Same ordered contains test as the other current-weather method, but on wStatusString,
		 // with the clear, cloud and Shower resources as later fallbacks. No match sets
		 // returnString to null and skips the remark.
		 if(wStatusString.contains(context.getString(R.string.Sunny)))	
         {	         
	           mRowId = "weather_serenity";
	    	   returnString = getFields(mRowId, languageType);
	    		 
         }
		 else if(wStatusString.contains(context.getString(R.string.Cloudy)))	
         {	         
	          mRowId = "weather_cloud";
	    	  returnString = getFields(mRowId, languageType);       
         }
		 else if(wStatusString.contains(context.getString(R.string.Rain)))	
         {	         
	           mRowId = "weather_rain";
	    	   returnString = getFields(mRowId, languageType);    	 
         }
		 else if(wStatusString.contains(context.getString(R.string.Snow)))	
         {	         
	           mRowId = "weather_snow";
	    	   returnString = getFields(mRowId, languageType);	      	
         }
		 else if(wStatusString.contains(context.getString(R.string.clear)))	
	      {	         
	           mRowId = "weather_serenity";
	    	   returnString = getFields(mRowId, languageType);
	    		 
	      }
		 else if(wStatusString.contains(context.getString(R.string.cloud)))	
	      {	         
	          mRowId = "weather_cloud";
	    	  returnString = getFields(mRowId, languageType);     
	      }
		 else if(wStatusString.contains(context.getString(R.string.Shower)))	
	      {	         
	           mRowId = "weather_rain";
	    	   returnString = getFields(mRowId, languageType);  	 
	      }
		 else if(wStatusString.contains(context.getString(R.string.snow)))	
	      {	         
	           mRowId = "weather_snow";
	    	   returnString = getFields(mRowId, languageType);	    
	      }
		
		 else 
	        {	         
	    	   returnString = null;    	 
	        }
		 
		 if(returnString != null)
		 {
			if (languageType == 0)
			{
				tStr +=".";
				tStr += returnString;
			}
			else if(languageType == 1)
			{
		 		tStr += "\n 지금의 날씨는 ";
				tStr += returnString;
			}
			else if(languageType == 2)
			{
				tStr += returnString;
			}
			else if(languageType == 3)
			{
				tStr += returnString;
			}
			else if(languageType == 4)
			{
				tStr += returnString;
			}
		 	
		 }
		 
		tStr +="\n";
		 // Same inclusive-lower-bound bands on tempC. For example, tempC -5 loads temperature_05,
		 // and -6 loads temperature_05_below.
		 if (tempC >= 30)
		  {
		    	 
		     mRowId = "temperature_30";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (30 > tempC && tempC >= 20)
		  {
		    	 
		     mRowId = "temperature_20";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (20 > tempC && tempC >= 16)
		  {
		    	 
		     mRowId = "temperature_16";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (16 > tempC && tempC >= 10)
		  {
		    	 
		     mRowId = "temperature_10";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
 			 tStr += returnString;
		   	 
		  }
		  else if (10 > tempC && tempC >= 0)
		  {
		    	 
		     mRowId = "temperature_0";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  
		  else if (0 > tempC && tempC >= -5)
		  {
		    	 
		     mRowId = "temperature_05";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
		  else if (-5 > tempC )
		  {
		    	 
		     mRowId = "temperature_05_below";
		   	 returnString = getFields(mRowId, languageType);
		   	 tStr += "\n ";
			 tStr += returnString;
		   	 
		  }
    	 
		// Publish the text and close the adapter opened at the top, before returning.
		TTS_String = tStr;
    	mDbHelper.close();
        return TTS_String;
	}
	/**
	 * Tomorrow's forecast from forecasthigh2 and forecastlow2, with the condition text from
	 * wStatusString and units chosen by tempUnit as in the Yahoo current method. Unlike the
	 * list-based forecast, the Korean, Japanese and Chinese sentences give the low before the
	 * high.
	 */
	public String ForecastYahooWeatherString( Context context, Integer languageType, YahooWeatherInfo.YahooWeatherData f_Weather, String wStatusString)
	{
		

    	mDbHelper = new ChicAlarmyoDbAdapter(context);
		mDbHelper.open();
		mRowId = "language_type";
		getFields(mRowId, languageType);
		language_Type = status;
		
		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;
		
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		String day1, day2, high, low, condition1;
		String result;
		int size = 4;
		if(size > 0)
		{
		day1 = f_Weather.city;
	    day2 = f_Weather.forecastday2;
	    condition1 = wStatusString;
	    high = f_Weather.forecasthigh2;
	    low  = f_Weather.forecastlow2;
	    
	    // The reported unit decides whether a value is parsed as is or converted, independent of
	    // languageType.
	    String tempUnit = f_Weather.tempUnit;	
			
		if(temperatureType == 1)
		{
			// Fahrenheit wanted. Values already in F are parsed; Celsius values are converted, so
			// 4 gives 39.2, then 39.7, then 39.
			if(tempUnit.contains("F"))
			{
				highTempF = Integer.parseInt(f_Weather.forecasthigh2);	
				lowTempF = Integer.parseInt(f_Weather.forecastlow2);	
			}
			else
			{				
				Integer highTc = Integer.parseInt(f_Weather.forecasthigh2);	
				double highTfD = highTc.intValue() * 1.8 + 32;
				highTempF = (int) ((10.0 * highTfD + 5.0) / 10.0);
				
				Integer lowTc = Integer.parseInt(f_Weather.forecastlow2);	
				double lowTfD = lowTc.intValue() * 1.8 + 32;
				lowTempF = (int) ((10.0 * lowTfD + 5.0) / 10.0);	
			}		
		}
		else
		{
			// Celsius wanted. Values already in C are parsed directly; Fahrenheit values are
			// converted and truncated toward zero after adding 0.5.
			if(tempUnit.contains("C"))
			{    
				highTempC = Integer.parseInt(f_Weather.forecasthigh2);
    	        
    	        lowTempC = Integer.parseInt(f_Weather.forecastlow2);
    	        
			}
			else
			{
				Integer highTf = Integer.parseInt(f_Weather.forecasthigh2);
    	        double highTcD = (highTf.intValue() - 32) / 1.8;
    	        highTempC = (int) ((10.0 * highTcD + 5.0) / 10.0);
    	        
    	        Integer lowTf = Integer.parseInt(f_Weather.forecastlow2);
    	        double lowTcD = (lowTf.intValue() - 32) / 1.8;
    	        lowTempC = (int) ((10.0 * lowTcD + 5.0) / 10.0);
			}
		}
			if(languageType == 0)
			{		
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					// The same sign-word handling as the list-based forecast applies to each
					// language below.
					if(highTempF < 0)
					{
						strHigh = "minus " + (-highTempF);
					}
					else
					{
						strHigh = highTempF +"";
					}
					if(lowTempF < 0)
					{
						strLow = "minus " + (-lowTempF);
					}
					else
					{
						strLow = lowTempF +"";
					}
					
					tStr  ="Here is tomorrow's weather forecast. It is expected to be " + 
							condition1 + ". The minimum temperature " +
							"will be " +  strLow+ " degrees Fahrenheit and will reach a " +
							"maximum of " + strHigh + " degrees in the afternoon.";
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "minus " + (-highTempC);
					}
					else
					{
						strHigh = highTempC +"";
					}
					if(lowTempC < 0)
					{
						strLow = "minus " + (-lowTempC);
					}
					else
					{
						strLow = lowTempC +"";
					}
					
					tStr  ="Here is tomorrow's weather forecast. It is expected to be " + 
							condition1 + ". The minimum temperature " +
							"will be " +  strLow+ " degrees Celcius and will reach a " +
							"maximum of " + strHigh + " degrees in the afternoon.";
				}
								
					
				 
			}
			else if (languageType == 1)
			{
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "영하 " + (-highTempF) + "도";
					}
					else
					{
						strHigh = "영상 " +highTempF +"도";
					}
					if(lowTempF < 0)
					{
						strLow = "영하 " + (-lowTempF) + "도";
					}
					else
					{
						strLow = "영상 " +lowTempF +"도";
					}
					
					// Korean lists the low first, then the high, each with a sign word for both
					// signs.
					tStr  =" 내일의 날씨는 " + 
							condition1 + " 며, 최저 온도는  화씨 " +  
							strLow+ ", 최고 온도는 화씨 " +
							strHigh + 
							" 입니다. " ;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "영하 " + (-highTempC) + "도";
					}
					else
					{
						strHigh = "영상 " + highTempC +"도";
					}
					if(lowTempC < 0)
					{
						strLow = "영하 " + (-lowTempC) + "도";
					}
					else
					{
						strLow = "영상 " + lowTempC +"도";
					}
					
					tStr  =" 내일의 날씨는 " + 
							condition1 + " 며, 최저 온도는 " +
							strLow + ", " + "최고 온도는 " + 
							strHigh + 
							" 입니다. " ;
				}
				
			}
			else if(languageType == 2)
			{
				
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "氷点下 " + (-highTempF) +  "度";
					}
					else
					{
						strHigh = highTempF +"度";
					}
					if(lowTempF < 0)
					{
						strLow = "氷点下 " + (-lowTempF) +  "度";
					}
					else
					{
						strLow = lowTempF +"度";
					}
					
					tStr  =" 明日のお天気は  " + 
							condition1 + " で, " + 
							" 最低気温は 華氏 " + strLow + 
							", 最高気温は 華氏 " + 
							strHigh + 
							" となるでしょう。 " ;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "氷点下 " + (-highTempC) +  "度";
					}
					else
					{
						strHigh = highTempC +"度";
					}
					if(lowTempC < 0)
					{
						strLow = "氷点下 " + (-lowTempC) +  "度";
					}
					else
					{
						strLow = lowTempC +"度";
					}
					
					tStr  =" 明日のお天気は  " + 
							condition1 + " で, " + 
							"最低気温は 摂氏 " + strLow + 
							" , 最高気温は 摂氏 " + 
							strHigh + 
							" となるでしょう。 " ;
				}
				
			}
			else if(languageType == 3)
			{
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "零下 " + (-highTempF) +  "华氏 度";
					}
					else
					{
						strHigh = highTempF +"华氏 度";
					}
					if(lowTempF < 0)
					{
						strLow = "零下 " + (-lowTempF) +  "华氏 度";
					}
					else
					{
						strLow = lowTempF +"华氏 度";
					}
					
					// Chinese carries the unit inside each value string and lists the low before
					// the high.
					tStr  =" 明天天气 " + 
							condition1 + ",最低气温 " + strLow + " , 最高气温  " + strHigh;
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "零下 " + (-highTempC) +  "度";
					}
					else
					{
						strHigh = highTempC +"度";
					}
					if(lowTempC < 0)
					{
						strLow = "零下 " + (-lowTempC) +  "度";
					}
					else
					{
						strLow = lowTempC +"度";
					}
					
					tStr  =" 明天天气 " + 
							condition1 + ",最低气温 " + strLow + " , 最高气温 " + strHigh;
				}
				
			}
			else if(languageType == 4)
			{
				if(temperatureType == 1)
				{
					String strHigh, strLow;
					if(highTempF < 0)
					{
						strHigh = "moins " + (-highTempF);
					}
					else
					{
						strHigh = highTempF +"";
					}
					if(lowTempF < 0)
					{
						strLow = "moins " + (-lowTempF);
					}
					else
					{
						strLow = lowTempF +"";
					}
					
					tStr  ="Voici les prévisions météo pour demain. Il doit faire " + 
							condition1 + ".  Le température minimum sera de " +
							 strLow+ " degrés Fahrenheit le matin et doit etre un maximum " +
							"de "+	strHigh + " degrés Fahrenheit l'après-midi."; 
				}
				else
				{
					String strHigh, strLow;
					if(highTempC < 0)
					{
						strHigh = "moins " + (-highTempC);
					}
					else
					{
						strHigh = highTempC +"";
					}
					if(lowTempC < 0)
					{
						strLow = "moins " + (-lowTempC);
					}
					else
					{
						strLow = lowTempC +"";
					}
					
					tStr  ="Voici les prévisions météo pour demain. Il doit faire " + 
							condition1 + ".  Le température minimum sera de " +
							strLow+ " degrés le matin et doit etre un maximum" +
							 " de " +	strHigh + " degrés l'après-midi."; 
				}
				
			}
			
			// Publish the text, close the adapter, and return the built sentence.
			TTS_String = tStr;
			mDbHelper.close();
			result = TTS_String;
		}
		else
		{
			tStr = context.getString(R.string.no_weather_information_string);
	        result = null;
		}
		return result;
	}


}
