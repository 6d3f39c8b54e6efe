/*
 * Splash screen that shows a per-terminal image, then after 500 ms runs the startup sequence:
 * network warning, one-shot location, bundled database install, cache delta download, update
 * check, crash log upload, reading a recent registration SMS, and login. The database step seeds
 * the "datatime" baseline that the cache step sends, so their order matters, and globalInstance is
 * assigned at the start of that sequence before any helper reads it. Login waits for whichever
 * comes first, a location fix with province and city or a 10-second timer, and hasLogin makes it
 * happen once. Each login path ends by starting the next activity and finishing this one.
 */
package com.ixradex.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixradex.Const;
import com.ixradex.ExiuApplication;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.DBResult;
import com.ixradex.database.DataBaseParser;
import com.ixradex.database.DataTime;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.AcrStoreType;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.download.AppDownload;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.model.account.LoginResponse;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.systems.GetLastedSoftRequest;
import com.ixradex.model.systems.SoftUpgradeViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.netutils.ClientCommonInfo;
import com.ixradex.net.netutils.GsonHelper;
import com.ixradex.util.AppUtil;
import com.ixradex.util.FileUtil;
import com.ixradex.util.IntentHelper;
import com.ixradex.util.LBSHelper;
import com.ixradex.util.NetUtil;
import com.ixradex.util.SPHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 启动欢迎页面
 */
public class WelcomeFragment extends BaseFragment
{

