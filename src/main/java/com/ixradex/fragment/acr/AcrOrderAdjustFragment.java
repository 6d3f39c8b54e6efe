/*
 * Declares no members of its own, so it behaves exactly as BaseFragment.
 */
package com.ixradex.fragment.acr;

import com.ixradex.fragment.BaseFragment;

public class AcrOrderAdjustFragment extends BaseFragment {}
