/*
 * Declares nothing of its own and inherits all behavior from BaseFragment.
 */
package com.ixradex.fragment.bank;

import com.ixradex.fragment.BaseFragment;

public class AccountBalanceFragment extends BaseFragment {}
