/*
 * Reply body of the create and update requests, holding the id the server returns.
 */
package com.ixverel.bhc.health.familyPerformance;

public class MsgBean {
    public String id;
}
