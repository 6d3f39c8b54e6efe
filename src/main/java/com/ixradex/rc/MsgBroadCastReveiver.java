/*
 * Passes a message the user opened on to subclasses. registerTo subscribes this receiver to the
 * in-process LocalBroadcastManager for ACTION_USER_CHECK_MESSAGE, onReceive takes the Message from
 * EXTRA_MESSAGE and hands it to onUserCheckMessage, and unRegiser detaches the receiver.
 */
package com.ixradex.rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ixradex.rc.model.Message;

/**
 * Told when the user opens a pushed message: the sender broadcasts ACTION_USER_CHECK_MESSAGE with
 * the Message under EXTRA_MESSAGE.
 */
public abstract class MsgBroadCastReveiver extends BroadcastReceiver {
    public static final String ACTION_USER_CHECK_MESSAGE = "com.ixradex.rc.USER_CHECK_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    protected abstract void onUserCheckMessage(Context context, Message message);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast expects the extra to have been put as a Message; if the broadcast carries no
        // such extra, the subclass gets null.
        onUserCheckMessage(context, (Message) intent.getSerializableExtra(EXTRA_MESSAGE));
    }

    public void registerTo(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_USER_CHECK_MESSAGE));
    }

    public void unRegiser(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
