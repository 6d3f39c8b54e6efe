package com.ixradex.fragment.owner.store;

import com.ixradex.fragment.acr.store.StoreMainFragment;

/** The store screen under the owner's name: the same screen, reading Keys.StoreDetailModel. */
public class OwnerStoreMainFragment extends StoreMainFragment {}
