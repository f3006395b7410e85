/*
 * Stand-in for the Baidu map SDK's OverlayItem (a marker for the renderer).
 * Here it only keeps its point; the title and snippet would only be drawn, so they are not kept.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

	private GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public void setGeoPoint(GeoPoint point) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