	private AlertDialog dialog;
	private SPHelper globalInstance;
	/**
	 * A stored DatabaseVersion below this triggers a fresh copy, e.g. stored 2 < 3 recopies,
	 * stored 3 skips.
	 */
	private static final int dbVersion = 3;// 数据库版本
	private static final String DatabaseVersion = "DatabaseVersion";// 数据库版本key

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.welcome_layout, null);// 此处不需要挂载
		initSplash(view);

		// The startup work is posted to run 500 ms later on the main thread, after this method has
		// returned the splash view.
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// initDatabase, getCacheDataChanges and login all read this field, so it must be
				// set before them.
				globalInstance = SPHelper.getInstance();

				/**
				 * 1.判断网络是不是正常，不正常时提示当前网络连接异常
				 */
				if (!NetUtil.isNetOk(ExiuApplication.getContext()))
				{
					ToastUtil.showShort(BaseActivity.getActivity(), "网络连接异常，请检查你的网络连接！");
				}

				/**
				 * 2.定位
				 * 
				 */
				LBSHelper.getInstance().startOnceLocate(null);

				/**
				 * 3.初始化数据库
				 * 
				 */
				initDatabase();

				/**
				 * 4.请求缓存数据的更改
				 */
				getCacheDataChanges();
				/**
				 * 5. 检测版本更新
				 */
				requestUpdate();

				/**
				 * 6. 上传日志文件
				 */
				uploadCrashFile();

				/**
				 * 7. 读取短信中的注册用户名和密码
				 */
				readSMSRegisterInfo();

				/**
				 * 8.登录
				 */
				launchLogin();
			}

		}, 500);

		return view;
	}

	/**
	 * 上传日志文件
	 */
	private void uploadCrashFile()
	{
		// Every file in the "exiulog" folder on external storage is uploaded separately; the
		// callback ignores the result and the files are left in place.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "exiulog");
		if (file.exists())
		{
			File[] files = file.listFiles();
			if (files != null && files.length != 0)
			{
				int count = file.listFiles().length;
				for (int i = 0; i < count; i++)
				{
					String name = file.listFiles()[i].getName();
					File crashfile = new File(file, name);
					ExiuNetWorkFactory.getInstance().uploadLog(crashfile, new ExiuCallBack<Void>()
					{
						@Override
						public void onSuccess(Void result)
						{
						}
					});
				}
			}

		}
	}

	/**
	 * 读取短信中注册的用户信息
	 */
	private void readSMSRegisterInfo()
	{
		// Runs only when getIndividualInstance returns null and the terminal is not DataCollect.
		if (SPHelper.getIndividualInstance() == null && Const.APP != TerminalSource.Android_DataCollect)
		{
			Uri SMS_INBOX = Uri.parse("content://sms/");
			ContentResolver cr = getContext().getContentResolver();
			String[] projection = new String[] { "_id", "address", "person", "body", "date", "type" };
			// Three days back in milliseconds: 3 * 24 * 3600 * 1000 = 259,200,000, small enough
			// for int arithmetic.
			String where = " date >  " + (System.currentTimeMillis() - 3 * 24 * 3600 * 1000);
			// Newest first, so the break below keeps the most recent matching message.
			Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");// 短信开始于倒序
			if (cur != null)
			{
				while (cur.moveToNext())
				{
					String body = cur.getString(cur.getColumnIndex("body")).trim();// 短信信息
					// A message counts only if it contains both marker phrases, the second being
					// the initial-password notice.
					if (body.contains("逸休联盟") && body.contains("您的初始密码为："))
					{
						String password = "";
						String username = "";
						// Password is the first standalone token of exactly six letters or digits,
						// e.g. "a1b2c3"; an 11-digit number does not match because \b needs a word
						// boundary on both sides of the six characters.
						Matcher matcher = Pattern.compile("\\b[0-9a-zA-Z]{6}\\b").matcher(body);
						if (matcher.find())
						{
							password = matcher.group();
						}

						// Username is the first run of eleven digits; no boundaries are required,
						// so a longer digit run yields its first eleven digits.
						matcher = Pattern.compile("\\d{11}").matcher(body);
						if (matcher.find())
						{
							username = matcher.group();
						}

						// If either part is missing, the loop moves on to older messages.
						if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username))
						{
							SPHelper.getInstance().putString("CURRENTUSERNAME", username);
							SPHelper.getIndividualInstance().putString("Password", password);
							break;
						}
					}
				}
				// Reached after a normal end or the break, so the cursor is closed in both cases.
				cur.close();
			}
		}
	}

	/**
	 * Set by whichever of the location callback or the 10-second timer runs login first; the other
	 * then does nothing.
	 */
	protected boolean hasLogin = false;

	/**
	 * 登录
	 */
	private void launchLogin()
	{
		LBSHelper.LBSCallBack callback = new LBSHelper.LBSCallBack()
		{
			@Override
			public void onStartLocate()
			{

			}

			@Override
			public void onReceive(BDLocation result)
			{
				// A fix lacking province or city starts another locate and returns without logging
				// in, leaving login to a later fix or the timer.
				if (result == null || TextUtils.isEmpty(result.getProvince()) || TextUtils.isEmpty(result.getCity()))
				{
					System.out.println("第一次。");
					LBSHelper.getInstance().startOnceLocate(null);
					return;
				}

				if (!hasLogin)
				{
					System.out.println("定位成功进入");
					hasLogin = true;
					login();
				}
			}
		};
		LBSHelper.getInstance().startOnceLocate(callback);

		// Fallback so startup continues after 10000 ms even when no usable location arrives.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (!hasLogin)
				{
					System.out.println("定位失败进入");
					hasLogin = true;
					login();
				}
			}
		}, 10000);
	}

	/**
	 * 登录
	 */
	private void login()
	{
		// 车主端如已保存用户名和密码，直接请求登录接口
		if (TerminalSource.Android_CarOwner == Const.APP)
		{
			// Only the CarOwner terminal with stored per-user settings and a non-empty password
			// logs in over the network; every other branch calls login(null).
			final SPHelper instance = SPHelper.getIndividualInstance();
			if (instance != null)
			{
				String password = instance.getString("Password", "");
				if (!TextUtils.isEmpty(password))
				{
					LoginRequest login = new LoginRequest();
					// The username comes from the global "CURRENTUSERNAME" key, the same key
					// readSMSRegisterInfo writes.
					login.setUserName(globalInstance.getString("CURRENTUSERNAME", ""));
					login.setPassword(password);
					ExiuNetWorkFactory.getInstance().login(login, new ExiuCallBack<LoginResponse>()
					{

						@Override
						public void onSuccess(LoginResponse result)
						{
							// On success the user, user id, startup resources and CarOwner IM
							// token are stored before opening the next screen with action
							// "Home_Main".
							Const.USER = result.getUser();
							ClientCommonInfo.getInstance().setCurrentUserId(result.getUser().getUserId());
							Const.initResources = result.getResourcesInit();
							instance.putString("ImToken", result.getUser().getImToken().getCarOwner());
							login("Home_Main");
						}

						@Override
						public void onFailure(ErrorInfo errorInfo)
						{
							super.onFailure(errorInfo);
							// A failed login still leaves the splash, just without the "Home_Main"
							// action.
							login(null);
						}
					}, false);
				} else
				{
					login(null);
				}
			} else
			{
				login(null);
			}
		} else
		{
			login(null);
		}
	}

	private void login(String action)
	{
		// A null action leaves the intent without one; finishing the activity removes the splash
		// from the back stack.
		Intent intent = IntentHelper.getIndividualIntent();
		intent.setAction(action);
		startActivity(intent);
		BaseActivity.getActivity().finish();
	}

	/**
	 * Each terminal has its own splash image; terminals not listed keep the layout's default.
	 */
	private void initSplash(View view)
	{
		ImageView splashIv = (ImageView) view.findViewById(R.id.splash_iv);
		if (Const.APP == TerminalSource.Android_CarOwner)
		{
			splashIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_owner));
		} else if (Const.APP == TerminalSource.Android_Expert)
		{
			splashIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_expert));
		} else if (Const.APP == TerminalSource.Android_AcrStore)
		{
			splashIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_acr));
		} else if (Const.APP == TerminalSource.Android_Store)
		{
			splashIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_mer));
		} else if (Const.APP == TerminalSource.Android_DataCollect)
		{
			splashIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_data));
		}
	}

	/**
	 * 初始化数据库
	 */
	private void initDatabase()
	{
		// Default 0 means a first install always copies the database.
		int version = globalInstance.getInt(DatabaseVersion, 0);
		if (version < dbVersion)
		{
			// Target is databases/exiu.db under the app's data directory, the parent of its cache
			// directory; an old file is deleted so the copy starts fresh.
			File file = new File(BaseActivity.getActivity().getCacheDir().getParent() + "/databases/exiu.db");
			if (file.exists())
			{
				file.delete();
			}
			File parentFile = file.getParentFile();
			if (!parentFile.exists())
			{
				parentFile.mkdirs();
			}
			FileUtil.copy("exiu", file);
			// Seeds the file root and the baseline "datatime" that getCacheDataChanges sends on
			// its first run.
			globalInstance.putString("fileHttpRoot", "http://files.example/");
			DataTime t = new DataTime();
			t.setCurrentTime("2016-01-25 10:30:05");
			globalInstance.putString("datatime", GsonHelper.toJson(t));
			// The version is recorded only when the copy produced a non-empty file, so a failed
			// copy is retried on the next launch.
			if (file.exists() && file.length() > 0)
			{
				globalInstance.putInt(DatabaseVersion, dbVersion);
			}
		}
	}

	/**
	 * 请求缓存数据的更改并解析入库
	 */
	private void getCacheDataChanges()
	{
		// Reads the baseline written by initDatabase and asks the server for changes since it.
		String stringFromPrefs = globalInstance.getString("datatime", null);
		DataTime first = GsonHelper.fromJson(stringFromPrefs, DataTime.class);
		ExiuCallBack exiuCallBack = new ExiuCallBack()
		{
			@Override
			public void onSuccess(final Object result)
			{
				if (result != null)
				{
					// Parsing and table reads run on a new thread, keeping database writes off the
					// main thread.
					new Thread()
					{
						public void run()
						{
							DataBaseParser.parseData((DBResult) result);
							initCachePicture();
						}
					}.start();
				}
			}
		};
		ExiuNetWorkFactory.getInstance().getCacheDataChanges(first, exiuCallBack);
	}

	/**
	 * 将图片放入缓存
	 */
	private void initCachePicture()
	{
		// Icon URLs are collected in order: store types, AcrStore product categories, car brand
		// pictures, product categories.
		final List<String> icons = new ArrayList<String>();
		List<AcrStoreType> queryAcrStoreTypes = DBHelper.queryAcrStoreTypes();
		for (AcrStoreType acrStoreType : queryAcrStoreTypes)
		{
			icons.add(acrStoreType.getIcon());
		}
		List<AcrProductCategory> queryAcrProductCategories = DBHelper.queryAcrProductCategoriesAll();
		for (AcrProductCategory acrProductCategory : queryAcrProductCategories)
		{
			icons.add(acrProductCategory.getPhotoUrl());
		}
		List<CarCode> queryCarCodes = DBHelper.queryCarCodes();
		for (CarCode carCode : queryCarCodes)
		{
			icons.add(carCode.getBrandPicUrl());
		}

		List<ProductCategory> productCategories = DBHelper.queryProductCategories();
		for (ProductCategory productCategory : productCategories)
		{
			icons.add(productCategory.getIcon());
		}

		// Bitmap loading for the collected list is handed back to the UI thread.
		BaseActivity.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				DBHelper.queryBitmaps(icons);
			}
		});
	}

	private void requestUpdate()
	{
		GetLastedSoftRequest request = new GetLastedSoftRequest();
		// Sends the installed version code and the terminal's value as the soft id; the reply says
		// whether this build is the latest.
		int verCode = AppUtil.getAppVersionCode(BaseActivity.getActivity());
		request.setSoftId(Const.APP.getValue());
		request.setVersionNum(verCode);
		ExiuNetWorkFactory.getInstance().getLastedSoft(request, new ExiuCallBack()
		{
			@Override
			public void onSuccess(Object result)
			{
				if (result != null)
				{
					SoftUpgradeViewModel model = (SoftUpgradeViewModel) result;
					if (!model.getIsLatest())
					{
						showUpdateDialog(model);
					}
				}
			}
		}, false);
	}

	@SuppressWarnings("deprecation")
	private void showUpdateDialog(final SoftUpgradeViewModel model)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getActivity());

		View view = LayoutInflater.from(BaseActivity.getActivity()).inflate(R.layout.dialog_owner_update, null);

		TextView content = (TextView) view.findViewById(R.id.update_content);
		List<String> contentList = model.getSoftUpgradeContents();
		// The dialog is built only when upgrade notes exist; each note gets its own line, e.g.
		// ["a","b"] becomes "a\nb\n".
		if (contentList != null)
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < contentList.size(); i++)
			{
				sb.append(contentList.get(i) + "\n");
			}
			content.setText(sb);

			final Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
			Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);

			cancel_btn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The dialog field is assigned by builder.show() below; the listeners read it
					// at click time, when it is already set.
					if (dialog != null && dialog.isShowing())
					{
						dialog.dismiss();
					}
				}
			});
			confirm_btn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (dialog != null && dialog.isShowing())
					{
						dialog.dismiss();
					}
					// The download starts with the application context after the dialog is
					// dismissed.
					AppDownload.getInstance().doDownloadApp(ExiuApplication.getContext(), model);
				}
			});

			builder.setView(view);
			dialog = builder.show();

			// For a forced update, back and outside touches cannot close the dialog and the cancel
			// button is hidden, leaving only confirm.
			if (model.getIsForceUpdate())
			{
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				cancel_btn.setVisibility(View.GONE);
			}
		}
	}
}
