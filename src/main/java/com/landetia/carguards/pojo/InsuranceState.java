/*
 * Holds two floats for insurance expiry, split at fifteen days left. Both are primitives that read
 * 0 when unset.
 */
package com.landetia.carguards.pojo;

/**保险状况对应的实体类    */
public class InsuranceState{
	private float   before_insurance  ;//保险期限大于15天
	private float   nearby_insurance ;//保险期限小于15天
	public float getBefore_insurance() {
		return before_insurance;
	}
	public void setBefore_insurance(float before_insurance) {
		this.before_insurance = before_insurance;
	}
	public float getNearby_insurance() {
		return nearby_insurance;
	}
	public void setNearby_insurance(float nearby_insurance) {
		this.nearby_insurance = nearby_insurance;
	}	
	
}
