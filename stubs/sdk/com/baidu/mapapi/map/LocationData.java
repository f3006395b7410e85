/*
 * Stand-in for the Baidu map SDK's LocationData (a position for the renderer).
 * Here it only holds a latitude and a longitude.
 */
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
}
