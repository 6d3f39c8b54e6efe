package com.ixradex.fragment;

public class FeedbackFragment extends BaseFragment {}
