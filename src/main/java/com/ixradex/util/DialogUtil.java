/*
 * Builds the app's dialogs: a centred loading animation, a reusable progress dialog held per
 * instance, and a city-switch prompt whose confirm button updates the user's area both locally and
 * on the server. The static helpers take their context from the activity passed in or from
 * BaseActivity.getActivity(), and the title background colour is chosen from Const.APP.
 * showWaitDialog and hideWaitDialog share the _waitDialog field, so a hide only affects a dialog
 * shown earlier through the same DialogUtil instance.
 */
package com.ixradex.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ImageViewBaseHelper;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.Area;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.account.UpdateUserType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;

public class DialogUtil {

    /**
     * Returns the dialog even when the activity is finishing, but in that case it has no content
     * and no window settings. When the background drawable exists it is cast to AnimationDrawable
     * and started at once; the dismiss listener stops it so the animation does not keep running
     * after the dialog closes.
     */
    public static Dialog getDialogAnimation(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.loading);
        if (!activity.isFinishing()) {
            final ImageView imageView = new ImageView(activity);
            ImageViewBaseHelper.setBackgroundResource(imageView, R.drawable.loading_animation);
            final Drawable drawalable = imageView.getBackground();
            if(null != drawalable){
	            final AnimationDrawable anim = (AnimationDrawable) drawalable;
	            anim.start();
	            dialog.setContentView(imageView);
	            dialog.setCanceledOnTouchOutside(false);
	            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	                @Override
	                public void onDismiss(DialogInterface dialog) {
	                    anim.stop();
	                }
	            });
            }
            // Centres the window and sizes it to its content so only the animation frame is
            // visible; this step also runs when the drawable was null.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    /**
     * Builds the dialog but does not show it; a null or empty message leaves it without one.
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /**
     * Single progress dialog reused across show calls on this instance; it is reset to null only
     * after a dismiss that does not throw.
     */
    private ProgressDialog _waitDialog;

    /**
     * Creates the dialog on first use only, so later calls keep the first context and just replace
     * the message before showing it again.
     */
    public ProgressDialog showWaitDialog(Context context, String message) {
        if (_waitDialog == null) {
            _waitDialog = getWaitDialog(context, message);
        }
        if (_waitDialog != null) {
            _waitDialog.setMessage(message);
            _waitDialog.show();
        }
        return _waitDialog;
    }

    public void hideWaitDialog() {

        if (_waitDialog != null) {

            // Dismiss exceptions are printed and swallowed; the field then keeps its reference and
            // the next show reuses that dialog.
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 切换城市
     */
    public static void citySwitchoverDialog(String city,final String locationCity, final TextView cityTextView) {
        // The title gets the per-app background colour and the body shows both city names in
        // orange; confirm saves the located city and cancel only closes the dialog.
        final Dialog dialog = new Dialog(BaseActivity.getActivity(), R.style.TRANSDIALOG);
        View view = View.inflate(BaseActivity.getActivity(), R.layout.owner_fragment_switchcity_dialog, null);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        tvTitle.setBackgroundResource(getBackgroundResources());

        TextView textView= view.findViewById(R.id.dialog_desc);
        textView.setText(Html.fromHtml("您当前选择的城市为<font size=\"3\" color=\"#f5711c\">" + city
                + "!</font><br/><br/>是否切换至定位城市<font size=\"3\" color=\"#f5711c\">" + locationCity + "?</font>"));

        Button cancel = view.findViewById(R.id.cancel);
        Button confrim = view.findViewById(R.id.confirm);
        
        confrim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Passes the location city, not the currently selected one, so confirming switches
                // to the located city.
                saveUserCity(locationCity,dialog,cityTextView);			
			}
		});
        
        cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }				
			}
		});
        dialog.show();
    }
    
    /**
     * Looks up the area by full name in the local database. When it is found, Const.USER gets the
     * new name and code, an area-only account update is sent with its result ignored, and the
     * label is refreshed without waiting for the server. An unknown city changes nothing, but the
     * dialog is dismissed either way.
     */
    public static void saveUserCity(String currentcity,final Dialog dialog ,final TextView cityTextView){
       Area area = DBHelper.queryAreaByFullName(currentcity);
   	if(area != null){
   		Const.USER.setAreaName(currentcity);
       	Const.USER.setAreaCode(area.getCode());
       	UpdateUserRequest requestModel = new UpdateUserRequest();
       	// The OnlyArea type limits the update to the area fields of the user that is sent.
       	requestModel.setType(UpdateUserType.OnlyArea);
       	requestModel.setUser(Const.USER);

       	ExiuNetWorkFactory.getInstance().accountUpdate(requestModel, new ExiuCallBack<Integer>() {

               @Override
               public void onSuccess(Integer msg) {
               }

           });
   		 if(cityTextView != null){
   			// Shows the city that CityHelper derives from the stored full name rather than the raw
   			// full name.
   			cityTextView.setText(CityHelper.getCity(Const.USER.getAreaName()));  
   		 }
   	}
   	if(dialog != null){
   		dialog.dismiss();
   	}
   }
    
    /**
	 * 对话框标题背景
	 */
	private static int getBackgroundResources(){
		// Orange is the fallback for any terminal source not listed below; it is the same colour
		// as the explicit car-owner branch.
		int id = R.drawable.shape_bg_orange;
		if (TerminalSource.Android_Store == Const.APP) {
			id = R.drawable.shape_bg_green;
		}else if (TerminalSource.Android_DataCollect == Const.APP){
			id = R.drawable.shape_bg_blue;
		}else if (TerminalSource.Android_Expert == Const.APP){
			id = R.drawable.shape_bg_blue_zhuan;
		}else if (TerminalSource.Android_AcrStore == Const.APP){
			id = R.drawable.shape_bg_peijian;
		}else if (TerminalSource.Android_CarOwner == Const.APP){
			id = R.drawable.shape_bg_orange;
		}
		return id;
		
	}

}
