/*
 * Downloads one spoken MP3 from a URL into a fixed folder and plays it, then plays the other files
 * in that folder one after another. The constructor chooses the folder (external storage if
 * mounted, otherwise the data directory) and creates it. Then the void method Mp3TTS(String) saves
 * the download as ADTTS.mp3 through DownloadData, lists the folder into mp3List and starts
 * playMedia. Each completed track calls nextPlay, which counts currentPosition down through
 * mp3List. filePath is static, so every instance shares it, and checkDirectory replaces it for all
 * of them.
 */
package ds.alarmtalks;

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
import java.util.ArrayList;
import java.util.List;

public class Mp3TTS {
	
	private static final int REQUEST_CODE = 1234;
	private Button okButton;
	private EditText inputText;
	private String text;
	private String encodedText;
	private TextView outputText;
	private MediaPlayer mp;
	private String GOOGLE_URL;
	private String requestUrl;
	/**
	 * Static and shared by all instances: the constructor sets it, and checkDirectory overwrites
	 * it with a different folder.
	 */
	private static String filePath;
	
	private String fileName;
	private String filePathName;

	private File file;
	private String USER_AGENT;
	private String UNICODE_CHARSET;
	private boolean resultCode;
	private List mp3List = new ArrayList();

	public Mp3TTS(){
	String packageName="AlarmTalks";
	String className="Mp3TTS"; 

	// The same AlarmTalks/Mp3TTS subfolder is built under whichever root is chosen here, so later
	// reads and writes only depend on filePath.
	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ // sdcard 
		filePath=(Environment.getExternalStorageDirectory().getAbsolutePath() 
				+File.separator
				+packageName
				+File.separator
				+className);
	}else{ 
		filePath=(Environment.getDataDirectory().getAbsolutePath()
				+File.separator
				+packageName
				+File.separator
				+className);
	}

	// Make folders
	file=new File(filePath);
	if(!file.exists()){ 
		// mkdirs also creates the missing parent folders, so the first run can build the whole
		// chain in one call.
		file.mkdirs(); 
		Log.d("File ", filePath +" not exites ");
	}else{
		Log.d("File ", filePath +" exites ");
	}

	fileName = "ADTTS.mp3";
	file=new File(filePath + File.separator + fileName); 

