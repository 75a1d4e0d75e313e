package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's (Gaode) 2D map view (com.amap.api.maps2d, not served). Drawing map tiles
 * needs AMap's renderer and tile servers; this view draws no map and keeps, in its {@link AMap},
 * the markers and camera it is given.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
