/*
 * Stand-in for the Baidu map SDK's MapController (a renderer's camera).
 * Here it keeps the centre and zoom that Projection uses; animateTo moves the centre at once,
 * and the click switch is accepted and not used.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 1;

	MapController() {
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void enableClick(boolean enable) {
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
