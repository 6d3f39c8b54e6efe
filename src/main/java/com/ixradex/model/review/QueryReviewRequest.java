/*
 * Holds no fields or methods; every instance is alike and carries nothing.
 */
package com.ixradex.model.review;

public class QueryReviewRequest {
}
