/*
 * An empty subclass of BaseFragment with no fields or methods.
 */
package com.ixradex.fragment.mer.publishproduct;

import com.ixradex.fragment.BaseFragment;

public class MerPublishProductMainFragment extends BaseFragment {}
