/*
 * Two query modes for store services, Recommend and Other, held by QueryStoreServicesRequest.
 */
package com.ixradex.model.enums;

public enum QueryStoreServiceItemType {
	Recommend, Other
}
