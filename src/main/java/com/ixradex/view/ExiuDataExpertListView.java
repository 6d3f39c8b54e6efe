/*
 * Shows one store's experts in a pull-to-refresh list under a header with a back action and an add
 * action. initView must be called first: it stores the store, and every page the list asks for is
 * fetched over the network by that store's id. Adding and each row's edit button both go through
 * jumpExpertEdit, which hands a model, an editable flag and callbackEditDone to the expert detail
 * fragment. When that fragment reports back, callbackEditDone rebuilds the list so the changes
 * appear.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.activity.DataMainActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.data.DataExpertDetailFragment;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.model.expert.QueryStoreExpertRequest;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

public class ExiuDataExpertListView extends LinearLayout {

	private DataMainActivity mActivity;
	private ExiuPullToRefresh mListView;
	/**
	 * Set by initView and read by the listener on every page fetch, so initView assigns it before
	 * mListView.initView(listener) starts loading.
	 */
	private StoreForListItemDViewModel mStore;
	/**
	 * Set only by the (Context, BaseFragment) constructor; the header's back action and
	 * jumpExpertEdit both use it to pop or launch fragments.
	 */
	private BaseFragment mBaseFragment;

	public ExiuDataExpertListView(Context context, BaseFragment baseFragment) {
		super(context);
		// Any Context that is not a DataMainActivity makes this cast throw ClassCastException.
		mActivity = (DataMainActivity) context;
		mBaseFragment = baseFragment;
	}

	public ExiuDataExpertListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mActivity = (DataMainActivity) context;
	}

	/**
	 * Supplies the list with data and rows: ExiuPullToRefresh passes in the Page to load and the
	 * callback that receives the results.
	 */
	ExiuPullToRefresh.IExiuPullToRefreshListener listener = new ExiuPullToRefresh.IExiuPullToRefreshListener() {

		@Override
		public void getData(Page page, ExiuCallBack exiuCallBack) {
			// A fresh request holding only the store id is built for each page; the Page argument
			// carries the paging.
			ExiuNetWorkFactory
					.getInstance()
					.expertQueryStoreExperts(page,
							initData(mStore.getStoreId()), exiuCallBack);
		}

		@Override
		public View getItemView(int position, View convertView,
				ViewGroup parent, Object object) {
			return getExpertItemView(position, convertView, parent, object);
		}

	};
	// 本页结果回调接口
	BaseFragment.IProcessDone callbackEditDone = new BaseFragment.IProcessDone() {

		@Override
		public void done(boolean ok, Object extra) {
				// The ok flag is ignored, so the list is rebuilt with the same listener whether
				// the detail screen saved or not.
				mListView.initView(listener);
		}
	};

	public void initView(StoreForListItemDViewModel store) {
		mStore = store;
		// Passing this as the root attaches the layout to this view and returns this view, so the
		// lookups below search inside it.
		View mView = View.inflate(getContext(), R.layout.view_dat_expert_list,
				this);
		ExiuViewHeader1 header = (ExiuViewHeader1) mView
				.findViewById(R.id.header_expert);
		header.initView("专家列表", "添加", 1, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == ExiuViewHeader1.BACK_ID) {
					// Back leaves this screen by popping the hosting fragment's stack.
					mBaseFragment.popStack();
				} else if (v.getId() == 100) {
					// 调用专家详情编辑的方法
					ExpertViewModel model = new ExpertViewModel();
					// A click whose view id is 100 opens the editor on a new, otherwise empty
					// expert that is already joined to this store, by id and name.
					model.setJoinedStoreId(mStore.getStoreId());
					model.setJoinedStoreName(mStore.getName());
					jumpExpertEdit(model);
				}
			}
		}, BaseActivity.getMainColor(), null);

		mListView = (ExiuPullToRefresh) mView.findViewById(R.id.listview);
		mListView.initView(listener);
	}

	private QueryStoreExpertRequest initData(int storeId) {
		QueryStoreExpertRequest request = new QueryStoreExpertRequest();
		request.setStoreId(storeId);
		return request;
	}

	/**
	 * Builds or reuses a list row; when convertView is recycled its ViewHodler comes back from the
	 * view tag, so findViewById runs only once per inflated row.
	 */
	protected View getExpertItemView(int position, View convertView,
			ViewGroup parent, Object object) {
		ViewHodler holder = null;
		final ExpertViewModel expert = (ExpertViewModel) object;
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.view_dat_expert_list_item, null);
			holder = new ViewHodler();
			holder.tv_expertName = (TextView) convertView
					.findViewById(R.id.id_expertName);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.id_distance);
			holder.btn_editExpert = (Button) convertView
					.findViewById(R.id.id_editExpert);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		holder.tv_expertName.setText(expert.getRealName());
		// The listener is set again on every bind because a recycled row would otherwise keep the
		// previous expert captured in its listener.
		holder.btn_editExpert.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Edits the expert returned by getExpert for this user id, not the row's own
				// object, and opens the editor only when the call succeeds.
				ExiuNetWorkFactory.getInstance().getExpert(expert.getUserId(), new ExiuCallBack() {
					@Override
					public void onSuccess(Object result) {
						ExpertViewModel model = (ExpertViewModel) result;
						jumpExpertEdit(model);
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * The three arguments are stored on the fragment before launch, so the detail fragment opens
	 * in edit mode and can report back through callbackEditDone.
	 */
	private void jumpExpertEdit(ExpertViewModel model) {
		mBaseFragment.put(DataExpertDetailFragment.VIEW_MODEL, model);
		mBaseFragment.put(DataExpertDetailFragment.CAN_EDIT, true);
		mBaseFragment.put(DataExpertDetailFragment.CALLBACK_EDIT_EXPERT, callbackEditDone); 
		mBaseFragment.launch(true,BaseFragment.FragmentEnum.DataExpertDetailFragment);
	}

	class ViewHodler {
		public TextView tv_expertName;
		public TextView tv_distance;
		public Button btn_editExpert;
	}
}
