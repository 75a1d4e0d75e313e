package com.elvonia.sq.doctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvonia.sq.doctor.okhttputils.interceptor.ElvoniaCookieJar;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.baidu.location.BDLocation;
import com.ixverel.bhc.encryption.Encryption;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数管理
 */
 public class ParameterManager
{
	/**
	 * Every key string here is the name already saved on devices, so changing its text loses the
	 * stored value (for example, MINYI_TIMES is stored as "mingyi_timestamp").
	 */
	private final String LAST_USER = "last_user";
	private final String COOKIE = "cookie";
	private final String ALARM_RINGTONE = "alarm_ringtone";
	private final String SOUND = "sound";
	private final String VIBRATE = "vibrate";
	private final String SHOWMSGCONTENT = "showmsgcontent";
	private final String NEWMSGTIPS = "newmsgtips";
	private final String NIGHTSET = "nightset";
	private final String ACCPETAVOIDINFO = "accpetavoidinfo";
	private final String ISAVOID = "isavoid";
	private final String MY_LOCATION = "my_location";
	private final String ISFIRSTRUNNING = "is_first_running";
	private final String FLAG_AUTH = "flag_auth";
	private final String STATUS_DISAPPEAR = "status_disappear";

	private final String PUSH_TOKEN = "push_token";
	private final String THIRD_PUSH_PLATFORM = "third_push_platform";
	private final String DOWNLOAD_ID = "download_id";

	private final String LAST_CITY_LIST = "last_city_list";


	private final String ISREQUESTGETALERTINFO = "is_request_getalertinfo";
	private final String MINYI_TIMES = "mingyi_timestamp";

	//消息页面vip专享标签提示文字  "查看更多"文字
	private final String FRAGMENT_MESSAGE_AUTH_TIPS = "fragment_message_auth_tips";
	private final String FRAGMENT_MESSAGE_AUTH_VIP_TIPS = "fragment_message_auth_vip_tips";
	//家庭医生服务设置下的vip标签文字
	private final String DOCTOR_SERVIVE_AUTH_TIPS = "doctor_service_auth_tips";
	private final String VIP_SERVIVE_IDS = "vip_service_ids";

	private final String REQUEST_SIGN_PATIENT_DATA = "request_sign_patient_data";
	private final String REQUEST_PATIENT_FOLLOW_DATA = "request_patient_follow_data";
	private final String REQUEST_PATIENT_HISTORY_SIGN_DATA = "request_patient_history_sign_data";

	private final String DIALOG_SIGN_PATIENT_DATA = "dialog_sign_patient_data";
	private final String DIALOG_PATIENT_FOLLOW_DATA = "dialog_patient_follow_data";
	private final String DIALOG_PATIENT_HISTORY_SIGN_DATA = "dialog_patient_history_sign_data";
	private final String REQUEST_MARK_RECORD = "request_mark_record";

	private SharedPreferences pref ;
	private Context mContext;
	public ParameterManager(Context context)
	{
		mContext = context;
		// Every instance reads and writes the same private file, so values are shared across
		// instances. Each commit() writes synchronously on the calling thread.
		pref = context.getSharedPreferences("anhaosqdoctor",
				Context.MODE_PRIVATE);
	}
	
	/**
	 * Removing these keys makes their getters fall back to their defaults, so the next user sees
	 * the tips and prompts again. Sound, vibration and the other settings are kept.
	 */
	public void logout()
	{
		clearLastUser();
		clearCookie();
		// Only the left tip is reset. The "more" tip and the doctor service tip keep their values.
		clearAuthTips();
		clearRequestSignPatientData();
		clearRequestPatientFollowData();
		clearRequestPatientHistorySignData();
		clearDialogPatientSignData();
		clearDialogPatientFollowData();
		clearDialogPatientHistorySignData();
		clearRequestMarkRecord();
	}

