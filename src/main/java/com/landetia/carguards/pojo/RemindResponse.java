/*
 * Holder for the raw service-reminder figures returned by remindService. Mileages and intervals
 * are ints, and the three timestamps are longs in seconds. Any field absent from the reply is left
 * at 0, because ApiManager.parse fills every field through JsonParser. No values are derived here:
 * callers compute anything they need from these raw fields.
 */
package com.landetia.carguards.pojo;

/** 保养、年审、保险提醒所需的车辆数据，时间均为秒 */
public class RemindResponse {
	private int maintainMileageInterval;// 保养里程间隔（公里）
	/**
	 * Counted in months, while yearlyInspectionCycle is in years, so the two cycles need different
	 * unit handling when dates are computed.
	 */
	private int maintainTimeInterval;// 保养时间间隔（月）
	private int lastMaintainMileage;// 上次保养里程
	/**
	 * A long, like the other two timestamps, matching JsonParser.getLong in ApiManager.parse.
	 */
	private long lastMaintainAt;// 上次保养时间
	private int curMileage;// 当前里程
	private long insuranceEnd;// 保险到期时间
	private long lastYearlyInspectionAt;// 上次年审时间
	private int yearlyInspectionCycle;// 年审周期（年）

	public int getMaintainMileageInterval() {
		return maintainMileageInterval;
	}

	public void setMaintainMileageInterval(int maintainMileageInterval) {
		this.maintainMileageInterval = maintainMileageInterval;
	}

	public int getMaintainTimeInterval() {
		return maintainTimeInterval;
	}

	public void setMaintainTimeInterval(int maintainTimeInterval) {
		this.maintainTimeInterval = maintainTimeInterval;
	}

	public int getLastMaintainMileage() {
		return lastMaintainMileage;
	}

	public void setLastMaintainMileage(int lastMaintainMileage) {
		this.lastMaintainMileage = lastMaintainMileage;
	}

	public long getLastMaintainAt() {
		return lastMaintainAt;
	}

	public void setLastMaintainAt(long lastMaintainAt) {
		this.lastMaintainAt = lastMaintainAt;
	}

	public int getCurMileage() {
		return curMileage;
	}

	public void setCurMileage(int curMileage) {
		this.curMileage = curMileage;
	}

	public long getInsuranceEnd() {
		return insuranceEnd;
	}

	public void setInsuranceEnd(long insuranceEnd) {
		this.insuranceEnd = insuranceEnd;
	}

	public long getLastYearlyInspectionAt() {
		return lastYearlyInspectionAt;
	}

	public void setLastYearlyInspectionAt(long lastYearlyInspectionAt) {
		this.lastYearlyInspectionAt = lastYearlyInspectionAt;
	}

	public int getYearlyInspectionCycle() {
		return yearlyInspectionCycle;
	}

	public void setYearlyInspectionCycle(int yearlyInspectionCycle) {
		this.yearlyInspectionCycle = yearlyInspectionCycle;
	}
}
