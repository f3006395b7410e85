/*
 * Holds three floats for maintenance status: before the advance threshold, within it, and more
 * than 20% over the mileage. Each is a primitive float that reads 0 when unset.
 */
package com.landetia.carguards.pojo;

//车辆保养信息状况对应的实体类
public class MaintainState{
	private float before_maintain;//未达到提前量
	private float  between_maintain;//达到提前量不到20%
	private float over_maintain ;//超出里程的20%
	public float getBefore_maintain() {
		return before_maintain;
	}
	public void setBefore_maintain(float before_maintain) {
		this.before_maintain = before_maintain;
	}
	public float getBetween_maintain() {
		return between_maintain;
	}
	public void setBetween_maintain(float between_maintain) {
		this.between_maintain = between_maintain;
	}
	public float getOver_maintain() {
		return over_maintain;
	}
	public void setOver_maintain(float over_maintain) {
		this.over_maintain = over_maintain;
	}

	
}
