/*
 * Starts the app's third-party SDKs once per process, driven from an activity. initSdk checks a
 * one-shot flag, then runs each setup step in a fixed order: the IM service fetched through the
 * router, the background location daemon, the JS bridge domain whitelist, the speech utility keyed
 * from config, analytics consent, crash reporting, push token registration, and last a hotfix
 * patch query. initBugly fills a crash-report strategy from config, account and device data. It
 * calls getProcessName, which reads /proc/<pid>/cmdline, so that only the main process uploads
 * reports. The flag is the only shared state.
 */
package com.elvonia.sq.doctor.utils

import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.elvonia.sq.doctor.DoctorApplication
import com.baidu.mobstat.StatService
import com.iflytek.cloud.SpeechUtility
import com.taobao.sophix.SophixManager
import com.tencent.bugly.crashreport.CrashReport
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager
import com.ixverel.bhc.base.router.RouterUtils
import com.ixverel.bhc.base.router.router_service.IIMInitService
import com.ixverel.bhc.base.router.router_service.IPushConnectService
import com.ixverel.bhc.base.utils.BHCAppHolder
import com.ixverel.bhc.base.utils.BHCChannelUtils
import com.ixverel.bhc.base.utils.BHCDeviceUtils
import com.ixverel.bhc.base.web.js_bridge.white_list.JsBridgeDoMainWhiteHelper

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * description: 管理依赖的第三方 SDK 的初始化
 */
object BHCThirdSDKUtils {

    /**
     * Set before any SDK call, so a second initSdk returns at once even if the first run threw
     * partway and left later SDKs uninitialised.
     */
    private var isInitialized = false

    fun initSdk(activity: AppCompatActivity) {
        if (isInitialized) {
            return
        }
        isInitialized = true
        // sdk init

        // 1、自定义的 IM 服务的初始化
        (RouterUtils.getInstance().navigationService("/im/IMInitService") as IIMInitService).init(BHCAppHolder.getApp())

        // 后台定位
        ElvoniaLocationDaemon.getInstance((BHCAppHolder.getApp() as DoctorApplication)).startDaemon()

        // bridge
        JsBridgeDoMainWhiteHelper().ensureJsBridgeDoMainWhiteSet()


        val configService = ConfigServiceManager.getInstance()

        //讯飞
        SpeechUtility.createUtility(BHCAppHolder.getApp(), "appid=" + configService.getXunFeiApiKey())

        // baidu 统计
        StatService.setAuthorizedState(BHCAppHolder.getApp(), true)
        // bugly
        initBugly()


        // 2、需要时进行 push token 注册
        initPushToken(activity)

        // hotfix
        SophixManager.getInstance().queryAndLoadNewPatch()
    }


    /**
     * push token 注册
     */
    private fun initPushToken(activity: AppCompatActivity) {
        val pushConnectService = RouterUtils.getInstance().navigationService("/im/PushConnectService") as IPushConnectService
        // Registration is skipped when the push service reports it is not needed; the activity is
        // used only on the registering path.
        if (pushConnectService.isNeedRegister()) {
            pushConnectService.initToken(activity)
        }
    }

    /**
     * bugly 初始化
     */
    private fun initBugly() {
        // 设置 app 信息
        val buglyStrategy = CrashReport.UserStrategy(BHCAppHolder.getApp())
        // 渠道号
        buglyStrategy.appChannel = BHCChannelUtils.getChannelNameFromMETA(BHCAppHolder.getApp())
        buglyStrategy.appVersion = ConfigServiceManager.getInstance().versionName
        buglyStrategy.appPackageName = ConfigServiceManager.getInstance().applicationId

        val processName = getProcessName(android.os.Process.myPid())
        // Upload is on when the name cannot be read (null) or equals the package name; a secondary
        // process such as "pkg:remote" gets false, so only the main process uploads.
        buglyStrategy.isUploadProcess = processName == null || processName == BHCAppHolder.getApp().packageName

        // 设置 bugly 初始化参数
        CrashReport.initCrashReport(
            BHCAppHolder.getApp(),
            ConfigServiceManager.getInstance().buglyAppId,
            !ConfigServiceManager.getInstance().isProductionEnv(),
            buglyStrategy
        )

        // 设置登录用户信息
        if (AccountServiceManager.getInstance().isLogin()) {
            CrashReport.setUserId(BHCAppHolder.getApp(), AccountServiceManager.getInstance().accountUidStr)
            CrashReport.putUserData(BHCAppHolder.getApp(), "doctorName", AccountServiceManager.getInstance().account.doctorname)
            CrashReport.putUserData(BHCAppHolder.getApp(), "mobile", AccountServiceManager.getInstance().account.mobile)
        } else {
            // Logged-out sessions get a fixed user id instead of an account uid, so their reports
            // are still tagged.
            CrashReport.setUserId(BHCAppHolder.getApp(), "未登录")
        }
        // 设置 app 运行状态，方便 debug 或者开发阶段调试
        CrashReport.setIsDevelopmentDevice(BHCAppHolder.getApp(), !ConfigServiceManager.getInstance().isProductionEnv())

        // 设置 android 设备信息
        CrashReport.putUserData(BHCAppHolder.getApp(), "brand", Build.BRAND)
        CrashReport.putUserData(BHCAppHolder.getApp(), "model", Build.MODEL)
        CrashReport.putUserData(BHCAppHolder.getApp(), "androidVersion", Build.VERSION.RELEASE)
        CrashReport.putUserData(BHCAppHolder.getApp(), "uuid", BHCDeviceUtils.getUniquePsuedoID())
    }

    /**
     * 获取当前进程名
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // cmdline holds NUL-separated arguments and readLine returns its first line. On an
            // empty file readLine returns null, which fails this non-null assignment, and the
            // catch turns that into a null result.
            var processName: String = reader.readLine()
            // 进程名非空时去掉首尾的空白字符
            return if (!TextUtils.isEmpty(processName)) {
                processName.trim { it <= ' ' }
            } else processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        // Reached only after an exception; initBugly treats null as the main process.
        return null
    }
}
