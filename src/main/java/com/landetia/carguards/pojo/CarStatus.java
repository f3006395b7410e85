/*
 * Holds door, light, trunk and lock states as untyped strings. The accessors end in "St" while the
 * fields do not, so anything that goes by accessor names sees doorSt, lightSt, trunkSt and lockSt.
 */
package com.landetia.carguards.pojo;

public class CarStatus {

	private String door;
	private String light;
	private String trunk;
	private String lock;

	public String getDoorSt() {
		return door;
	}

	public void setDoorSt(String door) {
		this.door = door;
	}

	public String getTrunkSt() {
		return trunk;
	}

	public void setTrunkSt(String trunk) {
		this.trunk = trunk;
	}

	public String getLightSt() {
		return light;
	}

	public void setLightSt(String light) {
		this.light = light;
	}

	public String getLockSt() {
		return lock;
	}

	public void setLockSt(String lock) {
		this.lock = lock;
	}

}
