/*
 * Speaks a text by fetching MP3 pieces from a translate_tts address into a per-language folder and
 * playing them one after another. The constructor sets the static filePath to that folder and
 * creates it. When online, GoogleTTS either reuses the folder's files or clears it, splits the
 * text by lines and into 99-character pieces, downloads each as TTS<n>.mp3, and then plays.
 * Playback needs updateMP3List before playMedia: playMedia starts one file and its completion
 * listener calls nextPlay, which walks currentPosition down through mp3List until it passes zero.
 * Stop releases the player.
 */
package ds.alarmtalks;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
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

public class GoogleInfoTTS
{
	private Button okButton;
	private TextView outputText;
	private EditText inputText;
	private MediaPlayer mp;
	private List mp3List = new ArrayList();
	private int currentPosition = 0;
	private String TAG = "Google_Info_TTS TAG";
	private File file;
	/**
	 * Static, so a new instance for another language redirects the cache folder and playback paths
	 * of every existing instance.
	 */
	private static String filePath;
	private String fileName;
	private String filePathName;
	private String mainLanguage;
	private String GOOGLE_URL;
	private String requestUrl;
	private String USER_AGENT;
	private String UNICODE_CHARSET;
	private String encodedText;
	private String text;
	private boolean resultCode;
	
	private ConnectionManager connMgr;
	private boolean connStatus;

	private static final int REQUEST_CODE = 1234;

