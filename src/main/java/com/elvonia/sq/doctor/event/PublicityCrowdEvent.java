/*
 * Event object carrying a public, mutable list of selected send-type beans, empty at construction.
 */
package com.elvonia.sq.doctor.event;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的宣教人群
 */
public class PublicityCrowdEvent {
    public List<SendTypeBean> selectList =new ArrayList<>();
}
