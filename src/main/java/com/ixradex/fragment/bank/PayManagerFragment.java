/*
 * An empty subclass of BaseFragment that declares no members.
 */
package com.ixradex.fragment.bank;

import com.ixradex.fragment.BaseFragment;

public class PayManagerFragment extends BaseFragment {}
