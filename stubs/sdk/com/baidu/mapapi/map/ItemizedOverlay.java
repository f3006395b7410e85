/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (a layer of markers drawn by the renderer).
 * Here it keeps its items in a list that getItem reads; the marker image and the map
 * view are not used, since nothing is drawn.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	/** The list holds the item itself, so its new point is already what getItem returns. */
	public void updateItem(OverlayItem item) {
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}
}
