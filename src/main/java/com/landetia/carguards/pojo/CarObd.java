/*
 * Holds one OBD reading for a device, car and user: engine, intake, fuel, speed, voltage,
 * fault-code and driving-behaviour values, plus record timestamps. Nearly every value is a boxed
 * Float, Integer or Long, so a field that was never set reads null. setDefaultValue turns the
 * nulls among the measurement fields into zero before they are read as numbers. The class
 * implements Serializable, so whole records can be written with Java serialization. Accessors are
 * plain get/set pairs with no checks or conversions.
 */
package com.landetia.carguards.pojo;

import java.io.Serializable;

public class CarObd implements Serializable {


	/**
	 * Record key and owner references. setDefaultValue leaves these four alone, so they stay null
	 * unless set.
	 */
	private Integer id;
	private Integer userId;
	private Integer carInfoId;
	private String deviceId;
	/** 发动机负荷（%） */
	private Float engineLoad;
	/** 发动机冷却液温度（℃） */
	private Float engineWaterTemperature;
	/** 短期燃油修正 */
	private Float shortRevision;
	/** 长期燃油修正 */
	private Float longRevision;
	/** 进气歧管压力（KPa） */
	private Float intakeManifoldPressure;
	/** 发动机转速（转/分） */
	private Float engineRevs;
	/** 车速（km\h） */
	private Float speed;
	/** 点火提前角（度） */
	private Float fireAngle;
	/** 进气温度（℃） */
	private Float airTemperature;
	/** 空气流量（g/s） */
	private Float airTraffic;
	/** 节气门位置（%） */
	private Float throttleValveLocation;
	/** 亮灯故障码的行驶里程 */
	private Integer lightErrorMileage;
	/** 燃烧输入 */
	private Float burnsInput;
	/** 大气压力（KPA） */
	private Float atmosphericPressure;
	/** 控制模块电压（V） */
	private Float controlModelVoltage;
	/** 瞬时油耗（L） */
	private Float momentOil;
	/** 马力 */
	private Float horsepower;
	/** 采集之前行驶总里程（km） */
	private Integer curMileage;
	/** 采集之前平均油耗（L） */
	private Float averageOil;
	/** 蓄电池电压（V） */
	private Float batteryVoltage;
	/** 故障码个数 */
	private Integer errorNum;
	/** 故障码内容 */
	private String errorCode;
	/** 最高车速 */
	private Float maxSpeed;
	/** 平均车速 */
	private Float averageSpeed;
	/** 急加速次数 */
	private Integer urgentAccNum;
	/** 急刹车次数 */
	private Integer urgentBrakeNum;
	/** 怠速时间（秒） */
	private Long dateIdle;
	/** 刹车次数 */
	private int brakeNum;
	/** 胎压 */
	private Float tirePressure;
	/** 当前油量 */
	private Float oil;
	/** 当前累计油耗 */
	private Float totalOil;
	/** OBD总油耗 */
	private Float countOil;
	/** 添加时间 */
	private Integer createAt;
	/** 修改时间 */
	private Integer updateAt;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCarInfoId() {
		return carInfoId;
	}

