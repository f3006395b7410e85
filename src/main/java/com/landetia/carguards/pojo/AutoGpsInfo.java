/*
 * Plain holder for one point of a vehicle track: longitude in x, latitude in y, speed, and a fix
 * time in seconds.
 */
package com.landetia.carguards.pojo;

/** 车辆轨迹上的一个定位点 */
public class AutoGpsInfo {
	private double x;// 经度
	private double y;// 纬度
	private int speed;// 车速（km/h）
	/**
	 * Held as an int count of seconds, the form DateUtil.convertTime takes.
	 */
	private int createAt;// 定位时间（秒）

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getCreateAt() {
		return createAt;
	}

	public void setCreateAt(int createAt) {
		this.createAt = createAt;
	}
}
