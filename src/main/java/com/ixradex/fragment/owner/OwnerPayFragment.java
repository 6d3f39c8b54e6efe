/*
 * Lists the current user's orders that are waiting for the buyer to pay, in a pull-to-refresh
 * list, and lets the user collapse that list, open store payment or open an order's detail.
 * onCreateView wires everything: the header, an order row that flips isShowDetail and calls
 * changeUI, a store row that asks the parent fragment to launch store payment, and the list, whose
 * listener pages through orderGetList with one fixed request. All navigation goes through
 * mainFragment. Only the one-argument constructor sets it; the no-argument constructor leaves it
 * null.
 */
package com.ixradex.fragment.owner;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuPullToRefreshListenerImpl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.exiulistview.MyViewHolder;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumOrderStatus;
import com.ixradex.model.order.OrderProductViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.order.QueryOrderRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;
import com.ixradex.util.FormatHelper;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.PicStoragesHelper;

import java.util.List;

public class OwnerPayFragment extends BaseFragment {
    private static final String TAG = OwnerPayFragment.class.getSimpleName();
    // 是否显示这个数据
    private boolean isShowDetail = true;
    private RelativeLayout bottom;
    private TextView order;
    private ExiuPullToRefresh exiuPullToRefresh;
    private IExiuNetWork instance;
    /**
     * Parent fragment that performs navigation for the store tap and the order-detail tap; set
     * only by the one-argument constructor.
     */
    private BaseFragment mainFragment;

    public OwnerPayFragment() {
    }

    public OwnerPayFragment(BaseFragment ownerMainFragment) {
        mainFragment = ownerMainFragment;
    }

    /**
     * Factory that passes the parent fragment through, so taps have a fragment to navigate with.
     */
    public static OwnerPayFragment newInstance(OwnerMainFragment ownerMainFragment) {
        return new OwnerPayFragment(ownerMainFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_owner_pay, container, false);

        ExiuViewHeader1 header1 = (ExiuViewHeader1) view.findViewById(R.id.header);
        header1.initView("支付", 3, null,
                BaseActivity.getMainColor());

        order = (TextView) view.findViewById(R.id.order);
        order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list starts visible with isShowDetail true, but changeUI first runs on the
                // first tap. That tap sets the flag to false, hides the list and shows the down
                // arrow; the next tap restores both.
                isShowDetail = !isShowDetail;
                changeUI();
            }
        });
        TextView store = (TextView) view.findViewById(R.id.store);
        store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 到去店铺付款的界面去
                mainFragment.launch(true, FragmentEnum.OwnerPaymentStoreFragment);
            }
        });

        // Kept in a field so the list listener's getData can reach it on every page load.
        instance = ExiuNetWorkFactory.getInstance();
        exiuPullToRefresh = (ExiuPullToRefresh) view.findViewById(R.id.listView);
        // Built once and captured by getData, so every load (first page, refresh or more) queries
        // the same user and the Waiting_Buyer_ToPay status; only the Page argument changes.
        final QueryOrderRequest request = new QueryOrderRequest();
        request.setUserId(Const.USER.getUserId());
        request.setStatus(EnumOrderStatus.Waiting_Buyer_ToPay);
        exiuPullToRefresh.initView(new ExiuPullToRefreshListenerImpl<OrderViewModel>() {

            @Override
            public void getData(Page page, ExiuCallBack exiuCallBack) {
                // Results go to the exiuCallBack supplied by the pull-to-refresh component, which
                // fills its own item list.
                instance.orderGetList(page, request, exiuCallBack);
            }

            @Override
            public MyViewHolder<OrderViewModel> getHolder() {
                // getView inflates a row and stores its five views in this holder's fields, and
                // setData writes into those fields, so setData depends on getView having run first
                // on the same holder.
                return new MyViewHolder<OrderViewModel>() {

                    private TextView storeName;
                    private ImageView firstIv;
                    private TextView firstName;
                    private TextView finalNum;
                    private TextView finalPrice;

                    @Override
                    public View getView() {
                        View view = View.inflate(BaseActivity.getActivity(),
                                R.layout.view_owner_user_order_center_view_list_item2, null);
                        // 初始化界面
                        storeName = (TextView) view.findViewById(R.id.owner_order_store_name);
                        firstIv = (ImageView) view.findViewById(R.id.owner_order_product_iv);
                        firstName = (TextView) view.findViewById(R.id.owner_order_product_name);
                        finalNum = (TextView) view.findViewById(R.id.owner_order_final_num);
                        finalPrice = (TextView) view.findViewById(R.id.owner_order_final_price);
                        return view;
                    }

                    @Override
                    public void setData(OrderViewModel item, int position, View convertView, ViewGroup parent) {
                        // 数据填充
                        storeName.setText(item.getStore().getStoreName());
                        // Each listed order must carry at least one product; only the first
                        // product's name and picture are shown, while the count below covers all
                        // products.
                        final OrderProductViewModel firstModel = item.getProducts().get(0);
                        firstName.setText(firstModel.getName());
                        final List<PicStorage> picStorages = firstModel.getProductPics();
                        ImageViewHelper.displayImage(
                                firstIv,
                                PicStoragesHelper.getFirstUrlFromPicStorages(picStorages),
                                R.drawable.sp_unupload);
                        finalNum.setText("共 " + item.getAllProductCount()
                                + " 件商品");
                        finalPrice.setText("￥" + FormatHelper.groupingUsed( item.getFinalAmount()));
                    }
                };
            }
        });
        exiuPullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The click position is one ahead of the item index, so row position 1 reads item
                // 0. The chosen order's id is put under "orderId" before the detail fragment is
                // launched.
                final OrderViewModel orderModel = (OrderViewModel) exiuPullToRefresh.getItems().get(arg2 - 1);
                put("orderId", orderModel.getOrderId());
                mainFragment.launch(FragmentEnum.OwnerUserOrderDetailFragment);
            }
        });
        return view;
    }

    /**
     * Called only from the order toggle. setBounds to each drawable's minimum size is required
     * because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
     * bounds.
     */
    protected void changeUI() {
        Drawable d = getResources().getDrawable(R.drawable.wallet);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        Drawable d2 = getResources().getDrawable(R.drawable.arrow_up);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        Drawable d3 = getResources().getDrawable(R.drawable.arrow_down);
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        // Shown state pairs the up arrow with a visible list; hidden state pairs the down arrow
        // with GONE, so the list also gives up its layout space.
        if (isShowDetail) {
            order.setCompoundDrawables(d, null, d2, null);
            exiuPullToRefresh.setVisibility(View.VISIBLE);

        } else {
            order.setCompoundDrawables(d, null, d3, null);
            exiuPullToRefresh.setVisibility(View.GONE);
        }
    }
}
