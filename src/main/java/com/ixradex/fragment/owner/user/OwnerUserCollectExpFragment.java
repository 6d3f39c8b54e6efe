package com.ixradex.fragment.owner.user;

/** 收藏的专家: the favourites list of OwnerUserCollectMerFragment, of experts. */
public class OwnerUserCollectExpFragment extends OwnerUserCollectMerFragment {}
