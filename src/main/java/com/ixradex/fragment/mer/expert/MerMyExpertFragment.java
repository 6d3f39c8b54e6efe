/*
 * Declares nothing of its own; all of its behavior comes from BaseFragment.
 */
package com.ixradex.fragment.mer.expert;

import com.ixradex.fragment.BaseFragment;

public class MerMyExpertFragment extends BaseFragment {}
