/*
 * Provides the base class that the app's fragments extend. It holds a static key/value pool for
 * handing data from one screen to the next, reports each fragment's visible period to StatService,
 * and has navigation helpers that swap fragments inside the activity's container and unwind the
 * back stack. A caller typically puts values under a Keys constant or a genkey result, then calls
 * launch with a class from FragmentEnum. The pool is static, so the launched screen can read those
 * values back with get. launch records a back stack entry named after the leaving class, and
 * popStack uses that name as its tag; the header helpers wire a header's click to popStack.
 */
package com.ixradex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.OOMHelper;
import com.ixradex.fragment.account.AccountCheckFragment;
import com.ixradex.fragment.account.AccountClaimFragment;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.account.AccountNoShopFragment;
import com.ixradex.fragment.account.AccountRegisterFragment;
import com.ixradex.fragment.acr.AcrAfterSaleDetailFragment;
import com.ixradex.fragment.acr.AcrMainFragment;
import com.ixradex.fragment.acr.AcrOrderAdjustFragment;
import com.ixradex.fragment.acr.AcrOrderCenterFragment;
import com.ixradex.fragment.acr.AcrOrderDeliveryFragment;
import com.ixradex.fragment.acr.AcrOrderExpressInfoFragment;
import com.ixradex.fragment.acr.AcrOrderRefundFragment;
import com.ixradex.fragment.acr.AcrPersonalCenterFragment;
import com.ixradex.fragment.acr.AcrStoreQueryFragment;
import com.ixradex.fragment.acr.personal.AcrMerchantFragment;
import com.ixradex.fragment.acr.personal.AcrShoppingFragment;
import com.ixradex.fragment.acr.personal.ModifyPasswordFragment;
import com.ixradex.fragment.acr.store.StoreDetailFragment;
import com.ixradex.fragment.acr.store.StoreMainFragment;
import com.ixradex.fragment.acr.store.StoreMapFragment;
import com.ixradex.fragment.alliance.AllianceAlliesFragment;
import com.ixradex.fragment.alliance.AllianceAllyFragment;
import com.ixradex.fragment.alliance.AllianceDetailFragment;
import com.ixradex.fragment.alliance.AllianceInviteFragment;
import com.ixradex.fragment.alliance.AllianceInviteListFragment;
import com.ixradex.fragment.alliance.AllianceMassageFragment;
import com.ixradex.fragment.alliance.AllianceMyJoinedFragment;
import com.ixradex.fragment.alliance.AllianceOtherFragment;
import com.ixradex.fragment.bank.AccountBalanceDepositFragment;
import com.ixradex.fragment.bank.AccountBalanceFragment;
import com.ixradex.fragment.bank.AccountBalanceWithdrawFragment;
import com.ixradex.fragment.bank.BankAccountKitingFragment;
import com.ixradex.fragment.bank.BankAccountVertifyFragment;
import com.ixradex.fragment.bank.BankListFragment;
import com.ixradex.fragment.bank.BankTransferFragment;
import com.ixradex.fragment.bank.ModifyPayPwdFragemnt;
import com.ixradex.fragment.bank.PayManagerFragment;
import com.ixradex.fragment.bank.SetPayPwdFragemnt;
import com.ixradex.fragment.bank.UserAccountFragment;
import com.ixradex.fragment.data.DataAutoPartsEditFragment;
import com.ixradex.fragment.data.DataExpertDetailFragment;
import com.ixradex.fragment.data.DataExpertListFragment;
import com.ixradex.fragment.data.DataHistoryFragment;
import com.ixradex.fragment.data.DataMainFragment;
import com.ixradex.fragment.data.DataMapFragment;
import com.ixradex.fragment.data.DataMyPathFragment;
import com.ixradex.fragment.data.DataSearchFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.fragment.exp.ExpAlbumDetailFragment;
import com.ixradex.fragment.exp.ExpAlbumShowFragment;
import com.ixradex.fragment.exp.ExpMainFragment;
import com.ixradex.fragment.mer.MerAfterSaleDetailFragment;
import com.ixradex.fragment.mer.MerMainFragment;
import com.ixradex.fragment.mer.MerOrderChooseServiceDetailFragment;
import com.ixradex.fragment.mer.MerOrderChooseServiceFragment;
import com.ixradex.fragment.mer.MerOrderLookExpressFragment;
import com.ixradex.fragment.mer.MerOrderTradeRateFragment;
import com.ixradex.fragment.mer.MerShopingFragement;
import com.ixradex.fragment.mer.MerTradeDetailFragment;
import com.ixradex.fragment.mer.MerTradeFragment;
import com.ixradex.fragment.mer.budget.MerBudgetMainFragment;
import com.ixradex.fragment.mer.coupon.CouponCreateFragment;
import com.ixradex.fragment.mer.coupon.CouponCreateRecordFragment;
import com.ixradex.fragment.mer.coupon.CouponExchangeConfigFragment;
import com.ixradex.fragment.mer.coupon.CouponExchangeRecordFragment;
import com.ixradex.fragment.mer.coupon.CouponExchangeResultFragment;
import com.ixradex.fragment.mer.coupon.CouponMainFragment;
import com.ixradex.fragment.mer.coupon.CouponOwnerDetailFragment;
import com.ixradex.fragment.mer.coupon.CouponPushConfigFragment;
import com.ixradex.fragment.mer.coupon.CouponPushRecordFragment;
import com.ixradex.fragment.mer.coupon.CouponPushResultFragment;
import com.ixradex.fragment.mer.coupon.CouponPushSelectFragment;
import com.ixradex.fragment.mer.coupon.CouponPushTargetFragment;
import com.ixradex.fragment.mer.expert.MerAddExpertFragment;
import com.ixradex.fragment.mer.expert.MerMyExpertFragment;
import com.ixradex.fragment.mer.publishproduct.MerPublishProductMainFragment;
import com.ixradex.fragment.message.AcrCustomerManageFragment;
import com.ixradex.fragment.message.ExiuMessageFragment;
import com.ixradex.fragment.message.MerCustomerMangageFragment;
import com.ixradex.fragment.message.MerInvitationFragement;
import com.ixradex.fragment.message.MerInvitationRecordFragment;
import com.ixradex.fragment.message.MerMyCustomerFragement;
import com.ixradex.fragment.message.MerTransactionRecordFragment;
import com.ixradex.fragment.message.MessageDetailFragment;
import com.ixradex.fragment.owner.OwnerAllReviewFragment;
import com.ixradex.fragment.owner.OwnerCarProductFragment;
import com.ixradex.fragment.owner.OwnerDPRFragment;
import com.ixradex.fragment.owner.OwnerDrawerFreeFragment;
import com.ixradex.fragment.owner.OwnerDrawerServicePriceFragment;
import com.ixradex.fragment.owner.OwnerDrawerServiceProtocolFragment;
import com.ixradex.fragment.owner.OwnerFaultFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.fragment.owner.OwnerMemberDetailFragment;
import com.ixradex.fragment.owner.OwnerMyComplainFragment;
import com.ixradex.fragment.owner.OwnerMyReviewFragment;
import com.ixradex.fragment.owner.OwnerOrderCenterFragment;
import com.ixradex.fragment.owner.OwnerOrderDetailFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.fragment.owner.OwnerProductFragment;
import com.ixradex.fragment.owner.OwnerRentCarFindFragment;
import com.ixradex.fragment.owner.OwnerRoadQueryFragment;
import com.ixradex.fragment.owner.OwnerSendComplainFragment;
import com.ixradex.fragment.owner.OwnerSendReviewFragment;
import com.ixradex.fragment.owner.OwnerStoreSearchFragment;
import com.ixradex.fragment.owner.coupon.OwnerCouponClaimFragment;
import com.ixradex.fragment.owner.coupon.OwnerCouponStoreFragment;
import com.ixradex.fragment.owner.drive.OwnerRouteDriveFragment;
import com.ixradex.fragment.owner.drive.OwnerRouteDriveMatchFragment;
import com.ixradex.fragment.owner.pay.OwnerPaymentStoreFragment;
import com.ixradex.fragment.owner.pool.OwnerMyPoolFragment;
import com.ixradex.fragment.owner.pool.OwnerPoolInsuranceFragment;
import com.ixradex.fragment.owner.pool.OwnerPoolPartnerFragment;
import com.ixradex.fragment.owner.pool.OwnerRoutePoolFragment;
import com.ixradex.fragment.owner.pool.OwnerRoutePoolMatchFragment;
import com.ixradex.fragment.owner.rent.CarRentalReleaseFragment;
import com.ixradex.fragment.owner.rent.OwnerMyRentalFragment;
import com.ixradex.fragment.owner.rent.OwnerRentalCarListFragment;
import com.ixradex.fragment.owner.rent.OwnerRentalMatchFragment;
import com.ixradex.fragment.owner.rent.PerfectInformationFragment;
import com.ixradex.fragment.owner.rent.RentalCarOrderCenterFragment;
import com.ixradex.fragment.owner.rent.RentalCarOrderDetailsFragment;
import com.ixradex.fragment.owner.rent.RentalCarPhotoFragment;
import com.ixradex.fragment.owner.service.findexp.OwnerFindExpFragment;
import com.ixradex.fragment.owner.service.illegal.OwnerIllegalDetailFragment;
import com.ixradex.fragment.owner.service.illegal.OwnerIllegalFragment;
import com.ixradex.fragment.owner.service.move.OwnerMoveFeedbackFragment;
import com.ixradex.fragment.owner.service.move.OwnerMoveFragment;
import com.ixradex.fragment.owner.service.move.OwnerMoveMsgFragment;
import com.ixradex.fragment.owner.service.rescue.OwnerRescueFragment;
import com.ixradex.fragment.owner.service.restrict.OwnerRestrictDetailFragment;
import com.ixradex.fragment.owner.service.restrict.OwnerRestrictFragment;
import com.ixradex.fragment.owner.store.OwnerPayOrderFragment;
import com.ixradex.fragment.owner.store.OwnerPayStoreFragment;
import com.ixradex.fragment.owner.store.OwnerStoreMainFragment;
import com.ixradex.fragment.owner.store.OwnerStorePackageDetailFragment;
import com.ixradex.fragment.owner.store.OwnerStoreProductDetailFragment;
import com.ixradex.fragment.owner.store.OwnerStoreServiceDetailFragment;
import com.ixradex.fragment.owner.user.OwnerFavStoreFragment;
import com.ixradex.fragment.owner.user.OwnerMyFansFragment;
import com.ixradex.fragment.owner.user.OwnerUserCarInfoFragment;
import com.ixradex.fragment.owner.user.OwnerUserCollectExpFragment;
import com.ixradex.fragment.owner.user.OwnerUserCollectMerFragment;
import com.ixradex.fragment.owner.user.OwnerUserCollectProductFragment;
import com.ixradex.fragment.owner.user.OwnerUserHistoryFragment;
import com.ixradex.fragment.owner.user.OwnerUserMyIncomeDetailFragment;
import com.ixradex.fragment.owner.user.OwnerUserMyIncomeFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderFragment;
import com.ixradex.fragment.owner.user.OwnerUserPersonalInfoFragment;
import com.ixradex.fragment.owner.user.OwnerUserPromoteFragment;
import com.ixradex.fragment.product.AcrProductDescFragment;
import com.ixradex.fragment.product.AcrProductEditFragment;
import com.ixradex.fragment.product.AcrProductManageFragment;
import com.ixradex.fragment.purchase.MerAddressEditFragment;
import com.ixradex.fragment.purchase.MerCommentFragment;
import com.ixradex.fragment.purchase.MerGoodsDetailFragment;
import com.ixradex.fragment.purchase.MerHarvestAddressFragment;
import com.ixradex.fragment.purchase.MerListGoodsFragment;
import com.ixradex.fragment.purchase.MerShoppingCartFragment;
import com.ixradex.fragment.purchase.MerStoreDetailFragment;
import com.ixradex.fragment.purchase.MerStoreQueryFragment;
import com.ixradex.fragment.purchase.MerSureOrderDetailFragment;
import com.ixradex.util.CommonUtil;
import com.ixradex.util.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses inherit StatService tracking in onResume/onPause and every navigation helper.
 * Navigation acts on the FragmentManager of BaseActivity.getActivity(), not on this fragment's own
 * host. If obtaining it fails, the Throwable goes to OOMHelper and no transaction is made.
 */
