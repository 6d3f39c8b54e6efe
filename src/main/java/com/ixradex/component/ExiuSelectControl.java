/*
 * The chosen value lives in mValue and is copied into the model's tree by setInputValue, so what
 * is shown and what the tree holds stay the same. A tap goes through openSelect to the shared
 * select dialog, and a confirmed choice is read back from the tree. initView must come before a
 * tap can open anything. It also applies any value set earlier to the new model.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.component.validator.IValiator;

import java.util.ArrayList;

/**
 * Shows a chosen value of a SelectItemModel tree (through its IConvertForShow when set, else as
 * it is) and opens the select view on a tap. The value is the tree's selected values: nodes of a
 * path joined by ",", several choices by ";", "" when nothing is chosen.
 */
public class ExiuSelectControl extends TextView implements IExiuControl<String> {

    /**
     * selectStart fires on every tap of an enabled control, even when nothing opens; in that case
     * no selectDone follows.
     */
    public interface ICtrlSelectDone {
        void selectStart();

        void selectDone(boolean confirm);
    }

    protected SelectItemModel mModel;
    private String mValue = "";
    private ICtrlSelectDone mCtrlSelectDone;
    private IValiator mValiator;

    public ExiuSelectControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelect();
            }
        });
    }

    public void initView(SelectItemModel model, String hint) {
        mModel = model;
        setHint(hint);
        // Writes the current value into the new model, so a value set before initView also selects
        // in the tree.
        setInputValue(mValue);
    }

    public void setCtrlSelectDone(ICtrlSelectDone ctrlSelectDone) {
        mCtrlSelectDone = ctrlSelectDone;
    }

    private void openSelect() {
        if (!isEnabled()) return;
        if (mCtrlSelectDone != null) mCtrlSelectDone.selectStart();
        // Without a model or with an empty tree there is nothing to choose, so the tap ends here
        // after selectStart.
        if (mModel == null || !mModel.hasChildren()) return;
        ExiuSelectViewBase.buildSelectView(getContext(), mModel, new IExiuSelectView.ISelectDone() {
            @Override
            public void selectDone(boolean isConfirm) {
                if (isConfirm) {
                    // On a cancel the dialog has already put back the tree's old selection, so
                    // only a confirm needs to read it again.
                    mValue = mModel.getSelectedValues();
                    show();
                }
                if (mCtrlSelectDone != null) mCtrlSelectDone.selectDone(isConfirm);
            }
        });
    }

    private void show() {
        SelectItemModel.IConvertForShow convert = mModel == null ? null : mModel.getConvertForShow();
        if (mValue.isEmpty()) {
            setText("");
        } else {
            setText(convert != null ? convert.convert(mValue, new ArrayList<String>()) : mValue);
        }
    }

    @Override
    public String getInputValue() {
        return mValue;
    }

    @Override
    public void setInputValue(String value) {
        // Null is stored as "" so that show and validateCtrlInput can call isEmpty without a
        // check.
        mValue = value == null ? "" : value;
        if (mModel != null) mModel.setSelectedValues(mValue);
        show();
    }

    @Override
    public void cleanInput() {
        setInputValue("");
    }

    @Override
    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    /** Without a validator the control is required: nothing chosen gives its hint as message. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        return mValue.isEmpty() ? (getHint() == null ? "请选择" : getHint().toString()) : null;
    }
}
