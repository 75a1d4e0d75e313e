/*
 * Builds Intents for settings pages where the user can grant this app's permissions, and starts
 * them for a result from an Activity. The manufacturer intent is chosen by comparing
 * Build.MANUFACTURER, read once into a static field, against the brand classes. An exception while
 * building falls back to the generic Protogenesis page, and the manufacturer start method falls
 * back to startGenericPermissionPage when launching throws. The three permission start methods
 * clear the intent flags before startActivityForResult and catch exceptions, so a failed launch
 * only prints a stack trace.
 */
package com.talvetor.talriro.permission.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talvetor.talriro.permission.support.manufacturer.HUAWEI;
import com.talvetor.talriro.permission.support.manufacturer.MEIZU;
import com.talvetor.talriro.permission.support.manufacturer.OPPO;
import com.talvetor.talriro.permission.support.manufacturer.PermissionsPage;
import com.talvetor.talriro.permission.support.manufacturer.Protogenesis;
import com.talvetor.talriro.permission.support.manufacturer.VIVO;
import com.talvetor.talriro.permission.support.manufacturer.XIAOMI;

/**
 * 不同手机的各种权限设置页面跳转的工具类
 */
public class PermissionsPageManager {

    /**
     * 手机品牌
     */
    static final String manufacturer = Build.MANUFACTURER;

    /**
     * 返回自带品牌 用以区分其他品牌
     * @return manufacturer
     */
    public static String getManufacturer(){
        return manufacturer;
    }
    /** 系统通用的权限设置页面 */
    public static void startPermissionPage(@NonNull Activity cxt,int requestcode) {
        // Failures are only printed; unlike startManufacturerPermissionPage, there is no fallback
        // page.
        try {
           Intent intent =  buildGenericPermissionIntent(cxt);
           // The page intents carry FLAG_ACTIVITY_NEW_TASK, which would return a cancelled result
           // at once; the flag is cleared for every page started for a result.
           cxt.startActivityForResult(intent.setFlags(0), requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 针对我们实际用到的品牌进行兼容
     * 如果能精准就精准处理，不精准就采用系统通用的权限设置页面
     */
    public static void startManufacturerPermissionPage(@NonNull Activity affair,int requestcode) {
        // There are two fallback levels. buildManufacturerPermissionIntent already swaps in the
        // generic intent when building throws, and a throw from startActivityForResult, such as a
        // missing activity, leads to startGenericPermissionPage with the same request code.
        try {
           Intent intent = buildManufacturerPermissionIntent(affair);
            affair.startActivityForResult(intent.setFlags(0),requestcode);
        } catch (Exception e) {
            e.printStackTrace();
            startGenericPermissionPage(affair,requestcode);
        }
    }

    /** 跳转到允许安装未知来源应用的设置页面 */
    public static void startUnknownSourcesPage(@NonNull Activity mAction , int requestcode){
        try {
            Intent intent;
            //  跳转到应用设置的未知来源页面
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // This intent is built here without flags, so nothing needs clearing before
            // startActivityForResult; the app's own package is passed as the data URI.
            intent.setData(Uri.fromParts("package", mAction.getPackageName(), null));
            mAction.startActivityForResult(intent , requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改系统设置权限的设置页面
     * @param cxt 一般用以使用全局context
     */
    public static Intent buildWriteSettingsIntent(Context cxt){
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as
        // the application context. The "package:" data URI selects this app's entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + cxt.getPackageName()));
        return intent;
    }

    /**
     * 系统通用的权限设置页面
     * @param cxt 一般用以使用全局context
     */
    public static Intent buildGenericPermissionIntent(Context cxt){
        return new Protogenesis(cxt).buildGenericIntent();
    }

    /**
     * 按手机品牌选择权限设置页面，出错时使用系统通用的页面
     * @param cxt 一般用以使用全局context
     */
    public static Intent buildManufacturerPermissionIntent(Context cxt){
        // pp starts as the generic page, so any brand not listed, e.g. "samsung", keeps it.
        // Comparisons ignore case, so "Xiaomi" selects XIAOMI.
        PermissionsPage pp = new Protogenesis(cxt);
        try{
            if("HUAWEI".equalsIgnoreCase(manufacturer)){
                pp = new HUAWEI(cxt);
            } else if("OPPO".equalsIgnoreCase(manufacturer)){
                pp = new OPPO(cxt);
            } else if("vivo".equalsIgnoreCase(manufacturer)){
                pp = new VIVO(cxt);
            } else if("XIAOMI".equalsIgnoreCase(manufacturer)){
                pp = new XIAOMI(cxt);
            } else if("meizu".equalsIgnoreCase(manufacturer)){
                pp = new MEIZU(cxt);
            }
            return pp.getPageIntent();
        }catch (Exception e){
            // Any exception from a brand constructor or its getPageIntent is logged with the brand
            // and replaced by the generic page; an exception from that fallback is not caught
            // here.
            Log.e("PermissionsPageManager","手机品牌为：" + manufacturer + "异常抛出，："+ e.getMessage());
            return new Protogenesis(cxt).getPageIntent();
        }
    }

    /** 通用的权限设置页面  */
    public static void startGenericPermissionPage(Activity affair , int requestcode) {
        try {
           // This uses getPageIntent, while buildGenericPermissionIntent calls buildGenericIntent
           // on the same class.
           Intent intent =  new Protogenesis(affair).getPageIntent();
           affair.startActivityForResult(intent.setFlags(0), requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
