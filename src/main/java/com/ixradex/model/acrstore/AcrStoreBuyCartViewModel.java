/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.ixradex.model.acrstore;

public class AcrStoreBuyCartViewModel {
}
