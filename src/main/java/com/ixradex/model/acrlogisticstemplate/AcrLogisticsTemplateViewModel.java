/*
 * Pairs an int template id with its name. The id is primitive and reads 0 when unset, while the
 * name stays null until set.
 */
package com.ixradex.model.acrlogisticstemplate;

public class AcrLogisticsTemplateViewModel {
	private int logisticsTemplateId;
	private String logisticsTemplateName;

	public int getLogisticsTemplateId() { return logisticsTemplateId; }
	public void setLogisticsTemplateId(int logisticsTemplateId) { this.logisticsTemplateId = logisticsTemplateId; }
	public String getLogisticsTemplateName() { return logisticsTemplateName; }
	public void setLogisticsTemplateName(String logisticsTemplateName) { this.logisticsTemplateName = logisticsTemplateName; }
}
