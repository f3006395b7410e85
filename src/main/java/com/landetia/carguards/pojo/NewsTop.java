/*
 * Holder for one headline item from getNewsTop: an int id, a title and an image address.
 */
package com.landetia.carguards.pojo;

/** 资讯栏顶部的一条资讯 */
public class NewsTop {
	/**
	 * Read with JsonParser.getInt, so a missing newsId arrives as 0.
	 */
	private int newsId;
	private String newsTitle;// 标题
	private String newsImgurl;// 图片地址

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsImgurl() {
		return newsImgurl;
	}

	public void setNewsImgurl(String newsImgurl) {
		this.newsImgurl = newsImgurl;
	}
}
