package com.ixradex.fragment.acr.store;

import com.ixradex.fragment.BaseFragment;

public class StoreMapFragment extends BaseFragment {}
