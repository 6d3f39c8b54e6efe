package com.ixradex.fragment.owner.drive;

import com.ixradex.fragment.BaseFragment;

public class OwnerRouteDriveMatchFragment extends BaseFragment {}
