/*
 * Adds no fields or methods to BaseFragment, so every behaviour is inherited.
 */
package com.ixradex.fragment.purchase;

import com.ixradex.fragment.BaseFragment;

public class MerHarvestAddressFragment extends BaseFragment {}
