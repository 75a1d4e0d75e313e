/*
 * Supplies the family-member list for the service-pack purchase screen, pairing ChooseFamilyBean
 * rows with ChooseFamilyViewBinder through the shared base adapter.
 */
package com.ixverel.bhc.resident.purchaseServicePack;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

/**
 * @描述 选择购买服务包的家属页面Adapter
 * @包 com.ixverel.bhc.resident.purchaseServicePack
 */
public class ChooseFamilyAdapter extends BaseAdapter<ChooseFamilyBean, ChooseFamilyViewBinder> {

    public ChooseFamilyAdapter(List<ChooseFamilyBean> dataSet) {
        super(dataSet);
    }

}
