/*
 * Declares a NearbyMode enum with map and list modes, plus a method that receives a maps2d LatLng
 * position.
 */
package com.elvonia.sq.doctor.callback;

import com.amap.api.maps2d.model.LatLng;

public interface LocationReceiver{
	public enum NearbyMode{
		MAP_MODE,
		LIST_MODE
	}
	/** 接收位置信息 */
	public void onReceiveLocation(LatLng position);
}
