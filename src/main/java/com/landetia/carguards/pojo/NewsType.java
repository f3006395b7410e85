/*
 * Holder for one news category from getNewsType: its numeric code and its display title.
 */
package com.landetia.carguards.pojo;

/** 资讯类别 */
public class NewsType {
	private int type;// 类别编号
	private String title;// 类别名称

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
