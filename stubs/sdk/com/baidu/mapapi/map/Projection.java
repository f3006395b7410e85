/*
 * Stand-in for the Baidu map SDK's Projection (a renderer's screen mapping).
 * Here it is a plain linear projection around the controller's centre: the centre lands on
 * the view's middle, and each micro-degree away moves 256 * 2^zoom / 360000000 pixels, x
 * growing eastward and y growing southward.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {

	private final MapView mapView;
	private final MapController controller;

	Projection(MapView mapView, MapController controller) {
		this.mapView = mapView;
		this.controller = controller;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double scale = 256 * Math.pow(2, controller.zoom) / 360000000.0;
		GeoPoint center = controller.center;
		out.x = mapView.getWidth() / 2
				+ (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = mapView.getHeight() / 2
				- (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}
}
