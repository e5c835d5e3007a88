/*
 * Fetches one advertising image and keeps it as a JPEG in a folder on external storage, or under
 * the data directory when external storage is not mounted. The constructor picks and creates that
 * folder, then GetFileImage decides where the bitmap comes from: the cached file if it exists,
 * otherwise (only when online) the image URL that ChicWebServerData reports, which GetADImage
 * hands to DownloadData to write and then decode. Offline with no cached file gives null. getImage
 * decodes straight from an HTTP reply without caching, and BitmapSizeChange rescales any bitmap.
 */
package ds.alarmtalks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetADImage
{
	private Button okButton;
	private TextView outputText;
	private EditText inputText;
	private MediaPlayer mp;
	private List mp3List = new ArrayList();
	private int currentPosition = 0;
	private String TAG = "TAG";
	private File file;
	/**
	 * Static, so it is shared by every instance; each constructor call, and checkDirectory,
	 * replaces it for all of them.
	 */
	private static String filePath;
	private String fileName;
	private String filePathName;
	private String GOOGLE_URL;
	private String requestUrl;
	private String USER_AGENT;
	private String UNICODE_CHARSET;
	private String encodedText;
	private String text;
	private String ad_image;
	private boolean resultCode;
	private ChicWebServerData chicWebServerData;
	private ServerInfoData serverInfoData;
	private SystemInfo systemInfo;
	private ConnectionManager connMgr;
	private boolean connStatus;

	private static final int REQUEST_CODE = 1234;

	public GetADImage()
	{
		String packageName = "ChicAlarmyo";
		String className = "ADImage";
		String saveFilePath ;

		String ext = Environment.getExternalStorageState();
		// External storage is used only in the MEDIA_MOUNTED state; read-only or removed media
		// falls back to the data directory path.
		if (ext.equals(Environment.MEDIA_MOUNTED))
		{
			saveFilePath  = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName + File.separator + className; 
		}
		else
		{
			saveFilePath  = Environment.getDataDirectory().getAbsolutePath() + File.separator + packageName + File.separator + className;
		}

		filePath = saveFilePath;
		file = new File(filePath);

		// mkdirs also creates the missing parent folder, so the nested packageName/className path
		// appears in one call.
		if (!file.exists() )
		{
			file.mkdirs();
			android.util.Log.d("File " , filePath + " not exites ");
		}
		else
		{
			android.util.Log.d("File " , filePath + " exites ");
		}

		fileName = "ADTTS.jpg";
		file = new File(filePath + File.separator + fileName);
		filePathName = filePath + File.separator + fileName;
	}

	/**
	 * The old ADImage.jpg is removed before downloading, so a reply other than 200 leaves no file
	 * and the next GetFileImage call tries the server again instead of decoding a stale image.
	 */
	public Bitmap GetADImage(String requestUrl)
	{
	    fileName = "ADImage.jpg";
		// 파일 존재 확인 기존 파일이 있으면 삭제
		isFileExistsAndDelete(filePath, fileName);
		USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2; ko-kr; SHW-M110S Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		return DownloadData(requestUrl, filePath, fileName);
	}
	
	public Bitmap GetFileImage(Context context)
	{
		Bitmap bm;
	    fileName = "ADImage.jpg";
		
		filePathName = filePath + File.separator + fileName;
	    
	    connMgr = new ConnectionManager(context);
	    connStatus = connMgr.isOnline();
		// A cached file is preferred even when online, so a new image is only fetched after the
		// cached one has been removed.
		if(connStatus == true)	// Network 접속이 가능할때
		{
			boolean result = isFileExists(filePath, fileName);
			if(result == true)
			{
				bm = BitmapFactory.decodeFile(filePathName);
			}
			else
			{
				chicWebServerData = new ChicWebServerData();
				serverInfoData = new ServerInfoData();
				// The ServerInfoData built on the previous line is replaced by the one
				// StartPreview returns.
				serverInfoData = chicWebServerData.StartPreview(context);
				ad_image = serverInfoData.getAD_image();
				bm = GetADImage(ad_image);
			}
		}
		else	// Network 접속이 불가능할때
		{
			boolean result = isFileExists(filePath, fileName);
			if(result == true)
			{
				bm = BitmapFactory.decodeFile(filePathName);
			}
			else
			{
				bm = null;
			}
		}
		
		return bm;
	}
	
	/**
	 * BufferedHttpEntity reads the whole body into memory before decoding; any exception, or a
	 * body BitmapFactory cannot decode, yields null.
	 */
	public Bitmap getImage(String m_url)
	{
		Bitmap bm = null;

		try
		{
			URL url = new URL(m_url);
			HttpGet httpRequest = new HttpGet(url.toURI());

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpRequest);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
			InputStream instream = bufHttpEntity.getContent();
			android.util.Log.d("InputStream = " , instream + "");
			bm = BitmapFactory.decodeStream(instream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return bm;
	}

	/**
	 * Each axis scales independently, so the aspect ratio is not kept: a 200x100 bitmap asked for
	 * 100x100 gets factors 0.5 and 1.0.
	 */
	public static Bitmap BitmapSizeChange(Bitmap wbitmap, int changeWidth, int changeHeight)
	{
		int wwidth = wbitmap.getWidth();
		int wheight = wbitmap.getHeight();
		int newWidth = changeWidth;
		int newHeight = changeHeight;

		float scalewidth = ((float) newWidth) / wwidth;
		float scaleheight = ((float) newHeight) / wheight;

		Matrix mt = new Matrix();
		mt.postScale(scalewidth, scaleheight);
		Bitmap resizedBitmap = Bitmap.createBitmap(wbitmap, 0, 0, wwidth,
				wheight, mt, true);

		return resizedBitmap;
	}

	/**
	 * Only the direct children are deleted; a child folder that still has contents stays, and a
	 * path that is not a folder returns at once because listFiles gives null.
	 */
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
	 * Only a 200 reply writes the file; any other code or an exception returns null. On success
	 * the bitmap is decoded back from the written file, so the result matches what is cached.
	 */
	public Bitmap DownloadData(String url_str, String filePath, String fileName)
	{
		Bitmap bm = null;
	    String TAG = "Tag connection";
		try
		{
			String URL = url_str;
			android.util.Log.i(TAG, "URL = " + URL);
			android.util.Log.i(TAG, "file = " + filePath + "/" + fileName);

			URL url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", USER_AGENT);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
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
				
				bm = BitmapFactory.decodeFile(filePath + "/" + fileName);

				android.util.Log.i(TAG, "FILE_DOWNLOAD_DONE");
				
			}
			conn.disconnect();
		}
		catch (Exception ex)
		{
			android.util.Log.i(TAG, ex.toString());
			android.util.Log.i(TAG, "FILE_DOWNLOAD_Fail");
			// A copy cut short would otherwise be taken for the cached image.
			new File(filePath, fileName).delete();
		}
		
		return bm;
	}

	/**
	 * Returns true without downloading anything when the URL is not an http or https address;
	 * false only after an IOException.
	 */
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

	/**
	 * Points the shared filePath at a ListeningC folder on external storage without checking the
	 * mount state.
	 */
	public static void checkDirectory()
	{
		filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/ListeningC/";

		File file_dir = new File(filePath);
		if (!file_dir.exists())
			file_dir.mkdirs();
	}

	/**
	 * true only when the file existed; the value of delete itself is not reported.
	 */
	public boolean isFileExistsAndDelete(String filePath, String fileName)
	{
		boolean result = false;
		
		File file = new File(filePath, fileName);

		if (file.exists())
		{
			
			file.delete();
			result = true;
		}
		
		return result;
	}

	public boolean isFileExists(String filePath, String fileName)
	{
		boolean result = false;
		
		File file = new File(filePath, fileName);

		if (file.exists())
			result = true;
		
		return result;
	}

}