public class BaseFragment extends Fragment {
    /**
     * Static, so every instance of every subclass shares one map for as long as the class is
     * loaded. Navigation never removes entries; a value goes away only when a later put uses the
     * same key or clearDataPool runs. HashMap is unsynchronized, and nothing here guards
     * concurrent calls from several threads.
     */
    private static Map<String, Object> dataPool = new HashMap<>();


    /**
     * Builds a key scoped to a class, e.g. genkey(StoreMainFragment.class, "id") gives
     * "StoreMainFragment_id". Only the simple name is used, so same-named classes in different
     * packages produce identical keys and share one pool slot.
     */
    public static String genkey(Class defClass, String s) {
        return defClass.getSimpleName() + "_" + s;
    }

    /**
     * Single-method callback reporting whether an operation succeeded, plus an arbitrary result
     * object. Nothing in this class calls it, so the meaning of data is set by whoever implements
     * and invokes it.
     */
    public interface IProcessDone {
        void done(boolean success, Object data);
    }


    /**
     * Stores value under key in the shared pool and silently replaces any earlier value for that
     * key, whichever fragment wrote it. HashMap accepts null keys and null values.
     */
    public void put(String key, Object value) {
        dataPool.put(key, value);
    }

    /**
     * Returns the value most recently put under key by any fragment, or null when there is none. A
     * stored null and a missing key look the same. The caller casts the Object to the type it
     * expects.
     */
    public Object get(String key) {
        return dataPool.get(key);
    }


