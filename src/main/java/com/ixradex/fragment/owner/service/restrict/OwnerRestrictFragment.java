/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner.service.restrict;

import com.ixradex.fragment.BaseFragment;

public class OwnerRestrictFragment extends BaseFragment {}
