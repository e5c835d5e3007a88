/*
 * Speaks text handed to this started service through text-to-speech. onStart reads the text and a
 * language code from the Intent, puts a line break after each period, and passes the text to
 * TTS_Speech. TTS_Speech shuts down any earlier engine and builds a new one. Once that engine
 * reports successful initialisation, its callback calls System_TTS, which picks a locale for the
 * language code and speaks either the text or an error message. The fields _tts, language_Type and
 * result carry state between these calls, and onDestroy stops and releases the engine.
 */
package ds.alarmtalks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import java.util.Locale;

public class TTSService extends Service implements TextToSpeech.OnInitListener {
    private Locale locale;
    private Locale currentLang;
    private String resultLang;
    private String language_Type;
    private String tts_string;
    private Integer tts_int = 0;
    
    private static final int ACTIVITY_CREATE = 0;
    /**
     * The single live engine: each start request replaces it, and onDestroy releases it and sets
     * it to null.
     */
    private TextToSpeech _tts = null;
    private SeekBar speedBar;
    private SeekBar pitchBar;
    private static final int REQ_TTS_STATUS_CHECK = 1;
	 private EditText edtText;
	 private Button chicCity,chicInformation,chicTool;
	 private Button btnRead;
	 private int MY_DATA_CHECK_CODE = 0;
	 /**
	  * Starts at -1 and keeps the last setLanguage code across requests, so a request that sets no
	  * locale reuses the previous value.
	  */
	 private int result = -1;

	 @Override
	public void onStart(Intent intent, int startInt) {
		 
		// The extra is stored in the field, but the call below passes a literal 1 rather than this
		// value.
		tts_int = intent.getIntExtra("TTS_Integer",0);
	 	// The Intent must carry TTS_String; if it is null, the replaceAll calls below throw a
	 	// NullPointerException.
	 	tts_string = intent.getStringExtra("TTS_String");
	 	language_Type = intent.getStringExtra("LANGUAGE");
	 	// A request without a LANGUAGE extra is spoken as Korean.
	 	if(language_Type == null)
	 		language_Type = "ko";
	 	
	 	tts_string.replaceAll("\\.", "\\.\n  ");
	 	// The regex matches a literal period, and the replacement puts a newline and three spaces
	 	// after it: "Rain. Cold." becomes "Rain.\n    Cold.\n   ".
	 	tts_string = tts_string.replaceAll("\\.", "\\.\n   ");
	 	
	 	// The value 1 selects the first branch of TTS_Speech.
	 	TTS_Speech(1,tts_string);
	 }
	 
	/**
	 * Engine setup is asynchronous, so the text is spoken from the init callback and not here.
	 * Both branches build the same engine and listener, so tts_int does not change the result.
	 * tts_str is final because the anonymous listener captures it.
	 */
	private void TTS_Speech(int tts_int, final String tts_str)
    {   
		// A new request replaces the engine of the one before, which is stopped and shut down.
		if(_tts != null)
		{
			_tts.stop();
			_tts.shutdown();
		}
		if(tts_int == 1)
		{
			_tts = new TextToSpeech(TTSService.this,
		            new TextToSpeech.OnInitListener() {
		                public void onInit(int status) {
		                    // For any status other than SUCCESS the text is dropped, and nothing
		                    // is shown or logged.
		                    if (status == TextToSpeech.SUCCESS) {		
		                    	System_TTS(tts_str);
		                    }
		                }
		            });
		}
		else
		{
			_tts = new TextToSpeech(TTSService.this,
		            new TextToSpeech.OnInitListener() {
		                public void onInit(int status) {
		                    if (status == TextToSpeech.SUCCESS) {		
		                    	System_TTS(tts_str);
		                    }
		                }
		            });
		}
		
    }
	 