    /**
     * Empties the whole shared pool, not just this fragment's entries. Values that other screens
     * left for fragments still on the back stack are lost as well.
     */
    public void clearDataPool() {
        if (dataPool != null) {
            dataPool.clear();
        }
    }


    /**
     * Opens a StatService tracking period for this fragment; the matching StatService.onPause call
     * in onPause closes it. A subclass that overrides either method must call super, or the pair
     * is broken.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }


    /**
     * Closes the period opened in onResume. A fragment hidden through launch(true, ...) stays
     * resumed, since hide changes only its hidden state, so its period stays open while hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    /**
     * Opens a web screen. title and url go into the shared pool under Keys.WEB_TITLE and
     * Keys.WEB_URL, overwriting earlier values. WebViewFragment is then launched with this
     * fragment hidden rather than removed and with a back stack entry, so popping returns to this
     * fragment with its view intact.
     */
    public void launchWeb(String title, String url) {
        put(Keys.WEB_TITLE, title);
        put(Keys.WEB_URL, url);
        launch(true, FragmentEnum.WebViewFragment);
    }

    /**
     * Default navigation: this fragment is removed, the change goes on the back stack, and the new
     * fragment goes into R.id.container. Example: A calls launch(B.class), so B is added, A is
     * removed and an entry named A's class name is pushed. popStack() then removes B and re-adds
     * A, which recreates A's view.
     */
    public void launch(Class fragment) {
        launch(false, fragment);
    }

