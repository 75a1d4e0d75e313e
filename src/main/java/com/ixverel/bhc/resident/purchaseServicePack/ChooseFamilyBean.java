package com.ixverel.bhc.resident.purchaseServicePack;

/**
 * @描述 选择购买服务包的家属Bean
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
public class ChooseFamilyBean {
    // 姓名
    public String name;
    // 与用户关系
    public String relationShow;
    // 家属Pid
    public String pid;
    //服务包购买页面url
    public String servicePackageUrl;
}
