/*
 * Holds the constants shared by the several apps built from this code: type and module codes,
 * crash-report ids, messaging prefixes, preference keys, storage paths, package names, document
 * URLs, filter and sort keys, order-status codes and labels, and refresh action names. It also
 * holds mutable static fields that act as process-wide state: the running terminal (APP), the
 * logged-in user and merchant objects, init resources, two dialog flags and a store id. These
 * start as null, false or 0 and are filled in by other classes, such as ExpertApplication, which
 * sets APP after the shared startup has run. Code that reads them before that point sees those
 * defaults.
 */
package com.ixradex;

import android.os.Environment;

import com.ixradex.model.account.InitResources;
import com.ixradex.model.account.LoginExpert;
import com.ixradex.model.account.LoginUserOwnedStore;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.enums.TerminalSource;

import java.io.File;

/**
 * 系统常量
 *
 */
public class Const {
	public static class Owner{
		/**
		 * Codes 1 to 10 for what an owner is looking for or offering. From 1 to 6 they come in
		 * pairs: each odd value is a FIND and the even value after it is the matching PROVIDE, for
		 * example 3 POOL_FIND and 4 POOL_PROVIDE.
		 */
		public static class TYPE {
			public static final int DRIVE_FIND =1;
			public static final int DRIVE_PROVIDE = 2;//车主发布代驾
			public static final int POOL_FIND = 3;//找车搭子
			public static final int POOL_PROVIDE = 4;//车主发布搭车
			public static final int RENT_FIND = 5;//找租车
			public static final int RENT_PROVIDE = 6;//车主发布租车
			public static final int STORE = 7;//找商家（保养/维修/美容/装饰）
			public static final int PRODUCT = 8;//找商品
			public static final int EXPERT = 9;//找专家
			public static final int ACRORDER = 10;//配件单
		}
		/**
		 * 车主模块
		 */
		public static class Module{
			/**
			 * 代驾
			 */
			public static final int DRIVE = 1;
			/**
			 * 拼车
			 */
			public static final int POOL = 2;
		}
	}
	/**
	 * Crash-report app ids, one per app. ExiuApplication.initBugly passes one of them to
	 * CrashReport.initCrashReport by matching the running package against the same-named field in
	 * Package, so adding an app means adding an entry in both classes.
	 */
	public static class Bugly {
		public static final String OWNER = "BUGLY_APP_ID_OWNER";
		public static final String MER = "BUGLY_APP_ID_MER";
		public static final String ACR = "BUGLY_APP_ID_ACR";
		public static final String EXPERT = "BUGLY_APP_ID_EXPERT";
		public static final String DATA = "BUGLY_APP_ID_DATA";
		public static final String TEST = "BUGLY_APP_ID_TEST";
	}
	/**
	 * Prefixes that mark which role a messaging id belongs to. They can only be told apart with a
	 * starts-with test, because "as_" ends in "s_": for example "as_7" also ends with "s_7".
	 */
	public static class Im{
		/**
		 * 专家在IM中的前缀
		 */
		public static final String EXPERT_Im_Prefix = "e_";
		
		/**
		 * 商家前缀
		 */
		public static final String STORE_Im_Prefix = "s_";
		
		/**
		 * acr 前缀
		 */
		public static final String ACR_Im_Prefix = "as_";
		
		/**
		 * Car-owner counterpart of the prefixes above.
		 */
		public static final String CAROWNER_Im_Prefix = "c_";
		
		
	}
	public static class Mer {
		
	}
	/**
	 * These are key names only. Changing a key, such as the version suffix in GUIDE, means values
	 * stored under the old key are no longer read.
	 */
	public static class PREF{
		/**
		 * 最后应用启动的日期 用于判断是否应该显示启动页 如果当前日期大于这个时间 则启动启动页
		 */
		public static final String LAST_RESTART_TIME = "LAST_RESTART_TIME";
		/**
		 * 引导页缓存
		 */
		public static final String GUIDE = "GUIDE_v1";
		
		/**
		 * 最后定位异常的时间
		 */
		public static final String LAST_LOCATE_TIME = "last_locate_time";
		/**
		 * 最后定位成功的经度
		 */
		public static final String LAST_LOCATE_LNG = "last_locate_lng";
		
