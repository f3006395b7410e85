/*
 * Holder for one traffic violation record: time, place and offence as text, penalty points and
 * fine as ints, and a violation code.
 */
package com.landetia.carguards.pojo;

/** 一条违章记录 */
public class Rules {
	/**
	 * Kept as text rather than as seconds, unlike the time fields of the other holders, so
	 * DateUtil.convertTime does not apply to it.
	 */
	private String time;// 违章时间
	private String area;// 违章地点
	private String act;// 违章行为
	private int fen;// 扣分
	private int money;// 罚款
	private String code;// 违章代码

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
