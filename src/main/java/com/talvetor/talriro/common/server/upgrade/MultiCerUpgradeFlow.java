/*
 * Provides the upgrade steps as standalone RxJava functions and predicates that match the stages
 * of UpgradeFlow: decrypt, prepare, download and check, then load. The prepare step differs: it
 * installs the bundled asset together with every downloaded VERSION_*.gh file at once. Each class
 * casts its raw argument to CerConfig, so it must only receive CerConfig items.
 */
package com.talvetor.talriro.common.server.upgrade;

import android.app.Application;

import java.io.File;
import java.io.FilenameFilter;
import java.io.FileInputStream;
import java.io.InputStream;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.OkHttpServerClientImpl;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * 多证书升级流程
 *
 */
public class MultiCerUpgradeFlow {
    Application app;
    String assetName;

    static class CerFileNameFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            // For example, VERSION_x.gh is accepted, while VERSION_x.gh.tmp and y.gh are not.
            if (name.startsWith("VERSION_") && name.endsWith(".gh")) {
                return true;
            }
            return false;
        }
    }

    static class LoadDownloadedCertificateFunction implements Function {
        @Override
        public Object apply(Object o) throws Exception {
            return this.loadDownloadedCertificate((CerConfig)o);
        }

        public Boolean loadDownloadedCertificate(CerConfig config) throws Exception {
            // Looks up the file for validVersion, not newVersion. Returns NetClient's result, or
            // false when no such file exists.
            String fileName = "VERSION_" + config.validVersion + ".gh";
            File saveFile = new File(config.dir, fileName);
            if(saveFile.exists()) {
                RuntimeHelper.logDebug("使用刚下载的证书");
                return NetClient.newCertificate(saveFile);
            } else {
                return false;
            }
        }
    }

    static class DownloadCertificatePredicate implements Predicate {
        @Override
        public boolean test(Object o) throws Exception {
            return this.downloadAndCheck((CerConfig)o);
        }

        public boolean downloadAndCheck(CerConfig config) throws Exception {
            RuntimeHelper.logDebug("下载证书");
            (new CerDownloader(config)).download();
            // The download always runs. The item passes on only when the new version is also the
            // version to use.
            return config.validVersion.equals(config.newVersion);
        }
    }

    static class PrepareCertificatesPredicate implements Predicate {
        /**
         * Must be set before test runs, because both branches of prepareCertificates read flow.app
         * and flow.assetName.
         */
        MultiCerUpgradeFlow flow;

        @Override
        public boolean test(Object o) throws Exception {
            return this.prepareCertificates((CerConfig)o);
        }

        public boolean prepareCertificates(CerConfig config) throws Exception {
            // The bundled asset alone is used only when both versions equal this literal version
            // name. validVersion must be non-null.
            if(config.validVersion.equals("cer-BUe24911641") && config.validVersion.equals(config.newVersion)) {
                RuntimeHelper.logDebug("使用内置的证书");
                NetClient.newCertificate(this.flow.app, this.flow.assetName);
            } else {
                RuntimeHelper.logDebug("多证书模式，使用内置的证书和所有下发证书");
                File[] files = config.dir.listFiles(new MultiCerUpgradeFlow.CerFileNameFilter());
                // Slot 0 holds the bundled asset and slots 1 to n hold the downloaded files, so
                // two downloaded files give three streams.
                InputStream[] streams = new InputStream[files.length + 1];
                try {
                    streams[0] = this.flow.app.getAssets().open(this.flow.assetName);

                    for(int i = 0; i < files.length; ++i) {
                        streams[i + 1] = new FileInputStream(files[i]);
                    }
                    OkHttpServerClientImpl.getInstance().updateCertificates(streams);
                } finally {
                    // Every stream opened so far is closed, even if opening a later one or the
                    // update fails. Unopened slots stay null and are skipped.
                    for(InputStream stream : streams) {
                        if(stream != null) {
                            stream.close();
                        }
                    }
                }
            }

            String fileName = "VERSION_" + config.newVersion + ".gh";
            // Passes on only when the new version's file is not on disk yet, so a version that is
            // already downloaded is not fetched again.
            return !(new File(config.dir, fileName)).exists();
        }
    }

    static class DecryptConfigFunction implements Function {
        @Override
        public Object apply(Object o) throws Exception {
            return this.decryptConfig((CerConfig)o);
        }

        /**
         * Builds a new CerConfig and leaves the input unchanged. downUrl and dir are copied
         * without decryption.
         */
        public CerConfig decryptConfig(CerConfig inputConfig) throws Exception {
            RuntimeHelper.logDebug("开始解密");
            CerConfig config = new CerConfig();
            config.validVersion = CerConfigDecode.decrypt(inputConfig.validVersion);
            config.newVersion = CerConfigDecode.decrypt(inputConfig.newVersion);
            config.digestInfo = CerConfigDecode.decrypt(inputConfig.digestInfo);
            config.downUrl = inputConfig.downUrl;
            config.dir = inputConfig.dir;
            RuntimeHelper.logDebug("解密后数据：" + config.toString());
            return config;
        }
    }
}
