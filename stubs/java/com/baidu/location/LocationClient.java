/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), a location service
 * that is not rebuilt. Instead of Baidu's positioning it reads the device's last known position
 * from Android's LocationManager (GPS first when the option opens GPS, then the network): start()
 * delivers it on the main thread as a GPS or network location, or, when there is none, as
 * TypeCriteriaException. Coordinates are passed on as the device gives them. When the option asks
 * for the address, the city is the locality that Android's Geocoder gives for the position.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        final BDLocation location = locate();
        mHandler.post(() -> {
            if (!mStarted) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        result.setLocType(BDLocation.TypeCriteriaException);
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        List<String> providers = new ArrayList<>();
        if (mOption.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            Location known;
            try {
                known = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                known = null;
            }
            if (known != null) {
                result.setLatitude(known.getLatitude());
                result.setLongitude(known.getLongitude());
                result.setLocType(LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                if (mOption.isNeedAddress) {
                    result.setCity(cityOf(known));
                }
                return result;
            }
        }
        return result;
    }

    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
