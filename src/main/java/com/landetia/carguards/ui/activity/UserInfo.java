/*
 * Plain holder for a user named in a pass-through message, with that user's map-library location
 * and the inviter's name.
 */
package com.landetia.carguards.ui.activity;

import com.baidu.mapapi.map.LocationData;

/**
 * 透传消息中带来的用户及其位置
 */
public class UserInfo {
	private String name;
	private LocationData data;
	private String inviterName;// 邀请人

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LocationData getData() {
		return data;
	}

	/**
	 * Keeps the LocationData reference it is given, so changes to that object show through
	 * getData.
	 */
	public void setData(LocationData data) {
		this.data = data;
	}

	public String getInviterName() {
		return inviterName;
	}

	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}
}
