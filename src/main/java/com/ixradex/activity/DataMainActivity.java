/*
 * An entry activity with no code of its own; MainActivity picks its first screen.
 */
package com.ixradex.activity;

public class DataMainActivity extends MainActivity {}
