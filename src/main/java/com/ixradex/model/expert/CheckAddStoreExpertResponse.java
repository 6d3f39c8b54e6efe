/*
 * Returns a check's outcome: a boolean result, a message, and an ExpertViewModel that is null
 * unless set.
 */
package com.ixradex.model.expert;

public class CheckAddStoreExpertResponse {
	private boolean results;
	private String message;
	private ExpertViewModel expert;

	public boolean getResults() { return results; }
	public void setResults(boolean results) { this.results = results; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public ExpertViewModel getExpert() { return expert; }
	public void setExpert(ExpertViewModel expert) { this.expert = expert; }
}
