/*
 * Declares a fragment that adds nothing to BaseFragment, so it behaves exactly like BaseFragment.
 */
package com.ixradex.fragment.message;

import com.ixradex.fragment.BaseFragment;

public class MerTransactionRecordFragment extends BaseFragment {}