		/**
		 * 最后定位成功的纬度
		 */
		public static final String LAST_LOCATE_LAT = "last_locate_lat";
		
	}
	/**
	 * The absolute paths below are computed once, when DIR is first initialized, from the external
	 * storage root at that moment. For example, a root of /storage/emulated/0 gives EXIU =
	 * /storage/emulated/0/exiu and DOWNLOAD = /storage/emulated/0/exiu/download.
	 */
	public static class DIR{
		public static final String S_EXIU = "exiu";
		public static final String S_DOWNLOAD = "download";
		/**
		 * 缓存根目录
		 */
		public static final String EXIU = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+S_EXIU;
		/**
		 * 下载目录
		 */
		public static final String DOWNLOAD = EXIU+File.separator+S_DOWNLOAD;
	}
	/**
	 * app标识
	 */
	public static  class Package {
		/**
		 * ExiuApplication.initBugly compares these with the running package name, so each must
		 * exactly equal that app's package for its crash reporting to start.
		 */
		public static final String OWNER = "com.ixradex.exiucarowner";
		public static final String MER = "com.ixradex.merchant";
		public static final String ACR = "com.ixradex.accessory";
		public static final String EXPERT = "com.ixradex.expert";
		public static final String DATA = "com.ixradex.collection";
	}
	
	public static class  URL{
		/**
		 * About pages, one per app role: owner, expert, accessory and merchant.
		 */
		public static final String OwnerPlatform = "http://www.autoportal.example/mobile/doc/about/index.html";
		
		public static final String ExpPlatform = "http://www.autoportal.example/mobile/doc/about/index_exp.html";
	    
		public static final String AcrPlatform = "http://www.autoportal.example/mobile/doc/about/index_acc.html";
	    
		public static final String MerPlatform = "http://www.autoportal.example/mobile/doc/about/index-store.html";
		
		
		/**
		 * 软件使用协议
		 */
		public static final String SoftUsage = "http://www.autoportal.example/mobile/doc/eula/platform.html";
		/**
		 * 司机行车规范
		 */
		public static final String DRIVE_RULE = "http://www.autoportal.example/mobile/doc/eula/valet_driver.html";
		/**
		 * @Description: 收益规则
		 */
		public static final String INCOME_RULE = "http://www.autoportal.example/mobile/doc/eula/income_rule.html";
		/**
		 * @Description: 车主注册协议
		 */
		public static final String OWNER_REGISTER_PROTOCOL = "http://www.autoportal.example/mobile/doc/eula/carowner_rule.html";
		/**
		 * @Description: 专家注册协议
		 */
		public static final String REGISTER_PROTOCOL = "http://www.autoportal.example/mobile/doc/eula/index.html";
		/**
		 * @Description: 拼车规则
		 */
		public static final String POOL_RULE = "http://www.autoportal.example/mobile/doc/eula/carpool_rule.html "; 
		/**
		 * @Description:  租车规则
		 */
		public static final String RENT_RULE ="http://www.autoportal.example/mobile/doc/eula/car_rental.html";
		
		/**
		 * 促销活动: the logged-in user's id follows
		 */
		public static final String PROMOTION ="http://www.autoportal.example/promotion/?";
		
	}
	/**
	 * 统计接入
	 */
	public static class Statistic{
		/**
		 * 渠道
		 */
		public static final String CHANNEL = "exiu";
		/**
		 * 统计 key
		 */
		public static class KEY{
			/**
			 * Statistic keys, one per app, in the same order as Package and Bugly.
			 */
			public static final String OWNER = "";
			public static final String MER = "";
			public static final String ACR = "";
			public static final String EXPERT = "";
			public static final String DATA = "";
		}
	}
	
	/**
	 * The terminal the process is running as. It stays null until an Application subclass sets it,
	 * and ExpertApplication does so only after ExiuApplication.onCreate has finished.
	 */
	public static TerminalSource APP;
	/**
	 * 登录后初始化必须的资源
	 */
	public static InitResources initResources;
	/**
	 * 个人信息
	 */
	public static UserViewModel USER;

