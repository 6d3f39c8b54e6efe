package com.ixradex.component;

import android.content.Intent;

/**
 * Receives the activity results that BaseActivity forwards.
 */
public interface IActivityResultHandler {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
