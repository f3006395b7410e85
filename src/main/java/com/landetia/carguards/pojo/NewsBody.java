/*
 * Holder for one paragraph of an article body, its text and image address, filled by
 * ApiManager.parse from each newsBody entry.
 */
package com.landetia.carguards.pojo;

/** 资讯正文的一段：文字及其配图 */
public class NewsBody {
	private String newsContent;// 段落文字
	private String newsImgurl;// 配图地址

	public String getNewsContent() {
		return newsContent;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public String getNewsImgurl() {
		return newsImgurl;
	}

	public void setNewsImgurl(String newsImgurl) {
		this.newsImgurl = newsImgurl;
	}
}
