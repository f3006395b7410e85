/*
 * Holder for a whole article as parsed from getNewsDetails: title, introduction, publish time in
 * seconds and the ordered list of body paragraphs.
 */
package com.landetia.carguards.pojo;

import java.util.ArrayList;

/** 资讯详情 */
public class NewsDetails {
	private String newsTitle;// 标题
	private String newsIntro;// 简介
	private int newsTime;// 发布时间（秒）
	private ArrayList<NewsBody> newsBody;// 正文段落

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsIntro() {
		return newsIntro;
	}

	public void setNewsIntro(String newsIntro) {
		this.newsIntro = newsIntro;
	}

	public int getNewsTime() {
		return newsTime;
	}

	public void setNewsTime(int newsTime) {
		this.newsTime = newsTime;
	}

	public ArrayList<NewsBody> getNewsBody() {
		return newsBody;
	}

	/**
	 * Keeps the list it is given rather than a copy, so later changes made through either
	 * reference are seen by both.
	 */
	public void setNewsBody(ArrayList<NewsBody> newsBody) {
		this.newsBody = newsBody;
	}
}
