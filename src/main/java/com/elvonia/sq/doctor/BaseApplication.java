package com.elvonia.sq.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.elvonia.sq.doctor.multidex.process.creator.BackgroundProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.EmptyProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.IProcessCreator;
import com.elvonia.sq.doctor.multidex.process.creator.MainProcessCreator;
import com.elvonia.sq.doctor.callback.NetworkStateListener;
import com.elvonia.sq.doctor.utils.NetUtil;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCProcessUtils;

import java.util.ArrayList;
import java.util.List;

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

    // The doctor screens' own access to the signed-in doctor, the settings and the network state
    // (written by the core part, whose classes these return).

    private AccountKeeper accountKeeper;
    private ParameterManager paramManager;
    private int netWorkState = -1;
    private final List<NetworkStateListener> networkListeners = new ArrayList<>();

    public AccountKeeper getAccountKeeper() {
        if (accountKeeper == null) {
            accountKeeper = new AccountKeeper();
        }
        return accountKeeper;
    }

    /** The signed-in doctor, as the modules' account store holds it. */
    public Account getAccount() {
        return getAccountKeeper().getAccount();
    }

    public int getAccountUid() {
        return AccountServiceManager.getInstance().getAccountUid();
    }

    public boolean isLogin() {
        return AccountServiceManager.getInstance().isLogin();
    }

    public ParameterManager getParamManager() {
        if (paramManager == null) {
            paramManager = new ParameterManager(this);
        }
        return paramManager;
    }

    public boolean isDebugMode() {
        return ConfigServiceManager.getInstance().isDebugMode();
    }

    public Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    /** The network type that NetUtil reports; read from the system until a change is received. */
    public int getNetWorkState() {
        if (netWorkState == -1) {
            netWorkState = NetUtil.getNetworkState(this);
        }
        return netWorkState;
    }

    /** Keeps the new network state and tells the listeners. */
    public void setNetWorkState(int state) {
        netWorkState = state;
        for (NetworkStateListener listener : new ArrayList<>(networkListeners)) {
            listener.onNetChange();
        }
    }

    public void addNetworkListener(NetworkStateListener listener) {
        networkListeners.add(listener);
    }

    public void removeNetworkListenr(NetworkStateListener listener) {
        networkListeners.remove(listener);
    }
}
