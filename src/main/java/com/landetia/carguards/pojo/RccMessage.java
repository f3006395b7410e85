/*
 * Holder for a push message. MessageDao.insert writes msgid, title and content, stores signature
 * in the luokuan column, sentAt in lasttime and readed as 1 or 0; type is not among the columns it
 * writes.
 */
package com.landetia.carguards.pojo;

/** 推送消息，存于用户的消息表 */
public class RccMessage {
	private int msgid;// 消息序号
	private String title;// 标题
	private String content;// 内容
	private String signature;// 落款
	/**
	 * Seconds rather than milliseconds, so DateUtil.convertTime can format it directly.
	 */
	private int sentAt;// 发送时间（秒）
	private int type;// 消息类型
	private boolean readed;// 是否已读

	public int getMsgid() {
		return msgid;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isReaded() {
		return readed;
	}

	public void setReaded(boolean readed) {
		this.readed = readed;
	}
}
