/*
 * Stand-in for the Baidu location SDK's LocationClientOption (a device's settings).
 * Here only the GPS switch matters: it picks the Android provider LocationClient listens to.
 * The coordinate type and address type are accepted and not used: coordinates are passed on
 * as Android gives them, and the city always comes from the Location's extras.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}
}
