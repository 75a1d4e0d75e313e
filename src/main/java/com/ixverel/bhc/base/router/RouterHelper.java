package com.ixverel.bhc.base.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Thin wrapper over ARouter. Each call builds a new Postcard from a path or Uri, attaches at most
 * one extra (or a Bundle, an action or flags) and navigates. All navigation methods share one
 * rule: only when activity and callBack are both null is the plain navigation() used; otherwise
 * the callback form runs with activity as the context.
 */
public class RouterHelper {

    /**
     * volatile so the unlocked read in getInstance never sees a reference to an object that is not
     * yet fully constructed.
     */
    private static volatile RouterHelper mInstance = null;

    public static RouterHelper getInstance() {
        // This first check runs without the lock, so once the instance exists the common path
        // never synchronises.
        if (mInstance == null) {
            synchronized (RouterHelper.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited; without it two instances could be built.
                if (mInstance == null) {
                    mInstance = new RouterHelper();
                }
            }
        }
        return mInstance;
    }

    /***
     * 获取路由器
     * @param path routePath
     * @return Postcard
     */
    public Postcard getPostcard(String path){
        // A new Postcard is returned on every call, so extras set on one never leak into another
        // navigation.
        return ARouter.getInstance().build(path);
    }

    /***
     * 获取路由器
     * @param uri uri
     * @return Postcard
     */
    public Postcard getPostcard(Uri uri){
        // Same as the String form, for callers that hold a Uri rather than a path.
        return ARouter.getInstance().build(uri);
    }

    /***
     * 获取路由器跳转的服务
     * @param routePath routePath
     * @return Object
     */
    public Object navigationService(String routePath) {
        // The result is whatever the route yields, typed as Object; callers cast it to the service
        // type they expect.
        return getPostcard(routePath).navigation();
    }

    /**
     * The callback form's listener: null when callBack is null, otherwise one that forwards each of
     * the four events unchanged to callBack, with no filtering or reordering.
     */
    private static NavigationCallback toNavigationCallback(RouterCallBack callBack) {
        return callBack == null ? null : new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
                callBack.onFound(postcard);
            }

            @Override
            public void onLost(Postcard postcard) {
                callBack.onLost(postcard);
            }

