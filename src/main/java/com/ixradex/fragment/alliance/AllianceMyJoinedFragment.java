package com.ixradex.fragment.alliance;

import com.ixradex.fragment.BaseFragment;

public class AllianceMyJoinedFragment extends BaseFragment {}
