/*
 * Shows one user property as text and, when tapped, edits it in a dialog. The dialog is a list of
 * the numbers 1..mMax when a max was given, otherwise a text box. save writes the new value into
 * the shared sUserModel through its reflected setter and refreshes the text. It then sends the
 * whole model to the server, and on success it toasts and broadcasts UPDATE_USER_INFO.
 */
package com.ixradex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.component.validator.IValiator;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.account.UpdateUserType;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * One row of the owner's personal info. A tap edits the value (typed, or chosen among 1..max when
 * set with a max); the new value is written into the shared user model under the property named
 * by the view's tag (android:tag) and sent to the server. Rows without a tag or not clickable
 * only show their value.
 */
public class ExiuInfoTextCtr extends TextView implements IExiuControl<String> {

    /**
     * Shared by every row of this class. It must be set through setUserModel before any tap can
     * edit. Each save sends this whole model, so values edited in other rows are sent along with
     * it.
     */
    private static UserViewModel sUserModel;

    /**
     * The value as last set or saved; it seeds the text box and is what getInputValue returns.
     */
    private String mValue;
    /**
     * Number of choices offered; 0 or less gives the free text box instead. It keeps its value
     * until the two-argument setInputValue runs again.
     */
    private int mMax;
    /**
     * Optional; without it validateCtrlInput reports null.
     */
    private IValiator mValiator;

    public ExiuInfoTextCtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static void setUserModel(UserViewModel model) {
        sUserModel = model;
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every check must pass. setEditable(false) disables the row, and without a tag or
                // a model save would have no property name or no target.
                if (isEnabled() && isClickable() && getTag() != null && sUserModel != null) edit();
            }
        });
    }

    /** Shows value; a tap then offers the choices 1..max. */
    public void setInputValue(String value, int max) {
        mMax = max;
        setInputValue(value);
    }

    private void edit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (mMax > 0) {
            // With mMax 3 the choices are "1", "2" and "3"; picking the third (which 2) saves "3"
            // at once, with no confirm button.
            final String[] items = new String[mMax];
            for (int i = 0; i < mMax; i++) items[i] = String.valueOf(i + 1);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    save(items[which]);
                }
            });
        } else {
            // Free text starts from the current value and is trimmed on 确定; 取消 saves nothing.
            final EditText input = new EditText(getContext());
            input.setText(mValue);
            builder.setView(input).setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            save(input.getText().toString().trim());
                        }
                    });
        }
        builder.show();
    }

    private void save(String value) {
        // The tag must name a property. An empty tag fails at charAt inside the try, so it
        // surfaces as the same IllegalStateException.
        String property = getTag().toString();
        try {
            // A tag of nickName calls UserViewModel.setNickName(String); a property with no public
            // setter taking a String throws.
            UserViewModel.class.getMethod("set" + Character.toUpperCase(property.charAt(0)) + property.substring(1),
                    String.class).invoke(sUserModel, value);
        } catch (Exception e) {
            throw new IllegalStateException("no user property " + property, e);
        }
        // The text and the model change before the server answers, so a failed request leaves them
        // showing the new value.
        setInputValue(value);
        UpdateUserRequest request = new UpdateUserRequest();
        request.setType(UpdateUserType.CarOwnerUserCenterUpdate);
        request.setUser(sUserModel);
        // Only success is handled here, so listeners of UPDATE_USER_INFO hear of the change only
        // after the server accepts it.
        ExiuNetWorkFactory.getInstance().accountUpdate(request, new ExiuCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.showShort(getContext(), "修改成功");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("UPDATE_USER_INFO"));
            }
        });
    }

    @Override
    public String getInputValue() {
        return mValue;
    }

    @Override
    public void setInputValue(String value) {
        mValue = value;
        setText(value);
    }

    @Override
    public void cleanInput() {
        setInputValue(null);
    }

    @Override
    public void setEditable(boolean editable) {
        // Disabling is enough to stop editing, since the click listener checks isEnabled.
        setEnabled(editable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    @Override
    public String validateCtrlInput() {
        return mValiator == null ? null : mValiator.validateInput();
    }
}
