/*
 * Shows a map centred on a position and address passed in the intent extras and speaks the
 * address, or a connection notice when offline. onCreate reads the language option row, centres
 * the map at zoom 13, starts TTSService with the chosen text and adds a my-location overlay that
 * animates to the first fix. onResume and onPause turn location and compass updates on and off for
 * that overlay. The reload menu item sends the same extras back to this activity, which
 * onNewIntent rebuilds.
 */
package ds.alarmtalks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.util.List;

public class ChicAlarmyoOverlayLocation extends MapActivity {
	/**
	 * The speech helpers share startTTS, which StopTTS and onDestroy read to decide what to stop.
	 */
	private TextToSpeech _tts = null;
	private EditText edtText;
	private Button btnRead;
	
	private TextView addressTextView;
	
	private GoogleTTS googleTTS;

    
    private Intent ttsintent;
    
    private Integer tts_int = 0;
    private String tts_String;

	private MapView mMap;
    
    private ChicAlarmyoDbAdapter mDbHelper;
    private String mRowId;
    
    private Intent intent;
    
	private double mLat;
	private double mLng;
	
	/**
	 * Position in the integer units GeoPoint takes, millionths of a degree: 37.5 degrees arrives
	 * as 37500000.
	 */
	private int iLat, iLng;
	
    private String address;
    
	private static final int ACTIVITY_CREATE = 0;
	private static final int RELOAD_ID = 1;
    
	private MyLocationOverlay2 mLocation;
	
    private Integer languageType;
    private String language_Type;
    
	private ConnectionManager connMgr;
	private boolean connStatus;
    
    // db fields
    private Integer type;
    private String description;
    private String description_en;
    private String description_fr;
    private String description_cn;
    private String description_jp;
    private String status;
    private Integer update;
    private Integer ttsType;
    private String ttsTypeString;
    
	private boolean startTTS = false;

	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_main);
		
		mDbHelper = new ChicAlarmyoDbAdapter(this);
        mDbHelper.open();
        
        googleTTS = new GoogleTTS(); 
        
        startTTS = false;
        
		// Only the language row is read, so type and status become the language code and language
		// string.
		mRowId = "language_type";
   	    getFields(mRowId);
        languageType = type;
        language_Type = status;
	
		Intent intent = getIntent();
		
		// The extra keys are spelled "Latitide" and "Longitide", and senders must use exactly
		// these; a missing extra gives 0.
		iLat = intent.getIntExtra("Latitide", 0);
		iLng = intent.getIntExtra("Longitide", 0);

		address = intent.getStringExtra("Address");
		
		mMap = (MapView)findViewById(R.id.maps);
		
		addressTextView = (TextView)findViewById(R.id.address_TextView);
	
		addressTextView.setText(address);
		
		MapController mapControl = mMap.getController();
		mapControl.setZoom(13);
		mMap.setBuiltInZoomControls(true);
		GeoPoint pt = new GeoPoint(iLat, iLng);
		mapControl.setCenter(pt);
		
		// Online, the address is spoken; offline, the connection-check string is spoken instead
		// and a short toast is shown.
		connMgr = new ConnectionManager(this);
		connStatus = connMgr.isOnline();
		if(connStatus == true)
		{
	   	    tts_String = address;
		}
		else
		{
			tts_String = getString(R.string.conn_check_string);
			Toast.makeText(this, getString(R.string.conn_check), Toast.LENGTH_SHORT).show();
		}
		// The service is started directly here, not through StartTTS, so startTTS stays false.
		ttsintent = new Intent(this, TTSService.class);
		ttsintent.putExtra("TTS_Integer", 1);
		ttsintent.putExtra("TTS_String", tts_String);
		ttsintent.putExtra("LANGUAGE", language_Type);
    	
		startService(ttsintent);
		
		mLocation = new MyLocationOverlay2(this, mMap);
		List<Overlay> overlays = mMap.getOverlays();
		overlays.add(mLocation);
		// Once a first location fix arrives, the map animates from the passed-in position to the
		// device's location.
		mLocation.runOnFirstFix(new Runnable() {
			public void run() {
				mMap.getController().animateTo(mLocation.getMyLocation());
			}
		});
	}

	
