/*
 * Holds no fields or methods; every instance is alike and carries nothing.
 */
package com.ixradex.model.drivingorder;

public class BothBusinessRequest {
}