	public GoogleInfoTTS(String language_Type)
	{
		String packageName = "AlarmTalks";
		String className = "GoogleInfoTTS";
		String saveFilePath ;

		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED))
		{
			saveFilePath  = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName + File.separator + className; 
		}
		else
		{
			saveFilePath  = Environment.getDataDirectory().getAbsolutePath() + File.separator + packageName + File.separator + className;
		}
		
		filePath = saveFilePath;
		
		// The code "jp" maps to a folder named "ja"; any code outside the five listed shares the
		// base folder.
		if(language_Type.equals("ko"))
		{
			filePath = saveFilePath + File.separator + "ko";
		}
		else if(language_Type.equals("en"))
		{
			filePath = saveFilePath + File.separator + "en";
		}		
		else if(language_Type.equals("cn"))
		{
			filePath = saveFilePath + File.separator + "cn";
		}
		else if(language_Type.equals("jp"))
		{
			filePath = saveFilePath + File.separator + "ja";
		}						
		else if(language_Type.equals("fr"))
		{
			filePath = saveFilePath + File.separator + "fr";
		}
		else
		{
			filePath = saveFilePath;
		}
		
		
		file = new File(filePath);

		if (!file.exists() )
		{
			file.mkdirs();
		}

		fileName = "TTS.mp3";
		file = new File(filePath + File.separator + fileName);
		filePathName = filePath + File.separator + fileName;
	}

	public void GoogleTTS(Context context, String inputString, String language_Type)
	{
		// For a code outside the five, the marker stays TTS10 and mainLanguage keeps its earlier
		// value, which is null on an instance's first call.
		String TTSFileName = "TTS10";
		if(language_Type.equals("ko"))
		{
			mainLanguage = "ko";
			TTSFileName = "TTS15";
		}
		else if(language_Type.equals("en"))
		{
			mainLanguage = "en";
			TTSFileName = "TTS19";
		}
		else if(language_Type.equals("cn"))
		{
			mainLanguage = "zh_CN";
			TTSFileName = "TTS10";
		}
		else if(language_Type.equals("jp"))
		{
			mainLanguage = "ja";
			TTSFileName = "TTS11";
		}		
		else if(language_Type.equals("fr"))
		{
			mainLanguage = "fr";
			TTSFileName = "TTS20";
		}
		
		connMgr = new ConnectionManager(context);
		connStatus = connMgr.isOnline();
		
		if(connStatus == true)	// Network 접속이 가능할때
		{
			// The cache counts as present only when the language's marker file exists: for "ko"
			// that is TTS15.mp3, which a previous run writes only if it produced at least 16
			// pieces.
			boolean isFile = isFileExists(filePath, TTSFileName);
			
			if(isFile == false)
				{
				// Pieces of an earlier, longer text would otherwise play after this one.
				DeleteAllFiles(filePath);
				int index = 0;
				String[] TTSStringArray = inputString.split("\n");
				
				if(TTSStringArray.length > 0)
				{
					for(String TTSString: TTSStringArray)
					{
						int textLength = TTSString.length();
						int start = 0;
						// google tts 스트링이 100자 이상일경우 100자 끊어서 가능
						int end = 0;
						String subText;
						
						android.util.Log.d("Text Length = " , textLength + " / " + TTSString);
						
						// Pieces are 99 characters wide: a 150-character line gives 0..99 and
						// 99..150, then start 198 passes 150 and the loop ends. Because the test
						// is start <= textLength, a line of exactly 99 characters, or an empty
						// line, also sends one empty piece.
						do
						{
							end = start + 99;
							if(end >= textLength)
								end = textLength;
							
							subText =TTSString.substring(start, end);
							android.util.Log.d("Sub String" , "start " + start + ", End = " + end + " / " + subText);
							
							try
							{
								// The method for send TTS 
								GOOGLE_URL = ServerInfoData.at("http://translate.google.com/translate_tts?tl=" + mainLanguage + "&q=");
								USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2; ko-kr; SHW-M110S Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
								UNICODE_CHARSET = "UTF-8";
								
								// URL encoding in UTF-8 keeps non-Latin text intact in the query,
								// with spaces turned into plus signs.
								encodedText = URLEncoder.encode(subText, UNICODE_CHARSET);
								requestUrl = GOOGLE_URL + encodedText;
								// index is not reset per line, so the files are numbered through
								// the whole text: TTS0, TTS1 and so on.
								fileName = "TTS" + index + ".mp3";
								resultCode = DownloadData(requestUrl, filePath, fileName);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}						
							start = start + 99;
							index++;
						} while (start <= textLength);
					}
					
					// resultCode holds only the last piece's outcome, so playback starts when the
					// final download returned true, whatever happened to earlier pieces.
					if(resultCode == true)	// TTS가 정상적으로 생성되엇을때
					{
						filePathName = filePath + File.separator + "TTS0.mp3";
						mp = new MediaPlayer();
						updateMP3List(filePath);
						playMedia(filePathName);
					}
				}
			}
			else
				{
					filePathName = filePath + File.separator + "TTS0.mp3";
					mp = new MediaPlayer();
					updateMP3List(filePath);
					playMedia(filePathName);
				}
		}
	}
	
	/**
	 * Opens the RunProgressBar activity from the given context.
	 */
	private void StartProgressBar(Context context)
	{
		Intent i = new Intent(context, RunProgressBar.class);
		context.startActivity(i);
	}	
	
	public void DeleteAllFiles(String path)
	{
		File deleteFile = new File(path);
		File[] childFileList = deleteFile.listFiles();
		if (childFileList == null)
			return;

		for (File childFile : childFileList)
		{
			childFile.delete();
		}
	}	
	
	/**
	 * true means the reply was 200 and its file was written. A reply other than 200 writes no
	 * file and returns false.
	 */
	public boolean DownloadData(String url_str, String filePath, String fileName)
	{
		String TAG = "Tag connection";
		try
		{
			String URL = url_str;
			android.util.Log.i(TAG, "URL = " + URL);
			android.util.Log.i(TAG, "file = " + filePath + "/" + fileName);

			URL url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", USER_AGENT);
			boolean written = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			if (written)
			{
				File filetemp = new File(filePath, fileName);
				FileOutputStream fileOutput = new FileOutputStream(filetemp);

				InputStream inputStream = conn.getInputStream();
				int downloadedSize = 0;
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				while ((bufferLength = inputStream.read(buffer)) > 0)
				{
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += 0;
				}

				fileOutput.close();
				android.util.Log.i(TAG, "FILE_DOWNLOAD_DONE");
			}
			conn.disconnect();
			// An exception after the file was opened leaves whatever bytes were already written in
			// place.
			return written;
		}
		catch (Exception ex)
		{
			android.util.Log.i(TAG, ex.toString());
			android.util.Log.i(TAG, "FILE_DOWNLOAD_Fail");
		}

		return false;
	}

	private boolean setDataSource(String url_str, String filePath, String fileName) throws IOException
	{
		boolean result = true;

		if (URLUtil.isNetworkUrl(url_str))
		{
			try
			{
				// 1. URL 객체를 생성한다.
				URL url = new URL(url_str);
				// 2.해당 URL에 접속해서 소스코드를 읽어 들일 InputStream객체를 얻어낸다.
				URLConnection cn = url.openConnection();
				cn.setRequestProperty("Accept-Charset", UNICODE_CHARSET);
				cn.setRequestProperty("User-Agent", USER_AGENT);
				cn.connect();
				InputStream stream = cn.getInputStream();
				if (stream == null)
					throw new RuntimeException("stream is null");

				File filetemp = new File(filePath, fileName);
				FileOutputStream fileOutput = new FileOutputStream(filetemp);
				cn.getInputStream();
				byte[] buf = new byte[1024];
				int numread;
				while ((numread = stream.read(buf)) > 0)
				{
					fileOutput.write(buf, 0, numread);
					android.util.Log.i(TAG, numread + "");
				}

				android.util.Log.i(TAG, "FILE_DOWNLOAD_DONE");
				result = true;

				// 상태 값 닫기
				stream.close();
				return result;
			}
			catch (IOException ex)
			{
				android.util.Log.e(TAG, "error: " + ex.getMessage(), ex);
				result = false;
			}
		}

		return result;

	}

    private void playMp3(String path) 
    {
		try
		{
			android.util.Log.v(TAG, path);
			mp = new MediaPlayer();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{

				public void onCompletion(MediaPlayer arg0)
				{
				}
			});

			// setDataSource and the blocking prepare run on a new thread rather than the caller's.
			Runnable r = new Runnable()
			{
				public void run()
				{
					try
					{
						mp.setDataSource(path);
					}
					catch (IOException e)
					{

						android.util.Log.e(TAG, e.getMessage(), e);
					}
					try
					{
						mp.prepare();
					}
					catch (IllegalStateException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					android.util.Log.v(TAG, "Duration:  ===>" + mp.getDuration());

					mp.start();

				}
			};
			new Thread(r).start();

		}
		catch (Exception e)
		{
			android.util.Log.e(TAG, "error: " + e.getMessage(), e);
			if (mp != null)
			{
				mp.stop();
				mp.release();
			}
		}
		
		mp.stop();
	}

    /**
     * Sets currentPosition to the last index and appends a name for every file in the folder, by
     * number from the highest down: TTS0 stands last and plays first, and nextPlay then walks down
     * to TTS1, TTS2 and so on. The names of an earlier text are dropped first.
     */
    public void updateMP3List(String mp3Path)
	{
		mp3List.clear();
		File home = new File(mp3Path);
		File[] fList = home.listFiles();
		// With files TTS0 to TTS2, mp3List becomes [TTS2, TTS1, TTS0] and currentPosition starts
		// at 2, the entry for TTS0.
		currentPosition = fList.length - 1;
		if (fList.length > 0)
		{
			for (int k = fList.length - 1; k >= 0; k--)
				mp3List.add("TTS" + k + ".mp3");
		}
	}

	private void playMedia(String mp3file)
	{

		try
		{
			// reset returns the reused player to its idle state so a new data source can be set
			// for each piece.
			mp.reset();
			mp.setDataSource(mp3file);// 媒体初始
			mp.prepare();
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer arg0)
				{
					nextPlay();
				}
			});
		}
		catch (IOException e1)
		{
		}
	}

    private void nextPlay()
	{
		currentPosition--;
		// Past the last entry the position is clamped back to 0 and the player stops, ending the
		// sequence.
		if (currentPosition < 0)
		{
			currentPosition = 0;
			mp.stop();// 关闭媒体播放器
		}
		else
		{
			filePathName = filePath + File.separator + mp3List.get(currentPosition);
			playMedia(filePathName);
		}
	}
	
	public static void checkDirectory()
	{
		filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/ListeningC/";

		File file_dir = new File(filePath);
		if (!file_dir.exists())
			file_dir.mkdirs();
	}

	/**
	 * Unlike the image helper's version, ".mp3" is appended here, so callers pass bare names such
	 * as "TTS15".
	 */
	public boolean isFileExists(String path, String fileName)
	{
		boolean result = false;
		File file = new File(path, fileName + ".mp3");

		if (file.exists())
			result = true;
		
		return result;
	}
	
	/**
	 * Setting mp to null makes a second Stop do nothing, and GoogleTTS builds a new player before
	 * playing again.
	 */
	public void Stop()
	{
		if(mp != null)
		{
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
