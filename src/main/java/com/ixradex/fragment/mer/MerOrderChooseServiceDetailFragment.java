/*
 * An empty BaseFragment subclass with no fields or methods.
 */
package com.ixradex.fragment.mer;

import com.ixradex.fragment.BaseFragment;

public class MerOrderChooseServiceDetailFragment extends BaseFragment {}
