/*
 * Adds no fields or methods to BaseFragment, so every behaviour is inherited.
 */
package com.ixradex.fragment.product;

import com.ixradex.fragment.BaseFragment;

public class AcrProductManageFragment extends BaseFragment {}
