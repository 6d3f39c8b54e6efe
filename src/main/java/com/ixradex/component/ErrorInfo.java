package com.ixradex.component;

/**
 * A failed call: the server's error code and message, as in {"error": {"code": n, "message": "..."}}.
 */
public class ErrorInfo {
	private final int code;
	private final String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
