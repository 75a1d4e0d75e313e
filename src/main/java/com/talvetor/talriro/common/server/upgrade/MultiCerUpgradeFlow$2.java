package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.functions.Predicate;

class MultiCerUpgradeFlow$2 implements Predicate {
   @Override
   public boolean test(Object o) throws Exception {
      return this.downloadAndCheck((CerConfig)o);
   }

   /**
    * Always downloads newVersion. Passes the config on only when newVersion is also the valid
    * version.
    */
   public boolean downloadAndCheck(CerConfig config) throws Exception {
      RuntimeHelper.logDebug("下载证书");
      (new CerDownloader(config)).download();
      return config.validVersion.equals(config.newVersion);
   }
}
