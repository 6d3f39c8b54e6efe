/*
 * An enum telling apart two kinds of owned store: Store and AcrStore.
 */
package com.ixradex.model.enums;

public enum OwnStoreType {
	Store, AcrStore
}
