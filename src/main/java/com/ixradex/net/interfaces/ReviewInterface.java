/*
 * Declares adding a review, which returns an int, and a paged review query returning a Page of
 * ReviewViewModel.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.review.QueryReviewRequest;
import com.ixradex.model.review.ReviewViewModel;

public interface ReviewInterface {

    int addReview(ReviewViewModel model, CallBack callback);
    Page<ReviewViewModel> queryReview(Page page, QueryReviewRequest request, CallBack callback);
}
