/*
 * Declares nothing of its own and inherits all behavior from BaseFragment.
 */
package com.ixradex.fragment.mer.budget;

import com.ixradex.fragment.BaseFragment;

public class MerBudgetMainFragment extends BaseFragment {}
