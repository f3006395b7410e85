/*
 * Stand-in for the Baidu map SDK's GraphicsOverlay (a layer of shapes drawn by the renderer).
 * Here it keeps the graphics it is given, in order, and returns each one's index as its id;
 * nothing is drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {

	private final List<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
	}

	public long setData(Graphic graphic) {
		graphics.add(graphic);
		return graphics.size() - 1;
	}

	public List<Graphic> getAllGraphics() {
		return graphics;
	}
}
