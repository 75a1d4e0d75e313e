package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class MultiCerUpgradeFlow$3 implements Predicate {
   MultiCerUpgradeFlow flow;

   @Override
   public boolean test(Object o) throws Exception {
      return this.prepareCertificates((CerConfig)o);
   }

   public boolean prepareCertificates(CerConfig config) throws Exception {
      // The asset certificate alone is used only when both versions equal this fixed value.
      if(config.validVersion.equals("cer-BUe24911641") && config.validVersion.equals(config.newVersion)) {
         RuntimeHelper.logDebug("使用内置的证书");
         NetClient.newCertificate(this.flow.app, this.flow.assetName);
      } else {
         RuntimeHelper.logDebug("多证书模式，使用内置的证书和所有下发证书");
         // Builds streams for the asset at index 0 plus every VERSION_*.gh file in dir.
         File[] files = config.dir.listFiles(new MultiCerUpgradeFlow.CerFileNameFilter());
         InputStream[] streams = new InputStream[files.length + 1];
         try {
            streams[0] = this.flow.app.getAssets().open(this.flow.assetName);

            for(int i = 0; i < files.length; ++i) {
               streams[i + 1] = new FileInputStream(files[i]);
            }
         } finally {
            for(InputStream stream : streams) {
               if(stream != null) {
                  stream.close();
               }
            }
         }
      }

      // Continue to a download only when the newVersion file is not already in dir.
      String fileName = "VERSION_" + config.newVersion + ".gh";
      boolean result = !(new File(config.dir, fileName)).exists();
      return result;
   }
}
