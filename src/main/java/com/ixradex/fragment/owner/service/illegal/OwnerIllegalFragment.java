/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.owner.service.illegal;

import com.ixradex.fragment.BaseFragment;

public class OwnerIllegalFragment extends BaseFragment {}
