package com.ixradex.fragment;

public class AboutFragment extends BaseFragment {}
