/*
 * Declares a single feedback submission that returns an Integer.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.feedback.FeedbackViewModel;

public interface FeedbackInterface {
    Integer feedbackAdd(FeedbackViewModel model, CallBack callback);
}