	/**
	 * Chooses a voice for language_Type, speaks, and returns the last setLanguage code. Negative
	 * codes (LANG_MISSING_DATA -1, LANG_NOT_SUPPORTED -2) trigger the next fallback locale. For a
	 * code outside ko, en, cn, jp and fr, no locale is set and result keeps its old value. On the
	 * first request that value is -1, so the missing-data message is spoken.
	 */
	public int System_TTS(String text)
	    {	
		 	if (_tts != null) {
		 		// The current Korean voice is kept only when its Locale string contains "KOR".
		 		// Otherwise KOREA (ko_KR) is tried, then KOREAN (ko). resultLang is set only on
		 		// that second attempt and is used only in the log below.
		 		if(language_Type.equals("ko")) {
		    		currentLang = _tts.getLanguage();
		    		Log.d("currentLang", ""+currentLang);
		    		if(currentLang != null)
		    		{
		    			if(currentLang.toString().contains("KOR"))
		    			{
		    				result = _tts.setLanguage(currentLang);	
		    			} else {
		    					result = _tts.setLanguage(Locale.KOREA);
				    			if(result < 0) {
				    				result = _tts.setLanguage(Locale.KOREAN);
				    				resultLang = "KOREAN";
				    			}
		    			}
		    		} else {
		    				result = _tts.setLanguage(Locale.KOREA);
			    			if(result < 0) {
			    				result = _tts.setLanguage(Locale.KOREAN);
			    				resultLang = "KOREAN";
			    			}
		    		}
		    	} else if (language_Type.equals("en")) {
		    		currentLang = _tts.getLanguage();
		    		Log.d("currentLang", ""+currentLang);
		    		// Only the language part is compared, so a current en_US or en_GB voice counts
		    		// as English.
		    		if(currentLang != null && currentLang.getLanguage().equals(Locale.ENGLISH.getLanguage()))
		    		{
		    			// For en, cn, jp and fr, the engine's current voice is tried first when it
		    			// is of the language asked for, and kept if it is usable.
		    			result = _tts.setLanguage(currentLang);
		    			if( result < 0)
		    			{
			    			// Fallback order is ENGLISH, US, UK. resultLang names the last locale
			    			// tried, which is not always one that worked.
			    			result = _tts.setLanguage(Locale.ENGLISH);
			    			resultLang = "ENGLISH";
			    			if( result < 0 ) {	
				    			result = _tts.setLanguage(Locale.US);
				    			resultLang = "US";
				    			if( result < 0) {
					    			result = _tts.setLanguage(Locale.UK);
					    			resultLang = "UK";
					    		}
				    		}
		    			}
		    		} else {
	    				result = _tts.setLanguage(Locale.ENGLISH);
		    			resultLang = "ENGLISH";
		    			if( result < 0 ) {	
			    			result = _tts.setLanguage(Locale.US);
			    			resultLang = "US";
			    			if( result < 0) {
				    			result = _tts.setLanguage(Locale.UK);
				    			resultLang = "UK";
				    		}
			    		}
	    			}
		    	} else if (language_Type.equals("cn")) {
		    		currentLang = _tts.getLanguage();
		    		Log.d("currentLang", ""+currentLang);	
		    		// Chinese tries CHINA (zh_CN) before the bare CHINESE locale.
		    		if(currentLang != null && currentLang.getLanguage().equals(Locale.CHINESE.getLanguage()))
		    		{
		    			result = _tts.setLanguage(currentLang);
		    			if( result < 0 )
		    			{
			    			result = _tts.setLanguage(Locale.CHINA);
			    			resultLang = "CHINA";
			    			if( result < 0 ) {	
				    			result = _tts.setLanguage(Locale.CHINESE);
				    			resultLang = "CHINESE";
				    		}
		    			}
		    		} else {
		    			result = _tts.setLanguage(Locale.CHINA);
		    			resultLang = "CHINA";
		    			if( result < 0 ) {	
			    			result = _tts.setLanguage(Locale.CHINESE);
			    			resultLang = "CHINESE";
			    		}
		    		}
		    	} else if(language_Type.equals("jp")) {
		    		currentLang = _tts.getLanguage();
		    		Log.d("currentLang", ""+currentLang);
		    		// Japanese has one fallback, JAPAN; if it also fails, its negative code is
		    		// what gets reported below.
		    		if(currentLang != null && currentLang.getLanguage().equals(Locale.JAPANESE.getLanguage()))
		    		{
		    			result = _tts.setLanguage(currentLang);
		    			if( result < 0 )
		    			{
		    				result = _tts.setLanguage(Locale.JAPAN);
			    			resultLang = "JAPAN";
			    		}
		    		} else {
		    				result = _tts.setLanguage(Locale.JAPAN);
			    			resultLang = "JAPAN";
		    		}
		    	} else if(language_Type.equals("fr")) {
		    		currentLang = _tts.getLanguage();
		    		Log.d("currentLang", ""+currentLang);
		    		// French tries FRANCE (fr_FR), then FRENCH.
		    		if(currentLang != null && currentLang.getLanguage().equals(Locale.FRENCH.getLanguage()))
		    		{
		    			if(currentLang != null)
		    			{
		    				result = _tts.setLanguage(currentLang);
		    				if( result < 0 )
			    			{
				    			result = _tts.setLanguage(Locale.FRANCE);
				    			resultLang = "FRANCE";
				    			if( result < 0 ) {	
					    			result = _tts.setLanguage(Locale.FRENCH);
					    			resultLang = "FRENCH";
					    		}
			    			}
		    			}
		    		} else {
		    				result = _tts.setLanguage(Locale.FRANCE);
			    			resultLang = "FRANCE";
			    			if( result < 0 ) {	
				    			result = _tts.setLanguage(Locale.FRENCH);
				    			resultLang = "FRENCH";
				    		}
		    		}
		    	}
		 		Log.d("Locale Result ", result +" / "+resultLang);
		 		
		 		// For either failure code, a toast shows the localised message and the engine
		 		// speaks that message in place of the text. QUEUE_FLUSH drops anything still
		 		// queued on this engine.
		 		if (result == TextToSpeech.LANG_MISSING_DATA) {
		 			Toast.makeText(TTSService.this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_SHORT).show();
		 			String str = getString(R.string.tts_lang_missing_data); 	
		 			_tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					Log.d("Locale Fail ", ""+str);
		 		} else if (result == TextToSpeech.LANG_NOT_SUPPORTED){
		 			Toast.makeText(TTSService.this, getString(R.string.tts_lang_not_support), Toast.LENGTH_SHORT).show();
		 			String str = getString(R.string.tts_lang_not_support); 	
		 			_tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
					Log.d("Locale Fail ", ""+str);
		 		} else {
					// Any non-negative result (language, country or variant available) leads here
					// and speaks the prepared text.
					_tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		 		}
		 	} else {
		 		Log.d("TTSService", "onClick. tts is null");		
			}
		 	
		 	return result;
	    }
	 
