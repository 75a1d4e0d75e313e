/*
 * Runs a certificate upgrade for one encrypted CerConfig as an RxJava chain and reports to an
 * AbsUpgradeObserver. The prepare step installs the certificate for validVersion at once, either
 * the bundled asset or a file already downloaded. The later steps fetch newVersion and install it
 * only when it is also the version to use. The listener gets a Boolean through onNext only when
 * every filter passes. Otherwise it gets only onComplete, and decryption, network or digest
 * failures arrive as onError.
 */
package com.talvetor.talriro.common.server.upgrade;

import android.app.Application;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 证书升级流程
 *
 */
public class UpgradeFlow {
    private Application app;
    private String assetName;
    private final String tag = "UpgradeFlow";

    public UpgradeFlow(Application app, String assetName) {
        this.app = app;
        this.assetName = assetName;
    }

    /**
     * Steps run in order on the Schedulers.io() scheduler: decrypt, load the current certificate, decide
     * whether to download, download and verify, then load the valid version.
     */
    public void upgrade(CerConfig srcConfig, AbsUpgradeObserver listener) {
        // Because of subscribeOn, just emits on the main thread, and observeOn moves every stage
        // to an io thread. No later observeOn follows, so the listener's onNext, onError and
        // onComplete run on that io thread.
        Observable.just(srcConfig)
                .observeOn(Schedulers.io())
                .map(new Function<CerConfig, CerConfig>() {
                    @Override
                    public CerConfig apply(CerConfig config) throws Exception {
                        return decryptConfig(config);
                    }

                    public CerConfig decryptConfig(CerConfig inputConfig)
                            throws Exception {
                        RuntimeHelper.logDebug("开始解密");
                        CerConfig config = new CerConfig();

                        // validVersion, newVersion and digestInfo must all be non-null, since each
                        // is decrypted. The new config leaves srcConfig untouched.
                        config.validVersion = CerConfigDecode.decrypt(inputConfig.validVersion);
                        config.newVersion = CerConfigDecode.decrypt(inputConfig.newVersion);
                        config.digestInfo = CerConfigDecode.decrypt(inputConfig.digestInfo);
                        config.downUrl = inputConfig.downUrl;
                        config.dir = inputConfig.dir;

                        RuntimeHelper.logDebug("解密后数据：" + config.toString());
                        return config;
                    }
                })
                .filter(new Predicate<CerConfig>() {
                    @Override
                    public boolean test(CerConfig config) throws Exception {
                        return prepareCertificates(config);
                    }

                    public boolean prepareCertificates(CerConfig config)
                            throws Exception {

                        // The literal version name selects the bundled asset. Any other non-empty
                        // validVersion is loaded from its downloaded file if that file exists;
                        // otherwise nothing is loaded.
                        if (config.validVersion != null && config.validVersion.equals("cer-BUe24911641")) {
                            RuntimeHelper.logDebug("使用内置的证书");
                            NetClient.newCertificate(app, assetName);
                        } else if (config.validVersion != null && !config.validVersion.isEmpty()) {
                            String fileName = "VERSION_" + config.validVersion + ".gh";
                            File saveFile = new File(config.dir, fileName);
                            if (saveFile.exists()) {
                                RuntimeHelper.logDebug("使用已下载的证书");
                                NetClient.newCertificate(saveFile);
                            }
                        }

                        String fileName = "VERSION_" + config.newVersion + ".gh";
                        File saveFile = new File(config.dir, fileName);
                        // Continues only when the new version is not yet downloaded and is not the
                        // bundled one. For example, with validVersion A, newVersion B and no
                        // VERSION_B.gh, A's certificate is loaded and the chain goes on to
                        // download B.
                        return !saveFile.exists() && !config.newVersion.equals("cer-BUe24911641");
                    }
                })
                .filter(new Predicate<CerConfig>() {
                    @Override
                    public boolean test(CerConfig config) throws Exception {
                        return downloadAndCheck(config);
                    }

                    public boolean downloadAndCheck(CerConfig config)
                            throws Exception {
                        // An empty or missing downUrl ends the chain here without downloading
                        // anything.
                        if (config.downUrl == null || config.downUrl.isEmpty()) {
                            return false;
                        }
                        RuntimeHelper.logDebug("下载证书");
                        new CerDownloader(config).download();

                        // After a verified download, the item goes on only if the new version is
                        // the version to use. Otherwise B stays on disk, and a later call with
                        // validVersion B loads it in the prepare step.
                        return config.validVersion.equals(config.newVersion);
                    }
                })
                .map(new Function<CerConfig, Boolean>() {
                    @Override
                    public Boolean apply(CerConfig config) throws Exception {
                        return loadDownloadedCertificate(config);
                    }

                    // Reads the file for validVersion, which equals newVersion after the previous
                    // filter. Returns NetClient's result, or false if the file is gone.
                    public Boolean loadDownloadedCertificate(CerConfig config) throws Exception {
                        String fileName = "VERSION_" + config.validVersion + ".gh";
                        File saveFile = new File(config.dir, fileName);
                        if (saveFile.exists()) {
                            RuntimeHelper.logDebug("使用刚下载的证书");
                            return NetClient.newCertificate(saveFile);
                        }
                        return false;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
