package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.functions.Function;

import java.io.File;

class MultiCerUpgradeFlow$1 implements Function {
   @Override
   public Object apply(Object o) throws Exception {
      return this.loadDownloadedCertificate((CerConfig)o);
   }

   /**
    * Loads the file for validVersion if it exists and returns NetClient's result. Returns false
    * when there is no such file.
    */
   public Boolean loadDownloadedCertificate(CerConfig config) throws Exception {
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