	 /**
	  * Its local result shadows the field, so nothing here changes what System_TTS returns. The
	  * chain moves from KOREA to KOREAN to ENGLISH only on LANG_MISSING_DATA. A LANG_NOT_SUPPORTED
	  * code ends it without a toast.
	  */
	 @Override
	 public void onInit(int status) {
		 if (status == TextToSpeech.SUCCESS) {
			 	
	            int result = _tts.setLanguage(Locale.KOREA);
	            
				if (result == TextToSpeech.LANG_MISSING_DATA)
				{
					result = _tts.setLanguage(Locale.KOREAN);
					if(result == TextToSpeech.LANG_MISSING_DATA)
					{
						result = _tts.setLanguage(Locale.ENGLISH);
						if (result == TextToSpeech.LANG_MISSING_DATA)
						{
							Toast.makeText(TTSService.this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						// The completion callback is empty, so finished utterances trigger
						// nothing.
						_tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener(){
	
							@Override
							public void onUtteranceCompleted(String uttId) {
							}
							
						});
						try {
							_tts.wait(1000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
					}
					// Shown whenever KOREA reported missing data, even if KOREAN or ENGLISH was
					// then set.
					Toast.makeText(TTSService.this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_SHORT).show();
				}
		 }
	 }

	    /**
	     * Service defines no onPause callback, so this runs only when called directly, and it only
	     * logs.
	     */
	    public void onPause() {
	        try {
	            if (_tts != null) {
	            	Log.d("TTSService", "onPause");
	            }
	        } catch (Exception e) {   
	        }
	    }

	    /**
	     * Like onPause, this is not a Service lifecycle callback, and it only logs when no engine
	     * exists.
	     */
	    public void onResume() {
	        
	    	if (_tts == null) {
	    		Log.d("TTSService", "onResume");
	        }
	    }

	
	 @Override
	public void onDestroy() {
		 super.onDestroy();
		 Log.d("TTSService", "onDestory");
		 try {
	            if (_tts != null) {
	            	
	                _tts.stop();
	                _tts.shutdown();
	                _tts = null;
	            }
	     	} catch (Exception e) {
	     		
	     	}
		 
		 
	 }
	 @Override
	public IBinder onBind(Intent arg0) {
		try {
	            if (_tts != null) {
	            	Log.d("TTSService", "onBind");
	            }
	     	} catch (Exception e) {
	     		
	     	}
		return null;
	}	
}
