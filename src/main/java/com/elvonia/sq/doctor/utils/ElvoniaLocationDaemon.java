/*
 * Lazily created singleton that requests a Baidu location fix and, when an account is logged in,
 * posts the latitude and longitude with platform and app version to a "/menu/startinit/" endpoint.
 * A non-empty "mingyi_timestamp" in a successful response is saved through ParamsServiceManager.
 * The constructor registers a listener with BHCBDLocationUtils; startDaemon begins locating, and
 * the listener stops the locator on success, failure or timeout. stop() unregisters the listener,
 * cancels an in-flight request and clears the singleton. Two haversine helpers compute
 * great-circle distances in km.
 */
package com.elvonia.sq.doctor.utils;

import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.baidu.location.BDLocation;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCBDLocationUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 改类请放权Application里面进行初始化，尽可能让其常驻内存。
 */
public class ElvoniaLocationDaemon {


    /**
     * Checked and assigned without locking, so it relies on being created and stopped from one
     * thread.
     */
    public static ElvoniaLocationDaemon mLocationDaemon;
    private DoctorApplication mDoctorApplication;
    private BHCBDLocationUtils mBHCBDLocationUtils;
    private Call mCall;

    /**
     * The argument is used only on first creation; later calls return the existing instance and
     * ignore it.
     */
    public static ElvoniaLocationDaemon getInstance(DoctorApplication mDoctorApplication){
        if (mLocationDaemon == null) {
            mLocationDaemon = new ElvoniaLocationDaemon(mDoctorApplication);
        }
        return mLocationDaemon;
    }

    private ElvoniaLocationDaemon(DoctorApplication mDoctorApplication){
        this.mDoctorApplication = mDoctorApplication;
        // Instance field initializers run before the constructor body, so locationCallback is
        // already set when registered here.
        mBHCBDLocationUtils = BHCBDLocationUtils.getInstance(mDoctorApplication);
        mBHCBDLocationUtils.registerListener(locationCallback);
    }

    /**
     * Radius in km, so both distance helpers return kilometres.
     */
    private static final double EARTH_RADIUS = 6378.13720703125;//赤道半径(单位km)
    private static final int DISTANCE_OFFSET = 0;//距离偏移量值默认为0km
    /**
     * Set to the locator's current location when locating begins.
     */
    private BDLocation mBDLocation;


    /**
     * 两点间球面距离，单位km，四舍五入取整
     */
    public double getPHPDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: degrees become radians, a is the latitude difference, b the longitude
        // difference.
        double radLat1 = lat1*Math.PI / 180.0;
        double radLat2 = lat2*Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = (lng1*Math.PI / 180.0) - (lng2*Math.PI / 180.0);
        // Clamped to 1 so rounding error near antipodal points cannot push asin's argument out of
        // its domain and yield NaN.
        double sinHalfAngle = Math.min(1, Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        double halfAngle = Math.asin(sinHalfAngle);
        // Rounded to whole km: two equator points 1° apart give 2·asin(sin 0.5°)·6378.137 ≈
        // 111.32, returned as 111.0.
        double abs = Math.abs(Math.round(halfAngle*2*EARTH_RADIUS));
        return abs;
    }

    /**
     * 两点间球面距离，单位km，保留4位小数
     */
    private double  getDistance(double lat1, double lng1, double lat2, double lng2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Same haversine as getPHPDistance, but without the clamp, so asin's argument is not
        // limited to 1.
        double s = 2 *  Math.asin( Math.sqrt(Math.pow( Math.sin(a /2), 2) + Math.cos(radLat1)
                *  Math.cos(radLat2) * Math.pow( Math.sin(b/ 2), 2)));
        // Scaling by 10,000, rounding and dividing keeps four decimals: the 1° equator example
        // gives 111.3195.
        s = s * EARTH_RADIUS * 10000;
        s = Math.round(s);
        s = s / 10000;
        return s;
    }

    private void submitData(BDLocation location){
        // Nothing is sent while logged out; the callback still stops the locator afterwards.
        if (!AccountServiceManager.getInstance().isLogin()){
            return;
        }
       // The call is kept so stop() can cancel it while it is pending.
       mCall = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/menu/startinit/"))
                .addParams("platform", "android")
                .addParams("version", BHCAppUtils.getAppVersion())
                .addParams("lat", String.valueOf(location.getLatitude()))
                .addParams("lng", String.valueOf(location.getLongitude()))
                .builder()
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String tag, Object[] params, JSONObject jSONObject) {
                        try {
                            // getInt and getJSONObject throw JSONException when "status" or "data"
                            // is missing, which the catch below logs. optString yields an empty
                            // string for an absent key, which the isEmpty check skips.
                            if (jSONObject.getInt("status")==1){
                                JSONObject data = jSONObject.getJSONObject("data");
                                String mingyi_timestamp = data.optString("mingyi_timestamp");
                                if (!TextUtils.isEmpty(mingyi_timestamp)){
                                    ParamsServiceManager.getInstance().saveMinyiTimes(mingyi_timestamp);
                                }
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                        }
                    }

                    // Network and server errors are ignored, and nothing is retried.
                    @Override
                    public void onNetworkError(String url, String tag, Object[] params) {

                    }

                    @Override
                    public void onError(String url, String tag, Object[] params, RequestException requestException) {

                    }
        });
    }

    /**
     * Each outcome ends locating, so one startDaemon call submits at most one location.
     */
    private BHCBDLocationUtils.LocationCallback locationCallback  = new BHCBDLocationUtils.LocationCallback() {
        @Override
        public void callback(BHCBDLocationUtils.LocationResult type, BDLocation location, Exception e) {
            switch (type){
                case LOCATION_BEGIN:
                    mBDLocation = BHCBDLocationUtils.getInstance(mDoctorApplication).getLocation();
                    break;
                case LOCATION_FAIL:
                    mBHCBDLocationUtils.stop();
                    break;
                case LOCATION_SUCCESS:
                    // Submitting before stop passes the fix on before the locator is shut down.
                    submitData(location);
                    mBHCBDLocationUtils.stop();
                    break;
                case LOCATION_TIMEOUT:
                    mBHCBDLocationUtils.stop();
                    break;
            }
        }
    };

    /**
     * After an outcome has stopped the locator, calling this again requests another single fix.
     */
    public void startDaemon(){
        mBHCBDLocationUtils.start();
    }

    public void stop() {
        // Unregistering here means this instance gets no further callbacks.
        if (mBHCBDLocationUtils != null) {
            mBHCBDLocationUtils.stop();
            mBHCBDLocationUtils.unregisterListener(locationCallback);
        }
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        // Clearing the singleton lets the next getInstance build a new daemon with a freshly
        // registered listener.
        mLocationDaemon = null;
    }

    private double rad(double d)
    {
        return d *  Math.PI / 180.0;
    }

}
