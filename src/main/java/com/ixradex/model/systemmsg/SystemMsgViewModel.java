/*
 * One system message, as parsed into the pages that querySystemMsg returns: an int id, plus the
 * type, sender, content, creation date and related id, all kept as strings. readed is a primitive
 * boolean, so a message whose JSON lacks it reads as false. imgUrl holds PicStorage entries and
 * stays null, not empty, when the JSON has none.
 */
package com.ixradex.model.systemmsg;

import com.ixradex.model.base.PicStorage;
import java.util.List;

public class SystemMsgViewModel {
	private int id;
	private String msgType;
	private String senderName;
	private String content;
	private String createDate;
	private String relationId;
	private boolean readed;
	private List<PicStorage> imgUrl;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getMsgType() { return msgType; }
	public void setMsgType(String msgType) { this.msgType = msgType; }
	public String getSenderName() { return senderName; }
	public void setSenderName(String senderName) { this.senderName = senderName; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getCreateDate() { return createDate; }
	public void setCreateDate(String createDate) { this.createDate = createDate; }
	public String getRelationId() { return relationId; }
	public void setRelationId(String relationId) { this.relationId = relationId; }
	public boolean getReaded() { return readed; }
	public void setReaded(boolean readed) { this.readed = readed; }
	public List<PicStorage> getImgUrl() { return imgUrl; }
	public void setImgUrl(List<PicStorage> imgUrl) { this.imgUrl = imgUrl; }
}
