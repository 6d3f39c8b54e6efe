/*
 * Receives the photo that a PhotoHandler got from the user.
 */
package com.ixradex.component.interfaces;

import com.ixradex.component.ExiuBitmap;

public interface PhotoChangeListener {
	void onPhotoChange(ExiuBitmap bitmap);
}
