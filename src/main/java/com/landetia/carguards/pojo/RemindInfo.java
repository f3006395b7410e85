/*
 * Holder for one reminder from getRemindList: content, signature and send time in seconds.
 */
package com.landetia.carguards.pojo;

/** 一条提醒消息 */
public class RemindInfo {
	private String content;// 内容
	private String signature;// 落款
	/**
	 * A reply that lacks sentAt leaves this at 0, because JsonParser.getInt defaults to 0.
	 */
	private int sentAt;// 发送时间（秒）

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getSentAt() {
		return sentAt;
	}

	public void setSentAt(int sentAt) {
		this.sentAt = sentAt;
	}
}
