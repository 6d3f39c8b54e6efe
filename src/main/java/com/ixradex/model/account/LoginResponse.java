/*
 * Holds what a login returns: the user, two store records of the same LoginUserOwnedStore type
 * kept in store and acrStore, an expert record and initial resources. Each is read and written
 * only through plain accessors with no checks, so any of them may be null.
 */
package com.ixradex.model.account;

public class LoginResponse {
	
	private UserViewModel user;
	
	private LoginUserOwnedStore store;
	
	private LoginUserOwnedStore acrStore;
	
	private LoginExpert expert;

	public LoginUserOwnedStore getAcrStore() {
		return acrStore;
	}

	public LoginExpert getExpert() {
		return expert;
	}

	public LoginUserOwnedStore getStore() {
		return store;
	}

	public UserViewModel getUser() {
		return user;
	}

	public void setAcrStore(LoginUserOwnedStore value) {
		this.acrStore = value;
	}

	public void setExpert(LoginExpert value) {
		this.expert = value;
	}

	public void setStore(LoginUserOwnedStore value) {
		this.store = value;
	}

	public void setUser(UserViewModel value) {
		this.user = value;
	}


	private InitResources resourcesInit;


    public InitResources getResourcesInit() {
        return resourcesInit;
    }

    public void setResourcesInit(InitResources resourcesInit) {
        this.resourcesInit = resourcesInit;
    }
}