	/**
	 * 清除用户
	 */
	public void clearLastUser()
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(LAST_USER);
		editor.commit();
	}
	
	/**
	 * 清除Cookie
	 */
	public void clearCookie()
	{
		ElvoniaCookieJar.getInstance().clearCookie();

	}
	public void setFlagAuth(boolean flag){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(FLAG_AUTH, flag);
		editor.commit();
	}
	public boolean getFlagAuth(){
		// Defaults to true when never set.
		return pref.getBoolean(FLAG_AUTH, true);
	}

	/**
	 * 保存用户
	 */
	public void setLastUser(int uid)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(LAST_USER, uid);
		editor.commit();
	}
	
	/**
	 * 获取最后用户
	 * */
	public int getLastUser()
	{
		// -1 means no user has been saved.
		return pref.getInt(LAST_USER, -1);
	}
	
	/**
	 * 读取cookie
	 * */
	public String getCookie()
	{
		// The store read in getOKHttpCookie wins over the one read in getSwordCookie. The result
		// is never null: it is "" when both are empty.
		String value = getOKHttpCookie();
		if (!TextUtils.isEmpty(value))
			return value;
		value = getSwordCookie();
		if (!TextUtils.isEmpty(value))
			return value;
		return "";

	}

	public String getSwordCookie(){
		SharedPreferences  cookiePref = mContext.getSharedPreferences(COOKIE, Context.MODE_PRIVATE);
		// Returns null, not "", when nothing is stored.
		String value = cookiePref.getString(COOKIE, null);
		return value;
	}

	public String getOKHttpCookie()
	{
		SharedPreferences cookies = mContext.getSharedPreferences("ElvoniaCookie", Context.MODE_PRIVATE);
		String encryptCookie = cookies.getString(COOKIE, "");
		if( TextUtils.isEmpty(encryptCookie) ){
			return "";
		}
		else{
			return parseCookie(encryptCookie);
		}
	}

	/**
	 * Turns the stored cookie into header-style text. The decrypted JSON gives name, value,
	 * expiresAt (epoch millis), path and hostOnly. A missing field gives "" or 0, so expiresAt 0
	 * yields "n=v;expires=Thu, 01 Jan 1970 00:00:00 GMT;path=/;".
	 */
	private String parseCookie( String encryptCookie ){
		StringBuilder cookieValue = new StringBuilder();
		String decodeCookie = Encryption.decrypt3DES( encryptCookie, "" );

		try {
			JSONObject cookieJson = new JSONObject(decodeCookie);

			// Locale.US keeps day and month names in English whatever the device language, and the
			// GMT zone keeps the printed time from moving with the device offset.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			String expiresTime = sdf.format( new Date(cookieJson.optLong("expiresAt")) );
			cookieValue.append( cookieJson.optString("name") )
					.append("=")
					.append( cookieJson.optString("value") )
					.append(";")
					.append("expires=")
					.append( expiresTime )
					.append(";")
					.append("path=")
					.append( cookieJson.optString("path") )
					.append(";");

			if(cookieJson.optBoolean("hostOnly")){
				cookieValue.append("httponly");
			}
		} catch (JSONException e) {
			e.printStackTrace();

			// If the decrypted text is not JSON, it is returned unchanged instead of the formatted
			// form.
			cookieValue.append( decodeCookie );
		}

		return cookieValue.toString();
	}

	/**
	 * 保存闹铃
	 * */
	public void saveRingtone(int pos)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(ALARM_RINGTONE, pos);
		editor.commit();
	}
	
	/**
	 * 获取闹铃
	 * */
	public int getRingtone()
	{
		// 0 is the first ringtone position when none is saved.
		return pref.getInt(ALARM_RINGTONE, 0);
	}
	
	
	//消息记录 声音和振动
	public void setOpenSound(boolean open)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(SOUND, open);
		editor.commit();
	}
	
	/**
	 * 获取开启声音,默认开启
	 * */
	public boolean isOpenSound()
	{
		return pref.getBoolean(SOUND, true);
	}
	
	
	public void setOpenVibration(boolean open)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(VIBRATE, open);
		editor.commit();
	}
	
	public boolean isOpenVibration()
	{
		return pref.getBoolean(VIBRATE, true);
	}

	//新消息提示
	public void saveNewMsgTips(boolean newmsgtips)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(NEWMSGTIPS, newmsgtips);
		editor.commit();
	}

	public boolean getNewMsgTips()
	{
		return pref.getBoolean(NEWMSGTIPS, true);
	}

	//是否显示消息内容
	public void saveShowMsgContent(boolean showmsgcontent)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(SHOWMSGCONTENT, showmsgcontent);
		editor.commit();
	}

	public boolean getShowMsgContent()
	{
		// Off by default, unlike sound, vibration and new message tips.
		return pref.getBoolean(SHOWMSGCONTENT, false);
	}


	//接受免打扰信息
	public void saveAccpetAvoid(boolean accpetavoid)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(ACCPETAVOIDINFO, accpetavoid);
		editor.commit();
	}

	public boolean getAccpetAvoid()
	{
		return pref.getBoolean(ACCPETAVOIDINFO, false);
	}

	//免打扰
	public void saveNightSet(boolean nightset)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(NIGHTSET, nightset);
		editor.commit();
	}

	public boolean getNightSet()
	{
		return pref.getBoolean(NIGHTSET, false);
	}



	//免打扰
	public void saveAvoid(boolean isavoid)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(ISAVOID, isavoid);
		editor.commit();
	}

	public boolean getAvoid()
	{
		return pref.getBoolean(ISAVOID, false);
	}



	public void saveLocation(BDLocation location)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(MY_LOCATION, location.getLatitude()+","+location.getLongitude());
		editor.commit();
	}

	public BDLocation getLocation()
	{
		BDLocation location = new BDLocation();
		// Expects "lat,lng" exactly as saveLocation writes it, e.g. "31.2,121.4". Any other form
		// throws while parsing.
		String latlng= pref.getString(MY_LOCATION, "");
		if(!TextUtils.isEmpty(latlng)){
			String[] languages =latlng.split(",");
			double[] a = new double[2];
			a[0] = Double.parseDouble(languages[0]);
			a[1] = Double.parseDouble(languages[1]);
			location.setLatitude(a[0]);
			location.setLongitude(a[1]);
		}else{
			// With nothing stored, the result is 0,0, not null, so callers must treat 0,0 as
			// "unknown".
			location.setLatitude(0);
			location.setLongitude(0);
		}

		return location;
	}

	public void saveIsFirstRunning(boolean value){
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(ISFIRSTRUNNING, value);
			editor.commit();

	}


	/**
	 * 是否是第一次运行
	 * */
	public boolean getIsFirstRunning(){
		return pref.getBoolean(ISFIRSTRUNNING, true);
	}

	public String getLastCityList() {
		return pref.getString(LAST_CITY_LIST, "");
	}

	/**
	 * 保存城市list
	 * @param lastcitylist
	 */
	public void setLastCityList(String lastcitylist) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(LAST_CITY_LIST, lastcitylist);
		editor.commit();
	}

	/**
	 *	每一个版本是不是第一次运行
	 */
	public boolean isVersionFirstRunning(){
		// The key is prefixed with the app version, so each new version reads true again until it
		// is set. Keys from older versions remain in the file.
		String key = SysUtils.getAppVersion()+"_"+ISFIRSTRUNNING;
		return pref.getBoolean(key, true);
	}
	public void setVersionIsFirstRunning(boolean value){
		SharedPreferences.Editor editor = pref.edit();
		String key = SysUtils.getAppVersion()+"_"+ISFIRSTRUNNING;
		editor.putBoolean(key, value);
		editor.apply();
		editor.commit();
	}

	/**
	 * 获取VIP服务ids
     */
	public String[] getVIPServiceId(){
		String regularEx = "#";
		String values = pref.getString(VIP_SERVIVE_IDS, "");
		// "#" is a literal here. Trailing empty parts are dropped, so "a#b#" gives ["a","b"], but
		// an empty store gives [""], one empty id.
		return values.split(regularEx);
	}

	/**
	 * 保存VIP也服务ids
	 * @param values
     */
	public void setVIPServiceID(ArrayList<String> values){
		String regularEx = "#";
		StringBuilder tmp = new StringBuilder();
		// A null or empty list leaves the previously stored ids unchanged. Ids must not contain
		// '#', or they split apart when read.
		if(values!=null && values.size()>0){
			for(int i =0;i<values.size();i++){
				tmp.append(values.get(i));
				tmp.append(regularEx);
			}
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(VIP_SERVIVE_IDS, tmp.toString());
			editor.commit();
		}
	}

	/**
	 * 保存用户状态,用于隐身
	 * @param value
     */
   public void setStatusDisappear(int value){
	   SharedPreferences.Editor editor = pref.edit();
	   editor.putInt(STATUS_DISAPPEAR, value);
	   editor.commit();
   }

	public int getStatusDisappear(){
		// 0 when never set.
		return pref.getInt(STATUS_DISAPPEAR, 0);

	}

	/**
	 * 获取推送ID
     */
	public synchronized String getPUSH_TOKEN(){
		String cachedPushId = pref.getString(PUSH_TOKEN,"");
		// The device id fallback is not written back, so this keeps returning it until a token is
		// stored.
		if (TextUtils.isEmpty(cachedPushId)){
			cachedPushId = SysUtils.getUniqueDeviceId(DoctorApplication.getApp());
		}
		return cachedPushId;
	}

	public synchronized void setTHIRD_PUSH_PLATFORM(String THIRD_PUSH_PLATFORM) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(this.THIRD_PUSH_PLATFORM, THIRD_PUSH_PLATFORM);
		editor.commit();
	}

	public synchronized String getTHIRD_PUSH_PLATFORM() {

		return "xiaomi";
	}

	/**
	 * 保存下载ID
	 * @param id
     */
	public synchronized void saveDownloadId(long id) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(DOWNLOAD_ID, id);
		editor.commit();
	}

	/**
	 * 得到下载ID
     */
	public synchronized long getDownloadId() {
		// 0 means no download id has been saved.
		return pref.getLong(DOWNLOAD_ID, 0);
	}

	public void setVersionIsFirstStart(boolean  isFirstStart){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(SysUtils.getAppVersion()+"_isFirstStart", isFirstStart);
		editor.commit();
	}
	public boolean getVersionIsFirstStart(Context context){
		return pref.getBoolean(SysUtils.getAppVersion(context)+"_isFirstStart", true);
	}

	/**
	 * Callers choose the key, and it shares the file with the keys above, so it must not equal any
	 * of them.
	 */
	public synchronized void saveKeyValue(String fileNameKey,boolean existValue){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(fileNameKey, existValue);
		editor.commit();
	}

	public synchronized boolean getValueByKey(String fileNameKey){
		return pref.getBoolean(fileNameKey, false);
	}

	public synchronized void setIsRequestGetalertInfo(boolean flag) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(ISREQUESTGETALERTINFO, flag);
		editor.commit();
	}


	public boolean getIsRequestGetalertInfo() {
		return pref.getBoolean(ISREQUESTGETALERTINFO, true);
	}

	/**
	 * 保存民医时间戳
	 * @param mingyitimes
     */
	public synchronized void setMinyiTimes(String mingyitimes){
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(MINYI_TIMES, mingyitimes);
		editor.commit();
	}

	public String getMinyiTimes(){
		return pref.getString(MINYI_TIMES, "");
	}

	//vip消息提醒的提示-左
	public boolean isShowAuthTips(){
		return pref.getBoolean(FRAGMENT_MESSAGE_AUTH_TIPS, true);
	}
	public void setShowAuthTips(boolean isShow){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(FRAGMENT_MESSAGE_AUTH_TIPS, isShow);
		editor.commit();
	}

	public void clearAuthTips(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(FRAGMENT_MESSAGE_AUTH_TIPS);
		editor.commit();
	}

	//vip消息提醒的提示“查看更多”
	public boolean isShowAuthVipTips(){
		return pref.getBoolean(FRAGMENT_MESSAGE_AUTH_VIP_TIPS, true);
	}
	public void setShowAuthVipTips(boolean isShow){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(FRAGMENT_MESSAGE_AUTH_VIP_TIPS, isShow);
		editor.commit();
	}

	//家庭医生服务设置里 vip的文字标签
	public void setShowDoctorServiceTips(boolean isShow){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(DOCTOR_SERVIVE_AUTH_TIPS, isShow);
		editor.commit();
	}
	public boolean isShowDoctorServiceTips(){
		return pref.getBoolean(DOCTOR_SERVIVE_AUTH_TIPS, true);
	}

	public boolean requestSignPatientData(){
		return pref.getBoolean(REQUEST_SIGN_PATIENT_DATA , true);
	}
	public void setRequestSignPatientData(boolean isRequest){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(REQUEST_SIGN_PATIENT_DATA,isRequest);
		editor.commit();
	}
	public void clearRequestSignPatientData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(REQUEST_SIGN_PATIENT_DATA);
		editor.commit();
	}

	public boolean requestPatientFollowData(){
		return pref.getBoolean(REQUEST_PATIENT_FOLLOW_DATA , true);
	}
	public void setRequestPatientFollowData(boolean isRequest){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(REQUEST_PATIENT_FOLLOW_DATA,isRequest);
		editor.commit();
	}
	public void clearRequestPatientFollowData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(REQUEST_PATIENT_FOLLOW_DATA);
		editor.commit();
	}

	public boolean requestPatientHistorySignData(){
		return pref.getBoolean(REQUEST_PATIENT_HISTORY_SIGN_DATA , true);
	}
	public void setRequestPatientHistorySignData(boolean isRequest){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(REQUEST_PATIENT_HISTORY_SIGN_DATA,isRequest);
		editor.commit();
	}
	public void clearRequestPatientHistorySignData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(REQUEST_PATIENT_HISTORY_SIGN_DATA);
		editor.commit();
	}

	public boolean dialogPatientSignData(){
		return pref.getBoolean(DIALOG_SIGN_PATIENT_DATA, true);
	}
	public void setDialogPatientSignData(boolean dialog){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(DIALOG_SIGN_PATIENT_DATA,dialog);
		editor.commit();
	}
	public void clearDialogPatientSignData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(DIALOG_SIGN_PATIENT_DATA);
		editor.commit();
	}

	public boolean dialogPatientFollowData(){
		return pref.getBoolean(DIALOG_PATIENT_FOLLOW_DATA, true);
	}
	public void setDialogPatientFollowData(boolean dialog){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(DIALOG_PATIENT_FOLLOW_DATA,dialog);
		editor.commit();
	}
	public void clearDialogPatientFollowData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(DIALOG_PATIENT_FOLLOW_DATA);
		editor.commit();
	}

	public boolean dialogPatientHistorySignData(){
		return pref.getBoolean(DIALOG_PATIENT_HISTORY_SIGN_DATA, true);
	}
	public void setDialogPatientHistorySignData(boolean dialog){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(DIALOG_PATIENT_HISTORY_SIGN_DATA,dialog);
		editor.commit();
	}
	public void clearDialogPatientHistorySignData(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(DIALOG_PATIENT_HISTORY_SIGN_DATA);
		editor.commit();
	}

	public boolean requestMarkRecord(){
		return pref.getBoolean(REQUEST_MARK_RECORD, true);
	}
	public void setRequestMarkRecord(boolean isRequest){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(REQUEST_MARK_RECORD,isRequest);
		editor.commit();
	}
	public void clearRequestMarkRecord(){
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(REQUEST_MARK_RECORD);
		editor.commit();
	}
}
