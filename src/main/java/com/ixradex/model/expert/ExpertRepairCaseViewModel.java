/*
 * Declares a class with no members, so instances carry no data of their own.
 */
package com.ixradex.model.expert;

public class ExpertRepairCaseViewModel {
}
