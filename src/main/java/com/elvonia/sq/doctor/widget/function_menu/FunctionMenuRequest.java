/*
 * Request whose response is parsed into a list of MenuItem, sent to /api/app/home/menu with
 * usePhpDomain returning true.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import java.util.List;

public class FunctionMenuRequest extends BHCJSONRequest<List<MenuItem>> {
    @Override
    protected String url() {
        return "/api/app/home/menu";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
