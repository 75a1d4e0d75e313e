/*
 * Wraps a Baidu LocationClient as a lazily built singleton that reports one location result per
 * start call to every registered callback. start first hands each callback LOCATION_BEGIN with the
 * last coordinates saved in the default store, then starts the client. The inner listener turns
 * each result type into success, which saves the new coordinates, or into failure with a readable
 * reason, and stops the client after each result. Coordinates persist as a "latitude,longitude"
 * string under the key my_location, which getLocation parses back. Construction, start and stop
 * all run under one lock.
 */
package com.ixverel.bhc.base.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixverel.bhc.base.store.BHCStoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 这里封装了百度定位相关信息，在使用过程中，采用单例操作，初始化信息后
 * 在使用的过程中开启定位
 * 定位结束后关闭定位流程
 *
 */

public class BHCBDLocationUtils {
    private static final String TAG = "BDLocationUtils";
    /**
     * Held during construction, start and stop.
     */
    private Object mObjLock = new Object();

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BHCBDLocationUtils mInstance;
    private LocationClient mLocationClient;

    /**
     * 客户端通过该接口得到定位信息
     */
    private List<LocationCallback> mLocationCallbackArrayList = new ArrayList<>();

    /**
     * The application argument is used only by the call that creates the instance; later calls
     * ignore it.
     */
    public static BHCBDLocationUtils getInstance(Application application) {
        if (mInstance == null) {
            synchronized (BHCBDLocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new BHCBDLocationUtils(application);
                }
            }
        }

