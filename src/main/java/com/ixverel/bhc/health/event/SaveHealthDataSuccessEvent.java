package com.ixverel.bhc.health.event;

/**
 * Empty marker event; unlike SaltListEvent it carries no data.
 */
public class SaveHealthDataSuccessEvent {
    //保存成功后  关闭随访填写界面
}
