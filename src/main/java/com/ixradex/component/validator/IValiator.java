package com.ixradex.component.validator;

/**
 * Checks the input of the control it belongs to: null when valid, else the message to show.
 */
public interface IValiator {
	String validateInput();
}
