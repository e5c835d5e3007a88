/*
 * Shows an information screen whose images follow the stored language and reads an information
 * text aloud in the way the stored speech setting picks. onCreate opens the database adapter and
 * reads two option rows through getFields, which fills one shared set of fields, so each value is
 * copied out before the next read. Speech types 0 and 2 start and bind TTSService; type 1 posts a
 * delayed call to GoogleInfoTTS. The flags startTTS, isBound and startServiceOn record what was
 * started, so that StopTTS and onDestroy undo only that. When launched with AppInit "yes", Close
 * and Back open ChicAlarmyoPersonal with AppInit "yes" before finishing.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChicAlarmyoInfo extends Activity {
    static final int DATE_DIALOG_ID = 0;
    public int SELECT_DATE_ID = 0;
    
    /**
     * True from StartTTS until StopTTS; StopTTS and onDestroy only tear speech down while it is
     * true.
     */
    private boolean startTTS = false;
    
    /**
     * Ids for the two options menu items, Menu.FIRST and the one after it, matched in
     * onMenuItemSelected.
     */
    private static final int TTS_ID1 = Menu.FIRST;
    private static final int TTS_ID2 = Menu.FIRST + 1;
    
    private TextView infoText;
    
    private RelativeLayout linearLayoutInfoTabbar;
    
    private Button closeButton;
	private Button chicTool;
    private Button chicInformation;
    private Button chicPersonal;
    
    private ChicAlarmyoDbAdapter mDbHelper;
    private String mRowId;
    
    private Intent intent;
    /**
     * Replaced in onCreate by the "AppInit" extra, so launchers are expected to supply it:
     * StartClose and onBackPressed call equals on this value.
     */
    private String app_init = "no";
    
    private String ttsString;
    
    private Integer languageType;
    private String language_Type;
    private ChicAlarmyoTTSString chicAlarmyoTTSString;
    
    private GoogleInfoTTS googleInfoTTS;
    

    private Intent ttsintent;
    /**
     * Set only when TTSService was started in StartTTS and cleared when it is stopped, so
     * onDestroy stops it at most once.
     */
    private Boolean startServiceOn = false;
    /**
     * Holds bindService's result; unbindService is called only while it is true.
     */
    private boolean isBound = false;
    private boolean googleStart = false;
	
	private ConnectionManager connMgr;
	private boolean connStatus;

    
    // db fields
    private long id;
    /**
     * Filled by getFields from one option row; each call overwrites every one of these, whichever
     * row it reads.
     */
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
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chic_alarmyo_info);
        
        // Opened here; StartClose, onBackPressed and onDestroy each close it.
        mDbHelper = new ChicAlarmyoDbAdapter(this);
        mDbHelper.open();
        
        chicAlarmyoTTSString = new ChicAlarmyoTTSString();
        
        startTTS = false;
        
        intent = getIntent();
        app_init = intent.getStringExtra("AppInit");
        
    	linearLayoutInfoTabbar = (RelativeLayout)findViewById(R.id.linearLayout_Information_Tabbar);
        infoText = (TextView)findViewById(R.id.chic_info_text);
        closeButton = (Button)findViewById(R.id.close_Button);
    	chicTool = (Button)findViewById(R.id.chic_tool);
        chicInformation = (Button)findViewById(R.id.chic_information);
        chicPersonal = (Button)findViewById(R.id.chic_personal);
        
        mRowId = "language_type";
       	getFields(mRowId);
           
        // Copied now because the "tts_type" read below overwrites type and status.
        languageType = type;
        language_Type = status;
        
        // Each known language code picks its own info text image and close button; any other code
        // gets the same images as code 0.
        if(languageType == 0)
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_english);
            closeButton.setBackgroundResource(R.drawable.e_btn_close);
        }
        else if(languageType == 1)
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_korean);
            closeButton.setBackgroundResource(R.drawable.chic_closed);
        }
        else if(languageType == 2)
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_japanese);            
            closeButton.setBackgroundResource(R.drawable.j_btn_close);
        }
        else if(languageType == 3)
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_chinese);
            closeButton.setBackgroundResource(R.drawable.c_btn_close);
        }
        else if(languageType == 4)
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_french);
            closeButton.setBackgroundResource(R.drawable.f_btn_close);
        }
        else
        {
        	linearLayoutInfoTabbar.setBackgroundResource(R.drawable.black_top_bar);
            infoText.setBackgroundResource(R.drawable.info_english);
            closeButton.setBackgroundResource(R.drawable.e_btn_close);
        }
        
        mRowId = "tts_type";
       	getFields(mRowId);
        // From this row description and type are used; the language status was saved from the
        // earlier row in language_Type.
        ttsTypeString = description;
        ttsType = type;
        
        googleInfoTTS = new GoogleInfoTTS(language_Type); 
        
        // The spoken text depends only on the language code, so it is built once here and reused
        // by every later StartTTS from the menu.
        ttsString = chicAlarmyoTTSString.InformationString(languageType);
        StartTTS();
        
    	// Pressing the information tab while on this screen does nothing.
    	chicInformation.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View v) {
    		}
    	});
        
    	chicPersonal.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View v) {
    			StartPersonal();
    		}
    	});
    	
    	chicTool.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View v) {
    			StartTool();
    		}
    	});
    	
    	closeButton.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View v) {
    			StartClose();
    		}
    	});
    }
    
    public void StartClose()
    {
        // When the screen was shown as part of app start-up, closing continues to the personal
        // screen instead of just going back.
        if(app_init.equals("yes"))
        {
        	Intent i = new Intent(this, ChicAlarmyoPersonal.class);
        	i.putExtra("AppInit", "yes");
        	startActivity(i);
        }
        mDbHelper.close();
        finish();
    }
    
    public void StartTool()
    {
    	Intent i = new Intent(this, Option.class);
    	startActivity(i);
    }
    
    public void StartInformation()
    {
    	Intent i = new Intent(this, ChicAlarmyoInfo.class);
    	i.putExtra("AppInit", "no");
		startActivity(i);
    }
    
    public void StartPersonal()
    {
    	Intent i = new Intent(this, ChicAlarmyoPersonal.class);
    	i.putExtra("AppInit", "no");
		startActivity(i);
    }
    
    //Add the TTS stop/start items to the options menu
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	super.onCreateOptionsMenu(menu);
    	
    	menu.add(0, TTS_ID1, 0, getString(R.string.tts_stop));//discontinue TTS.
		menu.add(0, TTS_ID2, 0, getString(R.string.tts_start));//start TTS
		
    	return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	
    	// Only the two speech items are handled here; any other id is passed to the superclass,
    	// whose result is returned.
    	boolean result = true;
    	
    	switch(item.getItemId()){
    	case TTS_ID1:
    		StopTTS();
			break;
    	case TTS_ID2:
    		StartTTS();
			break;
		default:
			result = super.onMenuItemSelected(featureId, item);
			break;
    	}
    	return result;
    	
    }
    
    // Holds the delayed Google speech, so that a stop within its second drops it.
    private final Handler mHandler = new Handler();

    /**
     * Chooses the speech path from ttsType. For types 0 and 2 the text and language are passed as
     * intent extras to TTSService, which is both started and bound, so it runs until stopService
     * and unbind have both happened. Type 1 defers to GoogleInfoTTS. Any other value starts
     * nothing but still sets startTTS.
     */
    private void StartTTS()
    {
    	if(ttsType == 0 || ttsType == 2 )
	    {
        	ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", ttsString);
			ttsintent.putExtra("LANGUAGE", language_Type);
        	
			startService(ttsintent);
			// Bound through the application context, so StopTTS and onDestroy unbind through that
			// same context.
			isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
			startServiceOn = true;
	    }
	    else if(ttsType == 1)
	    {	    		
			// Type 1 speaks through GoogleInfoTTS 1000 ms later, on the main thread's handler.
			mHandler.postDelayed(new Runnable() 
			{
				public void run() 
				{
					googleInfoTTS.GoogleTTS(ChicAlarmyoInfo.this, ttsString, language_Type);
				}
			}
			, 1000);
			googleStart = true;
    		startServiceOn = false;
	    }
	    // Set for every type so that StopTTS and onDestroy know speech may need stopping.
	    startTTS = true;
    }
    
    /**
     * Does nothing unless speech was started. For type 1 the pending delayed call is removed
     * first, so a stop within the first second also drops speech that has not begun, then
     * GoogleInfoTTS is stopped. For types 0 and 2 the service is stopped and unbound. startTTS is
     * cleared in every case.
     */
    private void StopTTS()
    {
    	if(startTTS == true)
        {
	    	if(ttsType == 1)
	        {
		    	mHandler.removeCallbacksAndMessages(null);
		    	googleInfoTTS.Stop();
	        }
	    	else if(ttsType == 0 || ttsType == 2 )
	        {		    		
	    		stopService(ttsintent);
	    		if(isBound)
	    		{
	    			getApplicationContext().unbindService(mConnection);
	    			isBound = false;
	    		}
	    		if(startServiceOn == true)
	    		{
	    			stopService(ttsintent);
	    			startServiceOn = false;
	    		}
	        }
        }
    	startTTS = false;
    }
    
    /**
     * Both callbacks are empty; the binding only ties the service's life to this connection.
     */
    private ServiceConnection mConnection = new ServiceConnection() 
	{
		public void onServiceConnected(ComponentName className, IBinder service) 
		{	
		}
		public void onServiceDisconnected(ComponentName className) 
		{ 
		}
	};
    
    /**
     * Opens RunProgressBar from the given context.
     */
    private void StartProgressBar(Context context) 
    {
		Intent i = new Intent(context, RunProgressBar.class);
		context.startActivity(i);
	}
    
