/*
 * Talks to a remote server over HTTP POST to register the device, request a preview, read a user
 * record and report an ad result, and mirrors both the request fields and the reply into a local
 * option table. Each Start method checks connectivity through ConnectionManager and refreshes a
 * set of string fields from ChicAlarmyoDbAdapter via getDBdata. It then posts some of those fields
 * as a UTF-8 form and hands the reply text to xmlPullParser, which stores every recognized tag
 * both in a fresh ServerInfoData and back in the database. All of this state lives in instance
 * fields shared between the steps, so calls on one instance must not overlap, and getDBdata must
 * run before a send. The image and text helpers near the end fetch ad content by URL and do not
 * use that state.
 */
package ds.alarmtalks;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChicWebServerData {
	
	private ListView listView;
	/**
	 * Cleared at the start of getXML; nothing in this class adds to it.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private TextView sendView;
	private TextView getView;
	private String resultGet;
    private String resultSend;
    /**
     * Replaced on every Start call; connStatus keeps the most recent isOnline result and decides
     * whether the call goes on or returns null.
     */
    private ConnectionManager connMgr ;
    private boolean connStatus;
    private ArrayAdapter<String> adapter;
	private GetADImage getADImage;
    private Mp3TTS mp3TTS;
	private Context context;
	// Returned empty when a send fails. ChicWebServerData(Context) below is a method that no
	// caller runs, not a constructor.
	private ServerInfoData serverInfo = new ServerInfoData();
	private String requestUrl;
    private String UNICODE_CHARSET;
    /**
     * Written by every send*Action when the reply has a body, and then returned by it. If a reply
     * has no entity, the value left by the previous send is returned instead, including one left
     * by a StartRegist nested inside another Start method.
     */
    private String returnString;
    private Button adButton;
    private String result;
    private String ad_result;
    private String call_type;
    private String preview_type;
    private String age;
   
	private String ad_idx;
	private String ad_image;
	private String ad_image_url;
	private String ad_url;
	private String ad_mp3;
	private String ad_mp3_url;
	private String ad_text;
	private String ad_type;
	private String view_idx;
	
    private String os;
	private String call_time;
    private String call_name;
    private String location_x;
    private String location_y;
    private String location_name;
    private String option;
    private String act;
    
    private String encodedText;
    private String serial_number;
    private String category;
    private  String status;
    
    private String GOOGLE_URL;
    private String USER_AGENT;
    
    private long id;
    /**
     * Scratch copy of one option row. getFields fills all of these from a cursor, and
     * xmlPullParser sets type, description, status and update before each updateOption, while the
     * description_* values carry over from the last getFields read.
     */
    private Integer type;
    private String description;
    private String description_en;
    private String description_jp;
    private String description_fr;
    private String description_cn;
    private Integer update;
    // adapter
    private ChicAlarmyoDbAdapter mDbHelper;
    /**
     * Key of the option row being read or written; the parameters named mRowId in getFields,
     * populateFields and saveState shadow this field.
     */
    private String mRowId;
    
    /**
     * Sets context and mDbHelper. The Start methods take their Context as an argument and build
     * their own adapter through getDBdata and xmlPullParser, so they don't depend on this having
     * run.
     */
    public void ChicWebServerData(Context context)
	{
		 
		 this.context = context;
		 this.serverInfo = new ServerInfoData();

		 mDbHelper = new ChicAlarmyoDbAdapter(context);
	}
    
    /**
     * Returns null after a toast when offline. Otherwise it posts category, serial_number, os, age
     * and call_name as read from the database and returns the ServerInfoData built from the reply.
     * The serial_number tag in that reply is written to the serial_number row, which is how later
     * calls find it.
     */
    public ServerInfoData StartRegist(Context context){
    	
    	this.connMgr = new ConnectionManager(context);
        this.connStatus = connMgr.isOnline();
        if(connStatus == false)
        {
         Toast.makeText(context, context.getString(R.string.conn_check), Toast.LENGTH_SHORT).show();
         return null;

        }else {
        	
        this.requestUrl = ServerInfoData.at("http://api.example/script/app_user_regist.php?t=1");
        getDBdata(context);
    	
    	//sender
    	this.returnString = sendRegistAction(requestUrl);
		// Null means sendRegistAction threw. The toast is the only signal, and serverInfo is
		// returned as it was before this call.
		if(returnString != null)
	   	{
			 //receiver form xml data 
			 xmlPullParser(context, returnString);
								
			}else{
			     Toast.makeText(context, "Sending Data Failed...", Toast.LENGTH_SHORT).show();
			}

     return serverInfo;
		}
    }
    
    /**
     * Posts category, serial_number, preview_type, location and act, registering first when the
     * stored serial looks missing. Returns null when offline, or else the ServerInfoData parsed
     * from the preview reply.
     */
    public ServerInfoData StartPreview(Context context){
    	
    	this.connMgr = new ConnectionManager(context);
        this.connStatus = connMgr.isOnline();
        if(connStatus == false)
        {
         Toast.makeText(context, context.getString(R.string.conn_check), Toast.LENGTH_SHORT).show();
         return null;

        }else {
        	
        getDBdata(context);
        Log.d("&&& Serial Number", "[" + serial_number + "]");
        
        // A serial counts as missing if it is null, empty or under five characters: "" or "1234"
        // trigger registration, "12345" does not. The second getDBdata reloads the fields so that
        // the serial just stored by StartRegist's parse goes into the preview post.
        if(serial_number == null || serial_number.equals("") || serial_number.length() < 5 ) {
        	StartRegist(context);
            getDBdata(context);
        }
        
        this.requestUrl = ServerInfoData.at("http://api.example/script/app_user_preview.php");
        Log.d("PREVIEW requestUrl ","" + requestUrl);
				
    	//sender 
    	this.returnString = sendUserPreviewAction(this.requestUrl);
    	
    	
		if(returnString != null)
	   	{
			 //receiver form xml data 
			 xmlPullParser(context, returnString);
		
			}else{
			     Toast.makeText(context, "Sending Data Failed...", Toast.LENGTH_SHORT).show();
			}

     return serverInfo;
		}
    }
    
    /**
     * Posts the nine read fields. Unlike StartPreview, it registers only when serial_number is
     * null, so an empty or short serial is sent as it is.
     */
    public ServerInfoData StartUserRead(Context context){
    	
    	this.connMgr = new ConnectionManager(context);
        this.connStatus = connMgr.isOnline();
        if(connStatus == false)
        {
         Toast.makeText(context, context.getString(R.string.conn_check), Toast.LENGTH_SHORT).show();
         return null;

        }else {
        	
        this.requestUrl = ServerInfoData.at("http://api.example/script/app_user_read.php?t=1");
        getDBdata(context);
        
        Log.d("USER_READ requestUrl ","" + requestUrl);
        // getDBdata has to run before this check because it is what sets serial_number from the
        // database row.
        if(serial_number == null) {
        	StartRegist(context);
            getDBdata(context);
        }
				
    	//sender
    	this.returnString = sendUserReadAction(requestUrl);
		if(returnString != null)
	   	{
			 //receiver form xml data 
			 xmlPullParser(context, returnString);
					
								
			}else{
			     Toast.makeText(context, "Sending Data Failed...", Toast.LENGTH_SHORT).show();
			}

     return serverInfo;
		}
    }
    
    /**
     * Reports ad_idx, view_idx and a Y/N outcome derived from the stored result row. Its own reply
     * is parsed as well, so a result tag in that reply overwrites the row that this call read.
     */
    public ServerInfoData StartResponse(Context context){
    	
    	this.connMgr = new ConnectionManager(context);
        this.connStatus = connMgr.isOnline();
        if(connStatus == false)
        {
         Toast.makeText(context, context.getString(R.string.conn_check), Toast.LENGTH_SHORT).show();
         return null;

        }else {
        	
        this.requestUrl = ServerInfoData.at("http://api.example/script/app_user_response.php");
        getDBdata(context);
        Log.d("RESPONSE requestUrl ","" + requestUrl + " serial_number =  "+serial_number);

        // Registration here only fills serial_number. sendResponseAction does not post the serial,
        // so this affects later calls rather than this request.
        if(serial_number == null) {
        	StartRegist(context);
            getDBdata(context);
        }
				
    	//sender 
    	this.returnString = sendResponseAction(requestUrl);
		if(returnString != null)
	   	{
			 //receiver form xml data 
			 xmlPullParser(context, returnString);
								
			}else{
			     Toast.makeText(context, "Sending Data Failed...", Toast.LENGTH_SHORT).show();
			}

     return serverInfo;
		}
    }
    
    /**
     * For each key, getFields loads the row into the scratch fields and its status column is
     * copied into the field of the same name; the other columns are ignored. For example, a row
     * "act" whose status is "1" sets act to "1". A new adapter is opened each time and closed at
     * the end, so mDbHelper is closed when this returns.
     */
    private void getDBdata(Context context)
    {
    	 mDbHelper = new ChicAlarmyoDbAdapter(context);
         mDbHelper.open();
         
    	//get fields  from datebase
         mRowId = "category";
         getFields(mRowId);
         category = status;
         mRowId = "serial_number";
         getFields(mRowId);
         serial_number = status;
         mRowId = "os";
         getFields(mRowId);
         os = status;
         mRowId = "age";
         getFields(mRowId);
         age = status;
         mRowId = "call_name";
         getFields(mRowId);
         call_name = status;
         mRowId = "option";
         getFields(mRowId);
         option = status;
         mRowId = "call_type";
         getFields(mRowId);
         call_type = status;
         mRowId = "preview_type";
         getFields(mRowId);
         preview_type = status;
         mRowId = "call_time";
         getFields(mRowId);
         call_time = status;
         mRowId = "location_x";
         getFields(mRowId);
         location_x = status;
         mRowId = "location_y";
         getFields(mRowId);
         location_y = status;
         mRowId = "location_name";
         getFields(mRowId);
         location_name = status;
         mRowId= "act";
         getFields(mRowId);
         act = status;
         //just for reading
         mRowId = "ad_idx";
         getFields(mRowId);
         ad_idx = status;        
         mRowId = "view_idx";
         getFields(mRowId);
         view_idx = status;
         mRowId = "ad_result";
         getFields(mRowId);
         ad_result = status;
         mRowId = "result";
         getFields(mRowId);
         result = status;
         
         //End Get fields
         
        mDbHelper.close();
        
    }
    
    /**
     * Fetches qryXML with GET and parses the body like a POST reply. BasicResponseHandler throws
     * HttpResponseException, an IOException, for status 300 or above, so such replies are logged,
     * skipped by the parser, and give null.
     */
    public String getXML(Context context, String qryXML) {
    	
  	  String str = null;
  	  items.clear();
  	  HttpClient hc = new DefaultHttpClient();
  	  HttpGet hg = new HttpGet(qryXML);
  	  
  	  ResponseHandler<String> res = new BasicResponseHandler();
  	  try{
  		str = hc.execute(hg,res);
  		Log.d("Response = ", ""+str);

  	   xmlPullParser(context, str);
  	   
  	  }catch(ClientProtocolException e) {
  	   e.printStackTrace();
  	  }catch(IOException e) {
  	   e.printStackTrace();
  	  }
  	  
  	return str;
  	 }
    
    /**
     * Opens its own adapter because every recognized tag is written with updateOption while
     * parsing. serverInfo is replaced first, so the returned object holds only tags found in this
     * reply, while fields and database rows for absent tags keep their earlier values.
     */
    private void xmlPullParser(Context context, String response){

    	 mDbHelper = new ChicAlarmyoDbAdapter(context);
         mDbHelper.open();
         
        serverInfo = new ServerInfoData();
    	 try{
                   
     		XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
     		XmlPullParser parser = parserCreator.newPullParser();
     		
     		parser.setInput(new StringReader(response));
     		
     		int parserEvent = parser.getEventType();
     		boolean inTag = false;
     		String tag = null ;
     		
     		// Trace for <r><ad_idx>7</ad_idx></r>: START r sets tag "r" and inTag; START ad_idx
     		// sets tag "ad_idx"; TEXT "7" matches, and ad_idx becomes "7" in the field, in
     		// serverInfo and in the row; tag is then cleared; END ad_idx clears inTag.
     		while(parserEvent != XmlPullParser.END_DOCUMENT){
     		 switch(parserEvent){
     		   case XmlPullParser.START_TAG: // 태그를 만났을 경우
     		    tag= parser.getName();
     		    inTag = true;
     		    break;
     		   case XmlPullParser.TEXT:
     		    // Only the first text event after a start tag can match, because the tag is
     		    // cleared after each text event. Whitespace after an end tag is skipped because
     		    // inTag is false by then.
     		    if(inTag) {
     		     // ad_idx, serial_number and ad_image are matched case-sensitively and the rest
     		     // with equalsIgnoreCase, so "AD_URL" is stored but "AD_IDX" is ignored.
     		     if("ad_idx".equals(tag)) {
     		    	 Log.d("ad_idx = ", " "+parser.getText());
     		    	 ad_idx = parser.getText();
     		    	 
       		    	serverInfo.setAD_idx(ad_idx);
     		    	 //DB-save
     		    	mRowId = "ad_idx";
     		        type = 1;
    		        description = ad_idx;
                      status = ad_idx;
                      update = 1;
                      // Each stored tag writes its text as both description and status of the row
                      // named after the tag, with type 1 and update 1. The description_* arguments
                      // pass along whatever getFields last loaded.
                      mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		    	 
     		     }
     		     
     		     if("serial_number".equals(tag)) {
     		    	 Log.d("serial_number = ", " "+parser.getText());
     		    	 serial_number = parser.getText();
     		    	serverInfo.setSerialNumber(serial_number);
    		    	 //DB-save
    		    	mRowId = "serial_number";
    		        type = 1;
   		        description = serial_number;
                     status = serial_number;
                     update = 1;
                     mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		        
     		     }
     		     if("ad_image".equals(tag)) {
     		    	 Log.d("ad_image = ", " "+parser.getText());
     		    	 ad_image = parser.getText();
     		    	serverInfo.setAD_image(ad_image);
     		    	 //DB-save
     		    	mRowId = "ad_image";
     		        type = 1;
    		        description = ad_image;
                      status = ad_image;
                      update = 1;
                      mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		        
     		     }
     		     if("ad_url".equalsIgnoreCase(tag)) {
     		    	 Log.d("ad_url = ", " "+parser.getText());
     		    	 ad_url = parser.getText();
     		    	serverInfo.setAD_url(ad_url);
     		    	 //DB-save
     		    	mRowId = "ad_url";
     		        type = 1;
    		        description = ad_url;
                      status = ad_url;
                      update = 1;
                      mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		        
     		     }
     		    if("ad_mp3".equalsIgnoreCase(tag)) {
       		   
     		    	Log.d("ad_mp3 = ", " "+parser.getText());
      		    	 ad_mp3 = parser.getText();
      		    	serverInfo.setAD_mp3(ad_mp3);
      		    	 //DB-save
      		    	mRowId = "ad_mp3";
      		        type = 1;
     		        description = ad_mp3;
                       status = ad_mp3;
                       update = 1;
                       mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
      		        
     		    }
     		    if("ad_text".equalsIgnoreCase(tag)) {
     		    	 Log.d("ad_text = ", " "+parser.getText());
     		    	 ad_text = parser.getText();
     		    	serverInfo.setAD_text(ad_text);
     		    	 //DB-save
     		    	mRowId = "ad_text";
     		        type = 1;
    		        description = ad_text;
                      status = ad_text;
                      update = 1;
                      mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		     }
     		    if("ad_type".equalsIgnoreCase(tag)) {
      		    	 Log.d("ad_type = ", " "+parser.getText());
      		    	 ad_type = parser.getText();
      		    	serverInfo.setAD_type(ad_type);
      		    	 //DB-save
      		    	mRowId = "ad_type";
      		        type = 1;
     		        description = ad_type;
                       status = ad_type;
                       update = 1;
                       mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
      		        
      		     }
     		   if("view_idx".equalsIgnoreCase(tag)) {
     		    	 Log.d("view_idx = ", " "+parser.getText());
     		    	 view_idx = parser.getText();
     		    	serverInfo.setView_idx(view_idx);
     		    	 //DB-save
     		    	mRowId = "view_idx";
     		        type = 1;
    		        description = view_idx;
                      status = view_idx;
                      update = 1;
                      mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
     		        
     		     }
     		   // The stored result row is what getDBdata later loads into result, and
     		   // sendResponseAction reads it to choose Y or N.
     		   if("result".equalsIgnoreCase(tag)) {
    		    	 Log.d("result = ", " "+parser.getText());
    		    	 result = parser.getText();
    		    	serverInfo.setAD_result(result);
    		    	 //DB-save
    		    	mRowId = "result";
    		        type = 1;
   		        description = result;
                   status = result;
                   update = 1;
                   mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);        		
    		        
    		     }
     		    }
     		    // a text event has no name, so the current tag is cleared
     		    tag = parser.getName();
     		    break;
     		   case XmlPullParser.END_TAG:
     		    tag = parser.getName();
     		    // Clearing inTag on every end tag keeps text between elements from being matched
     		    // against the closed tag.
     		    inTag = false;
     		    if ("success".equalsIgnoreCase(tag)){ 
     		    	inTag = false;
     		    }
     		    
     		    break;
     		} //end switch - case
     		
     		 parserEvent = parser.next();
     		   
     		}//end while
     		  
     		} catch(Exception e) {
     		   // Any parser or database error ends the loop. Tags handled before the error stay in
     		   // serverInfo and in the database, and the adapter is still closed below because the
     		   // catch doesn't return.
     		   Log.e("dd", "Error in network call", e);
     		}
    	 
            mDbHelper.close();
    	
    }
    
    /**
     * Returns the serial_number field as last set by getDBdata or xmlPullParser.
     */
    private String getSerialNumber(String response)
    {

    	return serial_number;
    	
    }
    
    /**
     * type 1 builds the register form, 2 the read form and 3 the preview form; any other value
     * leaves postRequest null. BasicResponseHandler throws for status 300 or above and otherwise
     * returns the body as a string.
     */
    private String sendData(String url, int type)
    			throws ClientProtocolException,IOException
    {
    	HttpPost postRequest = null;
    	
    	if(type == 1)
    	{
    		postRequest = RegistHttpPost(url);
    	} else if(type == 2)
    	{
    		postRequest = UserReadHttpPost(url);
    	}else if(type == 3)
    	{
    		postRequest = UserPreviewHttpPost(url);
    	}
	
		HttpClient httpClient = new DefaultHttpClient();
		
		ResponseHandler<String> resHandler = new BasicResponseHandler();
		String result = httpClient.execute(postRequest, resHandler);
		return result; }
    
    /**
     * Same five fields as sendRegistAction, but encoded through makeEntity rather than with an
     * explicit UTF-8 charset.
     */
    private HttpPost RegistHttpPost (String url){
    	
    	HttpPost postRequest = new HttpPost(url);
    	Vector<NameValuePair> nameValue = new Vector<NameValuePair>();
    	
    	nameValue.add(new BasicNameValuePair("category", category));
    	nameValue.add(new BasicNameValuePair("serial_number", serial_number));
    	nameValue.add(new BasicNameValuePair("os", os));
    	nameValue.add(new BasicNameValuePair("age", age));
    	nameValue.add(new BasicNameValuePair("call_name", call_name));
    	
    	postRequest.setEntity(makeEntity(nameValue));
    	
    	return postRequest;
    }
    
    /**
     * Same nine fields, in the same order, as sendUserReadAction.
     */
    private HttpPost UserReadHttpPost (String url){
    	
    	HttpPost postRequest = new HttpPost(url);
    	Vector<NameValuePair> nameValue = new Vector<NameValuePair>();
    	
        nameValue.add(new BasicNameValuePair("category", category));
    	nameValue.add(new BasicNameValuePair("serial_number", serial_number));
    	nameValue.add(new BasicNameValuePair("option", option));
    	nameValue.add(new BasicNameValuePair("call_type", call_type));
    	nameValue.add(new BasicNameValuePair("call_time", call_time));
    	nameValue.add(new BasicNameValuePair("location_x", location_x));
    	nameValue.add(new BasicNameValuePair("location_y", location_y));
    	nameValue.add(new BasicNameValuePair("location_name", location_name));
    	nameValue.add(new BasicNameValuePair("act", act));
    	
    	postRequest.setEntity(makeEntity(nameValue));
    	
    	return postRequest;
    }
    /**
     * Same fields as sendUserPreviewAction, with preview_type under the call_type key.
     */
    private HttpPost UserPreviewHttpPost (String url){
    	
    	HttpPost postRequest = new HttpPost(url);
    	Vector<NameValuePair> nameValue = new Vector<NameValuePair>();
    	
        nameValue.add(new BasicNameValuePair("category", category));
    	nameValue.add(new BasicNameValuePair("serial_number", serial_number));
    	
    	// the preview type is sent as call_type
    	nameValue.add(new BasicNameValuePair("call_type", preview_type));
    	nameValue.add(new BasicNameValuePair("location_x", location_x));
    	nameValue.add(new BasicNameValuePair("location_y", location_y));
    	nameValue.add(new BasicNameValuePair("location_name", location_name));
    	nameValue.add(new BasicNameValuePair("act", act));
    	
    	postRequest.setEntity(makeEntity(nameValue));
    	
    	return postRequest;
    }
    
    
	 /**
	  * Posts the registration form and returns the reply body. Any exception, whether from the
	  * network, encoding or reading, gives null, which StartRegist treats as a failed send.
	  */
	 private String sendRegistAction(String queryUrl){
		        try{
		        	   HttpClient client = new DefaultHttpClient();
		        	
		        	
		        	   Log.d("Read input Value = ", "category =" + category
		               		+ " serial_number ="+serial_number 
		               		+ " os ="+os
		              		+ " age = "+age
		               		+ " call_name = "+call_name
		             		);
		               
			        	HttpPost post = new HttpPost(queryUrl);
				        List<NameValuePair> params = new ArrayList<NameValuePair>();

				        params.add(new BasicNameValuePair("category", category));
				        params.add(new BasicNameValuePair("serial_number", serial_number));
				        params.add(new BasicNameValuePair("os", os));
				        params.add(new BasicNameValuePair("age", age));
				        params.add(new BasicNameValuePair("call_name", call_name));
				        
				        UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
				        post.setEntity(ent);
				        HttpResponse responsePOST = client.execute(post);
				        HttpEntity entity = responsePOST.getEntity();
				        
				        if(entity != null){
				          returnString = EntityUtils.toString(entity);
				          Log.d("Regist RESPONSE = ", "" + returnString);
				          
				        }
			        	 // The body has already been read into returnString, so aborting only
			        	 // releases the connection.
			        	 post.abort();
		                 return returnString;
		         
		        }catch(Exception e){
		            e.printStackTrace();
		            return  null;
		        }   
		    }

	 /**
	  * Posts the nine read fields as UTF-8 and returns the body, or null on any exception.
	  */
	 private String sendUserReadAction(String queryUrl){
		        try{
		        	   HttpClient client = new DefaultHttpClient();
		        	
		        	   Log.d("Read input Value = ", "category =" + category
		               		+ " serial_number ="+serial_number 
		               		+ " option ="+option
		              		+ " call_type = "+call_type
		               		+ " call_time = "+call_time
		             		+ " location_x  = "+location_x 
		             		+ " location_y  = "+location_y 
		             		+ " location_name  = "+location_name
		             		+ " act  = "+act 
		             		);
		               
			        	HttpPost post = new HttpPost(queryUrl);
				        List<NameValuePair> params = new ArrayList<NameValuePair>();

				        params.add(new BasicNameValuePair("category", category));
				        params.add(new BasicNameValuePair("serial_number", serial_number));
				        params.add(new BasicNameValuePair("option", option));
				        params.add(new BasicNameValuePair("call_type", call_type));
				        params.add(new BasicNameValuePair("call_time", call_time));
				        params.add(new BasicNameValuePair("location_x", location_x));
				        params.add(new BasicNameValuePair("location_y", location_y));
				        params.add(new BasicNameValuePair("location_name", location_name));
				        params.add(new BasicNameValuePair("act", act));
				        
				        UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
				        post.setEntity(ent);
				        HttpResponse responsePOST = client.execute(post);
				        HttpEntity entity = responsePOST.getEntity();
				        
				        if(entity != null){
				          returnString = EntityUtils.toString(entity);
				          Log.d("Read RESPONSE = ", "" + returnString);
				          
				        }
		                 
		                 return returnString;
		         
		        }catch(Exception e){
		            e.printStackTrace();
		            return  null;
		        }   
		    }
	 
	 /**
	  * Posts the preview fields as UTF-8 and returns the body, or null on any exception.
	  */
	 private String sendUserPreviewAction(String queryUrl){
		        try{
		        	   HttpClient client = new DefaultHttpClient();
		        	
		        	HttpPost post = new HttpPost(queryUrl);
			        	   Log.d("Preview input Value = ", "category =" + category
		               		+ " serial_number ="+serial_number 
		               		+ " preview_type = "+preview_type
		              		+ " location_x  = "+location_x 
		             		+ " location_y  = "+location_y 
		             		+ " location_name  = "+location_name
		             		+ " act  = "+act 
		             		);
			        List<NameValuePair> params = new ArrayList<NameValuePair>();

			        params.add(new BasicNameValuePair("category", category));
			        params.add(new BasicNameValuePair("serial_number", serial_number));
			        // The server receives the preview type under call_type, the same key the read
			        // request uses for call_type.
			        params.add(new BasicNameValuePair("call_type", preview_type));
			        params.add(new BasicNameValuePair("location_x", location_x));
			        params.add(new BasicNameValuePair("location_y", location_y));
			        params.add(new BasicNameValuePair("location_name", location_name));
			        params.add(new BasicNameValuePair("act", act));
			   
			        UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
			        post.setEntity(ent);
			        HttpResponse responsePOST = client.execute(post);
			        HttpEntity entity = responsePOST.getEntity();
			        
			        if(entity != null){
			          returnString = EntityUtils.toString(entity);
			          Log.d("Preview RESPONSE = ", "" + returnString);
			          
			        }
			        
	                 return returnString;
		         
		        }catch(Exception e){
		            e.printStackTrace();
		            return  null;
		        }   
		    }
	 
	 /**
	  * Posts ad_idx, view_idx and a Y/N ad_result, all taken from fields that getDBdata loaded
	  * just before, and returns the body or null.
	  */
	 private String sendResponseAction(String queryUrl){
		        try{
		        	   HttpClient client = new DefaultHttpClient();
		        	   HttpPost post = new HttpPost(queryUrl);
		        	   
		        	   // result comes from the result row saved by an earlier parse: "success" or
		        	   // "ok:success" gives "Y", and anything else such as "fail" gives "N".
		        	   if(result.contains("success")){
		        		   ad_result = "Y";
		        	   }else {
		        		   ad_result = "N";
		        	   }
		                  
		                  Log.d("Response input Value = ", "queryUrl =" + queryUrl
			               		+ "ad_idx ="+ad_idx 
			               		+ " view_idx = "+view_idx
			              		+ " ad_result = "+ad_result
			               		);
		                  
				        List<NameValuePair> params = new ArrayList<NameValuePair>();

				        params.add(new BasicNameValuePair("ad_idx", ad_idx));
				        params.add(new BasicNameValuePair("view_idx", view_idx));
				        params.add(new BasicNameValuePair("ad_result", ad_result));
				        
				        UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
				        post.setEntity(ent);
				        HttpResponse responsePOST = client.execute(post);
				        HttpEntity entity = responsePOST.getEntity();
				        
				        if(entity != null){
				          returnString = EntityUtils.toString(entity);
				          Log.d("RESPONSE = ", "" + returnString);
				          
				        }
		                 return returnString;
		         
		        }catch(Exception e){
		            e.printStackTrace();
		            return  null;
		        }   
		   } 
	
    /**
     * Sends the GET built by makeHttpGet and returns the body. Status 300 or above and network
     * errors are thrown to the caller.
     */
    private String getData(String queryUrl)
  			throws ClientProtocolException, IOException {
    			HttpGet gettRequest = makeHttpGet(queryUrl);
    			HttpClient httpClient = new DefaultHttpClient();
    			ResponseHandler<String> resHandler = new BasicResponseHandler();
    			String result = httpClient.execute(gettRequest, resHandler);
    			return result; }
    
    
    
    /**
     * Sets the shared ad_type field to "mp3" as a side effect, overwriting any value parsed from a
     * reply.
     */
    private HttpGet makeHttpGet(String queryUrl) {
    	
    
    	ad_type = "mp3";
    	Vector<NameValuePair> nameValue = new Vector<NameValuePair>();
    	
    	nameValue.add(new BasicNameValuePair("ad_idx", ad_idx));
    	nameValue.add(new BasicNameValuePair("ad_image", ad_image));
    	nameValue.add(new BasicNameValuePair("ad_url", ad_url));
    	nameValue.add(new BasicNameValuePair("ad_mp3", ad_mp3));
    	nameValue.add(new BasicNameValuePair("ad_type", ad_type));
    	nameValue.add(new BasicNameValuePair("view_idx", view_idx));
    	
    			// A null charset makes URLEncodedUtils use its default. With ad_idx "7" and
    			// view_idx "3", the URL ends "?ad_idx=7&" followed by the image, url and mp3
    			// pairs, then "&ad_type=mp3&view_idx=3".
    			String url1 = queryUrl + "?" + URLEncodedUtils.format(nameValue,
    			 (String) null);
    			HttpGet gettRequest2 = new HttpGet(url1);
    				return gettRequest2; 
    			}
    /**
     * The library's default charset is used here, whereas the send*Action methods pass UTF-8. An
     * UnsupportedEncodingException is logged and null is returned.
     */
    private HttpEntity makeEntity(Vector<NameValuePair> nameValue) {
    			HttpEntity result = null;
    			try {
    			 result = new UrlEncodedFormEntity(nameValue);
    			} catch (UnsupportedEncodingException e) {
    			 e.printStackTrace(); }
    			
    			return result; }
	
	/**
	 * Returns null if the URL is malformed, the request fails, the reply has no entity
	 * (BufferedHttpEntity rejects null), or BitmapFactory cannot decode the bytes.
	 */
	public Bitmap getImage(String strURL)
	{		
		Bitmap bm = null;
		try
		{
		    URL url = new URL(strURL);
		    HttpGet httpRequest = new HttpGet(url.toURI());
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpResponse response = httpclient
		            .execute(httpRequest);
		    HttpEntity entity = response.getEntity();
		    // Buffers the whole body in memory so that decoding reads from a complete copy rather
		    // than the live connection stream.
		    BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
		    InputStream instream = bufHttpEntity.getContent();
		    Log.d("InputStream = ", ""+instream);
		    bm = BitmapFactory.decodeStream(instream);
		    Log.d("BM1 =", ""+bm);
		}catch(Exception e){
		    e.printStackTrace();
		}  
		return bm;

	}
	
	/**
	 * Opens the URL with its default handler and decodes straight from it. A malformed URL or an
	 * IOException gives null.
	 */
	private Bitmap downloadBitmap(String urlname){
		   Bitmap Result;
		   
		   try {
		    URL url = new URL(urlname);
		    Result = BitmapFactory.decodeStream(url.openStream());
		    Log.d("BM2 =", ""+Result);
		   } catch (MalformedURLException e) {
		    Result = null;
		   } catch (IOException e) {
		    Result = null;
		   }
		   
		   return Result;
		  }


	/**
	 * An IOException from OpenHttpConnection is logged and gives null. A non-200 reply hands a
	 * null stream to the decoder.
	 */
	private Bitmap DownloadImage(String URL)
    {        
        Bitmap bitmap = null;
        InputStream in = null;        
        try {
            in = OpenHttpConnection(URL);
            bitmap = BitmapFactory.decodeStream(in);
            Log.d("BM3 =", ""+bitmap);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;                
    }
       
    /**
     * Opens a GET with redirects followed. It returns the body stream only for status 200 and null
     * for any other status.
     */
    private InputStream OpenHttpConnection(String urlString) 
    throws IOException
    {
        InputStream in = null;
        int response = -1;
               
        URL url = new URL(urlString); 
        URLConnection conn = url.openConnection();
                 
        // URLs whose scheme does not open an HttpURLConnection, such as file:, fail here before
        // any request is made.
        if (!(conn instanceof HttpURLConnection)) 
   {
             throw new IOException("Not an HTTP connection");
        }
        
  try{
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setAllowUserInteraction(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.connect(); 
            response = httpConn.getResponseCode();
            Log.d("Connection Status = ", ""+response);
            
                 if (response == HttpURLConnection.HTTP_OK)
      {
                in = httpConn.getInputStream();
                Log.d("http Out = ", ""+in);
            }                   
        }
        catch (Exception ex)
        {
            // Every failure during connect or status read is rethrown as this new IOException
            // without the original cause.
            throw new IOException("Error connecting");            
        }
       
        return in;     
    }
    
	//이미지 사이즈 변경
	public static Bitmap BitmapSizeChange(Bitmap wbitmap, int width, int height)
	{
		int wwidth = wbitmap.getWidth();
        int wheight = wbitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        
        // Independent factors per axis, so the aspect ratio is not kept. For example, 200x100
        // resized to 100x100 gives scalewidth 0.5 and scaleheight 1.0.
        float scalewidth = ((float)newWidth ) / wwidth;
        float scaleheight = ((float)newHeight) / wheight;
        
        Matrix mt = new Matrix();
        mt.postScale(scalewidth, scaleheight);
        
        // Applies the matrix to the whole source; filter true smooths the scaled pixels. The
        // result is about width by height, and the source bitmap is left as it is.
        Bitmap resizedBitmap = Bitmap.createBitmap(wbitmap, 0, 0, wwidth, wheight, mt, true);
        
        return resizedBitmap;
		
	}
	
	/**
	 * Returns the body of a GET as a string, or null when the reply has no entity or when any
	 * exception occurs.
	 */
	public String getADText(String strURL)
	{		
		String resString = null;
		try
		{
		    // rejects malformed URLs before the request
		    new URL(strURL);
		    HttpClient client = new DefaultHttpClient();
		    HttpGet get = new HttpGet(strURL);
		    HttpResponse response = client.execute(get);
		    
		    HttpEntity resEntity = response.getEntity();
		   
		    if (resEntity != null) {
		       resString =  EntityUtils.toString(resEntity);      
		    }
		}catch(Exception e){
		    e.printStackTrace();
		}  
		return resString;

	}

	
	
    /**
     * Reads all eight columns of one option row into the shared scratch fields; getDBdata then
     * uses only status. getColumnIndexOrThrow throws IllegalArgumentException if a column is
     * missing, and mDbHelper must already be open.
     */
    private void getFields(String mRowId) {
        if (mRowId != null) {
            Cursor note = mDbHelper.fetchOption(mRowId);
            type = note.getInt(note.getColumnIndexOrThrow("type"));
            description = note.getString(note.getColumnIndexOrThrow("description"));
            description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
            description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
            description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
            description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
            status = note.getString(note.getColumnIndexOrThrow("status"));
            update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
            
               
        }
    }
    
    /**
     * Loads a row the same way as getFields, then writes it back through saveState under the same
     * key.
     */
    private void populateFields(String mRowId) {
        if (mRowId != null) {
            Cursor note = mDbHelper.fetchOption(mRowId);
            type = note.getInt(note.getColumnIndexOrThrow("type"));
            description = note.getString(note.getColumnIndexOrThrow("description"));
            description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
            description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
            description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
            description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
            status = note.getString(note.getColumnIndexOrThrow("status"));
            update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
            
            saveState(mRowId);
        }
    }
    
    /**
     * It is reached only from populateFields, which has already rejected a null key, so the update
     * branch is the one taken.
     */
    private void saveState(String mRowId) {

        if (mRowId == null) {
            mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);    
        } else {
            mDbHelper.updateOption(mRowId, type,
            		description, status, description_en, description_jp, description_cn, description_fr, update);    
     
        }
    }
}
