/*
 * Event object carrying a map of selected areas keyed by string, empty at first.
 */
package com.elvonia.sq.doctor.event;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;

import java.util.HashMap;

/**
 * 选择的宣教范围
 */
public class PublicityAreaEvent {
    public HashMap<String, NextAreaBean> selectAreaMap =new HashMap<>();
}
