/*
 * Stand-in for the Baidu map SDK's MKGeneralListener (a renderer's status callback).
 * Here BMapManager never calls it: there is no network check and no key check.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
