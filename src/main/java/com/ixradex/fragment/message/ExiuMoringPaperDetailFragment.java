/*
 * Shows a shared news item: a header, the item's title, today's date and a web view loading the
 * item's URL, plus close and share buttons. initView reads the ShareViewModel once and keeps it in
 * a field, so a later share click can send its URL, title and content.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.ExiuWebView;
import com.ixradex.component.utils.BitmapFactoryHelper;
import com.ixradex.exiucarowner.wxapi.ShareManager;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.Share.ShareViewModel;
import com.ixradex.util.TimeUtils;

import java.util.Date;

public class ExiuMoringPaperDetailFragment extends BaseFragment {
    private ShareViewModel model;

    /**
     * The header back button and the close button both just pop the stack; only the share button
     * uses model.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ExiuViewHeader1.BACK_ID) {
                popStack();
            }else if(v.getId() == R.id.buttonclose){
                popStack();
                }
            else if(v.getId() == R.id.buttonshare){

                ShareManager.shareWeChat(model.getUrl(),model.getTitle(),model.getContent(), BitmapFactoryHelper.decodeResource(getResources(), R.drawable.exiu_icon), true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.exiu_moringpaper_detail, null);
        initView(view);
        return view;

    }

    private void initView(View view) {
        // Expects a ShareViewModel stored under this key before the view is built; its values feed
        // the title, the web view and sharing.
        model = (ShareViewModel)get("ShareViewModel");
        TextView titleTextView = (TextView)view.findViewById(R.id.titleView);
        TextView timeTextView = (TextView)view.findViewById(R.id.timeView);
        Button closeButton = (Button)view.findViewById(R.id.buttonclose);
        closeButton.setOnClickListener(clickListener);
        Button shareButton = (Button)view.findViewById(R.id.buttonshare);
        shareButton.setOnClickListener(clickListener);
        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) view.findViewById(R.id.header);
        exiuViewHeader1.initView("逸休快讯", 0, clickListener, getResources().getColor(R.color._f4712d));
        titleTextView.setText(model.getTitle());
        // The time shown is the current date when the view is created, not a date taken from the
        // model.
        timeTextView.setText(TimeUtils.formatDatePool(new Date()));
        ExiuWebView exiuWebView = (ExiuWebView) view.findViewById(R.id.webview);
        exiuWebView.load(model.getUrl());
    }
}