/**
 * Reads the option row with this id through fetchOption into the shared db fields. The cursor is
 * handed to startManagingCursor, so the activity looks after it over its lifecycle.
 * getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; a null id leaves
 * every field unchanged.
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
	 * Reads the row just as getFields does, then writes the same values back through saveState.
	 */
	private void populateFields(String mRowId) {
		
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
        saveState(mRowId);
    }
	
	}
	
	/**
	 * A null id creates a new option row; any other id updates the row with that id, using the
	 * current field values.
	 */
	private void saveState(String mRowId) {
        
		if(mRowId == null)
		{
			mDbHelper.createOption(mRowId, type, description, description_en,
											description_jp, description_cn, description_fr, status, update);
        }
        else
        {
            mDbHelper.updateOption(mRowId, type, description, description_en,
					description_jp, description_cn, description_fr, status, update);
        }
	}
	
	/**
	 * Closes the adapter, then for types 0 and 2 stops the service only if StartTTS started it, so
	 * StopTTS and onDestroy do not both stop it.
	 */
	@Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	mDbHelper.close();
    	if(startTTS == true)
        {
    		
        	if(ttsType == 1)
        	{
        		// Drops a type 1 delayed call that has not run yet, so speech cannot begin after
        		// the screen is gone.
        		mHandler.removeCallbacksAndMessages(null);
        		googleInfoTTS.Stop();
        	}
        	else if(ttsType == 0 || ttsType == 2 )
            {
        		if(isBound)
        		{
        			getApplicationContext().unbindService(mConnection);
        			isBound = false;
        		}
        		if(startServiceOn == true)
        		{
        			stopService(ttsintent);
        			startServiceOn = false;
        		}
            }
        }
    }
    
@Override
    protected void onStop()
    {
		super.onStop();
    }
    
@Override
	public void onBackPressed()
    {
    	super.onBackPressed();
    	// Continues to the personal screen during app start-up, as Close does.
    	if(app_init.equals("yes"))
        {
        	Intent i = new Intent(this, ChicAlarmyoPersonal.class);
        	i.putExtra("AppInit", "yes");
        	startActivity(i);
        }
    	mDbHelper.close();
    	finish();
    }
}
