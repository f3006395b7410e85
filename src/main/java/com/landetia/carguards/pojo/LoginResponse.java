/*
 * Carries a login result: a token, the phone number, an integer grade level and a customer-service
 * flag.
 */
package com.landetia.carguards.pojo;

public class LoginResponse {
	
	private String token;		// token 
	private String simNum ;		// 手机号		
	private int grades ;	//积分等级
	/**
	 * The flag is kept as a String, so callers compare its text rather than reading a boolean.
	 */
	private String telService;//是否登陆客服			
	public int getGrades() {
		return grades;
	}
	public void setGrades(int grades) {
		this.grades = grades;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getSimNum() {
		return simNum;
	}
	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}
	public String getTelService() {
		return telService;
	}
	public void setTelService(String telService) {
		this.telService = telService;
	}
	
}
