/*
 * Stand-in for the Baidu location SDK's BDLocationListener (a device's callback).
 * Here LocationClient calls onReceiveLocation with each fix from Android's location service;
 * onReceivePoi is never called.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
