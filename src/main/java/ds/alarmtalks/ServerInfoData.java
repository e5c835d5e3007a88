/*
 * Holds one alarm or advertising record from the server as plain fields with getters and setters,
 * together with the server's script URLs. at redirects any of those URLs to another host when a
 * system property is set. copy makes a partial copy, compareTo sorts by category in descending
 * order, and GetServerInfo returns the preview URL in a list.
 */
package ds.alarmtalks;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ServerInfoData implements Comparable<ServerInfoData> {
	
	private String category;
	private URL link;

	/**
	 * These constants are not routed through at; a caller that wants the override has to pass them
	 * to at itself.
	 */
	public static final String SERVER_NAME = "http://alarm-server.example/";
	public static final String ALARM_USER_REGIST="http://alarm-server.example/script/app_user_regist.php?t=1";
	public static final String ALARM_USER_PREVIEW="http://alarm-server.example/script/app_user_preview.php";
	public static final String ALARM_USER_RESPONSE="http://alarm-server.example/script/app_user_response.php";
	public static final String ALARM_USER_READ="http://alarm-server.example/script/app_user_read.php?t=1";

	/**
	 * The system property alarmtalks.server (for example http://127.0.0.1:8089), when set,
	 * replaces the scheme and host of url, so that every server is asked on that machine.
	 */
	public static String at(String url) {
		String server = System.getProperty("alarmtalks.server");
		if (server == null) return url;
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + (path < 0 ? "/" : url.substring(path));
	}
	
	private Integer type;
	private String age;
	private String call_name;
	private Integer update; 
	private String option;
	private String call_type;
	private String preview_type;
	private String call_time;
	private String location_x;
	private String location_y;
	private String location_name; 
	private String description;
	private String act;
	private String serial_number;
	private String os;
	private long id;
	private String mRowId;
	private ChicAlarmyoDbAdapter mDbHelper;
	private String status;
	private String result;
	private String view_idx;
	private String ad_idx;
	private String ad_duration;
	private String ad_result;
	private String ad_type;
	private String ad_text;
	private String ad_mp3;
	private String ad_image;
	private String ad_url;
 
	
	
	public String getAD_idx() {
		return ad_idx;
	}
	public void setAD_idx(String ad_idx) {
		this.ad_idx = ad_idx;
	}
	public String getAD_image() {
		return ad_image;
	}
	public void setAD_image(String ad_image) {
		this.ad_image = ad_image;
	}
	public String getAD_url() {
		return ad_url;
	}
	public void setAD_url(String ad_url) {
		this.ad_url = ad_url;
	}
	
	
	public String getAD_mp3() {
		return ad_mp3;
	}
	public void setAD_mp3(String ad_mp3) {
		this.ad_mp3 = ad_mp3;
	}
	public String getAD_text() {
		return ad_text;
	}
	public void setAD_text(String ad_text) {
		this.ad_text = ad_text;
	}
	public String getAD_type() {
		return ad_type;
	}
	public void setAD_type(String ad_type) {
		this.ad_type = ad_type;
	}
	public String getAD_result() {
		return ad_result;
	}
	public void setAD_result(String ad_result) {
		this.ad_result = ad_result;
	}
	public String getAD_duration() {
		return ad_duration;
	}
	public void setAD_duration(String ad_duration) {
		this.ad_duration = ad_duration;
	}
	public void ServerInfo(){		
		
		}
	
	public String getView_idx() {
		return view_idx;
	}
	public void setView_idx(String view_idx) {
		this.view_idx = view_idx;
	}
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}

	
	public String getSerialNumber() {
		return this.serial_number;
	}
	public void setSerialNumber(String serialNumber) {
		this.serial_number  = serialNumber;
	}
	public String getOs() {
		return this.os;
	}
	public void setOs(String os) {
		this.os  = os;
	}

		
	public URL getLink() {
		return link;
	}
	/**
	 * A malformed string is turned into an unchecked RuntimeException, so the failure shows up at
	 * the setter and callers need no try block.
	 */
	public void setLink(String link) {
		try{
			this.link = new URL(link);
		}catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age  = age;
	}
	public String getCallName() {
		return call_name;
	}
	public void setCallName(String callName) {
		this.call_name  = callName;
	}
	public String getOption() {
		return option;
	}
	public void setOption(String option) {
		this.option  = option;
	}
	public String getCallType() {
		return call_type;
	}
	public void setCallType(String callType) {
		this.call_type  = callType;
	}
	public String getPreviewType() {
		return preview_type;
	}
	public void setPreviewType(String previewType) {
		this.preview_type  = previewType;
	}
	public String getCallTime() {
		return call_time;
	}
	public void setCallTime(String callTime) {
		this.call_time = callTime;
	}
	public String getLocationX() {
		return location_x;
	}
	public void setLocationX(String location_X) {
		this.location_x = location_X;
	}
	public String getLocationY() {
		return location_y;
	}
	public void setLocationY(String location_Y) {
		this.location_y = location_Y;
	}
	public String getLocationName() {
		return location_name;
	}
	public void setLocationName(String location_Name) {
		this.location_name = location_Name;
	}
	
	public String getAct() {
		return act;
	}
	public void setAct(String act) {
		this.act = act;
	}
	
	
	/**
	 * Only link, category and the three ad URL fields are carried over; all other fields stay at
	 * their defaults in the copy. The URL object itself is shared, not duplicated.
	 */
	public ServerInfoData copy() {
		ServerInfoData copy = new ServerInfoData();
		copy.link = link;
		
		copy.ad_url = ad_url;
		copy.ad_image = ad_image;
		copy.ad_mp3 = ad_mp3;

		copy.category = category;

		return copy;
	}
	@Override
	public int compareTo(ServerInfoData another) {
		// The comparison is reversed (another against this), so sorting gives descending category
		// order: "b" comes before "a". A null argument sorts first relative to this, and both
		// categories must be non-null or String.compareTo throws.
		return another == null ? 1 : another.category.compareTo(this.category);
	}
	
	
	public ArrayList<String> GetServerInfo(){
		
		ArrayList<String> mSeverInfo = new ArrayList<String>();
		mSeverInfo.add(ALARM_USER_PREVIEW);
		
		return mSeverInfo;
	}
	
}