	/**
	 * String keys whose values repeat their names, except DATATIME, which is lowercase. Lookups
	 * must use the constant, not a retyped name.
	 */
	public static final String Password="Password";
	public static final String CURRENTUSERNAME ="CURRENTUSERNAME";
	public static final String ImToken="ImToken";
	public static final String DATATIME="datatime";
	/**
	 * 验证码有效间隔 单位 s
	 */
	public static class INTEVAL{
		/**
		 * 专家手机验证码有效间隔 秒
		 */
		public static final int VERIFY_CODE_INTEVAL_SEC = 120;
		
	}
	/**
	 * Process-wide flags that start as false in each new process and stay true once set. They are
	 * not stored, so after a restart a dialog guarded by them can show again.
	 */
	public static boolean hasShowExiuPaperDailog = false;
	public static boolean hasShowCityChangeDialog = false;
	/**
	 * 笔笔护航商家专家
	 */
	public static LoginExpert EXPERT;
	/**
	 * 汽修店商家
	 */
	public static LoginUserOwnedStore STORE;
	/**
	 * 配件商家
	 */
	public static LoginUserOwnedStore ACRSTORE;
	/**
	 * Values here equal their field names, except KEY, whose value is the lowercase "source".
	 */
	public static class Source{
		public static final String Owner_User_Order_Detail = "Owner_User_Order_Detail";
		public static final String KEY = "source";
		public static final String Store_OrderCenter_To_Review = "Store_OrderCenter_To_Review";
		public static final String Store_OrderDetail_To_Review = "Store_OrderDetail_To_Review";
		public static final String Move_To_MyCarInfo = "Move_To_MyCarInfo";
		public static final String DPR_To_PersonalInfo = "DPR_To_PersonalInfo";
	}
	/**
	 * 过滤项的key
	 */
	public static class FilterKey {
		/**
		 * 距离, 行政区, 更多/ 品牌, 热销, 友情价, 担保, 口碑 / 种类, 销量, 筹款 ...
		 */
		public static final String More ="More";
		
		/**
		 * District is the only key here whose value starts with a lowercase letter, so exact
		 * string comparison must use "district".
		 */
		public static final String District ="district";
		/**
		 * 品目分类
		 */
		public static final String ProductCategory ="ProductCategory";
		/**
		 * 变速箱
		 */
		public static final String GearBox ="GearBox";
		
		/**
		 * 世联通配件商品类型
		 */
		public static final String SLT_ACR_PRODUCT_TYPE ="sltAcrProductType";
		
		public static final String SLT_ACR_STORE_TYPE ="sltAcrStoreType";
		/**
		 * 世联通区域代码
		 */
		public static final String SLT_AREA_CODE ="SltAreaCode";
		/**
		 * 世联通车型代码
		 */
		public static final String SLT_CAR_CODE ="SltCarCode";
		/**
		 * 世联通品牌集合(数组)
		 */
		public static final String SLT_GOOD_BRANDS ="SltGoodBrands";
		/**
		 * 世联通擅长技能集合(数组)
		 */
		public static final String SLT_GOOD_SKILLS ="SltGoodSkills";
		/**
		 * 世联通商家类别
		 */
		public static final String SLT_STORE_CATEGORY ="SltStoreCategory";
	}
	/**
	 * 自定义的过滤称名称
	 */
	public static class Filter2Value {
		/**
		 * Chinese display labels. Any code that matches a chosen filter by equals depends on these
		 * exact characters.
		 */
		public static final String Area ="行政区";
		public static final String NearBy ="附近";
		public static final String All ="不限";
	}
	/**
	 * 排序key
	 */
	public static class SortKey {
		/**
		 * 服务次数
		 */
		public static final String MOUTH ="mouth";
		/**
		 * Sort keys are mostly lowercase, apart from DD_All ("dD_All"), Menu and Liveness, so
		 * compare them by value, not by field name.
		 */
		public static final String PRICE ="price";
		/**
		 * 服务总年限
		 */
		public static final String YEAR ="year";
		/**
		 * 行程距离
		 */
		public static final String DISTANCE ="distance";
		/**
		 * 实时点击
		 */
		public static final String SALES ="sales";
		/**
		 * 时间/修改时间
		 */
		public static final String DATE ="date";
		/**
		 * 联盟商家数量
		 */
		public static final String ALLI_MEMBER_COUNT ="alliMemberCount";
		/**
		 * 评分
		 */
		public static final String RATING ="rating";
		/**
		 * 筹款额度, 项目进度
		 */
		public static final String DD_All ="dD_All";
		/**
		 * 汽修店种类全部, 保养, 美容, 修理..
		 */
		public static final String Menu ="Menu";
		/**
		 *人气;好评，销量
		 */
		public static final String Liveness ="Liveness";
	}
	