	public void setCarInfoId(Integer carInfoId) {
		this.carInfoId = carInfoId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Getters return the stored object as is. Until setDefaultValue runs, any measurement getter
	 * can return null, and unboxing that null into a float throws NullPointerException.
	 */
	public Float getEngineLoad() {
		return engineLoad;
	}

	public void setEngineLoad(Float engineLoad) {
		this.engineLoad = engineLoad;
	}

	public Float getEngineWaterTemperature() {
		return engineWaterTemperature;
	}

	public void setEngineWaterTemperature(Float engineWaterTemperature) {
		this.engineWaterTemperature = engineWaterTemperature;
	}

	public Float getShortRevision() {
		return shortRevision;
	}

	public void setShortRevision(Float shortRevision) {
		this.shortRevision = shortRevision;
	}

	public Float getLongRevision() {
		return longRevision;
	}

	public void setLongRevision(Float longRevision) {
		this.longRevision = longRevision;
	}

	public Float getIntakeManifoldPressure() {
		return intakeManifoldPressure;
	}

	public void setIntakeManifoldPressure(Float intakeManifoldPressure) {
		this.intakeManifoldPressure = intakeManifoldPressure;
	}

	public Float getEngineRevs() {
		return engineRevs;
	}

	public void setEngineRevs(Float engineRevs) {
		this.engineRevs = engineRevs;
	}

	public Float getSpeed() {
		return speed;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public Float getFireAngle() {
		return fireAngle;
	}

	public void setFireAngle(Float fireAngle) {
		this.fireAngle = fireAngle;
	}

	public Float getAirTemperature() {
		return airTemperature;
	}

	public void setAirTemperature(Float airTemperature) {
		this.airTemperature = airTemperature;
	}

	public Float getAirTraffic() {
		return airTraffic;
	}

	public void setAirTraffic(Float airTraffic) {
		this.airTraffic = airTraffic;
	}

	public Float getThrottleValveLocation() {
		return throttleValveLocation;
	}

	public void setThrottleValveLocation(Float throttleValveLocation) {
		this.throttleValveLocation = throttleValveLocation;
	}

	/**
	 * This is an Integer, not a Float, so setDefaultValue fills it with 0 rather than 0.0.
	 */
	public Integer getLightErrorMileage() {
		return lightErrorMileage;
	}

	public void setLightErrorMileage(Integer lightErrorMileage) {
		this.lightErrorMileage = lightErrorMileage;
	}

	public Float getBurnsInput() {
		return burnsInput;
	}

	public void setBurnsInput(Float burnsInput) {
		this.burnsInput = burnsInput;
	}

	public Float getAtmosphericPressure() {
		return atmosphericPressure;
	}

	public void setAtmosphericPressure(Float atmosphericPressure) {
		this.atmosphericPressure = atmosphericPressure;
	}

	public Float getControlModelVoltage() {
		return controlModelVoltage;
	}

	public void setControlModelVoltage(Float controlModelVoltage) {
		this.controlModelVoltage = controlModelVoltage;
	}

	public Float getMomentOil() {
		return momentOil;
	}

	public void setMomentOil(Float momentOil) {
		this.momentOil = momentOil;
	}

	public Float getHorsepower() {
		return horsepower;
	}

	public void setHorsepower(Float horsepower) {
		this.horsepower = horsepower;
	}

	/**
	 * Mileage is kept here as a whole-number Integer. CarUserInfo carries mileage as a String, so
	 * moving a value between the two needs parsing.
	 */
	public Integer getCurMileage() {
		return curMileage;
	}

	public void setCurMileage(Integer curMileage) {
		this.curMileage = curMileage;
	}

	public Float getAverageOil() {
		return averageOil;
	}

	public void setAverageOil(Float averageOil) {
		this.averageOil = averageOil;
	}

	public Float getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(Float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	/**
	 * errorNum and errorCode are set independently. Nothing here keeps the count in step with what
	 * errorCode holds.
	 */
	public Integer getErrorNum() {
		return errorNum;
	}

	public void setErrorNum(Integer errorNum) {
		this.errorNum = errorNum;
	}

	/**
	 * errorCode is the one reading that setDefaultValue does not touch, so it can still be null
	 * afterwards.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public Float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public Float getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(Float averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public Integer getUrgentAccNum() {
		return urgentAccNum;
	}

	public void setUrgentAccNum(Integer urgentAccNum) {
		this.urgentAccNum = urgentAccNum;
	}

	public Integer getUrgentBrakeNum() {
		return urgentBrakeNum;
	}

	public void setUrgentBrakeNum(Integer urgentBrakeNum) {
		this.urgentBrakeNum = urgentBrakeNum;
	}

	/**
	 * dateIdle is the only Long field, so its zero default has to be a long.
	 */
	public Long getDateIdle() {
		return dateIdle;
	}

	public void setDateIdle(Long dateIdle) {
		this.dateIdle = dateIdle;
	}

	/**
	 * brakeNum is a primitive int, so it starts at 0 and can never be null. That is why it needs
	 * no entry in setDefaultValue.
	 */
	public int getBrakeNum() {
		return brakeNum;
	}

	public void setBrakeNum(int brakeNum) {
		this.brakeNum = brakeNum;
	}

	public Float getTirePressure() {
		return tirePressure;
	}

	public void setTirePressure(Float tirePressure) {
		this.tirePressure = tirePressure;
	}

	public Float getOil() {
		return oil;
	}

	public void setOil(Float oil) {
		this.oil = oil;
	}

	public Float getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(Float totalOil) {
		this.totalOil = totalOil;
	}

	public Float getCountOil() {
		return countOil;
	}

	public void setCountOil(Float countOil) {
		this.countOil = countOil;
	}

	/**
	 * createAt and updateAt are Integers that setDefaultValue skips, so they stay null until set.
	 */
	public Integer getCreateAt() {
		return createAt;
	}

	public void setCreateAt(Integer createAt) {
		this.createAt = createAt;
	}

	public Integer getUpdateAt() {
		return updateAt;
	}

	public void setUpdateAt(Integer updateAt) {
		this.updateAt = updateAt;
	}
	
	/**
	 * Replaces each null measurement field with zero of its own type, using one independent check
	 * per field. Fields already set keep their values, and a second call changes nothing. Example:
	 * a record with speed 60.5 and engineLoad null ends with speed 60.5 and engineLoad 0.0.
	 * errorCode, the ids, deviceId and the two timestamps are not touched.
	 */
	public void setDefaultValue() {
		// The (float) cast is needed because the int literal 0 cannot be boxed into a Float field;
		// with the cast it boxes to 0.0.
		if (engineLoad == null)
			engineLoad = (float) 0;
		if (engineWaterTemperature == null)
			engineWaterTemperature = (float) 0;
		if (shortRevision == null)
			shortRevision = (float) 0;
		if (longRevision == null)
			longRevision = (float) 0;
		if (intakeManifoldPressure == null)
			intakeManifoldPressure = (float) 0;
		if (engineRevs == null)
			engineRevs = (float) 0;
		if (speed == null)
			speed = (float) 0;
		if (fireAngle == null)
			fireAngle = (float) 0;
		if (airTemperature == null)
			airTemperature = (float) 0;
		if (airTraffic == null)
			airTraffic = (float) 0;
		if (throttleValveLocation == null)
			throttleValveLocation = (float) 0;
		// Integer fields take a plain 0, which boxes directly.
		if (lightErrorMileage == null)
			lightErrorMileage = 0;
		if (burnsInput == null)
			burnsInput = (float) 0;
		if (atmosphericPressure == null)
			atmosphericPressure = (float) 0;
		if (controlModelVoltage == null)
			controlModelVoltage = (float) 0;
		if (momentOil == null)
			momentOil = (float) 0;
		if (horsepower == null)
			horsepower = (float) 0;
		if (curMileage == null)
			curMileage = 0;
		if (averageOil == null)
			averageOil = (float) 0;
		if (batteryVoltage == null)
			batteryVoltage = (float) 0;
		if (errorNum == null)
			errorNum = 0;
		if (maxSpeed == null)
			maxSpeed = (float) 0;
		if (averageSpeed == null)
			averageSpeed = (float) 0;
		if (urgentAccNum == null)
			urgentAccNum = 0;
		if (urgentBrakeNum == null)
			urgentBrakeNum = 0;
		// (long) 0 is needed for the same reason as the float casts: a Long field cannot take an
		// int literal.
		if (dateIdle == null)
			dateIdle = (long) 0;
		if (tirePressure == null)
			tirePressure = (float) 0;
		if (oil == null)
			oil = (float) 0;
		if (totalOil == null)
			totalOil = (float) 0;
		if (countOil == null)
			countOil = (float) 0;
	}
}
