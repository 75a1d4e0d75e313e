package com.ixverel.bhc.health.event;

/**
 * Empty marker event: subscribers react to its type alone, with no payload.
 */
public class EpidemicControlSaveEvent {
    //保存成功后  关闭疾控填写界面
}
