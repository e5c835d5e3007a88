/*
 * Full-screen activity that can appear over the lock screen, shows a banner view and loads an
 * InMobi interstitial ad. It tries to show the interstitial after 2 seconds, then tries again and
 * finishes after 2.5 seconds, or after 20 seconds when the Finish_Self extra is true. Both delayed
 * tasks go to mHandler, and onDestroy removes them. The two listeners only log. adHandler,
 * ADShowThread and adThread route an adMsg message to onShowInAd, which shows the interstitial
 * held by ChicAlarmyo rather than this activity's own.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdRequest.ErrorCode;
import com.inmobi.androidsdk.IMAdView;

public class InMobiAdActivity extends Activity {
	private static final int ACTIVITY_CREATE = 0;
	
	private static final int adMsg = 1;
	
	private IMAdView mIMAdView;
	private IMAdRequest mAdRequest;
	private boolean finish_self = false;
	private Intent intent, ttsintent;
	private String app_name;
	private Integer app_int = 0;
	private Handler mHandler;
	private Runnable runnable;
	private Message msg;
	
	private IMAdInterstitial mIMAdInterstitial;

    /** Called when the activity is first created. */
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, or Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // These flags let the activity show above the keyguard, turn the screen on and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        		| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD 
        		| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON 
        		| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.inmobiad_main);   
        
        intent = getIntent();
		// Missing extras fall back to 0, null and false.
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		mIMAdView = (IMAdView)findViewById(R.id.imAdview);
        mAdRequest = new IMAdRequest();
                               
        mAdRequest.setTestMode(true);
        
        mIMAdView.setIMAdRequest(mAdRequest);
        
        mIMAdInterstitial = new IMAdInterstitial(this,"YOUR_INMOBI_APP_ID");
        mIMAdInterstitial.setImAdInterstitialListener(mIMAdInListener);
    
        // Loading starts at once, so the 2-second check can find the ad READY; if it is not ready
        // then, that check shows nothing.
        onGetInAd(mIMAdView);
        mHandler = new Handler();
        
        runnable =  new Runnable(){
			@Override
			public void run(){
                if(IMAdInterstitial.State.READY.equals(mIMAdInterstitial.getState())){
            		mIMAdInterstitial.show();
            	}
			}
		};
		
		mHandler.postDelayed(runnable, 2000);
        
		// The closing runnable goes to mHandler too, so onDestroy drops both.
		Handler fHandler = mHandler;
		
		// The runnable field now points to the closing task, while the first task stays posted.
		runnable =  new Runnable(){
			@Override
			public void run(){
				if(IMAdInterstitial.State.READY.equals(mIMAdInterstitial.getState())){
            		mIMAdInterstitial.show();
            	}
				finish();
        	}
		};
		
		// With Finish_Self false, the show check runs at 2000 ms, and a second check plus finish
		// runs at 2500 ms.
		if(finish_self)
			fHandler.postDelayed(runnable, 20000);
		else
			fHandler.postDelayed(runnable, 2500);
			
    }
    
    public void onRefreshAd(View v){
    }

    public void onGetInAd(View view) {
    	mIMAdInterstitial.loadNewAd(mAdRequest);
	}
    
/**
 * Reads ChicAlarmyo's static interstitial, not mIMAdInterstitial, and shows it only when it is
 * READY.
 */
public void onShowInAd(){
		if(ChicAlarmyo.mIMAdInterstitial.getState() == IMAdInterstitial.State.READY)
			ChicAlarmyo.mIMAdInterstitial.show();
    }
    
    /**
     * ad Request Listener
     * You can get banner states.
     */
    public static IMAdListener mIMAdListener = new IMAdListener() {

		@Override
		public void onShowAdScreen(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onShowAdScreen, adView: " + adView);
		}

		@Override
		public void onDismissAdScreen(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onDismissAdScreen, adView: " + adView);
		}

		@Override
		public void onAdRequestFailed(IMAdView adView,
				ErrorCode errorCode) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestFailed, adView: " + adView + " ,errorCode: " + errorCode);
		}

		@Override
		public void onAdRequestCompleted(IMAdView adView) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestCompleted, adView: " + adView);
		}
	};
	
	 /**
     * Interstitial Ad Request Listener
     */
    public static IMAdInterstitialListener mIMAdInListener = new IMAdInterstitialListener() {
		
		@Override
		public void onShowAdScreen(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onShowAdScreen, adInterstitial: " + adInterstitial);
		}
		
		@Override
		public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onDismissAdScreen, adInterstitial: " + adInterstitial);
		}
    	
		@Override
		public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestLoaded, adInterstitial: " + adInterstitial);
		}

		@Override
		public void onAdRequestFailed(IMAdInterstitial adInterstitial, ErrorCode errorCode) {
			Log.i("InMobiAndroidSDK_3.0.1", "InMobiAdActivity-> onAdRequestFailed, adInterstitial: " + adInterstitial + " ,errorCode: " + errorCode);
		}
	};
	
	/**
	 * Created with the activity, so it runs on the thread that constructs the activity and calls
	 * onShowInAd for adMsg.
	 */
	public Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case adMsg:
					onShowInAd();
					break;
				default:
			}
		}
	};
	
	class ADShowThread extends Thread{
		/**
		 * This Handler is created when the thread object is built, so it binds to the constructing
		 * thread's looper, not to the new thread.
		 */
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case adMsg:
						onShowInAd();
						break;
					default:
				}
				super.handleMessage(msg);
			}
		};
		
	}
	
	class adThread implements Runnable {

		@Override
		public void run() {
			// Prepares a looper on this thread, calls onShowInAd directly, and sends adMsg to
			// mHandler, whose plain Handler ignores it; loop then keeps the thread running until
			// its looper quits.
			Looper.prepare();
			onShowInAd();
			
			msg = mHandler.obtainMessage();
            msg.what=adMsg;
            mHandler.sendMessage(msg);
			Looper.loop();
		}
		
	}
	
	@Override
	public void onBackPressed(){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every pending task and message on mHandler, so the delayed show and finish do
		// not run after destruction.
		mHandler.removeCallbacksAndMessages(null);
		finish();
	}
	
}
