/*
 * Multi-select grid of car-type images whose value is exposed as strings. The items are
 * CarTypeItem objects and the selection list holds those objects; getInputValue and setInputValue
 * translate to and from each item's car type. initView must run first, since it stores the data
 * and selection lists used by the adapter, the click listener and setInputValue. A check mark is
 * shown on each selected item.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixradex.R;
import com.ixradex.component.common.ScrollGridView;
import com.ixradex.component.validator.IValiator;
import com.ixradex.model.base.CombinatorialScreeningModelData.CarTypeItem;
import com.ixradex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车车型选择GridView
 */
public class CarTypeCtrl extends ScrollGridView implements IExiuControl<List<String>> {
    /**
     * Kept so that setInputValue can map type strings back to items.
     */
    private List<CarTypeItem> mDatas;
    private BaseAdapter adapter;

	public CarTypeCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private List<CarTypeItem> selectedItems;

    private void bindData(final List<CarTypeItem> datas){
    	adapter = new BaseAdapter() {
    		public View getView(int position, View convertView, ViewGroup parent) {
    			CarTypeItem item = datas.get(position);
                View view =  View.inflate(getContext(), R.layout.car_type_item, null);
                ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
                iv_img.setImageResource(item.getCarImgResource());
                // Selection is matched with contains, so it depends on how CarTypeItem defines
                // equals.
                if (selectedItems.contains(datas.get(position))) {
                    iv_select.setVisibility(View.VISIBLE);
                } else {
                    iv_select.setVisibility(View.GONE);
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
        // Checked only when the data is bound, so later setEditable calls neither add nor remove
        // the listener.
        if(this.isEnabled()){
	        setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	CarTypeItem data = datas.get(position);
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

    public void initView(List<CarTypeItem> datas, List<CarTypeItem> selectedItems) {
    	mDatas = datas;
        setNumColumns(3);
        // The caller's list is kept by reference and is changed by clicks, cleanInput and
        // setInputValue.
        this.selectedItems = selectedItems;
        int padding = ScreenUtil.dp2px(getContext(), 20);
        setPadding(padding, 0, padding, padding);
        setHorizontalSpacing(padding/2);
        setVerticalSpacing(padding/2);
        bindData(datas);
    }

    public List<String> getInputValue() {
    	ArrayList<String> carTypes = new ArrayList<String>();
    	// Builds a new list on each call, in selection order: selecting items of types X and then
    	// Y yields [X, Y].
    	for(int i=0 ; i< selectedItems.size(); i++){
    		carTypes.add(selectedItems.get(i).getCarType());
    	}
        return carTypes;
    }

    public void setInputValue(List<String> value) {
    	// A null value leaves the current selection as it is; any other value replaces it.
    	if(null != value){
    		selectedItems.clear();
    		for(int i=0; i< value.size(); i++){
    			// Nested scan: every data item whose type equals a given string is added. Repeated
    			// strings or repeated types therefore add an item more than once, and strings with
    			// no match are dropped.
    			for(CarTypeItem item : mDatas){
    				if(item.getCarType().equals(value.get(i))){
    					selectedItems.add(item);
    				}
    			}
    		}
    		
    		if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
    	}
    }


    public void cleanInput() {
        if (this.selectedItems != null) {
            this.selectedItems.clear();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditable(boolean value) {
        this.setEnabled(value);

    }

    private IValiator validator;

    public void setValiator(IValiator val) {
        this.validator = val;
    }

    public String validateCtrlInput() {
        return validator != null && validator.validateInput() != null ? validator.validateInput() : null;
    }
}
