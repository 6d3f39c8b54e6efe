/*
 * initView builds and shows the dialog at once. The dialog keeps the list itself, and a tap turns
 * the tapped string into a tel: URI for ACTION_DIAL, so the dialer opens with the number and the
 * call is not placed from here.
 */
package com.ixradex.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog listing phone numbers; tapping one opens the dialer with it.
 */
public class ExiuSelectDlg {

    private final Context mContext;

    public ExiuSelectDlg(Context context) {
        mContext = context;
    }

    /** Shows the numbers under a title bar of color. */
    public void initView(final List<String> items, int color) {
        TextView title = new TextView(mContext);
        title.setText("拨打电话");
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        title.setPadding(40, 30, 40, 30);
        title.setBackgroundColor(color);
        new AlertDialog.Builder(mContext).setCustomTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items.get(which)));
                        // NEW_TASK lets mContext be a context that is not an activity when it
                        // starts the dialer.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }).setNegativeButton("取消", null).show();
    }
}
