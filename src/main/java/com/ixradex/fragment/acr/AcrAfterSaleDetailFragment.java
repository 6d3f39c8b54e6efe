package com.ixradex.fragment.acr;

import com.ixradex.fragment.mer.MerAfterSaleDetailFragment;

/** The parts store's view of an after-sale request: the same screen as the store's. */
public class AcrAfterSaleDetailFragment extends MerAfterSaleDetailFragment {}
