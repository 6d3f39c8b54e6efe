/*
 * An empty BaseFragment subclass; it declares no members.
 */
package com.ixradex.fragment.exp;

import com.ixradex.fragment.BaseFragment;

public class ExpAlbumDetailFragment extends BaseFragment {}
