/*
 * Adds nothing, so MainActivity's start-up runs unchanged for this entry activity.
 */
package com.ixradex.activity;

public class ExpMainActivity extends MainActivity {}
