/*
 * Plain data holder for one page of residents plus the cursor paging fields.
 */
package com.ixverel.bhc.resident.response;

import com.ixverel.bhc.resident.bean.Resident;

import java.util.List;

public class NewResidentResponse {
    public int isLastPage;
    public String nextCursorCode;
    public List<Resident> list;
}
