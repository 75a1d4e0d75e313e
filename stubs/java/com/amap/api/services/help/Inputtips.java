package com.amap.api.services.help;

import java.util.List;

/** Stand-in for AMap's input suggestions service: its callback. */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
