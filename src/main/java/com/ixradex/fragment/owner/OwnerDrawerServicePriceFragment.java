/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner;

import com.ixradex.fragment.BaseFragment;

public class OwnerDrawerServicePriceFragment extends BaseFragment {}
