package com.ixradex.fragment.owner.user;

/** 收藏的商品: the favourites list of OwnerUserCollectMerFragment, of products. */
public class OwnerUserCollectProductFragment extends OwnerUserCollectMerFragment {}
