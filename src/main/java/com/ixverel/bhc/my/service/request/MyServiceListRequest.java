/*
 * Fetches the doctor's service list and reshapes it into one flat list for a sectioned display.
 * The entries come from the "service" array inside the response's data object. Level 0 entries go
 * in one group and level 1 entries in another, and each non-empty group is headed by a synthetic
 * label row. Each real entry gets a row type from its type field: 1 becomes a toggle row, and any
 * other value becomes a "more" row.
 */
package com.ixverel.bhc.my.service.request;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.my.service.MyService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyServiceListRequest extends BHCNewPhpJSONRequest<List<MyService>> {

    @Override
    protected List<MyService> result(JSONObject json) throws Exception {
        BHCBaseResponse rsp = new BHCBaseResponse(json);
        if (rsp.isSuccess()) {
            String data = rsp.getData();
            JSONObject jsonObject = new JSONObject(data);
            String secondVisit = jsonObject.getJSONArray("service").toString();
            List<MyService> myServices = JsonUtils.parseJson2List(secondVisit, MyService.class);
            List<MyService> basicItems = new ArrayList<>();
            List<MyService> incrementItems = new ArrayList<>();
            boolean hasBasics = false;
            boolean hasIncrement = false;

            for (int i = 0; i < myServices.size(); i++) {
                MyService info = myServices.get(i);
                // The flag is computed against the raw server order, so it marks the last entry
                // overall, not the last entry of each group.
                info.isLastItem = i == myServices.size() - 1;
                // Entries with a level other than 0 or 1 get no row type and are dropped from the
                // result.
                if (info.level == 0) {
                    if (info.type == 1) {
                        info.itemType = MyService.ITEM_TYPE_TOGGLE_SERVICE;
                    } else {
                        info.itemType = MyService.ITEM_TYPE_MORE_SERVICE;
                    }
                    basicItems.add(info);
                    hasBasics = true;
                } else if (info.level == 1) {
                    if (info.type == 1) {
                        info.itemType = MyService.ITEM_TYPE_TOGGLE_SERVICE;
                    } else {
                        info.itemType = MyService.ITEM_TYPE_MORE_SERVICE;
                    }
                    incrementItems.add(info);
                    hasIncrement = true;
                }
            }
            List<MyService> result = new ArrayList<>();

            // A label is only added when its group is non-empty. For example, levels [1,0,1] give
            // [basic label, entry1, increment label, entry0, entry2], and entry2 carries
            // isLastItem.
            if (hasBasics) {
                MyService basicServices = new MyService();
                basicServices.itemType = MyService.ITEM_TYPE_SERVICE_LABEL;
                basicServices.name = "基础服务";
                result.add(basicServices);
            }
            result.addAll(basicItems);

            if (hasIncrement) {
                MyService incrementServices = new MyService();
                incrementServices.itemType = MyService.ITEM_TYPE_SERVICE_LABEL;
                incrementServices.name = "增值服务";
                result.add(incrementServices);
            }
            result.addAll(incrementItems);
            return result;
        } else {
            throw new BHCServiceException(rsp.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/api/app/doctor-service";
    }
}
