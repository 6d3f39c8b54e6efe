/*
 * Displays one store read-only. The store model in m_ViewModel fills name, hours, category,
 * contact and address, a ViewPager pages through the store pictures, and a two-item product
 * preview is fetched over the network. Once the view is ready, doAfterViewReady wires all of this
 * and turns editing off as its last step. Taps on the product row, the store name and the phone
 * button are routed by method name to lanuch, getAddressMap and showPhoneDialog. These hand values
 * to the BaseFragment set through setFragment and launch the next screen. The pager and the
 * picture click share viewpagerPosition, so the gallery opens at the page on screen.
 */
package com.ixradex.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.ExiuMerMainCategorieCtr;
import com.ixradex.component.ExiuSelectDlg;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.common.ScrollListView;
import com.ixradex.component.exiulistview.MyPagerAdapter;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.rent.RentalConditionShowFrament;
import com.ixradex.model.acrproduct.AcrProductViewModel;
import com.ixradex.model.acrproduct.QueryProductRequest;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.rc.plugin.MsgPlugin;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ExiuMerStoreDetailView extends ExiuEditView
{
    /**
     * Unlike the single-argument constructor, this one leaves myActivity and both maps unset.
     */
    public ExiuMerStoreDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private FragmentActivity myActivity;
    private BaseFragment fragment;
    
    public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The context must be a FragmentActivity, since it is cast here and later used for the back
	 * stack, toasts and the phone dialog. m_ViewMap pairs model property names with view ids.
	 * m_BtnlistnerMap pairs view ids with names of public methods of this class, so renaming
	 * showPhoneDialog, getAddressMap or lanuch needs the matching string here changed too.
	 */
	public ExiuMerStoreDetailView(Context context)
    {
        super(context);
        myActivity = (FragmentActivity) context;
        m_ViewMap.put("name", R.id.storename);
        m_ViewMap.put("openStartTime", R.id.opentime);
        m_ViewMap.put("openEndTime", R.id.endtime);
        m_ViewMap.put("mainCategorie", R.id.mainCategore);

        m_ViewMap.put("mainCategoryDesc", R.id.advantage);
        m_ViewMap.put("contact", R.id.peoplename);

        m_BtnlistnerMap.put(R.id.buttonphone, "showPhoneDialog");
        m_BtnlistnerMap.put(R.id.storenamelayout, "getAddressMap");
        m_BtnlistnerMap.put(R.id.productslayout, "lanuch");
    }

    private AcrStoreViewModel acrStoreForSViewModel;

    @Override
    protected void doAfterViewReady()
    {
        super.doAfterViewReady();
        // m_ViewModel must already hold an AcrStoreViewModel, or this cast throws
        // ClassCastException; every later step reads this field.
        acrStoreForSViewModel = (AcrStoreViewModel) m_ViewModel;
        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) findViewById(R.id.merhead_detail);
        // The header's click listener pops the activity's fragment back stack, so it acts as the
        // back button.
        exiuViewHeader1.initView("商家详情",null, 0, clickListener, getResources().getColor(R.color._5fbe2e), null);

        ExiuMerMainCategorieCtr categorieCtr = (ExiuMerMainCategorieCtr) findViewById(R.id.mainCategore);
        // fragment is passed as it stands, so setFragment must be called before the view becomes
        // ready.
        categorieCtr.initView(this.fragment, acrStoreForSViewModel.getSltMainBusiness());

        // Model values go into the views mapped in the constructor before the button listeners are
        // registered and before setEditable(false) runs at the end.
        restoreFromModel();
        registerBtnListener();

        TextView addressControl = (TextView) findViewById(R.id.address);
        addressControl.setText(acrStoreForSViewModel.getAddress());

        showProduct();

        ViewPager viewPager = (ViewPager) findViewById(R.id.storeicons);
       
        // getStorePics must not return null, since its size is read right away; the count fills
        // iconSize, e.g. three pictures show 3.
        List<PicStorage> storePics = acrStoreForSViewModel.getStorePics();
        final TextView currentIcon = (TextView) findViewById(R.id.currenticon);
        TextView iconSize = (TextView) findViewById(R.id.iconsize);
        iconSize.setText(String.valueOf(storePics.size()));
        StoreIconAdapter storeIconAdapter = new StoreIconAdapter(storePics);
        viewPager.setAdapter(storeIconAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Remembered so that tapping a picture opens the gallery at the same page.
				viewpagerPosition = position;
				// Shows the one-based index in front of the total in iconSize, e.g. position 1 of
				// three pictures shows "2/" beside "3".
				currentIcon.setText((position + 1) + "/");
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

        Button buttonIm = (Button) findViewById(R.id.buttonIm);
        buttonIm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Chat needs the owning user; with no model or no owner, the user gets a toast
                // instead.
                if(acrStoreForSViewModel != null && acrStoreForSViewModel.getOwnStoreUser() != null) {
                    MsgPlugin.ImSupport("as_", "as_"+ acrStoreForSViewModel.getOwnStoreUser().getUserId(), acrStoreForSViewModel.getOwnStoreUser().getUserId());
                } else {
                    ToastUtil.showShort(myActivity, "该商家暂不支持");
                }
            }
        });

        
        // Runs last so that all the values set above are shown read-only.
        setEditable(false);
    }
    
    private int viewpagerPosition;
    
    /**
     * 跳转到当前 配件商 商品列表
     */
    public void lanuch() {
    	// The goods list screen reads the store id under acrStoreId.
    	fragment.put("acrStoreId", acrStoreForSViewModel.getAcrStoreId());
    	fragment.launch(true, BaseFragment.FragmentEnum.MERGOODSLIST);
    }
    
    public void getAddressMap(){
    	// The whole store model goes to the map screen, and storeType tells that screen which kind
    	// of store it shows.
    	fragment.put("storeMapLocation", acrStoreForSViewModel);
    	fragment.put("storeType", "merstore");
    	fragment.launch(true,BaseFragment.FragmentEnum.ACRSTOREMAPFragment);
    }

    private void showProduct() {
        final ScrollListView listView = (ScrollListView) findViewById(R.id.mer_product_lv);
        
        QueryProductRequest queryProductRequest = new QueryProductRequest();
        Page<AcrProductViewModel> page = new Page<>();
        // Page 1 with size 2 fetches at most two products as a short preview; the full list is
        // reached through lanuch.
        page.setPageNo(1);
        page.setPageSize(2);
        ExiuCallBack callBack = new ExiuCallBack() {
            
            @Override
            public void onSuccess(Object result) {
                Page<AcrProductViewModel> models =(Page<AcrProductViewModel>) result;
                // A null page, a null list or an empty list leaves the list view without an
                // adapter, so nothing is shown.
                if(models!= null && models.getDataList() != null && !models.getDataList().isEmpty()) {
                    ProductsAdapter productsAdapter = new ProductsAdapter();
                    productsAdapter.setList(models.getDataList());
                    listView.setAdapter(productsAdapter);
                } 
            }
        };
        queryProductRequest.setAcrStoreId(acrStoreForSViewModel.getAcrStoreId());
        ExiuNetWorkFactory.getInstance().queryAcrProduct(page, queryProductRequest, callBack, null);
        // Set before the request returns; rows to click exist only after onSuccess has installed
        // an adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

               // No header rows are added to this list, so position indexes the adapter directly.
               AcrProductViewModel acrProductViewModel = (AcrProductViewModel) listView.getAdapter().getItem(position);
               fragment.put("acrProductId", acrProductViewModel.getAcrProductId());
               fragment.launch(true, BaseFragment.FragmentEnum.MERGOODSDETAIL);
            }
        });
       
    }
    /**
     * Serves the preview products; setList must run before the list view asks for a count, because
     * list starts out null.
     */
    private class ProductsAdapter extends BaseAdapter {
        
        private List<AcrProductViewModel> list;
        
        public void setList(List<AcrProductViewModel> list) {
            this.list = list;
        }
        
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AcrProductViewModel acrProductViewModel = list.get(position);
            // A new row is inflated and its child views are cached in a ViewHodler set as its tag;
            // a reused row takes the cached holder instead.
            ViewHodler hodler = null;
            if(convertView ==null) {
                hodler = new ViewHodler();
                convertView =  LayoutInflater.from(getContext()).inflate(R.layout.mer_product_item, null);
                hodler.priceTextView = (TextView) convertView.findViewById(R.id.txnewprice);
                hodler.marckTextView = (TextView) convertView.findViewById(R.id.txoldprice);
                hodler.nameTextView = (TextView) convertView.findViewById(R.id.textViewname);
                hodler.goodsImageView = (ImageView) convertView.findViewById(R.id.imageViewgoods);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            
            hodler.nameTextView.setText(acrProductViewModel.getName());
            // setFlags replaces the paint flags, giving the market price a strike-through with
            // anti-aliasing; it is set on every bind because rows are reused.
            hodler.marckTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both prices are the money string resource followed by the raw value, e.g. a prefix P
            // and a price of 12.5 give P12.5.
            hodler.marckTextView.setText(new StringBuilder().append(getResources().getString(R.string.money))
            		.append(acrProductViewModel.getMarketPrice()).toString());
            hodler.priceTextView.setText(new StringBuilder().append(getResources().getString(R.string.money))
            		.append(acrProductViewModel.getPrice()).toString());

            if(acrProductViewModel.getProductPics() != null && acrProductViewModel.getProductPics().size() > 0 ) {
                // Only the first product picture is shown, with sp_unupload as the placeholder.
                ImageViewHelper.displayImage(hodler.goodsImageView, ImageViewHelper.getFirstUrlFromPicStorages(acrProductViewModel.getProductPics()), R.drawable.sp_unupload);
            } else {
                // A recycled row drops the picture of the product it showed before.
                ImageViewHelper.displayImage(hodler.goodsImageView, null, R.drawable.sp_unupload);
            }
            return convertView;
        }
    }
    /**
     * Holds one product row's child views so that getView skips findViewById on reused rows.
     */
    static class ViewHodler {
        private TextView marckTextView;
        private TextView priceTextView;
        private TextView nameTextView;
        private ImageView goodsImageView;
    }

    
    
    /**
     * Collects the non-empty numbers in a fixed order, the three tel fields then the three mobile
     * fields, skipping null or empty strings. For example, tel1 "A", tel2 "" and mobile1 "B" give
     * the list A, B. The dialog is built even when the list is empty.
     */
    public void showPhoneDialog()
    {
        List<String> phoneList = new ArrayList<String>();

        AcrStoreViewModel acrStoreViewModel = acrStoreForSViewModel;
        if (acrStoreViewModel.getContactTel1() != null && !"".equals(acrStoreViewModel.getContactTel1()))
        {
            phoneList.add(acrStoreViewModel.getContactTel1());
        }
        if (acrStoreViewModel.getContactTel2() != null && !"".equals(acrStoreViewModel.getContactTel2()))
        {
            phoneList.add(acrStoreViewModel.getContactTel2());
        }
        if (acrStoreViewModel.getContactTel3() != null && !"".equals(acrStoreViewModel.getContactTel3()))
        {
            phoneList.add(acrStoreViewModel.getContactTel3());
        }
	        
        if (acrStoreViewModel.getContactMobile1() != null && !"".equals(acrStoreViewModel.getContactMobile1()))
        {
            phoneList.add(acrStoreViewModel.getContactMobile1());
        }
        if (acrStoreViewModel.getContactMobile2() != null && !"".equals(acrStoreViewModel.getContactMobile2()))
        {
            phoneList.add(acrStoreViewModel.getContactMobile2());
        }
        if (acrStoreViewModel.getContactMobile3() != null && !"".equals(acrStoreViewModel.getContactMobile3()))
        {
            phoneList.add(acrStoreViewModel.getContactMobile3());
        }
        ExiuSelectDlg exiuPhoneListDialog = new ExiuSelectDlg(myActivity);

        exiuPhoneListDialog.initView(phoneList, BaseActivity.getMainColor());
    }

    /**
     * Back action for the header; pops the top entry of the activity's fragment back stack.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v)
        {
            myActivity.getSupportFragmentManager().popBackStack();
        }

    };
    
    /**
     * Builds one pager page for each store picture.
     */
    private class StoreIconAdapter extends MyPagerAdapter<PicStorage> {

		public StoreIconAdapter(List<PicStorage> data) {
			super(data);
		}

		@Override
		public View getView(PicStorage t) {
			ImageView imageView = new ImageView(ExiuMerStoreDetailView.this.getContext());
			// The height of 180 is in pixels, not dp, and FIT_XY below stretches the picture to
			// fill it.
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 180);
			imageView.setLayoutParams(layoutParams);
			ImageViewHelper.displayImage(imageView, t.getPicPath(), R.drawable.sj_unupload);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// With no pictures there is nothing to open; otherwise the whole list and the
					// current page index go to the gallery screen.
					if(data == null || data.size() ==0) return;
					fragment.put("condition_pics", data);
					fragment.put("condition_position", viewpagerPosition);
					fragment.put("headerTitle", "商家图片");
					fragment.launch(true, RentalConditionShowFrament.class);
				}
			});
			return imageView;
		}
	}

}
