package com.ixradex.fragment.message;

/** 客户管理 of the parts store: its trading with each customer, the same screen as AcrCustomerTradingFragment. */
public class AcrCustomerManageFragment extends AcrCustomerTradingFragment {}
