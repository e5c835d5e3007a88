/*
 * Splits a text into lines and 99-character pieces, downloads a speech mp3 for each piece into a
 * storage folder as TTS0.mp3, TTS1.mp3 and so on, then plays the pieces in order through one
 * MediaPlayer. The constructor fixes that folder in the static filePath, which every later method
 * reads and which checkDirectory can replace for all instances. The GoogleTTS(context, text,
 * language) method clears the folder and downloads each piece with DownloadData. If the last
 * download succeeded, it calls updateMP3List and then playMedia, whose completion listener calls
 * nextPlay to step through mp3List. Stop releases the player.
 */
package ds.alarmtalks;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GoogleTTS {
	private static final int REQUEST_CODE = 1234;
	private Button okButton;
	
	private EditText inputText;
	private TextView outputText;

	/**
	 * fileName and filePathName are overwritten for each downloaded piece and each file played, so
	 * they hold only the latest name.
	 */
	private String text, fileName, filePathName;
	private String mainLanguage;				// "ko" 한국어, "en"영어, "zh_CN" 중국어, "ja" 일본어, "fr" 프랑스어
	private String encodedText;
	private File file;
	
	private static String filePath;
	
	private MediaPlayer mp;
	
	/**
	 * Index into mp3List that counts down from the last index to 0 as pieces finish.
	 */
	private int currentPosition = 0;			// 현재 재생 번호
	private List mp3List = new ArrayList();	// mp3파일리스트 배열

    private String TAG = "Google_TTS TAG";
    private ConnectionManager connMgr;
    private boolean connStatus;
    private String requestUrl;
    private boolean resultCode;
    private String GOOGLE_URL, USER_AGENT, UNICODE_CHARSET;

    /**
     * Uses external storage when it is mounted, else the data directory, and creates the folder if
     * it is missing; file and filePathName name TTS.mp3 only until a text is processed.
     */
    public GoogleTTS(){
    	String packageName = "AlarmTalks";
    	String className = "GoogleTTS";
		
		String saveFilePath;
			
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			saveFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+packageName+File.separator+className;
		}else{
			saveFilePath = Environment.getDataDirectory().getAbsolutePath()+File.separator+packageName+File.separator+className;
		}
		
		filePath = saveFilePath;
		file = new File(filePath);
			
		if(!file.exists()){
			file.mkdirs();
		}
		
		fileName = "TTS.mp3";
		file = new File(filePath+File.separator+fileName);
		filePathName = filePath+File.separator+fileName;
    }

    /**
     * Maps the short codes ko, en, cn, jp and fr to the language value put in the request URL; any
     * other code leaves mainLanguage at its earlier value, which is null on a new object.
     */
    public void GoogleTTS(Context context, String inputString, String language_Type){
    	//전달된 예약 문자열 TTS 만들기
    
    	if(language_Type.equals("ko"))
			mainLanguage = "ko";
		else if(language_Type.equals("en"))
			mainLanguage = "en";
		else if(language_Type.equals("cn"))
			mainLanguage = "zh_CN";
		else if(language_Type.equals("jp"))
			mainLanguage = "ja";
		else if(language_Type.equals("fr"))
			mainLanguage = "fr";

		connMgr = new ConnectionManager(context);
		
        connStatus = connMgr.isOnline();
        
        // When offline, nothing is deleted, downloaded or played.
        if(connStatus == true){
        	//기존 mp3파일 모두 삭제
        	DeleteAllFiles(filePath);
        	
	    	// Each line is cut on its own, so no piece spans two lines, while j numbers the pieces
	    	// across all lines.
	    	String TTSStringArray[] = inputString.split("\n");
	    	int j = 0;
	    	if(TTSStringArray.length > 0){
	    		for(String TTSString : TTSStringArray){
			    	int textLength = TTSString.length();
			    	int sIndex = 0;
			    	int eIndex = 99;
			    	
			    	Log.d("Text Length = ", textLength+" / "+TTSString);
			    	
			    	// 99자 분할처리
			    	do{
			    		// For a line of 250 characters the pieces are 0-99, 99-198 and 198-250,
			    		// then sIndex becomes 297 and the loop ends; a length that is a multiple
			    		// of 99, including an empty line, gets one last empty piece.
			    		eIndex = sIndex + 99;
				    	if(eIndex >= textLength)
				    		eIndex = textLength;
			    		
			    		String subString = TTSString.substring(sIndex,eIndex);
			    		
			    		Log.d("Sub String","start "+sIndex+", End = "+eIndex+" / "+subString);
			    	
				    	try{
	        	    		GOOGLE_URL = ServerInfoData.at("http://translate.google.com/translate_tts?tl="+mainLanguage+"&q=");		// 구글번역
	        	    		
	        	    		//android useragent
	        	    		USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2; ko-kr; SHW-M110S Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	
	        	    		UNICODE_CHARSET="UTF-8";
	
	        	    		encodedText = URLEncoder.encode(""+subString,UNICODE_CHARSET);
	        	    		
	        	    		requestUrl = GOOGLE_URL+encodedText;
	        	    		fileName = "TTS"+j+".mp3";
	        	    		// resultCode is overwritten on every piece, so the choice to play
	        	    		// rests only on the last download.
	        	    		resultCode = DownloadData(requestUrl, filePath, fileName);
	        	    		
	        	    	} catch (Exception e) {
	        	    		// A failed piece is skipped, but j still advances, so the numbering of
	        	    		// later files is unchanged.
	        	    		e.printStackTrace();
	        	    	}
	    			    sIndex = sIndex + 99;
	    			    j=j+1;
			    	}while(sIndex <= textLength);
			    }
		    	
			    // 음성 플레이
			    if(resultCode){
			    	filePathName = filePath + File.separator + "TTS0.mp3";		// 첫번째 읽을 파일
					mp = new MediaPlayer();
					// Must run before playMedia, because it sets mp3List and currentPosition,
					// which nextPlay reads when each piece finishes.
					updateMP3List(filePath);
			    	playMedia(filePathName);
			    }
	    	}
        }
    }
    
	/**
	 * Deletes only the direct children of the folder; listFiles gives null when the path is
	 * missing or not a directory, and then nothing is done.
	 */
	public void DeleteAllFiles(String filePath){
		final File deleteFile = new File(filePath);
		File[] childFileList = deleteFile.listFiles();
		if(childFileList != null){
			for(File childFile : childFileList){
				childFile.delete();
			}
		}else
			return;
    }
    
    /**
     * Writes the response body to filePath/fileName only on HTTP 200, and returns true only then.
     */
    public boolean DownloadData(String urlStr, String filePath, String fileName) {
        URL url = null;
        HttpURLConnection conn = null;
    	final String TAG = "Tag connection";
        
    	try {
    	  	  
    		Log.i(TAG, "URL = "+urlStr);
    	  	Log.i(TAG, "file = "+filePath+"/"+fileName);
    	  
    	  	url = new URL(urlStr);		// 구글 번역 tts URL
    	  	conn = (HttpURLConnection) url.openConnection();
    	  	conn.setRequestProperty("User-Agent",USER_AGENT);
    	  	// The response code is read first, and the body is copied only when it is 200, so the
    	  	// return value tells whether a file was written.
    	  	boolean written = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
    	  	if(written) {
    	  		File filetemp = new File(filePath,fileName);
    	  		FileOutputStream fileOutput = new FileOutputStream(filetemp);
    	  		InputStream inputStream = conn.getInputStream();
    	  		int downloadedSize = 0;
    	  		byte[] buffer = new byte[1024];
    	  		int bufferLength = 0; //used to store a temporary size of the buffer
        	   
    	  		// read returns -1 at the end of the stream; the loop also stops if it ever returns
    	  		// 0.
    	  		while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
    	  			fileOutput.write(buffer, 0, bufferLength);
    	  			downloadedSize += bufferLength;
    	  		}
        	   
    	  		fileOutput.close();

    	  		Log.i(TAG, "FILE_DOWNLOAD_DONE");
    	  	}
    	  	conn.disconnect();
    	  	return written;
    	} catch (Exception ex) {
    		Log.i(TAG, ex.toString());
    		Log.i(TAG, "FILE_DOWNLOAD_Fail");
    	}
    	return false;
    }
    
    /**
     * Copies the body from strUrl into filePath/fileName. A non-network URL is skipped and still
     * returns true; only an IOException returns false.
     */
    private boolean setDataSource(String strUrl, String filePath, String fileName) throws IOException {
    	boolean result = true;
    	URL url = null;
    	
    	if (URLUtil.isNetworkUrl(strUrl)) {
    		try {
    			url = new URL(strUrl);
    			URLConnection cn = url.openConnection();
    			cn.setRequestProperty("Accept-Charset", UNICODE_CHARSET);
    			cn.setRequestProperty("User-Agent",USER_AGENT);
    			cn.connect(); 
    			InputStream stream = cn.getInputStream(); 
    			if (stream == null) 
    				throw new RuntimeException("stream is null");
    			File filetemp = new File(filePath,fileName);
    			FileOutputStream fileOutput = new FileOutputStream(filetemp);
				InputStream inputStream = cn.getInputStream();
				byte[] buf = new byte[1024]; 
				int numread;
    			while ((numread = stream.read(buf)) > 0) {
    				fileOutput.write(buf, 0, numread); 
    				Log.i(TAG, ""+numread);
    			} 
    			
    			result = true; 
    			stream.close(); 
    			if (result) { 
    				Log.i(TAG, "FILE_DOWNLOAD_DONE");
    			} 
    		} catch (IOException ex) { 
    			Log.e(TAG, "error: " + ex.getMessage(), ex); 
    			result = false; 
    		} 
    	}
    	return result; 
    } 
    
    
    /**
     * Plays path on a new MediaPlayer, with setDataSource, prepare and start run on a separate
     * thread; its completion listener does nothing.
     */
    private void playMp3(final String path) {
    	try {
    		Log.v(TAG, path);
    		mp = new MediaPlayer();
    		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
                
            });
    		Runnable r = new Runnable() { 
    			@Override
    			public void run() { 
    				try { 
    					mp.setDataSource(path); 
    				} catch (IOException e) { 
    					Log.e(TAG, e.getMessage(), e); 
    				} 
    				try { 
    					mp.prepare(); 
    				} catch (IllegalStateException e) { 
    					e.printStackTrace(); 
    				} catch (IOException e) { 
    					e.printStackTrace(); 
    				} 
    				Log.v(TAG, "Duration:  ===>" + mp.getDuration()); 
    				mp.start();
    			} 
    		}; 
    		new Thread(r).start();
    	} catch (Exception e) { 
    		Log.e(TAG, "error: " + e.getMessage(), e); 
    		if (mp != null) { 
    			mp.stop(); 
    			mp.release(); 
    			} 
    		} 
    	mp.stop();
    } 
    
    // 저장 폴더의 mp3파일 자동 리스트에 추가하기
	public void updateMP3List(String filePath) {
		// Names are built from the file count rather than read from fList, so they match the
		// folder only when it holds exactly TTS0 to TTS(n-1).
		File home = new File(filePath);
		File[] fList = home.listFiles();
		// The names of an earlier text are dropped first.
		mp3List.clear();
	
		// The pieces go in by number from the highest down, so TTS0 stands last. Starts at the
		// last index. With 3 files this is 2 (TTS0, played first), and nextPlay then plays index 1
		// (TTS1) and then index 0 (TTS2).
		currentPosition = (fList.length-1);
		
        if (fList.length>0){
            for (int k = fList.length - 1; k >= 0; k--){
                mp3List.add("TTS" + k + ".mp3");
            }
        }
	}
    

	// 음성파일 플레이 기능
	private void playMedia(String fileName) {
		try {
			mp.reset();
			mp.setDataSource(fileName);
			mp.prepare();
			mp.start();    		
			
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				@Override
	    				public void onCompletion(MediaPlayer arg0) {
	    					nextPlay();
	    				}
	    			});
			
	    	
		} catch( IOException e1) {
		}
			
		}
	
	// 다음 mp3파일 플레이 기능
	private void nextPlay() {
		// Moving down from TTS0 at the last index reaches TTS(n-1) at index 0; one more step gives
		// -1, and playback stops.
		currentPosition = currentPosition - 1;
 		if(currentPosition < 0) {
 			// -1이 되면 마지막곡에서 다음번호 이므로 0으로 재설정 처리한다.
 			currentPosition = 0;
 			mp.stop();
 		} else {
 			filePathName = filePath + File.separator + mp3List.get(currentPosition);
 			playMedia(filePathName);
 		}
 	}
	 
	/** sdcard의 폴더가 없으면 생성
	 * 
	 */
    public static void checkDirectory() {
    		filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"ListeningC"+"/";

    	File file_dir = new File(filePath);
    	if (!file_dir.exists()) {
    		file_dir.mkdirs();
    	}
    }

    /** 파일 중복 확인
     */
    public boolean isFileExists(String fileName) {
    	// Checks for the name with ".mp3" appended, inside the current shared filePath.
    	boolean res = false;
    	File file = new File(filePath, fileName+".mp3");
    	
    	if (file.exists()) res = true;
    	return res;
    }
    
    /**
     * Setting mp to null makes a second Stop do nothing; the GoogleTTS method creates a fresh
     * player before it plays again.
     */
    public void Stop(){
        if(mp!=null){
            mp.stop();
            mp.release();
            mp = null;
        }
    }
    
}