    /**
     * Like launch(Class), but when shouldNotKill is true this fragment is hidden instead of
     * removed, keeping its view and field state while the new screen shows. This overload always
     * uses R.id.container and always stacks.
     */
    public void launch(boolean shouldNotKill, Class fragment) {
        launch(shouldNotKill, R.id.container, fragment, true);
    }

    /**
     * Removes this fragment. With stack false no entry is pushed, so back or popStack cannot
     * return to it; they reverse an older entry instead.
     */
    public void launch(Class fragment, boolean stack) {
        launch(false, R.id.container, fragment, stack);
    }

    /**
     * Core transaction. shouldNotKill picks hide over remove, container is the view id that
     * receives the new fragment, and stack decides whether the change can be reversed. A null
     * fragment class, a class without an accessible no-arg constructor, a class that is not a
     * Fragment or a failure getting the manager all throw inside the try, go to
     * OOMHelper.executeOOM, and leave nothing committed.
     */
    public void launch(boolean shouldNotKill, int container,
                          Class fragment, boolean stack) {

        try {
            // The same activity-level manager that popStack uses, so launches and pops act on one
            // back stack.
            FragmentManager fm = BaseActivity.getActivity()
                    .getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();
            // The fade applies to both the fragment being added and the one being removed or
            // hidden.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            LogUtil.d("要进入的fragment:" + fragment.getName());
            // Reflection calls the no-arg constructor, so no arguments Bundle is set here; data
            // for the new screen travels through the shared pool instead.
            Fragment newFragment = (Fragment) fragment.newInstance();
            // the back stack entry is named after the fragment being left
            String currentFragmentTag = getClass().getName();
            // add, not replace: other fragments already in the container stay attached, and this
            // fragment is hidden or removed separately below. container must be a view id present
            // in the activity's layout. Otherwise the failure happens when the transaction
            // executes, which is after this try has finished.
            ft.add(container, newFragment);

            LogUtil.d("要离开的fragment:" + getClass().getName());

            // hide keeps this fragment's view alive. remove destroys its view, and the instance
            // survives for a later pop only when the transaction is stacked.
            if (shouldNotKill) {
                ft.hide(this);
            } else {
                ft.remove(this);
            }

            // Repeated launches from the same class push several entries with the same name.
            // popStack(tag) then unwinds to the newest of them.
            if (stack) {
                ft.addToBackStack(currentFragmentTag);
            }

            // Schedules the transaction to run later instead of executing it now, and does not
            // throw if the activity has already saved its state. In that case the change may be
            // lost if the activity is recreated.
            ft.commitAllowingStateLoss();
            // Runs right after scheduling, so it runs before the transaction itself executes.
            CommonUtil.hideImm(BaseActivity.getActivity());
        } catch (Throwable e) {
            // Every Throwable ends here, not only out-of-memory errors, and nothing is rethrown.
            // launch returns normally whether or not navigation happened.
            OOMHelper.executeOOM(e);
        }
    }

    /**
     * Pops only the newest back stack entry: null reaches the untagged branch of popStack(String)
     * because TextUtils.isEmpty(null) is true.
     */
    public void popStack() {
        popStack(null);

    }


