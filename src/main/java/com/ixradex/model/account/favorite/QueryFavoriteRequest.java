/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.ixradex.model.account.favorite;

public class QueryFavoriteRequest {
}
