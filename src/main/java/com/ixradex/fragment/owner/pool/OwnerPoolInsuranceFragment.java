/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner.pool;

import com.ixradex.fragment.BaseFragment;

public class OwnerPoolInsuranceFragment extends BaseFragment {}