    /**
     * Unwinds the back stack synchronously: an empty or null tag pops one entry, any other tag
     * pops by name. Example: A launches B (entry A's name), then B launches C (entry B's name).
     * popStack(A's class name) reverses both: C is removed and B re-added, then B is removed and A
     * re-added.
     */
    public void popStack(String tag) {
        try {
            FragmentManager fm = BaseActivity.getActivity()
                    .getSupportFragmentManager();

            // reset the manager's saved-state flag so the pop is allowed
            Field field = fm.getClass().getDeclaredField("mStateSaved");
            // getDeclaredField looks only at the manager's concrete class, not its superclasses,
            // and setAccessible is needed because the field is not public. If the field is absent,
            // the exception reaches the catch and nothing is popped.
            field.setAccessible(true);
            // With the flag still set after onSaveInstanceState, popBackStackImmediate throws
            // IllegalStateException, which the catch would swallow and leave the stack unchanged.
            field.set(fm, false);

            if (TextUtils.isEmpty(tag)) {
                // Returns false and changes nothing when the back stack is empty; this branch
                // ignores the result.
                fm.popBackStackImmediate();
            } else {
                // POP_BACK_STACK_INCLUSIVE: the newest entry named tag is
                // popped together with everything above it. Because launch names each entry after
                // the fragment being left, popStack(X.class.getName()) reverses X's launch and
                // shows X again. If no entry carries the tag, this returns false and the stack is
                // unchanged.
                boolean result = fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Logs whether any entry with that name was found and popped.
                LogUtil.d(result);
            }
            CommonUtil.hideImm(BaseActivity.getActivity());
        } catch (Throwable e) {
            // As in launch, failures go to OOMHelper and are not rethrown, so the caller cannot
            // tell whether anything was popped.
            OOMHelper.executeOOM(e);
        }
    }

