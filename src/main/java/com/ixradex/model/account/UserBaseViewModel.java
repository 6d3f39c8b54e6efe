/*
 * Carries a user's basic profile: id, user name, real name, nickname, phone and a head portrait
 * stored as a list of PicStorage entries. Getters and setters pass values straight through without
 * checks.
 */
package com.ixradex.model.account;

import com.ixradex.model.base.PicStorage;

import java.util.List;

public class UserBaseViewModel {

    private String nickName;

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through this
	 * object.
	 */
	private List<PicStorage> headPortrait;
	
	private String phone;
	
	private String realName;
	
	/**
	 * Reads as 0 when never set.
	 */
	private int userId;
	
	private String userName;





	public List<PicStorage> getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(List<PicStorage> picStorages) {
		this.headPortrait = picStorages;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealName() {
		return realName;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setPhone(String value) {
		this.phone = value;
	}

	public void setRealName(String value) {
		this.realName = value;
	}

	public void setUserId(int value) {
		this.userId = value;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
