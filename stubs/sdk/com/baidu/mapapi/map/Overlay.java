/*
 * Stand-in for the Baidu map SDK's Overlay (a layer drawn by the renderer).
 * Here it is only the common type of what MapView.getOverlays() holds; nothing is drawn.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
