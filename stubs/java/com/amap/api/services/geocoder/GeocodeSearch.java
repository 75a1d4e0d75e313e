package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for AMap's geocoding service (com.amap.api.services, not served). Geocoding asks AMap's
 * servers, which can't be had here: every query answers, on the main thread, with no address and
 * AMap's network error code.
 */
public class GeocodeSearch {

    /** AMap's code for a failed network request. */
    public static final int CODE_NETWORK_ERROR = 1802;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, new ArrayList<GeocodeAddress>()), CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