    /** sets up the role's header with the title; its 返回 pops this fragment */
    public void initHeader(ExiuViewHeader1 header, String title) {
        // The header color is read from BaseActivity.getMainColor() each time this method runs.
        header.initView(title, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untagged pop, so it reverses whatever entry is newest, whichever fragment pushed
                // it. With an empty stack the click does nothing.
                popStack();
            }
        }, BaseActivity.getMainColor());
    }

    /** a vertical screen that begins with the role's header (initHeader) */
    public LinearLayout screen(String title) {
        // Uses this fragment's own host activity as the context, unlike the navigation helpers, so
        // it must be called while the fragment is attached. Callers add their content views to
        // root after the header.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
        initHeader(header, title);
        root.addView(header);
        return root;
    }

    /**
     * Names of slots in the shared pool. They are plain strings without genkey's class prefix, so
     * any two screens using the same key read and overwrite one slot. Fields here without final
     * can be reassigned at runtime, which moves the slot for every reader and writer.
     */
    public static class Keys {
        /**
         * Not final: a reassignment changes the slot that every later put and get using this
         * constant touches.
         */
        public static String StoreDetailModel = "StoreDetailModel";


        public static String STORE_ID = "StoreId";


        /**
         * From here the final constants hold fixed slot names; some values differ from their field
         * names.
         */
        public static final String WalletModel = "WalletModel";
        public static String WEB_TITLE = "WEB_TITLE";
        public static String WEB_URL = "WEB_URL";
        public static final String FromOwner = "FromOwner";
        public static final String Coupon = "Coupon";
        /**
         * The slot is "orderId", in lower camel case, not the field's spelling; look it up only
         * through the constant.
         */
        public static final String OrderId = "orderId";
        public static final String OrderPaymentViewModel = "OrderPaymentViewModel";
        /**
         * The slot is "type", which is generic enough that any unrelated screen using the same
         * literal would share it.
         */
        public static final String Type = "type";
        public static final String ShareViewModel = "ShareViewModel";
        public static final String OwnerRouteType = "OwnerRouteType";
        public static final String OwnerRouteDriveModel = "OwnerRouteDriveModel";
        public static final String OwnerRoutePoolModel = "OwnerRoutePoolModel";
        /**
         * The slot is "publishModel", which differs from the field name PUBLISH_VIEWMODEL.
         */
        public static final String PUBLISH_VIEWMODEL = "publishModel";
        public static final String CarProduct = "CarProduct";
        public static final String FindRentalModel = "FindRentalModel";
        public static final String CarProductType = "CarProductType";
        public static final String CarProductId = "CarProductId";
        public static final String AllianceModel = "AllianceModel";
        public static final String RentalCarDetail = "RentalCarDetail";

        public static final String OwnerStoreType = "OwnerStoreType";

    }

    /**
     * Class objects handed to launch. Each must extend Fragment and have a public no-arg
     * constructor, or launch fails inside its catch and no screen appears. Entries without final
     * can be reassigned, redirecting every later launch that reads them.
     */
    public static class FragmentEnum {
        /**
         * Inside a class literal the name resolves to the imported type, not to this field, so
         * each line maps a field to the class of the same name.
         */
        public static Class BankAccountKitingFragment = BankAccountKitingFragment.class;
        public static Class BankAccountVertifyFragment = BankAccountVertifyFragment.class;
        public static Class BankListFragment = BankListFragment.class;
        public static Class BankTransferFragment = BankTransferFragment.class;

        public static Class UserAccountFragment = UserAccountFragment.class;
        public static Class PayManagerFragment = PayManagerFragment.class;
        public static Class SetPayPwdFragemnt = SetPayPwdFragemnt.class;
        public static Class ModifyPayPwdFragemnt = ModifyPayPwdFragemnt.class;

        public static Class ACRMAINFRAGMENT = AcrMainFragment.class;
        public static Class StoreMainFragment = StoreMainFragment.class;
        public static Class StoreDetailFragment = StoreDetailFragment.class;
        public static Class ACRMERCHANTFRAGMENT = AcrMerchantFragment.class;
        /**
         * The field name differs from the class: ACRMODIFYFRAGMENT launches
         * ModifyPasswordFragment.
         */
        public static Class ACRMODIFYFRAGMENT = ModifyPasswordFragment.class;
        public static Class ACRSHOPPINGFRAGMENT = AcrShoppingFragment.class;
        public static Class ACRSTOREQUERYFRAGMENT = AcrStoreQueryFragment.class;
        public static Class ACRPERSONALCENTERFRAGMENT = AcrPersonalCenterFragment.class;
        /**
         * ACRSTOREMAPFragment launches StoreMapFragment from the store package.
         */
        public static Class ACRSTOREMAPFragment = StoreMapFragment.class;
        public static Class AcrAfterSaleDetailFragment = AcrAfterSaleDetailFragment.class;
        /**
         * GuideFragment, WelcomeFragment and the other classes here that are not imported resolve
         * to this package, com.ixradex.fragment.
         */
        public static Class GuideFragment = GuideFragment.class;


        public static Class WELCOMEFRAGMENT = WelcomeFragment.class;

        public static Class AccountLoginFragment = AccountLoginFragment.class;
        public static Class AccountRegisterFragment = AccountRegisterFragment.class;
        public static Class AccountNoShopFragment = AccountNoShopFragment.class;
        public static Class AccountClaimFragment = AccountClaimFragment.class;
        public static Class AccountCheckFragment = AccountCheckFragment.class;

        /**
         * MESSAGE launches ExiuMessageFragment, and CUSTOMERMANAGE below launches
         * AcrCustomerManageFragment.
         */
        public static Class MESSAGE = ExiuMessageFragment.class;
        public static Class MerCustomerMangageFragment = MerCustomerMangageFragment.class;
        public static Class CUSTOMERMANAGE = AcrCustomerManageFragment.class;
        public static Class MerTransactionRecordFragment = MerTransactionRecordFragment.class;
        public static Class MerInvitationFragement = MerInvitationFragement.class;
        public static Class MerInvitationRecordFragment = MerInvitationRecordFragment.class;
        public static Class MerMyCustomerFragement = MerMyCustomerFragement.class;

        public static Class PRODUCT = AcrProductManageFragment.class;
        public static Class PRODUCTEDIT = AcrProductEditFragment.class;
        public static Class PRODUCTDESC = AcrProductDescFragment.class;

        public static Class OrderDetailFragment = OrderDetailFragment.class;
        public static Class MESSAGEDETAIL = MessageDetailFragment.class;
        public static Class OrderSearchFragment = OrderSearchFragment.class;
        public static Class AcrOrderCenterFragment = AcrOrderCenterFragment.class;
        public static Class AcrOrderAdjustFragment = AcrOrderAdjustFragment.class;
        public static Class AcrOrderDeliveryFragment = AcrOrderDeliveryFragment.class;
        public static Class AcrOrderExpressInfoFragment = AcrOrderExpressInfoFragment.class;
        public static Class AcrOrderRefundFragment = AcrOrderRefundFragment.class;
        public static Class MerMyExpertFragment = MerMyExpertFragment.class;
        public static Class MerTradeFragment = MerTradeFragment.class;
        public static Class MerTradeDetailFragment = MerTradeDetailFragment.class;
        public static Class MerAddExpertFragment = MerAddExpertFragment.class;
        public static Class MerOrderChooseServiceFragment = MerOrderChooseServiceFragment.class;
        public static Class MerAfterSaleDetailFragment = MerAfterSaleDetailFragment.class;

        public static Class MERSTOREQUERRY = MerStoreQueryFragment.class;
        public static Class MERMAINFRAGMENT = MerMainFragment.class;
        public static Class MERADDRESSEDIT = MerAddressEditFragment.class;
        public static Class MERCOMMENT = MerCommentFragment.class;
        /**
         * COMMENTSEND launches SendReviewFragment from this package, which is a different class
         * from OwnerSendReviewFragment further down.
         */
        public static Class COMMENTSEND = SendReviewFragment.class;
        public static Class MERGOODSDETAIL = MerGoodsDetailFragment.class;
        public static Class MERGOODSLIST = MerListGoodsFragment.class;
        public static Class MERHARVESADDRESS = MerHarvestAddressFragment.class;
        public static Class MERSTORESUREORDER = MerSureOrderDetailFragment.class;
        public static Class MERSTOREDETAIL = MerStoreDetailFragment.class;
        public static Class MERSHOPPINGCAR = MerShoppingCartFragment.class;
        public static Class MERFIRSTSHOPPINGCAR = MerShopingFragement.class;
        public static Class MerOrderChooseServiceDetailFragment = MerOrderChooseServiceDetailFragment.class;
        public static Class MerOrderTradeRateFragment = MerOrderTradeRateFragment.class;
        public static Class MerOrderLookExpressFragment = MerOrderLookExpressFragment.class;

        public static Class DataMainFragment = DataMainFragment.class;
        public static Class DataSearchFragment = DataSearchFragment.class;
        public static Class DataStoreEditFragment = DataStoreEditFragment.class;
        public static Class DataAutoPartsEditFragment = DataAutoPartsEditFragment.class;
        public static Class DataMyPathFragment = DataMyPathFragment.class;
        public static Class DataMapFragment = DataMapFragment.class;
        public static Class DataHistoryFragment = DataHistoryFragment.class;
        public static Class DataExpertDetailFragment = DataExpertDetailFragment.class;
        public static Class DataExpertListFragment = DataExpertListFragment.class;
        public static Class ExpMainFragment = ExpMainFragment.class;
        public static Class ExpAlbumDetailFragment = ExpAlbumDetailFragment.class;
        public static Class ExpAlbumShowFragment = ExpAlbumShowFragment.class;

        public static Class OwnerMainFragment = OwnerMainFragment.class;
        public static Class OwnerDPRFragment = OwnerDPRFragment.class;
        public static Class OwnerDrawerServiceProtocolFragment = OwnerDrawerServiceProtocolFragment.class;
        public static Class OwnerDrawerServicePriceFragment = OwnerDrawerServicePriceFragment.class;
        public static Class OwnerDrawerFreeFragment = OwnerDrawerFreeFragment.class;
        public static Class OwnerPoolInsuranceFragment = OwnerPoolInsuranceFragment.class;


        public static Class OwnerFaultFragment = OwnerFaultFragment.class;
        public static Class OwnerAllReviewFragment = OwnerAllReviewFragment.class;
        public static Class OwnerSendReviewFragment = OwnerSendReviewFragment.class;
        public static Class OwnerMyReviewFragment = OwnerMyReviewFragment.class;
        public static Class OwnerSendComplainFragment = OwnerSendComplainFragment.class;
        public static Class OwnerMyComplainFragment = OwnerMyComplainFragment.class;
        public static Class OwnerOrderCenterFragment = OwnerOrderCenterFragment.class;
        public static Class OwnerOrderDetailFragment = OwnerOrderDetailFragment.class;


        /**
         * Entries declared final cannot be reassigned; the non-final ones elsewhere in this class
         * can.
         */
        public final static Class OwnerRouteDriveFragment = OwnerRouteDriveFragment.class;

        public final static Class OwnerRouteDriveMatchFragment = OwnerRouteDriveMatchFragment.class;

        public final static Class OwnerRoutePoolFragment = OwnerRoutePoolFragment.class;
        public final static Class OwnerRoutePoolMatchFragment = OwnerRoutePoolMatchFragment.class;

        public final static Class OwnerMyPoolFragment = OwnerMyPoolFragment.class;
        public final static Class OwnerMemberDetailFragment = OwnerMemberDetailFragment.class;

        public final static Class OwnerStoreSearchFragment = OwnerStoreSearchFragment.class;
        public final static Class OwnerStoreMainFragment = OwnerStoreMainFragment.class;

        public final static Class AllianceMyJoinedFragment = AllianceMyJoinedFragment.class;
        public final static Class AllianceOtherFragment = AllianceOtherFragment.class;
        public final static Class AllianceDetailFragment = AllianceDetailFragment.class;
        public final static Class AllianceAlliesFragment = AllianceAlliesFragment.class;
        public final static Class AllianceAllyFragment = AllianceAllyFragment.class;
        public final static Class AllianceMassageFragment = AllianceMassageFragment.class;
        public final static Class AllianceInviteFragment = AllianceInviteFragment.class;
        public final static Class AllianceInviteListFragment = AllianceInviteListFragment.class;

        public final static Class CouponMainFragment = CouponMainFragment.class;
        public final static Class CouponCreateFragment = CouponCreateFragment.class;
        public final static Class CouponCreateRecordFragment = CouponCreateRecordFragment.class;
        public final static Class CouponPushConfigFragment = CouponPushConfigFragment.class;
        public final static Class CouponPushSelectFragment = CouponPushSelectFragment.class;
        public final static Class CouponPushTargetFragment = CouponPushTargetFragment.class;
        public final static Class CouponPushRecordFragment = CouponPushRecordFragment.class;
        public final static Class CouponPushResultFragment = CouponPushResultFragment.class;
        public final static Class CouponOwnerDetailFragment = CouponOwnerDetailFragment.class;
        public final static Class CouponExchangeConfigFragment = CouponExchangeConfigFragment.class;
        public final static Class CouponExchangeRecordFragment = CouponExchangeRecordFragment.class;
        public final static Class CouponExchangeResultFragment = CouponExchangeResultFragment.class;

        public static Class OwnerCouponStoreFragment = OwnerCouponStoreFragment.class;
        public static Class OwnerCouponClaimFragment = OwnerCouponClaimFragment.class;
        public final static Class OwnerIllegalFragment = OwnerIllegalFragment.class;
        public final static Class OwnerIllegalDetailFragment = OwnerIllegalDetailFragment.class;
        public final static Class OwnerRescueFragment = OwnerRescueFragment.class;
        public final static Class OwnerRestrictFragment = OwnerRestrictFragment.class;
        public final static Class OwnerMoveFragment = OwnerMoveFragment.class;
        public final static Class OwnerMoveMsgFragment = OwnerMoveMsgFragment.class;
        public final static Class OwnerMoveFeedbackFragment = OwnerMoveFeedbackFragment.class;
        public final static Class OwnerRestrictDetailFragment = OwnerRestrictDetailFragment.class;
        public final static Class OwnerCarProductFragment = OwnerCarProductFragment.class;
        public final static Class OwnerFindExpFragment = OwnerFindExpFragment.class;
        public final static Class OwnerStoreProductDetailFragment = OwnerStoreProductDetailFragment.class;
        public final static Class MerPublishProductMainFragment = MerPublishProductMainFragment.class;
        public final static Class MerBudgetMainFragment = MerBudgetMainFragment.class;

        public final static Class OwnerPaymentFragment = OwnerPaymentFragment.class;
        public final static Class OwnerPaymentStoreFragment = OwnerPaymentStoreFragment.class;
        public final static Class OwnerPoolPartnerFragment = OwnerPoolPartnerFragment.class;
        public final static Class OwnerStoreServiceDetailFragment = OwnerStoreServiceDetailFragment.class;
        public final static Class OwnerPayStoreFragment = OwnerPayStoreFragment.class;
        public final static Class OwnerProductFragment = OwnerProductFragment.class;
        /**
         * OwnerRouteFragment launches OwnerRoadQueryFragment, not a class with the field's own
         * name.
         */
        public static final Class OwnerRouteFragment = OwnerRoadQueryFragment.class;
        public final static Class AccountBalanceDepositFragment = AccountBalanceDepositFragment.class;
        public final static Class AccountBalanceWithdrawFragment = AccountBalanceWithdrawFragment.class;

        public static Class OwnerUserPersonalInfoFragment = OwnerUserPersonalInfoFragment.class;
        public static Class OwnerMyFansFragment = OwnerMyFansFragment.class;
        public static Class OwnerUserPromoteFragment = OwnerUserPromoteFragment.class;
        public static Class OwnerUserMyIncomeFragment = OwnerUserMyIncomeFragment.class;
        public static Class OwnerUserMyIncomeDetailFragment = OwnerUserMyIncomeDetailFragment.class;
        public static Class OwnerUserCarInfoFragment = OwnerUserCarInfoFragment.class;
        public static Class OwnerUserOrderFragment = OwnerUserOrderFragment.class;
        public static Class OwnerUserOrderDetailFragment = OwnerUserOrderDetailFragment.class;
        public static Class OwnerUserCollectMerFragment = OwnerUserCollectMerFragment.class;
        public static Class OwnerFavStoreFragment = OwnerFavStoreFragment.class;
        public static Class OwnerUserCollectExpFragment = OwnerUserCollectExpFragment.class;
        public static Class OwnerUserCollectProductFragment = OwnerUserCollectProductFragment.class;
        public static Class OwnerUserHistoryFragment = OwnerUserHistoryFragment.class;
        public static Class AboutFragment = AboutFragment.class;
        public static Class FeedbackFragment = FeedbackFragment.class;

        /**
         * The target of launchWeb, which always shows it over a hidden caller, on the back stack,
         * in R.id.container.
         */
        public static Class WebViewFragment = WebViewFragment.class;
        public static Class OwnerStorePackageDetailFragment = OwnerStorePackageDetailFragment.class;
        public static Class OwnerPayOrderFragment = OwnerPayOrderFragment.class;
        public static Class CarRentalReleaseFragment = CarRentalReleaseFragment.class;
        public static Class AccountBalanceFragment = AccountBalanceFragment.class;
        public static Class PerfectInformationFragment = PerfectInformationFragment.class;
        public static Class OwnerRentalCarListFragment = OwnerRentalCarListFragment.class;

        public static Class RentalCarPhotoFragment = RentalCarPhotoFragment.class;
        public static Class RentalCarOrderCenterFragment = RentalCarOrderCenterFragment.class;
        public static Class RentalCarOrderDetailsFragment = RentalCarOrderDetailsFragment.class;
        public static Class OwnerRentCarFindFragment = OwnerRentCarFindFragment.class;
        public static Class OwnerMyRentalFragment = OwnerMyRentalFragment.class;

        public static Class OwnerRentalMatchFragment = OwnerRentalMatchFragment.class;

    }
}
