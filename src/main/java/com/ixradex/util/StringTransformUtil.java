/*
 * Adds a watcher to each input field that removes whitespace and converts the text to upper case
 * as it is typed.
 */
package com.ixradex.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入转换
 */
public class StringTransformUtil {

	/** 输入时去掉空白并把小写字母转为大写（如身份证号末位 x） */
	public static void setStringChangeListener(EditText... editTexts) {
		for (final EditText editText : editTexts) {
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String text = s.toString();
					String transformed = text.replaceAll("\\s", "").toUpperCase();
					// Replacing the text calls afterTextChanged again. This equality check makes
					// the second pass change nothing, so the watcher stops there.
					if (!transformed.equals(text)) {
						s.replace(0, s.length(), transformed);
					}
				}
			});
		}
	}
}
