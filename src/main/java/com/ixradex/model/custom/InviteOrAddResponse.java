/*
 * Carries a message and an invite SMS text back from an invite-or-add operation as two
 * independent, nullable strings.
 */
package com.ixradex.model.custom;

public class InviteOrAddResponse {
    
    private String message;
    
    private String inviteSms;
    

    public String getInviteSms() {
        return inviteSms;
    }

    public void setInviteSms(String inviteSms) {
        this.inviteSms = inviteSms;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
         message = value;
    }
}
