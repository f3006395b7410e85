/*
 * Stand-in for the Baidu map SDK's Graphic (a shape with its style, for the renderer).
 * Here it keeps its geometry; the style would only be drawn, so it is not kept.
 */
package com.baidu.mapapi.map;

public class Graphic {

	private final Geometry geometry;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
	}

	public Geometry getGeometry() {
		return geometry;
	}
}
