/*
 * Holds the text of one feedback entry, null until set.
 */
package com.ixradex.model.feedback;

public class FeedbackViewModel {
	private String content;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
