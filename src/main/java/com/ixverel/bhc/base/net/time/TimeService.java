/*
 * Exposes TimeManager's two time methods as an ITimeService routed at /base/TimeService; both
 * calls forward to the shared instance, and init needs no setup.
 */
package com.ixverel.bhc.base.net.time;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.router.router_service.ITimeService;

@Route(path = "/base/TimeService")
public class TimeService implements ITimeService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void ensureMilliseconds() {
        TimeManager.getInstance().ensureMilliseconds();
    }

    @Override
    public long getEnsureMilliseconds() {
        return TimeManager.getInstance().getEnsureMilliseconds();
    }
}
