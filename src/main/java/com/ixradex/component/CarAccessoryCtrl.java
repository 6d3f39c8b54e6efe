/*
 * Multi-select grid of text labels. initView sets the layout and binds an adapter over the given
 * strings, and tapping an item toggles it in the caller-supplied selection list. That same list is
 * the value getInputValue returns. Selected items get a highlighted background, and validation is
 * delegated to an optional IValiator.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.common.ScrollGridView;
import com.ixradex.component.validator.IValiator;
import com.ixradex.util.ScreenUtil;

import java.util.List;

/**
 * 汽车配件GridView
 */
public class CarAccessoryCtrl extends ScrollGridView implements IExiuControl<List<String>> {
    public CarAccessoryCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Held by reference, so toggles and cleanInput change the caller's list. It must be set before
     * the adapter draws, because getView calls contains on it.
     */
    private List<String> selectedItems;

    public void initView(int columnCount, List<String> datas, List<String> selectedItems) {
        setNumColumns(columnCount);
        this.selectedItems = selectedItems;
        int padding = ScreenUtil.dp2px(getContext(), 20);
        setPadding(padding, 0, padding, padding);
        setHorizontalSpacing(padding/2);
        setVerticalSpacing(padding/2);
        bindData(datas);
    }
    
    private void bindData(final List<String> datas){
    	final BaseAdapter adapter = new BaseAdapter() {
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh view is inflated on every call and convertView is ignored, so each cell
                // is rebuilt on every refresh.
                TextView view = (TextView) View.inflate(getContext(), R.layout.component_car_ctrl_lv, null);
                view.setText(datas.get(position));
                if (selectedItems.contains(datas.get(position))) {
                    view.setBackgroundResource(R.drawable.txt_bg_hover);
                } else {
                    view.setBackgroundResource(R.drawable.txt_bg);
                }
                return view;
            }
            public long getItemId(int id) {
                return id;
            }
            public Object getItem(int id) {
                return datas.get(id);
            }
            public int getCount() {
                return datas.size();
            }
        };
        setAdapter(adapter);
        // The enabled state is checked only here, so calling setEditable(false) after initView
        // does not remove a click listener already attached.
        if(this.isEnabled()){
	        setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                String data = datas.get(position);
	                // Membership uses equals, so duplicate strings toggle together: with two "A"
	                // items in datas, one tap highlights both.
	                if (selectedItems.contains(data)) {
	                    selectedItems.remove(data);
	                } else {
	                    selectedItems.add(data);
	                }
	                adapter.notifyDataSetChanged();
	            }
	
	        });
        }
    }

    public void initView(List<String> datas, List<String> selectedItems) {
        // Same setup as the other overload but with 3 columns fixed; the 20 dp padding gives 10 dp
        // spacing.
        setNumColumns(3);
        this.selectedItems = selectedItems;
        int padding = ScreenUtil.dp2px(getContext(), 20);
        setPadding(padding, 0, padding, padding);
        setHorizontalSpacing(padding/2);
        setVerticalSpacing(padding/2);
        bindData(datas);
    }

    public List<String> getInputValue() {
        return this.selectedItems;
    }

    public void setInputValue(List<String> value) {
        this.selectedItems = value;
        // Redraws with the new list, which from now on is also the list that clicks toggle.
        if (getAdapter() != null) ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }


    public void cleanInput() {
        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }
        if (getAdapter() != null) ((BaseAdapter) getAdapter()).notifyDataSetChanged();

    }

    public void setEditable(boolean value) {
        this.setEnabled(value);

    }

    private IValiator validator;

    public void setValiator(IValiator val) {
        this.validator = val;
    }

    public String validateCtrlInput() {
        // Returns the validator's message, or null when no validator is set.
        return validator != null ? validator.validateInput() : null;
    }
}