        return mInstance;
    }

    /**
     * 在这里初始化BDLocationUtils
     */
    private BHCBDLocationUtils(Context context) {
        synchronized (mObjLock) {
            try {
                // Privacy consent is set before the client is constructed. A construction error is
                // only printed.
                LocationClient.setAgreePrivacy(true);
                mLocationClient = new LocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initLocationClientOption();
            // Registered once here, so every later start reports through this same listener.
            BHCBDLocationUtils.AHLocationListener mLocationListener = new AHLocationListener();
            mLocationClient.registerLocationListener(mLocationListener);
        }
    }

    /**
     * 进行定位设置
     */
    private void initLocationClientOption() {
        // High-accuracy mode with GPS enabled, gcj02 coordinates, and no address, POI or
        // description data.
        LocationClientOption mLocationClientOption = new LocationClientOption();
        //默认值LocationMode.Hight_Accuracy，可选，设置定位模式，高精度，低功耗，仅设备            默认，高精度
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，target_map 百度地图，gcj02 国测局经纬度坐标系
        mLocationClientOption.setCoorType("gcj02");

        //当不设置scanSpan或者scanSpan小于1000ms时，mLocationClient为单次定位，
        // 定位完成之后， 需要重复需求的话，再次执行mLocationClient.start()。
        //可选，设置发起定位请求的间隔，int类型，单位ms,默认为0，即只定位一次。
        mLocationClientOption.setScanSpan(10 * 1000);
        //不需要地址信息
        mLocationClientOption.setIsNeedAddress(false);
        //可选，设置是否使用gps，默认false，使用高精度和仅用设备两种定位模式的，参数必须设为true
        mLocationClientOption.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mLocationClientOption.setLocationNotify(false);

        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe中得到，结果类似于“在北京天安门附近”，默认false
        mLocationClientOption.setIsNeedLocationDescribe(false);

        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList中得到，默认false
        mLocationClientOption.setIsNeedLocationPoiList(false);

        //可选，定位SDK内部是一个service，并放到了独立进程。,默认false
        mLocationClientOption.setIgnoreKillProcess(false);

        //定位缓存,不缓存location，
        mLocationClientOption.SetIgnoreCacheException(true);

        //优化，可选，是否需要过滤gps仿真结果，默认开启高精度定位时有效，建议开启
        mLocationClientOption.setEnableSimulateGps(true);

        // The scan span asks for a fix every 10 seconds, but the listener calls stop after each
        // result, so each start yields one reported result.
        mLocationClient.setLocOption(mLocationClientOption);
    }

    /**
     * 注册一个响应百度定位变化的回调类
     * LocationCallback 以及他所做的回调也应该尽量的轻量化
     */
    public void registerListener(LocationCallback listener) {
        if (listener == null) {
            return;
        }

        // Null is ignored. contains uses equals, so a callback already present is not added twice.
        if (!mLocationCallbackArrayList.contains(listener)) {
            mLocationCallbackArrayList.add(listener);
        }
    }

    public void unregisterListener(LocationCallback listener) {
        if (listener == null) {
            return;
        }

        // Removing a callback that is not registered does nothing.
        if (mLocationCallbackArrayList.contains(listener)) {
            mLocationCallbackArrayList.remove(listener);
        }
    }

    public void start() {
        synchronized (mObjLock) {
            // Acts only when the client exists and is idle. A second start while a fix is pending
            // sends no second LOCATION_BEGIN.
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                //返回之前保存的定位信息，让程序员可以马上拿到一个准确信息
                BDLocation bdLocation = getLocation();
                // Callbacks run while mObjLock is held and before the client starts. With nothing
                // saved, they receive latitude and longitude 0.
                for (int i = 0; i < mLocationCallbackArrayList.size(); i++) {
                    mLocationCallbackArrayList.get(i).callback(LocationResult.LOCATION_BEGIN, bdLocation, null);
                }

                mLocationClient.start();
            }
        }
    }

    public void stop() {
        synchronized (mObjLock) {
            // Calling stop on an idle client does nothing, so the listener's repeated stop calls
            // are fine.
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    /**
     * 内置一个百度定位监听
     */
    private class AHLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result is dropped without stopping the client.
            if (bdLocation == null) {
                return;
            }

            ElvoNiaLog.i(TAG, "纬度:" + bdLocation.getLatitude() + ",经度" + bdLocation.getLongitude() + "--->onReceiveLocation()");

            // GPS, cache, offline and network fixes count as success. The listed error types
            // become LOCATION_FAIL with a reason. Any other type stops the client without
            // notifying callbacks.
            switch (bdLocation.getLocType()) {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeCacheLocation:
                case BDLocation.TypeOffLineLocation:
                case BDLocation.TypeNetWorkLocation:
                    //保存信息并关闭百度定位
                    saveLocation(bdLocation);

                    // Callbacks run after the save, so getLocation called from a callback already
                    // returns the new coordinates.
                    for (int i = 0; i < mLocationCallbackArrayList.size(); i++) {
                        mLocationCallbackArrayList.get(i).callback(LocationResult.LOCATION_SUCCESS, bdLocation, null);
                    }

                    stop();
                    break;

                case BDLocation.TypeServerError:
                    StringBuilder sb = new StringBuilder(256);
                    sb.append("定位失败！");
                    sb.append("原因：");
                    sb.append("服务端网络定位失败");
                    // The reason text is wrapped in an Exception and passed along with the raw
                    // result.
                    locationFail(bdLocation, sb.toString());
                    stop();
                    break;

                case BDLocation.TypeNetWorkException:
                    StringBuilder sb1 = new StringBuilder(256);
                    sb1.append("定位失败！");
                    sb1.append("原因：");
                    sb1.append("网络不同导致定位失败，请检查网络是否通畅");
                    locationFail(bdLocation, sb1.toString());
                    stop();
                    break;

                case BDLocation.TypeCriteriaException:
                    StringBuilder sb2 = new StringBuilder(256);
                    sb2.append("定位失败！");
                    sb2.append("原因：");
                    sb2.append("无法获取有效定位依据，请检查应用程序是否有定位权限或手机是否打开飞行模式!");
                    locationFail(bdLocation, sb2.toString());
                    stop();
                    break;

                case BDLocation.TypeOffLineLocationFail:
                    StringBuilder sb3 = new StringBuilder(256);
                    sb3.append("定位失败！");
                    sb3.append("原因：");
                    sb3.append("离线定位失败");
                    locationFail(bdLocation, sb3.toString());
                    stop();
                    break;

                case BDLocation.TypeOffLineLocationNetworkFail:
                    StringBuilder sb4 = new StringBuilder(256);
                    sb4.append("定位失败！");
                    sb4.append("原因：");
                    sb4.append("网络连接失败");
                    locationFail(bdLocation, sb4.toString());
                    stop();
                    break;
                default:
                    stop();
                    break;
            }
        }

        /**
         * Each callback receives the same Exception instance.
         */
        private void locationFail(BDLocation bdLocation, String description) {
            Exception exception = new Exception(description);
            for (int i = 0; i < mLocationCallbackArrayList.size(); i++) {
                mLocationCallbackArrayList.get(i).callback(LocationResult.LOCATION_FAIL, bdLocation, exception);
            }
        }
    }


    /**
     * 保存当前的经纬度
     *
     * @param location
     */
    private void saveLocation(BDLocation location) {
        // Written with Java's double formatting, so latitude 30.5 and longitude 114.25 are stored
        // as "30.5,114.25".
        StringBuilder sb = new StringBuilder();
        sb.append(location.getLatitude());
        sb.append(",");
        sb.append(location.getLongitude());
        BHCStoreUtils.defaultStore().put("my_location", sb.toString());
    }

    /**
     * 从本地获取经纬度信息
     */
    public BDLocation getLocation() {
        // Returns a new BDLocation with only latitude and longitude set. "30.5,114.25" splits into
        // 30.5 and 114.25, and an empty entry gives 0,0. A malformed entry such as "30.5" throws
        // on the missing second part, is logged, and also gives 0,0.
        BDLocation bdLocation = new BDLocation();
        try {
            String locationStr = BHCStoreUtils.defaultStore().getString("my_location", "");
            if (!TextUtils.isEmpty(locationStr)) {
                String sb[] = locationStr.split(",");
                double info[] = new double[]{Double.parseDouble(sb[0]), Double.parseDouble(sb[1])};
                bdLocation.setLatitude(info[0]);
                bdLocation.setLongitude(info[1]);
            } else {
                bdLocation.setLatitude(0);
                bdLocation.setLongitude(0);
            }

        } catch (Exception e) {
            ElvoNiaLog.logException(e);

            bdLocation.setLatitude(0);
            bdLocation.setLongitude(0);
        }

        return bdLocation;
    }

    /**
     * 定位回调类
     */
    public interface LocationCallback {
        /**
         * 告知调用者，定位结果
         *
         * @param locationResult
         * @param location
         * @param exception
         */
        void callback(LocationResult locationResult, BDLocation location, Exception exception);
    }

    /**
     * 定位结果
     */
    public enum LocationResult {
        /**
         * 开始定位
         */
        LOCATION_BEGIN,
        /**
         * 成功
         */
        LOCATION_SUCCESS,
        /**
         * 失败
         */
        LOCATION_FAIL,
        /**
         * 超时
         */
        LOCATION_TIMEOUT
    }

}
