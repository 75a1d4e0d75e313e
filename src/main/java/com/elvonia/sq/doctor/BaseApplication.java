package com.elvonia.sq.doctor;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.elvonia.sq.doctor.multidex.process.creator.BackgroundProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.EmptyProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.IProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.MainProcessCreator;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.utils.BHCProcessUtils;

/**
 * Base of the app's Application. It tells which process it runs in ({@link #mProcess}, one of the
 * BHCProcessUtils.PROCESS_* values) and hands the process's start to its creator: the main process
 * gets the common, network and router set-up, the loading process nothing, every other process
 * the router.
 */
public class BaseApplication extends Application {

    private static Context sAppContext;

    protected int mProcess;

    private IProcessCreator mProcessCreator;

    /** The Application context, for code that has none of its own (the configuration). */
    static Context getAppContext() {
        return sAppContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sAppContext = this;
        mProcess = BHCProcessUtils.checkProcess(this);
        if (mProcess == BHCProcessUtils.PROCESS_MAIN) {
            mProcessCreator = new MainProcessCreator(this);
        } else if (mProcess == BHCProcessUtils.PROCESS_LOAD) {
            mProcessCreator = new EmptyProcessCreator(this);
        } else {
            mProcessCreator = new BackgroundProcessCreator(this);
        }
        mProcessCreator.attachBaseContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mProcessCreator.onCreate();
    }

    @Override
    public void onTerminate() {
        mProcessCreator.onTerminate();
        super.onTerminate();
    }

    /**
     * Leaves the app: subclasses close what they opened; here the process's creator ends.
     */
    public void exitApp() {
        mProcessCreator.onTerminate();
    }

    /** Drops the cookies of the app's web pages (the signed-in session's among them). */
    protected void clearWebViewCookie() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /** The server addresses: the configuration that the app gave ConfigServiceManager. */
    public Configuration getConfiguration() {
        return (Configuration) ConfigServiceManager.getInstance().getIConfig();
    }
}
