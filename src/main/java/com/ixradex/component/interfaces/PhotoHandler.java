package com.ixradex.component.interfaces;

/**
 * Gets a photo from the user (camera or gallery) and hands it to the listener.
 */
public interface PhotoHandler {
	void showMenu(PhotoChangeListener listener);
}
