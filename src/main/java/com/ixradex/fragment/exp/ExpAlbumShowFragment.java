/*
 * Declares nothing of its own and inherits everything from BaseFragment.
 */
package com.ixradex.fragment.exp;

import com.ixradex.fragment.BaseFragment;

public class ExpAlbumShowFragment extends BaseFragment {}
