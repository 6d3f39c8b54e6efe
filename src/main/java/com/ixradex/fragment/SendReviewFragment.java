/*
 * Declares no members of its own, so it behaves exactly as BaseFragment.
 */
package com.ixradex.fragment;

public class SendReviewFragment extends BaseFragment {}
