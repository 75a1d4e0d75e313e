/*
 * Wraps a Baidu LocationClient: it configures the client once, fans location events out to
 * registered callbacks, and saves each successful fix in the parameter manager. start reports
 * BEGIN to every callback with the last saved location, then starts the client. The listener
 * reports SUCCESS or FAIL and stops the client after every event it receives, so one start yields
 * at most one result.
 */
package com.elvonia.sq.doctor.utils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.ParameterManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public class BDLocationUtils
{
    /**
     * Guards client creation, start and stop. Registering and unregistering callbacks, and
     * iterating over them, happen outside this lock.
     */
    private Object objLock = new Object();

    public enum LocationResult
    {
        /**
         * 定位开始
         */
        Location_BEGIN,

        /**
         * 定位成功
         */
        Location_SUCCESS,

        /**
         * 定位失败
         */
        Location_FAIL,

        /**
         * 定位超时
         */
        Location_TIMEOUT
    }

    /**
     * 定位客户端
     */
    private LocationClient locationClient;

    /**
     * 定位结果集合
     */
    private List<LocationCallback> locationCallbackList = new ArrayList<>();

    /**
     * 参数管理器
     */
    private ParameterManager parameterManager;

    public BDLocationUtils(DoctorApplication app)
    {
        synchronized (objLock)
        {
            locationClient = new LocationClient(app);
            parameterManager = app.getParamManager();
            initLocationClientOption();
            locationClient.registerLocationListener(new AHLocationListener());
        }
    }

    private void initLocationClientOption()
    {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come in GCJ-02 coordinates, and those are what saveLocation stores and callbacks
        // receive.
        option.setCoorType("gcj02");
        // Asks for a fix every 10000 ms. Because the listener stops the client after the first
        // event, each start delivers a single result in practice.
        option.setScanSpan(10000);
        // The address gives the city that the city picker shows as located.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        // Simulated GPS positions are accepted as fixes.
        option.setEnableSimulateGps(true);
        locationClient.setLocOption(option);
    }

    public void registerListener(LocationCallback locationCallback)
    {
        if (locationCallback == null)
        {
            return;
        }

        // Duplicates are rejected by equals, so a callback registered twice still gets one call
        // per event.
        if (!locationCallbackList.contains(locationCallback))
        {
            locationCallbackList.add(locationCallback);
        }
    }

    public void unregisterListener(LocationCallback locationCallback)
    {
        if (locationCallback == null)
        {
            return;
        }

        if (locationCallbackList.contains(locationCallback))
        {
            locationCallbackList.remove(locationCallback);
        }
    }

    public void start()
    {
        synchronized (objLock)
        {
            // Calling start while the client is already running does nothing, so no BEGIN is
            // reported either.
            if (locationClient != null && !locationClient.isStarted())
            {
                for (int i = 0; i < locationCallbackList.size(); i++)
                {
                    // BEGIN carries whatever location the parameter manager last saved, with a
                    // null exception.
                    locationCallbackList.get(i).callback(LocationResult.Location_BEGIN, parameterManager.getLocation(), null);
                }
                locationClient.start();
            }
        }
    }

    public void stop()
    {
        synchronized (objLock)
        {
            if (locationClient != null && locationClient.isStarted())
            {
                locationClient.stop();
            }
        }
    }

    private class AHLocationListener implements BDLocationListener
    {

        @Override
        public void onReceiveLocation(BDLocation bdLocation)
        {
            if (bdLocation == null)
            {
                return;
            }

            // The four fix types save the location and report SUCCESS. The five listed error types
            // report FAIL with a reason message. TypeNone and any other code only stop the client,
            // so callbacks hear nothing after BEGIN.
            switch (bdLocation.getLocType())
            {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeNetWorkLocation:
                case BDLocation.TypeCacheLocation:
                case BDLocation.TypeOffLineLocation:
                    parameterManager.saveLocation(bdLocation);
                    for (int i = 0; i < locationCallbackList.size(); i++)
                    {
                        locationCallbackList.get(i).callback(LocationResult.Location_SUCCESS, bdLocation, null);
                    }
                    stop();
                    return;
                case BDLocation.TypeCriteriaException:
                    locationFail(bdLocation, "定位失败！原因：无法获取有效定位依据，请检查应用程序是否有定位权限或手机是否打开飞行模式!");

                    stop();
                    break;
                case BDLocation.TypeOffLineLocationNetworkFail:
                    locationFail(bdLocation, "定位失败！原因：网络连接失败");

                    stop();
                    break;
                case BDLocation.TypeNetWorkException:
                    locationFail(bdLocation, "定位失败！原因：网络不同导致定位失败，请检查网络是否通畅");

                    stop();
                    break;
                case BDLocation.TypeOffLineLocationFail:
                    locationFail(bdLocation, "定位失败！原因：离线定位失败");

                    stop();
                    break;
                case BDLocation.TypeServerError:
                    locationFail(bdLocation, "定位失败！原因：服务端网络定位失败");

                    stop();
                    break;
                case BDLocation.TypeNone:
                default:
                    stop();
                    break;
            }
        }

        private void locationFail(BDLocation bdLocation, String failDetailMsg)
        {
            // The exception is never thrown; it only carries the reason text to callbacks,
            // alongside the raw BDLocation.
            Exception e = new Exception(failDetailMsg);
            for (int i = 0; i < locationCallbackList.size(); i++)
            {
                locationCallbackList.get(i).callback(LocationResult.Location_FAIL, bdLocation, e);
            }
        }
    }

    public interface LocationCallback
    {
        /**
         * 定位状态回调
         *
         * @param locationResult 定位状态
         * @param result         定位结果
         * @param exception      异常信息
         */
        public void callback(LocationResult locationResult, BDLocation result, Exception exception);
    }
}