/**
 * Same row read as in the information screen: fetchOption's cursor is managed by the activity and
 * every db field is overwritten.
 */
private void getFields(String mRowId) {
    if (mRowId != null) 
    {
        Cursor note = mDbHelper.fetchOption(mRowId);
        startManagingCursor(note);
        type = note.getInt(note.getColumnIndexOrThrow("type"));
        description = note.getString(
                note.getColumnIndexOrThrow("description"));
        description_en = note.getString(
        		note.getColumnIndexOrThrow("description_en"));
        description_jp = note.getString(
        		note.getColumnIndexOrThrow("description_jp"));
        description_cn = note.getString(
        		note.getColumnIndexOrThrow("description_cn"));
        description_fr = note.getString(
        		note.getColumnIndexOrThrow("description_fr"));
        status = note.getString(
                note.getColumnIndexOrThrow("status"));
        update = note.getInt(
                note.getColumnIndexOrThrow("iupdate"));
    }
}

	/**
	 * Types 0 and 2 start TTSService with the given text; type 1 schedules GoogleTTS on a new
	 * Handler one second later. Because that Handler is local, StopTTS cannot cancel a call that
	 * is still pending.
	 */
	private void StartTTS(String ttsString)
    {
    	if(ttsType == 0 || ttsType == 2 )
	    {
        	ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", ttsString);
			ttsintent.putExtra("LANGUAGE", language_Type);
        	
			startService(ttsintent);
	    }
	    else if(ttsType == 1)
	    {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() 
			{
				public void run() 
				{
					googleTTS.GoogleTTS(ChicAlarmyoOverlayLocation.this, ttsString, language_Type);
				}
			}
			, 1000);
	    }
	    startTTS = true;
    }
    
    /**
     * Stops whichever path StartTTS used, only while startTTS is set, and then clears it.
     */
    private void StopTTS()
    {
    	if(startTTS == true)
        {
	    	if(ttsType == 1)
	        {
		    	googleTTS.Stop();
	        }
	    	else if(ttsType == 0 || ttsType == 2 )
	        {
	    		stopService(ttsintent);
	        }
        }
    	startTTS = false;
    }

	/**
	 * Overlay that shows a short toast when tapped and returns false, so the tap is not consumed.
	 */
	class MyLocationOverlay2 extends MyLocationOverlay {
		public MyLocationOverlay2(Context context, MapView mapView) {
			super(context, mapView);
		}

		protected boolean dispatchTap() {
			Toast.makeText(ChicAlarmyoOverlayLocation.this, "여기가 현재 위치입니다.",
					Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location and compass updates run only while the activity is in the foreground.
		mLocation.disableMyLocation();
		mLocation.disableCompass();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocation.enableMyLocation();
		mLocation.enableCompass();
	}

	@Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	if(startTTS == true)
        {
	    	if(ttsType == 1)
	        {
		    	googleTTS.Stop();
	        }
	    	else if(ttsType == 0 || ttsType == 2 )
	        {
	    		stopService(ttsintent);
	        }
        }
    	
    	mDbHelper.close();
    }

	public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);

    	menu.add(0, RELOAD_ID, 0, "RE_LOAD");
    	
    	return true;
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	
    	boolean result = true;
    	
    	switch(item.getItemId()){
    	
    	case RELOAD_ID:
    		StartPosition();
    		break;
		default:
			result = super.onMenuItemSelected(featureId, item);
			break;
    	}
    	return result;
    	
    }
    
	/**
	 * Reload reaches this screen here while it is on top; it is built again from the new intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		recreate();
	}

	/**
	 * With CLEAR_TOP and SINGLE_TOP, a running instance on top gets the intent in onNewIntent
	 * instead of a second instance being stacked, carrying the same position and address.
	 */
	public void StartPosition()
	{
		Intent ip = new Intent(this, ChicAlarmyoOverlayLocation.class);
		ip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ip.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		ip.putExtra("Latitide", iLat);
		ip.putExtra("Longitide", iLng);
		ip.putExtra("Address", address);
		startActivity(ip);
	}
}
