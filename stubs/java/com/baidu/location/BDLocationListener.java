/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a location service that is not
 * rebuilt. Only the members the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
