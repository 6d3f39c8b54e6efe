/*
 * Extends ExiuBitmap with a picture path, a local path, a type string and an upload flag.
 */
package com.ixradex.model.base;

import com.ixradex.component.ExiuBitmap;

public class PicStorage extends ExiuBitmap {
	private String picPath;
	private String localPath;
	private String type;
	/**
	 * A fresh PicStorage starts with upload false; its getter uses the isUpload form.
	 */
	private boolean upload;

	public String getPicPath() { return picPath; }
	public void setPicPath(String picPath) { this.picPath = picPath; }
	public String getLocalPath() { return localPath; }
	public void setLocalPath(String localPath) { this.localPath = localPath; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public boolean isUpload() { return upload; }
	public void setUpload(boolean upload) { this.upload = upload; }
}
