/*
 * Data holder for one page of residents, with a last-page flag and the cursor code for the next
 * request; it can be built empty or with all three fields.
 */
package com.ixverel.bhc.resident.response;

import com.ixverel.bhc.resident.bean.Resident;

import java.util.List;

public class ResidentResponse {
    public int isLastPage;
    public String nextCursorCode;
    public List<Resident> list;

    public ResidentResponse() {

    }

    public ResidentResponse(int isLastPage, String nextCursorCode, List<Resident> list) {
        this.isLastPage = isLastPage;
        this.nextCursorCode = nextCursorCode;
        this.list = list;
    }
}
