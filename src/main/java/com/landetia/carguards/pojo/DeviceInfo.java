/*
 * Holds a device's IMEI, SIM number and owner as three plain strings, with no validation. It is
 * Serializable so it can travel with Java serialization.
 */
package com.landetia.carguards.pojo;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
	private String imei ; // IMEI
	private String simNum ; // 手机号
	private String setupBy ; // 所属人
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getSimNum() {
		return simNum;
	}
	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}
	public String getSetupBy() {
		return setupBy;
	}
	public void setSetupBy(String setupBy) {
		this.setupBy = setupBy;
	}
	
}
