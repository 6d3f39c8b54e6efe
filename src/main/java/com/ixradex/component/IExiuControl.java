/*
 * A common contract for form controls: typed get and set of the value, clearing, enabling, and
 * attaching a validator. In the implementations shown, validateCtrlInput returns the validator's
 * message, or null when none is set.
 */
package com.ixradex.component;

import com.ixradex.component.validator.IValiator;

public interface IExiuControl<T>{
	T getInputValue();
	void setInputValue(T value);
	void cleanInput();
	void setEditable(boolean editable);
	
	void setValiator(IValiator valiator);
	String validateCtrlInput();
}
