/*
 * Holds two floats for annual inspection timing, one per due-date window. Both read 0 when unset.
 */
package com.landetia.carguards.pojo;

/** 年检状况对应实体类*/
public class InspectionState {
	private float nearby_inspection;//还有两个月
	private float before_inspection;//年检提前30天
	public float getBefore_inspection() {
		return before_inspection;
	}
	public void setBefore_inspection(float before_inspection) {
		this.before_inspection = before_inspection;
	}
	public float getNearby_inspection() {
		return nearby_inspection;
	}
	public void setNearby_inspection(float nearby_inspection) {
		this.nearby_inspection = nearby_inspection;
	}
	 
	
}
