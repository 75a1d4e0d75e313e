package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.functions.Function;

class MultiCerUpgradeFlow$4 implements Function {
   @Override
   public Object apply(Object o) throws Exception {
      return this.decryptConfig((CerConfig)o);
   }

   /**
    * Builds a new config instead of changing the input. Only validVersion, newVersion and
    * digestInfo are RSA-decrypted.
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
