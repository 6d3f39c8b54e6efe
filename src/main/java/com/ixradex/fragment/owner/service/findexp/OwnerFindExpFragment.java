/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner.service.findexp;

import com.ixradex.fragment.BaseFragment;

public class OwnerFindExpFragment extends BaseFragment {}
