/*
 * One fan in the pages that userPromotionQueryFans returns: a boxed user id that can be null, a
 * user name, a registration date kept as text, an active flag and a PicStorage list for the head
 * portrait. The flag's getter is isIsActive, which is the usual is prefix added to the field name
 * isActive.
 */
package com.ixradex.model.userpromotion;

import com.ixradex.model.base.PicStorage;
import java.util.List;

public class FansViewModel {
	private Integer userId;
	private String userName;
	private String registDate;
	private boolean isActive;
	private List<PicStorage> headPortrait;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getRegistDate() { return registDate; }
	public void setRegistDate(String registDate) { this.registDate = registDate; }
	public boolean isIsActive() { return isActive; }
	public void setIsActive(boolean isActive) { this.isActive = isActive; }
	public List<PicStorage> getHeadPortrait() { return headPortrait; }
	public void setHeadPortrait(List<PicStorage> headPortrait) { this.headPortrait = headPortrait; }
}