	/**
	 * 订单状态 1:等待同意$2:已同意$3:已完成$4:已拒绝$5:已取消$6:已过期
	 *
	 */
	 public static class EnumOwnerOrderStatus {
		
		/**
		 * Numeric status codes 1 to 6. Each code pairs with the same-named label in S.
		 */
		public static class I {
			/**
			 * 等待同意
			 */
			 public static final int Pending = 1;
			 /**
			  * 已同意
			  */
			 public static final int Confirmed = 2;
			 /**
			  * 已完成
			  */
			 public static final int Completed = 3;
			 /**
			  * 已拒绝
			  */
			 public static final int Rejected = 4;
			 /**
			  * 申请者自己取消
			  */
			 public static final int Canceled = 5;
			/**
			 * 申请已过期
			 */
			 public static final int Expired = 6;
		}
		/**
		 * Display labels that pair by field name with I. For example, I.Rejected = 4 pairs with
		 * S.Rejected, whose text says the other party refused.
		 */
		public static class S {
			/**
			 * 等待同意
			 */
			 public static final String Pending = "等待同意";
			 /**
			  * 已同意
			  */
			 public static final String Confirmed = "已同意";
			 /**
			  * 已完成
			  */
			 public static final String Completed = "已完成";
			 /**
			  * 已拒绝
			  */
			 public static final String Rejected = "对方拒绝";
			 /**
			  * 申请者自己取消
			  */
			 public static final String Canceled = "申请者自己取消";
			/**
			 * 申请已过期
			 */
			 public static final String Expired = "申请已过期";
		}
	}
	
		 /**
		  * 个人中心动态刷新
		  */
		public static class Action {
			/**
			 * Action names. Most values equal their field names, but COUPON_REFRESH_COUPON_LIST
			 * and ACCOUNT_RE_LOGIN have lowercase values, so a sender and its receiver must both
			 * use the constant.
			 */
			public static final String Login = "Login";
			public static final String MESSAGE_COUNT = "MESSAGE_COUNT";

			public static final String STORE_MSG = "STORE_MSG";
			/**
			 * 专家
			 */
			public static final String MER_MY_EXPERT = "MER_MY_EXPERT";
			public static final String PAY_MANAGER = "PAY_MANAGER";
			public static final String MER_TRADE_LIST_REFRESH = "MER_TRADE_LIST_REFRESH";
			public static final String MER_ORDER_CENTER_WAIT_SEND_REFRESH = "MER_ORDER_CENTER_WAIT_SEND_REFRESH";
			public static final String MER_ORDER_CENTER_FINISH_REFRESH = "MER_ORDER_CENTER_FINISH_REFRESH";
			public static final String MER_ORDER_CENTER_CLOSE_REFRESH = "MER_ORDER_CENTER_CLOSE_REFRESH";
			public static final String MER_ORDER_DETAIL_CENTER_FINISH_REFRESH = "MER_ORDER_DETAIL_CENTER_FINISH_REFRESH";
			public static final String OWNER_ORDER_CENTER_NEW_REFRESH = "OWNER_ORDER_CENTER_NEW_REFRESH";
			public static final String OWNER_ORDER_CENTER_FINISH_REFRESH = "OWNER_ORDER_CENTER_FINISH_REFRESH";
			public static final String ACR_ORDER_CENTER_REFUNDING_REFRESH = "ACR_ORDER_CENTER_REFUNDING_REFRESH";
			public static final String ACR_ORDER_CENTER_ALLREADY_SEND_REFRESH = "ACR_ORDER_CENTER_ALLREADY_SEND_REFRESH";

