/*
 * Gives the app one process-wide access point to configuration by forwarding every IConfig call to
 * an implementation supplied through init. The lazily created singleton holds that delegate.
 * Callers must call init before any other IConfig method, because each forwarding method
 * dereferences the delegate directly and throws NullPointerException while it is still null.
 * hasInit reports whether init has run, and a later init call replaces the delegate for all
 * callers.
 */
package com.ixverel.bhc.base.ahconfig;

public class ConfigServiceManager implements IConfig{

  /**
   * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
   * object, which the double-checked locking in getInstance relies on.
   */
  private static volatile ConfigServiceManager instance;

  /**
   * The delegate that receives every forwarded call; it stays null until init runs.
   */
  private IConfig iConfig;

  private ConfigServiceManager(){}

  /**
   * The first null check avoids taking the lock once the instance exists; the second, inside the
   * lock, stops two threads that both saw null from creating two instances.
   */
  public static ConfigServiceManager getInstance(){
    if(instance == null) {
      synchronized (ConfigServiceManager.class) {
        if (instance == null) {
          instance = new ConfigServiceManager();
        }
      }
    }
    return instance;
  }

  public IConfig getIConfig() {
    return iConfig;
  }

  /**
   * Stores the delegate as given; passing null returns the manager to the state that hasInit
   * reports as false.
   */
  public void init(IConfig iConfig) {
    this.iConfig = iConfig;
  }

  public boolean hasInit(){
    return iConfig != null;
  }

  @Override
  public boolean isDebugMode() {
    return iConfig.isDebugMode();
  }

  @Override
  public boolean isLogOpen() {
    return iConfig.isLogOpen();
  }

  @Override
  public boolean isProductionEnv() {
    return iConfig.isProductionEnv();
  }

  @Override
  public boolean isSwitchDomainOpen() {
    return iConfig.isSwitchDomainOpen();
  }

  @Override
  public int currentEnvironment() {
    return iConfig.currentEnvironment();
  }

  @Override
  public void setSwitchDoMain(Comparable env) {
    iConfig.setSwitchDoMain(env);
  }



  @Override
  public int getMaxMethod() {
    return iConfig.getMaxMethod();
  }

  @Override
  public String getServerUrl() {
    return iConfig.getServerUrl();
  }

  @Override
  public String getIxveRelServerUrl() {
    return iConfig.getIxveRelServerUrl();
  }

  @Override
  public String getEChatIMServer() {
    return iConfig.getEChatIMServer();
  }

  @Override
  public int getEChatIMServerPort() {
    return iConfig.getEChatIMServerPort();
  }

  @Override
  public String getPrescriptionUrl() {
    return iConfig.getPrescriptionUrl();
  }

  @Override
  public String getOrderServiceUrl() {
    return iConfig.getOrderServiceUrl();
  }

  @Override
  public String getXunFeiApiKey() {
    return iConfig.getXunFeiApiKey();
  }

  @Override
  public String getIxveRelAppKey() {
    return iConfig.getIxveRelAppKey();
  }

  @Override
  public String getIxveRelAppSecret() {
    return iConfig.getIxveRelAppSecret();
  }

  @Override
  public String getIxveRelClientId() {
    return iConfig.getIxveRelClientId();
  }

  @Override
  public String getIxveRelIMAppId() {
    return iConfig.getIxveRelIMAppId();
  }

  @Override
  public String getApplicationId() {
    return iConfig.getApplicationId();
  }

  @Override
  public String getVersionName() {
    return iConfig.getVersionName();
  }

  @Override
  public String getQQAppId() {
    return iConfig.getQQAppId();
  }

  @Override
  public String getWeiXinAppId() {
    return iConfig.getWeiXinAppId();
  }

  @Override
  public String getWeiXinAppSecret() {
    return iConfig.getWeiXinAppSecret();
  }

  @Override
  public String getWeiBoAppId() {
    return iConfig.getWeiBoAppId();
  }

  @Override
  public String getBuglyAppId() {
    return iConfig.getBuglyAppId();
  }

  @Override
  public String getHttpAppId() {
    return iConfig.getHttpAppId();
  }


  @Override
  public String getGatewayServerUrl() {
    return iConfig.getGatewayServerUrl();
  }

  @Override
  public String getGHServerUrl() {
    return iConfig.getGHServerUrl();
  }

  @Override
  public String getTCServerUrl() {
    return iConfig.getTCServerUrl();
  }

  @Override
  public String getTCServerClientId() {
    return iConfig.getTCServerClientId();
  }

  @Override
  public String getTCServerSalt() {
    return iConfig.getTCServerSalt();
  }

  @Override
  public String getWyPermissionSDKAppKey() {
    return iConfig.getWyPermissionSDKAppKey();
  }

  @Override
  public String getWyPermissionSDKAppSecret() {
    return iConfig.getWyPermissionSDKAppSecret();
  }

  @Override
  public String getStaticLink() {
    return iConfig.getStaticLink();
  }

}
