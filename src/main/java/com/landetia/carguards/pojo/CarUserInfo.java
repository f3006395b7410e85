/*
 * Holds a device owner's personal details and the vehicle's registration data in one flat object.
 * Every value, including the birthdate, the registration date and the total mileage, is a String,
 * so callers parse any numbers or dates themselves. The snake_case field names are carried through
 * into the getters and setters.
 */
package com.landetia.carguards.pojo;

//汽车信息所对应的pojo类
public class CarUserInfo {
	/**
	 * device_id is the only identifier held here; there is no separate user or car id.
	 */
	private String device_id;
	private String full_name;
	private String phone; // 手机号
	private String birthdate;// 生日
	private String gender; // 性别
	private String brand_series; // 品牌车型
	private String car_body_num;// 汽车厂商ID号
	private String motor_num; // 马达号
	private String license; // 车牌号
	private String car_output; // 汽车出资
	private String license_at;// 注册登记
	private String setup_by; // 所属人
	/**
	 * Mileage here is text, unlike the Integer curMileage in CarObd, so arithmetic needs a parse
	 * first, and a non-numeric value fails there rather than here.
	 */
	private String cur_mileage; // 行驶总里程
	/**
	 * A single String; any list of several codes has to be split by the caller.
	 */
	private String error_code; // 错误编码

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBrand_series() {
		return brand_series;
	}

	public void setBrand_series(String brand_series) {
		this.brand_series = brand_series;
	}

	public String getCar_body_num() {
		return car_body_num;
	}

	public void setCar_body_num(String car_body_num) {
		this.car_body_num = car_body_num;
	}

	public String getMotor_num() {
		return motor_num;
	}

	public void setMotor_num(String motor_num) {
		this.motor_num = motor_num;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getCar_output() {
		return car_output;
	}

	public void setCar_output(String car_output) {
		this.car_output = car_output;
	}

	public String getLicense_at() {
		return license_at;
	}

	public void setLicense_at(String license_at) {
		this.license_at = license_at;
	}

	public String getSetup_by() {
		return setup_by;
	}

	public void setSetup_by(String setup_by) {
		this.setup_by = setup_by;
	}

	public String getCur_mileage() {
		return cur_mileage;
	}

	public void setCur_mileage(String cur_mileage) {
		this.cur_mileage = cur_mileage;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