			//提供搠车
			public static final String DPR_POOL_PROVIDE_MATCH = "DPR_POOL_PROVIDE_MATCH";
			public static final String DPR_POOL_PROVIDE_SEARCH = "DPR_POOL_PROVIDE_SEARCH";
			//寻找搠车
			public static final String DPR_POOL_PROVIDE_GROUP = "DPR_POOL_PROVIDE_GROUP";
			//提供代驾
			public static final String DPR_DRIVE_PROVIDE_MATCH = "DPR_DRIVE_PROVIDE_MATCH";
			public static final String DPR_DRIVE_PROVIDE_SEARCH= "DPR_DRIVE_PROVIDE_SEARCH";

			/**
			 * 寻找租车
			 */
			public static final String DPR_RENT_FIND = "DPR_RENT_FIND";
			/**
			 * 配件订单列表页 刷新
			 */
			public  static final String ACR_ORDER_DETAIL_REFRESH ="ACR_ORDER_DETAIL_REFRESH";
			/**
			 * This is a different string from ACR_ORDER_DETAIL_REFRESH above; a listener
			 * registered for one does not receive the other.
			 */
			public  static final String ACR_ORDER_REFRESH_DETAIL ="ACR_ORDER_REFRESH_DETAIL";

			/**
			 * 刷新用户信息
			 */
			public static final String UPDATE_USER_INFO = "UPDATE_USER_INFO";
			public static final String MER_CART_PAY_TO_ORDER_CENTER = "MER_CART_PAY_TO_ORDER_CENTER";
			/**
			 * 优惠券列表刷新
			 */
			public static final String COUPON_REFRESH_COUPON_LIST = "coupon_refresh_coupon_list";
			/**
			 * 刷新用户行驶证信息
			 */
			public static final String UPDATE_USER_DRIVING_LICENCE = "UPDATE_USER_DRIVING_LICENCE";
			/**
			 * 刷新用户保险信息
			 */
			public static final String UPDATE_USER_INSURANCE = "UPDATE_USER_INSURANCE";

			/**
			 * 刷新用户车辆信息
			 */
			public static final String UPDATE_USER_CAR = "UPDATE_USER_CAR";
			public static final String UPDATE_CAR_ILLEGAL = "UPDATE_CAR_ILLEGAL";
			public static final String BANK_ACCOUNT_LIST = "BANK_ACCOUNT_LIST";

			/**
			 * 刷新用户身份证信息
			 */
			public static final String UPDATE_USER_ID_CARD = "UPDATE_USER_ID_CARD";

			/**
			 * This is a different string from UPDATE_USER_DRIVING_LICENCE; the two cannot be used
			 * interchangeably.
			 */
			public static final String UPDATE_USER_DRIVE_LICENCE = "UPDATE_USER_DRIVE_LICENCE";
			public static final String GUIDE_HIDE = "GUIDE_HIDE";

			public static final String REFRASH_SHOPPING_DATA = "REFRASH_SHOPPING_DATA";
			public static final String OWNER_COMMENT = "OWNER_COMMENT";
			public static final String REFRASH_DATA = "REFRASH_DATA";

			public static final String SWITCH_ACCOUNT = "SWITCH_ACCOUNT";
			public static final String OWNER_MOVE_MSG = "OWNER_MOVE_MSG";
			public static final String ACCOUNT_RE_LOGIN = "account_re_login";
			public static final String OWNER_USER_ORDER_LIST_REFRESH = "OWNER_USER_ORDER_LIST_REFRESH";
			public static final String OWNER_USER_ORDER_CENTER_CANCELED_REFRESH = "OWNER_USER_ORDER_CENTER_CANCELED_REFRESH";

			public static final String Home_Main = "Home_Main";
		}
	
		/**
		 * 数据有关的
		 */
		public static class Dat{
			/**
			 * 商家id
			 */
			public static int STOREID;
		}
	
}
