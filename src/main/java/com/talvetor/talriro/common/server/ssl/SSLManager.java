/*
 * Keeps locally stored certificates in step with a certificate list the server signs.
 * checkCertificates starts a run on a worker thread, which reads the local list from
 * SSLUpdateManager into localCerMap and sends it to the certificate endpoint. The reply is checked
 * against its cert-info header signature and its age. Missing update certificates are then
 * prepared and unknown local files deleted, cached update files go to NetClient, and the
 * invalid-certificate screen is shown when nothing matches. The updating flag and the two counters
 * are shared by all these steps, and every end of a run must clear updating so the next check can
 * start.
 */
package com.talvetor.talriro.common.server.ssl;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvetor.talriro.common.server.exception.OperationFailedException;
import com.talvetor.talriro.common.server.exception.WYProtocolException;
import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.PrivatelyServiceClient;
import com.talvetor.talriro.common.server.okhttp.SimplifyJSONListener;
import com.talriro.android.utils.WYListUtils;
import com.talriro.android.utils.WYStringUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixverel.ssl.update.SSLUpdateManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SSLManager {
    private static SSLManager instance;
    private Context context;
    private String[] domains;
    private CertificateRequest certRequest;
    /**
     * Counts failed requests other than unknown-host ones, and each answer resets it. The first
     * three such failures are retried, and the fourth ends the run.
     */
    private AtomicInteger failureCount = new AtomicInteger(0);
    private boolean debug;
    private AtomicBoolean updating = new AtomicBoolean(false);
    private AtomicInteger attemptCount = new AtomicInteger(0);
    /**
     * Local certificates keyed by file name; for entries added here the name is
     * domain_createTime.gh. The shown code never clears this map, so entries from earlier runs
     * remain in it.
     */
    private HashMap<String, LocalCerEntity> localCerMap = new HashMap<>();
    /**
     * Crash reports are posted only when this name equals the package name. It stays null if no
     * running process matches our pid.
     */
    private String processName = null;

    private SSLManager(Context context, String[] domains, boolean debug) {
        this.context = context;
        this.domains = domains;
        executor = Executors.newFixedThreadPool(3);
        this.debug = debug;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                this.processName = appProcess.processName;
            }
        }
    }

    /**
     * Once an instance exists, the arguments of later calls are ignored.
     */
    public static SSLManager getInstance(Context context, String[] domains, boolean debug) {
        if (instance == null) {
            instance = new SSLManager(context, domains, debug);
        }
        return instance;
    }

    ExecutorService executor;

    /**
     * The updating flag allows only one check at a time; every answer of the certificate request,
     * and every failure of it that is not retried, clears it. attemptCount is never reset here, so
     * from the sixth started check on, only the invalid screen is shown.
     */
    public void checkCertificates() {
        if (updating.compareAndSet(false, true)) {
            if (attemptCount.incrementAndGet() > 5) {
                Log.d("SSLManager","MAX_SLL_NUMBER");
                showInvalidCertificateActivity();
            } else {
                Log.d("SSLManager","getLocalCer");
                fetchLocalCertificates();
            }
        }else {
            Log.d("SSLManager","getLocalCer else ");
        }
    }

    /**
     * Moves the work off the caller's thread: it reads the local certificate JSON for the
     * configured domains, indexes it, then sends the request. Retries come back through here, so
     * each retry rereads the list and builds a new request.
     */
    private void fetchLocalCertificates() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String cerMd5 = SSLUpdateManager.INSTANCE.getAllLocalCer(context, domains);
                loadLocalCertificates(cerMd5);
                Log.d("SSLManager", "cerMd5: " + cerMd5);
                requestCertificates(cerMd5);
            }
        };
        executor.execute(runnable);
    }

    /**
     * Expects a JSON array of LocalCerEntity records, since getAsJsonArray throws for other input.
     * A later record with the same fileName replaces the earlier one.
     */
    private void loadLocalCertificates(String cerMd5) {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(cerMd5).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            LocalCerEntity entity = gson.fromJson(jsonElement, LocalCerEntity.class);
            if (entity != null) {
                localCerMap.put(entity.fileName, entity);
            }
        }
    }

    /**
     * Sends the local list only when it differs from the one saved in preferences. Otherwise the
     * body is an empty object. The new list is saved before any answer arrives, so if the request
     * fails, the retry finds the same saved list and sends the empty body.
     */
    private void requestCertificates(String cerMd5) {
        SharedPreferences preferences = getPreferences();
        if (!preferences.getString("md5", "").equals(cerMd5)) {
            certRequest = new CertificateRequest(cerMd5);
            preferences.edit().putString("md5", cerMd5).commit();
        } else {
            certRequest = new CertificateRequest();
        }
        // client() runs before schedule because the answer handler later reads
        // certRequest.getClient() for the last response's headers.
        certRequest.client();
        certRequest.schedule(new SimplifyJSONListener() {
            @Override
            public void onSuccess(Object result) {
                CertificateResponse response = (CertificateResponse) result;
                handleCertificateResponse(response);
            }

            // Any answer resets failureCount. Without a cert-info header the run ends with no
            // check and no screen.
            public void handleCertificateResponse(CertificateResponse response) {
                failureCount.set(0);
                PrivatelyServiceClient client = certRequest.getClient();
                if (client == null || client.getLastResponse() == null ||
                        client.getLastResponse().headers() == null ||
                        client.getLastResponse().header("cert-info") == null) {
                    updating.set(false);
                    return;
                }
                String sign = client.getLastResponse().header("cert-info");



                CertificateCollectionEntity certInfo = response.certInfo;
                List<CertificateEntity> activeCertificates = certInfo.activeCertificates;
                // The signed text lists every active certificate and then every update
                // certificate, each as domain=..&createTime=..&content=..&, and ends with
                // timestamp=T. For example, one active entry (a, 1, c) with timestamp 100 gives
                // "domain=a&createTime=1&content=c&timestamp=100". This order must match the
                // string the server signed.
                String signStr = "";
                for (int i = 0; i < activeCertificates.size(); i++) {
                    CertificateEntity certificateEntity = activeCertificates.get(i);
                    signStr += "domain=" + certificateEntity.domain + "&" +"createTime=" + certificateEntity.createTime + "&" +"content=" + certificateEntity.content + "&";
                }

                List<CertificateEntity> updateCertificates = certInfo.updateCertificates;
                for (int i = 0; i < updateCertificates.size(); i++) {
                    CertificateEntity certificateEntity = updateCertificates.get(i);
                    signStr += "domain=" + certificateEntity.domain + "&" +"createTime=" + certificateEntity.createTime + "&" +"content=" + certificateEntity.content + "&";
                }

                signStr += "timestamp=" + certInfo.timestamp;



                boolean isValidate = SSLUpdateManager.INSTANCE.checkBody(signStr, sign, debug);
                long currentTime = System.currentTimeMillis() / 1000;
                // The timestamp is read as seconds, like currentTime. The reply is accepted only
                // if the signature holds and it is under 172800 s (two days) old. For example, a
                // timestamp of 1000 with a current time of 174000 gives 173000, so the invalid
                // screen is shown.
                long timeInterval = currentTime - Long.valueOf(certInfo.timestamp);
                if (isValidate && timeInterval < 2 * 24 * 60 * 60) {
                    prepareCertificates(certInfo);
                } else {
                    showInvalidCertificateActivity();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                Log.d("SSLManager","e: " + e.toString());
                if (e instanceof UnknownHostException) {
                    UnknownHostException unknownHostException = (UnknownHostException) e;
                    updating.set(false);
                } else {
                    if (failureCount.incrementAndGet() > 3) {
                        updating.set(false);
                        if (WYStringUtils.isNotEmpty(processName) && processName.equals(context.getPackageName())) {
                            if(e instanceof  WYProtocolException){
                                WYProtocolException wyProtocolException = (WYProtocolException) e;
                                CrashReport.postCatchedException(new OperationFailedException(wyProtocolException.getDetailMessage()));
                            }else if(e instanceof  OperationFailedException){
                                OperationFailedException operationFailedException = (OperationFailedException) e;
                                // The parts are joined with no separators before the labels. For
                                // example, message x, code 5 and flag 2 append "xcode: 5flag: 2"
                                // after the prefix.
                                String msg = "预下载证书接口异常: ";
                                if (WYStringUtils.isNotEmpty(operationFailedException.getMessage())) {
                                    msg += operationFailedException.getMessage();
                                }
                                msg += "code: " + operationFailedException.getCode();
                                msg += "flag: " + operationFailedException.getFlag();
                                if(operationFailedException.getResponseObject() != null){
                                    msg += operationFailedException.getResponseObject().toString();
                                }
                                CrashReport.postCatchedException(new OperationFailedException(msg));
                            }
                        }
                    } else {
                        fetchLocalCertificates();
                    }
                }
            }
        });
    }

    /**
     * Each update certificate whose domain_createTime.gh name is not yet in localCerMap goes to
     * SSLUpdateManager.prepareCer. A non-null JSON result is stored under that computed name and
     * sets hasUpdate. For example, domain a with createTime 1 looks up a_1.gh.
     */
    private void prepareCertificates(CertificateCollectionEntity entity) {
        List<CertificateEntity> updateCertificates = entity.updateCertificates;
        boolean hasUpdate = false;
        for (int i = 0; i < updateCertificates.size(); i++) {
            CertificateEntity certificateEntity = updateCertificates.get(i);
            String cerName = certificateEntity.domain + "_" + certificateEntity.createTime + ".gh";
            if (!localCerMap.containsKey(cerName)) {
                String advanceCerJson = SSLUpdateManager.INSTANCE.prepareCer(context, certificateEntity.domain, certificateEntity.createTime, certificateEntity.content);
                if (advanceCerJson != null) {
                    hasUpdate = true;
                    Log.d("SSLManager", "advanceCerJson: " + advanceCerJson);
                    Gson gson = new Gson();
                    LocalCerEntity localCerEntity = gson.fromJson(advanceCerJson, LocalCerEntity.class);
                    localCerMap.put(cerName, localCerEntity);
                }
            }
        }
        syncCertificates(entity, hasUpdate);
    }

    @SuppressLint("all")
    private void syncCertificates(CertificateCollectionEntity entity, boolean hasUpdate) {
        List<String> list = new ArrayList<>();
        boolean isNotSync = true;
        List<CertificateEntity> activeCertificates = entity.activeCertificates;
        List<CertificateEntity> updateCertificates = entity.updateCertificates;
        Map<String, CertificateEntity> activeCerEntities = new HashMap();
        Map<String, CertificateEntity> updateCerEntities = new HashMap<>();
        // Keys use the same domain_createTime.gh form as local file names, so the lookups below
        // line up. When names repeat, the last entry wins.
        for (int i = 0; i < updateCertificates.size(); i++) {
            CertificateEntity certificateEntity = updateCertificates.get(i);
            String cerName = certificateEntity.domain + "_" + certificateEntity.createTime + ".gh";
            updateCerEntities.put(cerName, certificateEntity);
        }
        for (int i = 0; i < activeCertificates.size(); i++) {
            CertificateEntity certificateEntity = activeCertificates.get(i);
            String cerName = certificateEntity.domain + "_" + certificateEntity.createTime + ".gh";
            activeCerEntities.put(cerName, certificateEntity);
        }
        for (Map.Entry<String, LocalCerEntity> entry : localCerMap.entrySet()) {
            String cerName = entry.getKey();
            LocalCerEntity localCerEntity = entry.getValue();
            if (activeCerEntities.containsKey(cerName)) {
                CertificateEntity certificateEntity = activeCerEntities.get(cerName);
                // an active certificate only counts when its local copy matches
                if (!localCerEntity.contentMd5.equals(certificateEntity.content)) {
                    continue;
                }
                isNotSync = false;
                continue;
            }
            if (updateCerEntities.containsKey(cerName)) {
                isNotSync = false;
                collectCachedPaths(localCerEntity, list);
                continue;
            }
            // The name is split at the first underscore and the first .gh to recover domain and
            // createTime for deleteCer; for example, a_1.gh gives domain a and createTime 1. Names
            // lacking either marker are left alone.
            if (localCerEntity.fileName.contains("_") && localCerEntity.fileName.contains(".gh")) {
                int beginIndex = localCerEntity.fileName.indexOf("_");
                int endIndex = localCerEntity.fileName.indexOf(".gh");
                String domain = localCerEntity.fileName.substring(0, beginIndex);
                String createTime = localCerEntity.fileName.substring(beginIndex + 1, endIndex);
                SSLUpdateManager.INSTANCE.deleteCer(context, domain, createTime, localCerEntity.contentMd5);
            }


        }
        if (WYListUtils.isNotEmpty(list)) {
            // NetClient.newCertificate is called only when at least one cached update file was
            // collected.
            String[] cachedPaths = new String[list.size()];
            for (int q = 0; q < list.size(); q++) {
                cachedPaths[q] = list.get(q);
            }
            NetClient.newCertificate(cachedPaths);
        }
        if (isNotSync) {
            if (!hasUpdate) {
                showInvalidCertificateActivity();
            }
        }
        // Every path through this method ends the run here.
        updating.set(false);
    }


    /**
     * Only records of type cache add a path, built as directory/fileName.
     */
    private void collectCachedPaths(LocalCerEntity localCerEntity, List<String> list) {
        if (localCerEntity.type.equals("cache")) {
            String filePath = localCerEntity.directory + "/" + localCerEntity.fileName;
            list.add(filePath);
        }
    }


    /**
     * Clears updating first so a later check can start. FLAG_ACTIVITY_NEW_TASK is needed because
     * the stored context may not be an Activity.
     */
    private void showInvalidCertificateActivity() {
        updating.set(false);
        Intent intent = new Intent(context, InvalidCertificateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Private store holding, under key md5, the last local certificate list that was sent.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("net_client_md5", Context.MODE_PRIVATE);
    }

}
