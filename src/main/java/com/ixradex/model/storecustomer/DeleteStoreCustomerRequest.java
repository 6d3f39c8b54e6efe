/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixradex.model.storecustomer;

public class DeleteStoreCustomerRequest {
}