            @Override
            public void onArrival(Postcard postcard) {
                callBack.onArrival(postcard);
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                callBack.onInterrupt(postcard);
            }
        };
    }

    /***
     * 基础操作
     * @param uri uri
     * @param activity activity
     * @param callBack callBack
     */
    public void navigation(Uri uri,Activity activity,RouterCallBack callBack){
        // Both null selects the navigation with no context or callback. Any other combination
        // takes the callback form below, with activity used as the context even when it is null.
        if (activity == null && callBack == null) {
            // With no context given, ARouter starts activity routes from the application context
            // it was initialised with.
            getPostcard(uri).navigation();
        }else {
            // A NavigationCallback is passed here whenever callBack is given. ARouter then reports
            // a missing route through onLost instead of a global DegradeService; with no callBack
            // that fallback is kept.
            getPostcard(uri).navigation(activity, toNavigationCallback(callBack));
        }
    }


    /***
     * 基础操作
     * @param routePath routePath
     * @param activity activity
     * @param callBack callBack
     */
    public void navigation(String routePath,Activity activity,RouterCallBack callBack){
        // Same branching as the Uri overload: only when activity and callBack are both null is the
        // callback-free navigation used.
        if (activity == null && callBack == null) {
            getPostcard(routePath).navigation();
        }else {
            getPostcard(routePath).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Bundle参数的跳转
     * @param routePath routePath
     * @param bundle bundle
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithBundle(String routePath,Bundle bundle,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // The Bundle becomes this Postcard's extras; the target reads each value under the key
            // it was stored with.
            getPostcard(routePath).with(bundle).navigation();
        }else {
            getPostcard(routePath).with(bundle).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带String参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithString(String routePath,String key,String value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // key is the name the target reads; if it does not match, the target gets its own
            // default.
            getPostcard(routePath).withString(key,value).navigation();
        }else {
            getPostcard(routePath).withString(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带int参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithInt(String routePath,String key,int value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as an int extra. A Bundle read of another type under this key returns that
            // getter's default rather than this value.
            getPostcard(routePath).withInt(key,value).navigation();
        }else {
            getPostcard(routePath).withInt(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带boolean参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithBoolean(String routePath,String key,Boolean value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // value is unboxed to boolean here, so a null Boolean throws NullPointerException
            // before any route lookup happens.
            getPostcard(routePath).withBoolean(key,value).navigation();
        }else {
            getPostcard(routePath).withBoolean(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带float参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithFloat(String routePath,String key,float value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // float, byte, char and short overloads take primitives, so unlike the Boolean and
            // Double forms they cannot be handed null.
            getPostcard(routePath).withFloat(key,value).navigation();
        }else {
            getPostcard(routePath).withFloat(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }


    /***
     * 带float[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithFloatArray(String routePath,String key,float[] value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withFloatArray(key,value).navigation();
        }else {
            getPostcard(routePath).withFloatArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带double参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithDouble(String routePath,String key,Double value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // As with Boolean, a null Double is unboxed and throws NullPointerException before
            // navigation starts.
            getPostcard(routePath).withDouble(key,value).navigation();
        }else {
            getPostcard(routePath).withDouble(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }


    /***
     * 带ArrayList<Integer>参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithIntegerArrayList(String routePath,String key,ArrayList<Integer> value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as an Integer ArrayList extra; the target must read it with the matching list
            // getter under the same key.
            getPostcard(routePath).withIntegerArrayList(key,value).navigation();
        }else {
            getPostcard(routePath).withIntegerArrayList(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带ArrayList<String>参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithStringArrayList(String routePath,String key,ArrayList<String> value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as a String ArrayList extra; reading it back as an Integer list under the
            // same key does not return these values.
            getPostcard(routePath).withStringArrayList(key,value).navigation();
        }else {
            getPostcard(routePath).withStringArrayList(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Object参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithObject(String routePath,String key,Object value,Activity activity,RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // ARouter turns the object into a String through a registered SerializationService, so
            // the app must provide one; the target reads it back through the same service.
            getPostcard(routePath).withObject(key,value).navigation();
        }else {
            getPostcard(routePath).withObject(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Serializable参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value  Serializable value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithSerializable(String routePath, String key, Serializable value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as a Serializable extra, so value and everything it references must be
            // serialisable when the extras are written.
            getPostcard(routePath).withSerializable(key,value).navigation();
        }else {
            getPostcard(routePath).withSerializable(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Action参数的跳转
     * @param routePath routePath
     * @param action action
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithAction(String routePath, String action, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // action sets the Intent action for an activity route instead of adding an extra,
            // which is why there is no key.
            getPostcard(routePath).withAction(action).navigation();
        }else {
            getPostcard(routePath).withAction(action).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带byte参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value byte value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithByte(String routePath, String key, byte value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withByte(key,value).navigation();
        }else {
            getPostcard(routePath).withByte(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带byte[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value byte[] value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithByteArray(String routePath, String key, byte[] value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withByteArray(key,value).navigation();
        }else {
            getPostcard(routePath).withByteArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带char参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value char value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithChar(String routePath, String key, char value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withChar(key,value).navigation();
        }else {
            getPostcard(routePath).withChar(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带char[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value char[] value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithCharArray(String routePath, String key, char[] value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withCharArray(key,value).navigation();
        }else {
            getPostcard(routePath).withCharArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带CharSequence参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value CharSequence value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithCharSequence(String routePath, String key, CharSequence value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as a CharSequence. A getString read on the target returns the value only if
            // it is actually a String.
            getPostcard(routePath).withCharSequence(key,value).navigation();
        }else {
            getPostcard(routePath).withCharSequence(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }
    /***
     * 带CharSequence[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value CharSequence[] value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithCharSequenceArray(String routePath, String key, CharSequence[] value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withCharSequenceArray(key,value).navigation();
        }else {
            getPostcard(routePath).withCharSequenceArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Parcelable参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value Parcelable value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithParcelable(String routePath, String key, Parcelable value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // Stored as a single Parcelable extra; the target reads it with the Parcelable getter
            // under the same key.
            getPostcard(routePath).withParcelable(key,value).navigation();
        }else {
            getPostcard(routePath).withParcelable(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Parcelable[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value Parcelable[] value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithParcelableArray(String routePath, String key, Parcelable[] value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withParcelableArray(key,value).navigation();
        }else {
            getPostcard(routePath).withParcelableArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带ArrayList<? extends Parcelable>参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value ArrayList<? extends Parcelable> value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithCharParcelableArrayList(String routePath, String key, ArrayList<? extends Parcelable> value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            // The wildcard lets callers pass a list of any Parcelable subtype without converting
            // it first.
            getPostcard(routePath).withParcelableArrayList(key,value).navigation();
        }else {
            getPostcard(routePath).withParcelableArrayList(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带short参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value short value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithShort(String routePath, String key, short value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withShort(key,value).navigation();
        }else {
            getPostcard(routePath).withShort(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带short[]参数的跳转
     * @param routePath routePath
     * @param key key
     * @param value short[] value
     * @param activity activity
     * @param callBack callBack
     */
    public void navigationWithShortArray(String routePath, String key, short[] value, Activity activity, RouterCallBack callBack){
        if (activity == null && callBack == null) {
            getPostcard(routePath).withShortArray(key,value).navigation();
        }else {
            getPostcard(routePath).withShortArray(key,value).navigation(activity, toNavigationCallback(callBack));
        }
    }

    /***
     * 带Flags的跳转
     * @param routePath routePath
     * @param flag flag
     */
    public void navigationWithFlags(String routePath,int flag){
        // Flags apply to the Intent of an activity route. With no context or callback, this
        // behaves like the plain branch of the other methods.
        getPostcard(routePath).withFlags(flag).navigation();
    }

    /***
     * 带Flags的带Bundle的跳转
     * @param routePath routePath
     * @param bundle bundle
     * @param flag flag
     */
    public void navigationWithFlags(String routePath,Bundle bundle,int flag){
        // The Bundle becomes the extras and the flags go on the launch Intent; as in the
        // one-argument form, no context or callback is passed.
        getPostcard(routePath).with(bundle).withFlags(flag).navigation();
    }

    /***
     * @param path routePath
     * @return Fragment
     */
    public Fragment getFragment(String path) {
        // Casting null gives null, so a route that yields nothing returns null. A route that
        // yields anything other than an androidx Fragment throws ClassCastException here.
        return (Fragment) getPostcard(path).navigation();
    }

    /***
     * extra
     * @param path routePath
     * @return Bundle
     */
    public Bundle getBundle(String path) {
       // Nothing is navigated. A fresh Postcard is built and only its extras are returned, so
       // values put into the returned Bundle never reach a later navigation.
       return  ARouter.getInstance().build(path).getExtras();
    }
}
