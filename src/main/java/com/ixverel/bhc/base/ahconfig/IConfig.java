/*
 * Declares every build and environment setting the app reads: debug and log switches, the current
 * environment, service addresses, the IM host and port, and keys and ids for outside services.
 * ConfigServiceManager forwards each of these methods to an implementation registered through its
 * init.
 */
package com.ixverel.bhc.base.ahconfig;

public interface IConfig  {

  boolean isDebugMode();
  boolean isLogOpen();
  boolean isProductionEnv();
  boolean isSwitchDomainOpen();
  /**
   * Expected to return one of the ConfigTypeConstant codes; the annotation is checked by lint
   * only, not at runtime.
   */
  @ConfigTypeConstant.EnvIntType int currentEnvironment();
  void setSwitchDoMain(@ConfigTypeConstant.EnvIntType Comparable env);

  int getMaxMethod();

  String getServerUrl();
  String getIxveRelServerUrl();

  /**
   * @return IM服务IP
   */
  String getEChatIMServer();

  /**
   * @return IM服务端口
   */
  int getEChatIMServerPort();

  //处方服务url
  String getPrescriptionUrl();

  //订单服务url
  String getOrderServiceUrl();

  //讯飞apikey
  String getXunFeiApiKey();

  //维医通APP Key
  String getIxveRelAppKey();

  //维医通APP Secret
  String getIxveRelAppSecret();

  //维医通客户端ID
  String getIxveRelClientId();

  //维医通IM服务器Id
  String getIxveRelIMAppId();

  String getApplicationId();

  String getVersionName();

  //APPQQAPPId
  String getQQAppId();

  //微信AppId
  String getWeiXinAppId();
  //微信AppSecret
  String getWeiXinAppSecret();

  //微博AppId
  String getWeiBoAppId();

  //bugly AppId
  String getBuglyAppId();

  //HttpAppId
  String getHttpAppId();

    /**
     * 网关服务地址
     */
    String getGatewayServerUrl();

    /**
     * 挂号服务地址
     */
    String getGHServerUrl();

    String getTCServerUrl();

    String getTCServerClientId();

    String getTCServerSalt();


    String getWyPermissionSDKAppKey();

    String getWyPermissionSDKAppSecret();

    String getStaticLink();
}
