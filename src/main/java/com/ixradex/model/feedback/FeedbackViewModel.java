package com.ixradex.model.feedback;

public class FeedbackViewModel {
}
