/*
 * Holds one invitation record (ids, car and phone details, dates kept as unparsed strings and a
 * re-invite flag) behind plain getters and setters with no checks or derived values.
 */
package com.ixradex.model.custom;

public class InviteRecordViewModel {
    
    private Integer inviteRecordId;
    
    private String lastInviteDate;
    
    private String carCode;
    
    /**
     * Capitalised field name; setStoreId's lowercase parameter differs in case, so the assignment
     * there reaches this field without needing this.
     */
    private Integer StoreId;
    
    /**
     * Primitive boolean read through isReInviteable; it is false until set.
     */
    private boolean reInviteable;
    
    
    private String carNumber;
    
    private String phone;


    private String sltCarCode;
    
    /**
     * Both dates are stored as given strings, so any format check or ordering between createDate
     * and lastInviteDate is up to callers.
     */
    private String createDate;
    
    

    public boolean isReInviteable() {
		return reInviteable;
	}

	public void setReInviteable(boolean reInviteable) {
		this.reInviteable = reInviteable;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	
    public String getSltCarCode() {
		return sltCarCode;
	}

	public void setSltCarCode(String sltCarCode) {
		this.sltCarCode = sltCarCode;
	}

	public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
         this.createDate = createDate;
    }

    public Integer getInviteRecordId() {
        return inviteRecordId;
    }

    public void setInviteRecordId(Integer value) {
         inviteRecordId = value;
    }

    public String getLastInviteDate() {
        return lastInviteDate;
    }

    public void setLastInviteDate(String lastInviteDate) {
        this.lastInviteDate = lastInviteDate;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public Integer getStoreId() {
        return StoreId;
    }

    public void setStoreId(Integer storeId) {
        StoreId = storeId;
    }
}