	filePathName = filePath + File.separator + fileName; 

}

	/**
	 * This is an ordinary method, not a constructor, because it declares void, so it must be
	 * called explicitly on an instance that the constructor already set up. USER_AGENT is only
	 * assigned here, so it is set before DownloadData sends it.
	 */
	public  void Mp3TTS(String requestUrl){

		try {
			USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2; ko-kr; SHW-M110S Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
			fileName = "ADTTS.mp3";

			resultCode=DownloadData(requestUrl, filePath , fileName);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// resultCode stays false when DownloadData throws, returns false, or the server did not
		// answer 200, and in those cases nothing is played.
		if (resultCode){	
			filePathName = filePath + File.separator + "ADTTS.mp3";
			// A fresh player is created on every request, so playMedia's reset() always works on a
			// player in a known state.
			mp = new MediaPlayer() ;
			updateMP3List(filePath) ;
			playMedia(filePathName);
		}
	}

	/**
	 * Deletes only the direct children of Path. listFiles returns null when Path is not a readable
	 * directory, and then nothing happens. A child folder that still has contents is not removed,
	 * because File.delete fails on it.
	 */
	public void DeleteAllFiles(String Path) {
	
		File deleteFile = new File( Path );
		// 디렉토리 안에 파일이 있다면 
		 File[] childFileList = deleteFile.listFiles();
		 if(childFileList != null) {
	         for(File childFile : childFileList)
	         {
	             childFile.delete();     //하위 파일
	         }
	     }


	}
	
	
    /**
     * Streams the body of url_str into filePath/fileName and returns true only if the response
     * code was 200 and the loop finished. Any other status skips the file and returns false, and
     * any exception is logged and gives false.
     */
    public boolean DownloadData(String url_str, String filePath , String fileName){

        // Stays false unless the server answered 200 and the file was written.
        boolean resultValue = false;
        String TAG = "Tag connection";
        try {

    	    Log.i(TAG, "URL = " + url_str);
    	    Log.i(TAG, "file = " + filePath + "/" + fileName);
            URL url = new URL(url_str);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		    conn.setRequestProperty("User-Agent", USER_AGENT);

            if (conn.getResponseCode()==200){
            File filetemp = new File(filePath,  fileName);

            FileOutputStream fileOutput  = new FileOutputStream(filetemp);
            InputStream inputStream = conn.getInputStream();

            int downloadedSize = 0;

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            resultValue = true;
            // read returns -1 at the end of the stream, which ends the loop. Each pass copies at
            // most 1024 bytes, so a 2500-byte body takes three writes of 1024, 1024 and 452 bytes.
            while((bufferLength = inputStream.read(buffer) ) > 0 )
            {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize+=bufferLength;
            }
        fileOutput.close();

        Log.i(TAG, "FILE_DOWNLOAD_DONE");
        resultValue =  true;
            }
        conn.disconnect();
        }
        catch (Exception e) {
        Log.i(TAG, (e.toString()));
        Log.i(TAG, "FILE_DOWNLOAD_Fail");
        resultValue = false;
        }
        return resultValue;
    }

    /**
     * Returns true without doing anything when url_str is not a network URL according to
     * URLUtil.isNetworkUrl. Otherwise it copies the response into filePath/fileName and returns
     * false only if an IOException occurs.
     */
    private boolean setDataSource(String url_str, String filePath , String fileName) throws IOException {
        boolean result = true;
        if (URLUtil.isNetworkUrl(url_str)) {
            try {
                URL url = new URL(url_str);
                URLConnection cn = url.openConnection();
                cn.setRequestProperty("Accept-Charset", UNICODE_CHARSET);
        	    cn.setRequestProperty("User-Agent", USER_AGENT);
                cn.connect();
                
                InputStream stream = cn.getInputStream();
                if (stream == null)
                    throw new RuntimeException("stream is null");

                File filetemp = new File(filePath,  fileName);
                FileOutputStream fileOutput  = new FileOutputStream(filetemp);
                InputStream inputStream = cn.getInputStream();
                // URL이 가르키는 곳으로 부터 byte단위로 읽어들이면서 파일로 쓴다.(파일 다운로드)

                byte[] buf = new byte[1024];
                int numread;
                // The bytes are copied from the first stream returned by getInputStream; the
                // second one, inputStream, is not read here.
                while ((numread = stream.read(buf)) > 0) {
                    fileOutput.write(buf, 0, numread);
                    Log.i(TAG, (numread+""));
                }
                Log.i(TAG, "FILE_DOWNLOAD_DONE");
                result = true;
                stream.close();
                
            } catch (IOException ex) {
                Log.e(TAG, "error: " + ex.getMessage(), ex);
                result = false;
            }
        }

        return result;
    }

    /**
     * setDataSource and prepare block, so they run on a new thread together with start, and the
     * calling thread does not wait for them.
     */
    private void playMp3(String path) {

        try {
            Log.v(TAG, path);
            mp = new MediaPlayer();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                }
            });

            Runnable r = new Runnable() {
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
	 /** Update MP3 List */
	
	
	 public void updateMP3List(String mp3Path) {
		  // Collects the names of every file in mp3Path and sets currentPosition to the last
		  // index. With three files, currentPosition becomes 2, and nextPlay then plays index 1,
		  // then index 0, then stops. listFiles does not promise any order, so the index that
		  // ADTTS.mp3 gets varies.
		  File home = new File(mp3Path);
		  File[] fList = home.listFiles();
		  mp3List.clear();
		  currentPosition = fList.length-1;
		  if(fList.length > 0) {
		   for (File mpfile : fList) {
		    mp3List.add(mpfile.getName());
		   }
		  }
		 }
	   
	
	 /** Play Media */
	  private void playMedia(String mp3file) {
		  try {
		   // reset returns the player to its idle state, which setDataSource needs, whether it is
		   // new or has just finished the previous track inside the completion callback.
		   mp.reset();
		   mp.setDataSource(mp3file);
		   mp.prepare();
		   mp.start();
		   // Each track's completion moves on to the next one, so one call plays through the list
		   // until nextPlay reaches index -1.
		   mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    
		    public void onCompletion(MediaPlayer mp) {
		     nextPlay();
		    }
		   });
		  } catch (IOException e) {
		  }
		 }
	  
	  private int currentPosition = 0;
	  private String TAG = "TAG";
	  /** Next Play */
	  private void nextPlay() {
		  // Steps down one index. When it drops below 0, the index is held at 0 and playback stops
		  // instead of wrapping around to the end of the list.
		  currentPosition--; 
		  if (currentPosition < 0) {
			  currentPosition = 0;
			  mp.stop();
		  } else {
			  filePathName = filePath + File.separator + mp3List.get(currentPosition);
			  playMedia(filePathName);
		}
	 }
	  
	
	/// Check directory 
	public static void checkDirectory(){
		// Replaces the shared filePath, including its trailing slash, for every instance, so later
		// downloads and lookups go to the ListeningC folder.
		filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ListeningC/";
		File file = new File(filePath);
		if(!file.exists()) file.mkdirs();
	}
	
	/**
	 * Looks for fileName plus ".mp3" in filePath, so "ADTTS" checks ADTTS.mp3. A file that is
	 * found is also deleted, and true means it was present when the call began.
	 */
	public boolean isFileExists(String fileName){

		boolean bExists = false;
		File file = new File(filePath, fileName+".mp3");
		if(file.exists()) {
			file.delete();
			bExists = true;
		}
		return bExists;
	}
	
	public void Stop(){
		
		// mp is null before any playback and after a Stop().
		if (mp != null) {
			mp.stop(); 
			// The player is released and then set to null, so a second Stop call does nothing.
			mp.release();
			mp = null;
		}
	}
	 

}
