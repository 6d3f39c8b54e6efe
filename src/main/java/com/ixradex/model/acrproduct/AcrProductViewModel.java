/*
 * Adds nothing to AcrProductBaseViewModel; all of its members come from there.
 */
package com.ixradex.model.acrproduct;

public class AcrProductViewModel extends AcrProductBaseViewModel {
}
