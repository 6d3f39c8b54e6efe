/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.ixradex.model.product;

public class ComprehensiveQueryProduct {
}
