package com.ixradex.fragment;

import com.ixradex.fragment.message.MessageDetailFragment;

/** The parts order named by pool "orderId" (a String): the same screen as MessageDetailFragment. */
public class OrderDetailFragment extends MessageDetailFragment {}
