/*
 * Runs the doctor app's home screen: a bottom bar of four tabs backed by fragments created on
 * demand, a left sliding menu showing the account's profile and menu entries, and a binding to a
 * message service whose chat connector reports incoming events. onCreate sends a user without a
 * cookie to login, then builds the views and the message fragment. The first onResume loads the
 * silent error codes, checks for an update, binds the service and follows any launch bundle.
 * Connector callbacks make sure the message or patient fragment exists and refresh it on the main
 * thread. HTTP replies return through onSuccess and onError keyed by a flag string, and red-dot
 * state lives both in a local database and on the server.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.ElvoniaSecretaryKeeper;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.activity.fragment.EnergizeFragment;
import com.elvonia.sq.doctor.activity.fragment.MessageFragment;
import com.elvonia.sq.doctor.activity.fragment.PatientFragment;
import com.elvonia.sq.doctor.activity.fragment.PeerFragment;
import com.elvonia.sq.doctor.bean.BannerScreen;
import com.elvonia.sq.doctor.bean.MarkReadVo;
import com.elvonia.sq.doctor.bean.ReadMarkVo;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.callback.ActivityRunnableCallback;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.contants.NavigateType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.cache.ImageCreator;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.service.ChatMessageCallback;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.ActivityRunnableFactory;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.BitmapUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.NetUtil;
import com.elvonia.sq.doctor.utils.NotificationUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.LeftSlidingMenu;
import com.elvonia.sq.doctor.widget.SlidingContent;
import com.elvonia.sq.doctor.widget.dialog.BannerScreenDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on the chat connector as its message callback and used as the click listener for the
 * tab bar and the menu avatar. Tab fragments are added once and then hidden or shown rather than
 * replaced, so each keeps its views while another tab is visible.
 */
public class MainActivity extends BaseFragmentActivity implements ChatMessageCallback, View.OnClickListener {
	private static final String TAG = "MainActivity";

	/**
	 * The value is read only at the next onResume: 40 switches to the patient tab and is then
	 * reset to 0, and other values are left as they are.
	 */
	public void setSelectState(int selectState) {
		this.selectState = selectState;
	}

	// 切换页面
	private MessageFragment messageFragment;
	private PatientFragment patientFragment;
	private PeerFragment peerFragment;
	private EnergizeFragment energizeFragment;
	/**
	 * The fragment on screen now. switchFragment hides it before showing the next tab, and each
	 * addXFragment shows it again after adding a hidden fragment, so it must be set before any of
	 * those run; initFragment sets it in onCreate.
	 */
	private Fragment mLastFragment;
	public FragmentManager fragmentManager;

	// 导航底栏
	private RadioButton mainRbMessage;
	private RadioButton mainRbPatient;
	private RadioButton mainRbPeer;
	private RadioButton mainRbEnergize;

	// 未读消息数
	private FrameLayout layoutMessage;
	private TextView main_msg_tips;

	// 病友新消息提醒
	private FrameLayout layoutPatient;
	private ImageView main_patient_tips;

	// 同行页面红点提醒
	private FrameLayout layoutPeer;
	private TextView main_peer_tips;

	// 精力
	private FrameLayout layoutEnergize;


	private ImageLoader mImageLoader;
	private SharedPreferences mSharedPreferences;

	// 头像
	private CircleImageView mCivDocAvatar;
	// 医生名字
	private TextView mTvDocName;

	private ImageView mImgSpecialsigned;// VIP标签
	// 认证状态
	private TextView mTvDocAuthStatus;
	// 用户身份
	private TextView mIdentification;
	// 我的身份父控件
	private RelativeLayout my_identification;
	// 安好码
	private TextView mTvDocElvoNiaCode;
	// 错误码集合
	private List<Integer> errorCodeList = new ArrayList<Integer>();

	// 侧侧拉栏
	private LeftSlidingMenu mSlidingMenu = null;
	private SlidingContent mSlidingContent = null;

	// fragment切换
	private NavigateType navigateType = NavigateType.Navigate_Msg;
	// 退出应用
	private long previousBack = 0;

	private Account account;

	// 认证后的背景色
	private final int BGAUTHED = Color.parseColor("#1bd9b3");
	private final int BGAUDIT = Color.parseColor("#fd8f90");
	private final int BGNOPASS = Color.parseColor("#979797");

	// 收费记录新红点
	private ImageView payingRecordNewTips;
	// 是否长连接service服务绑定
	private boolean isBind = false;
	/**
	 * Taken from the "showBannerDialog" intent extra in onCreate; no boot-screen banner dialog is
	 * shown unless it is true.
	 */
	private boolean isShowBannerDialog = false;
	private ArrayList<String> vipServiceNewId = new ArrayList<>();
	private String[] getVipServiceNewId;
	private BannerScreen mBannerScreen;
	private BannerScreenDialog mBannerScreenDialog;
	public MessageDialog findNewVersionDialog;
	private QueryReadMark queryReadMark;
	private ReadMarkDbOperator readMarkDbOperator;
	/**
	 * Set once the agreement status reply asks for the protocol screen, after which onResume stops
	 * asking the server again.
	 */
	private boolean requestProtocolStateSuccess = false;
	private NewChatConnector
			newChatConnector;
	/**
	 * 页面选中状态
	 */
	private int selectState = 0;

	/**
	 * 患者管理是否显示
	 */
	private boolean isShowPatient;

	/**
	 * Connects the activity to the message service so that the activity receives chat events. A
	 * disconnect clears the bound flag and binds again at once.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The flag must be cleared first, because bindMessageService does nothing while isBind
			// is true.
			isBind = false;
			bindMessageService();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			isBind = true;
			MessageService.MessageBiner biner = (MessageService.MessageBiner) service;
			// The connector comes from the service through its binder. When it is null, no
			// callback is registered and the patient list is not requested.
			newChatConnector = biner.getMessageService().getNewChatConnector();
			if (newChatConnector == null) return;
			newChatConnector.addChatMessageCallback(MainActivity.this);
			// The patient-sign list is only requested over the socket when the parameter manager
			// says so; getUserList then records that the request was made.
			if (app.getParamManager().requestSignPatientData()) {
				getUserList();
			}
		}
	};
	/**
	 * Used by SlidingMenuToggle(false) to toggle the menu 500 ms later; it holds the activity
	 * weakly.
	 */
	private ToggleHandler handler = new ToggleHandler(this);

	/**
	 * This returns early once the service is bound, so it is never bound twice. It is called from
	 * the first onResume and again after a disconnect.
	 */
	private void bindMessageService() {
		if (isBind) return;
		Intent intent = new Intent(this, MessageService.class);
		// bindService returns false when binding failed, which leaves isBind false so that a later
		// call tries again.
		isBind = bindService(intent, conn, BIND_AUTO_CREATE);
	}
	/**
	 * The callback is removed and the chatter unbound before unbindService, so no more connector
	 * events reach this activity. isBind is left as it is here.
	 */
	private void unbindMessageService() {
		if (isBind) {
			if (newChatConnector != null) {
				newChatConnector.removeChatMessageCallback(this);
				newChatConnector.unbindChatter();
			}
			unbindService(conn);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// Only an explicit "selectState" extra changes the field; onResume acts on it
			// afterwards, and 40 opens the patient tab.
			if (bundle != null && bundle.containsKey("selectState")) {
				selectState = bundle.getInt("selectState");
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks the first onResume, which runs the one-time setup and then clears this flag.
		this.isInited = true;
		mImageLoader = ImageLoader.getInstance();
		// This preferences file holds the cached boot-screen banner fields and the URL of the
		// cached splash picture.
		mSharedPreferences = getSharedPreferences("banner_exist", MODE_PRIVATE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("showBannerDialog")) {
			this.isShowBannerDialog = bundle.getBoolean("showBannerDialog");
		}

		// Without a cookie the user goes to login. Calling finish() inside onCreate skips onStart
		// and onResume, so none of the view-dependent code there runs for this instance.
		if (TextUtils.isEmpty(app.getParamManager().getCookie())) {
			goActivity(IxveRelLoginActivity.class);
			finish();
			return;
		}
		// The layout must be set before the two init methods look up their views.
		setContentView(R.layout.activity_main);
		initSlidingMenuView();
		initHomePagerView();

		ElvoNiaLog.i("Demo", " MainActivity onCreate: " + System.currentTimeMillis());
		// 查询消息红点标记
		readMarkDbOperator = new ReadMarkDbOperator(this);
		// initFragment and every addXFragment use this manager, so it must be assigned before
		// initFragment is called.
		fragmentManager = getSupportFragmentManager();
		initFragment();
		setListener();

		// 请求红点标记
		if (app.getParamManager().requestMarkRecord()) {
			requestReadMark();
		}

		changeStatusBarColor(getResources().getColor(R.color.half_status_bar));
		// Prompts the user to open the system notification settings when system notifications are
		// off for the app but its own new-message tips setting is on.
		if (!NotificationUtils.isNotificationsEnabled(this) && app.getParamManager().getNewMsgTips()) {
			final MessageDialog messageDialog = new MessageDialog(this);
			messageDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
			messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.goto_open, R.string.cancel);
			messageDialog.setMessage(R.string.notification_tips);
			messageDialog.setFinishDismiss(false);
			messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
				@Override
				public void onClick(boolean isConfirm) {
					messageDialog.dismiss();
					if (isConfirm) {
						NotificationUtils.gotoNotificationSetting(MainActivity.this);
					}
				}
			});
			messageDialog.show();
		}
	}

	/**
	 * Follows a deep link passed in at launch. The "launchBundle" extra carries the target
	 * activity class under "activity_skip" and is also passed on as that activity's extras. Any
	 * failure, such as a value that is not an activity class, is printed and skipped.
	 */
	private void launchSkip() {
		try {
			if (getIntent() != null && getIntent().getBundleExtra("launchBundle") != null) {
				Bundle bundle = getIntent().getBundleExtra("launchBundle");
				if (bundle != null && !bundle.isEmpty()) {
					// The cast is unchecked, so a wrong type only fails inside goActivity, where
					// the catch below handles it.
					goActivity(bundle, (Class<? extends Activity>) bundle.getSerializable("activity_skip"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends to the list on every call, so calling it again would add duplicates. onResume guards
	 * it with isInited so that it runs once per instance.
	 */
	private void initErrorCode() {
		// 这些错误码不弹出错误提示
		errorCodeList.add(100);
		errorCodeList.add(200);
		errorCodeList.add(201);
		errorCodeList.add(170002);
		errorCodeList.add(170003);
		errorCodeList.add(170004);
		errorCodeList.add(170005);
		errorCodeList.add(170006);
		errorCodeList.add(170007);
		errorCodeList.add(170008);
		errorCodeList.add(170011);
		errorCodeList.add(170012);
		errorCodeList.add(170015);
		errorCodeList.add(172000);
		errorCodeList.add(172001);
		errorCodeList.add(172002);
		errorCodeList.add(175004);
		errorCodeList.add(520001);
		errorCodeList.add(520002);
		errorCodeList.add(520005);
		errorCodeList.add(520009);
		errorCodeList.add(520011);
		errorCodeList.add(520015);
		errorCodeList.add(520018);
		errorCodeList.add(520019);
		errorCodeList.add(550003);
		errorCodeList.add(550004);
		errorCodeList.add(560000);
		errorCodeList.add(560004);
		errorCodeList.add(560051);
		errorCodeList.add(560052);
		errorCodeList.add(560053);
		errorCodeList.add(560054);
		errorCodeList.add(560073);
		errorCodeList.add(560075);
		errorCodeList.add(590008);
		errorCodeList.add(590015);
		errorCodeList.add(590016);
		errorCodeList.add(590027);
		errorCodeList.add(590033);
		errorCodeList.add(580002);
		errorCodeList.add(580003);
		errorCodeList.add(580004);
		errorCodeList.add(580005);
		errorCodeList.add(580006);
		errorCodeList.add(580007);
		errorCodeList.add(580009);
	}

	/**
	 * The superclass method is not called, so neither fragment nor view state is written into
	 * outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// One-time setup, in this order: the silent error codes, the version check, the service
		// binding, then the launch deep link.
		if(this.isInited) {
			initErrorCode();
			onVersionUpdate();
			bindMessageService();
			launchSkip();
			this.isInited = false;
		}

		// A menu left open when another screen was opened is closed when the user comes back.
		if (mSlidingMenu.isOpen()) {
			mSlidingMenu.toggle();
		}
		// Reloads the account on every resume so that changes made in other screens, such as a new
		// avatar or auth status, show up in the menu.
		initUserInfo();
		// 选择状态为40时切换到患者页面
		if (selectState == 40) {
			navigateType = NavigateType.Navigate_Patient;
			selectState = 0;
			switchFragment();
		}

		// 查询消息红点标记查询
		queryReadMark = new QueryReadMark();
		// A new task is created on every resume, because an AsyncTask can only be executed once.
		queryReadMark.execute();

		// The agreement status is asked for on every resume until a reply has required the
		// protocol screen.
		if (!requestProtocolStateSuccess) judgeShowNewProtocol();
	}

	/**
	 * 初始化左侧侧拉栏数据
	 */
	public void initUserInfo() {

		// With no account, every menu view keeps its previous content.
		this.account = app.getAccountKeeper().getAccount();

		if (account != null) {
			if (!TextUtils.isEmpty(account.avatar)) {
				ImageLoader.getInstance().displayImage(account.avatar, mCivDocAvatar, ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption());
			}

			if (messageFragment != null) {
				messageFragment.refreshAvatar();
			}

			/** 设置用户身份标签颜色 */
			SysUtils.setAvatarTag(mIdentification, account.ID_identification, false);

			// The main status wins unless it is 1 and a modify status is set. For example, main 1
			// with modify 2 gives 2, shown as under audit; main 3 gives 3 whatever the modify
			// status is; main 1 with modify 0 gives 1.
			int status = 0;
			
			// 首先查看账户认证状态
			if (account.authentication_status != 1) {
				status = account.authentication_status;
			} else {
				// 当主认证状态等于1时我们才去查看副认证状态，当副认证状态等于0时我们保持主认证状态
				if (account.modify_authentication_status == 0) {
					status = account.authentication_status;
				} else {
					// 当副认证状态不为0时我们就使用副认证状态
					status = account.modify_authentication_status;
				}
			}
			// Any other status, such as 0, matches no case, so the badge keeps its layout default
			// or its previous look.
			switch (status) {
				case 2:
					mTvDocAuthStatus.setBackgroundColor(BGAUDIT);
					mTvDocAuthStatus.setText(R.string.auditing);
					break;
				case 1:
					mTvDocAuthStatus.setBackgroundColor(BGAUTHED);
					mTvDocAuthStatus.setText(R.string.authed);
					break;
				case 3:
					mTvDocAuthStatus.setBackgroundColor(BGNOPASS);
					mTvDocAuthStatus.setText(R.string.nopass);
					break;
			}
			mTvDocName.setText(account.doctorname);
			// The doctor uid is formatted into a string resource through a %s-style placeholder.
			mTvDocElvoNiaCode.setText(String.format(getString(R.string.elvonia_code), "" + account.doctoruid));
			if (account.specialSigned == 1) {
				mImgSpecialsigned.setVisibility(View.VISIBLE);
			} else {
				mImgSpecialsigned.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化左侧侧拉栏的View
	 */
	private void initSlidingMenuView() {
		my_identification = (RelativeLayout) findViewById(R.id.rl_my_identification);
		mCivDocAvatar = (CircleImageView) findViewById(R.id.civ_main_menu_doc_avatar);
		mIdentification = (TextView) findViewById(R.id.tv_slidmenu_doctor_identification);
		mTvDocName = (TextView) findViewById(R.id.tv_main_menu_doc_name);
		mImgSpecialsigned = (ImageView) findViewById(R.id.img_doctor_special_signed);
		mTvDocAuthStatus = (TextView) findViewById(R.id.tv_main_menu_auth_status);
		mTvDocElvoNiaCode = (TextView) findViewById(R.id.tv_main_menu_elvonia_code);
		payingRecordNewTips = (ImageView) findViewById(R.id.paying_record_tips);
		getVipServiceNewId = app.getParamManager().getVIPServiceId();
	}

	/**
	 * 初始化消息界面
	 */
	private void initFragment() {
		// The message tab is the starting tab, so its fragment is added right away and becomes the
		// last fragment that switchFragment will hide.
		messageFragment = new MessageFragment();
		mLastFragment = messageFragment;
		fragmentManager.beginTransaction().add(R.id.main_fragment_container, messageFragment, "messageFragment").commitAllowingStateLoss();
		navigateType = NavigateType.Navigate_Msg;
	}

	/**
	 * 初始化导航底栏View
	 *
	 */
	private void initHomePagerView() {
		mSlidingMenu = (LeftSlidingMenu) findViewById(R.id.slidingmenu_activity_main_menu);
		mSlidingContent = (SlidingContent) findViewById(R.id.slidingcontent_activity_main);
		mSlidingContent.setSlidingMenu(mSlidingMenu);

		layoutMessage = (FrameLayout) findViewById(R.id.layout_message);
		layoutPatient = (FrameLayout) findViewById(R.id.layout_patient);
		layoutPeer = (FrameLayout) findViewById(R.id.layout_peer);
		layoutEnergize = (FrameLayout) findViewById(R.id.layout_energize);

		mainRbMessage = (RadioButton) findViewById(R.id.main_rb_message);
		mainRbPatient = (RadioButton) findViewById(R.id.main_rb_patient);
		mainRbPeer = (RadioButton) findViewById(R.id.main_rb_peer);
		mainRbEnergize = (RadioButton) findViewById(R.id.main_rb_energize);

		main_msg_tips = (TextView) findViewById(R.id.main_msg_tips);
		main_patient_tips = (ImageView) findViewById(R.id.main_patient_tips);
		main_peer_tips = (TextView) findViewById(R.id.main_peer_tips);

		// Matches the starting tab that initFragment sets.
		mainRbMessage.setChecked(true);
	}

	/**
	 * 设置四个Fragment监听
	 *
	 */
	private void setListener() {
		layoutMessage.setOnClickListener(this);
		layoutPatient.setOnClickListener(this);
		layoutPeer.setOnClickListener(this);
		layoutEnergize.setOnClickListener(this);

		mainRbMessage.setOnClickListener(this);
		mainRbPatient.setOnClickListener(this);
		mainRbPeer.setOnClickListener(this);
		mainRbEnergize.setOnClickListener(this);

		mCivDocAvatar.setOnClickListener(this);

		// The listener reports how far the menu is open, as a fraction from 0 to 1.
		mSlidingMenu.setSlidingMenuScrollListener(new LeftSlidingMenu.SlidingMenuScrollListener() {
			@Override
			public void onScroll(float percent) {
				// Above 0.99 the menu counts as fully open. The avatar red dot is then cleared and
				// the message fragment's header banner is switched on; any other position switches
				// it off.
				if (percent > 0.99) {
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (messageFragment == null) return;
							// 清除头像红点标记
							if (readMarkDbOperator.queryReadMark(1, 1) == 1) {
								setMarkIsShow(1, 1, 0);
							}
							readMarkDbOperator.updatePointStatus(1, 1, 0);
							messageFragment.setHeaderBanner(true);
						}
					});
				} else {
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (messageFragment == null) return;
							messageFragment.setHeaderBanner(false);
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each tab has both a frame and a radio button that lead to the same case. A tap on the
		// current tab returns early so that switchFragment does not refresh it again.
		switch (v.getId()) {
			case R.id.layout_message:
			case R.id.main_rb_message:
				if (navigateType == NavigateType.Navigate_Msg) {
					return;
				} else {
					navigateType = NavigateType.Navigate_Msg;
				}
				switchFragment();
				break;
			case R.id.layout_patient:
			case R.id.main_rb_patient:
				if (navigateType == NavigateType.Navigate_Patient) {
					return;
				} else {
					navigateType = NavigateType.Navigate_Patient;
				}
				switchFragment();
				break;
			case R.id.layout_peer:
			case R.id.main_rb_peer:
				if (navigateType == NavigateType.Navigate_Peer) {
					return;
				} else {
					navigateType = NavigateType.Navigate_Peer;
				}
				switchFragment();
				break;
			case R.id.layout_energize:
			case R.id.main_rb_energize:
				if (navigateType == NavigateType.Navigate_Energize) {
					return;
				} else {
					navigateType = NavigateType.Navigate_Energize;
				}
				switchFragment();
				break;
			/** 我的身份 **/
			case R.id.rl_my_identification:
				onMyIdentificationClick(v);
				break;
			case R.id.civ_main_menu_doc_avatar:
				onAvatarClick(v);
				break;
		}
	}

	/**
	 * navigate跳转
	 *
	 */
	private void switchFragment() {

		// The previous fragment is hidden in its own transaction before the new one is shown.
		if (mLastFragment != null) {
			fragmentManager.beginTransaction().hide(mLastFragment).commitAllowingStateLoss();
		}

		switch (navigateType) {
			case Navigate_Msg:
				mainRbMessage.setChecked(true);
				mainRbPatient.setChecked(false);
				mainRbPeer.setChecked(false);
				mainRbEnergize.setChecked(false);

				// A fragment created here is added and shown at once; an existing one is only
				// shown again.
				if (messageFragment == null) {
					messageFragment = new MessageFragment();
					fragmentManager.beginTransaction().add(R.id.main_fragment_container, messageFragment, "messageFragment").commitAllowingStateLoss();
				} else {
					fragmentManager.beginTransaction().show(messageFragment).commitAllowingStateLoss();
				}
				// The message list is reloaded every time the message tab comes back.
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(false);
				mLastFragment = messageFragment;
				navigateType = NavigateType.Navigate_Msg;
				changeStatusBarColor(getResources().getColor(R.color.half_status_bar));
				break;
			case Navigate_Patient:
				mainRbMessage.setChecked(false);
				mainRbPatient.setChecked(true);
				mainRbPeer.setChecked(false);
				mainRbEnergize.setChecked(false);
				if (patientFragment == null) {
					patientFragment = new PatientFragment();
					fragmentManager.beginTransaction().add(R.id.main_fragment_container, patientFragment, "patientFragment").commitAllowingStateLoss();
				} else {
					fragmentManager.beginTransaction().show(patientFragment).commitAllowingStateLoss();
					// sendData runs only when an existing patient fragment is shown again, not
					// when it is first created.
					patientFragment.sendData();
				}
				mLastFragment = patientFragment;
				navigateType = NavigateType.Navigate_Patient;
				changeStatusBarColor(getResources().getColor(R.color.app_color));
				break;
			case Navigate_Peer:
				mainRbMessage.setChecked(false);
				mainRbPatient.setChecked(false);
				mainRbPeer.setChecked(true);
				mainRbEnergize.setChecked(false);
				if (peerFragment == null) {
					peerFragment = new PeerFragment();
					fragmentManager.beginTransaction().add(R.id.main_fragment_container, peerFragment, "peerFragment").commitAllowingStateLoss();
				} else {
					fragmentManager.beginTransaction().show(peerFragment).commitAllowingStateLoss();
				}
				mLastFragment = peerFragment;
				navigateType = NavigateType.Navigate_Peer;
				changeStatusBarColor(getResources().getColor(R.color.app_color));
				break;
			case Navigate_Energize:
				mainRbMessage.setChecked(false);
				mainRbPatient.setChecked(false);
				mainRbPeer.setChecked(false);
				mainRbEnergize.setChecked(true);
				if (energizeFragment == null) {
					energizeFragment = new EnergizeFragment();
					fragmentManager.beginTransaction().add(R.id.main_fragment_container, energizeFragment, "serviceFragment").commitAllowingStateLoss();
				} else {
					fragmentManager.beginTransaction().show(energizeFragment).commitAllowingStateLoss();
				}
				mLastFragment = energizeFragment;
				navigateType = NavigateType.Navigate_Energize;
				changeStatusBarColor(getResources().getColor(R.color.app_color));
				break;
		}
	}

	/**
	 * 设置消息Tips
	 * @param msgTipsNum
	 */
	public void setMsgTips(int msgTipsNum) {
		// For example, 5 shows "5", 99 shows "99", 100 or more shows "99+", and 0 or a negative
		// count hides the badge.
		if (msgTipsNum > 0) {
			main_msg_tips.setVisibility(View.VISIBLE);
			if (msgTipsNum < 100) {
				main_msg_tips.setText("" + msgTipsNum);
			} else {
				main_msg_tips.setText("99+");
			}
		} else {
			main_msg_tips.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置病友新消息Tips
	 */
	public void setPatientTips() {
		// 更新病友消息列表，红点的角标显示
		if (readMarkDbOperator.queryReadMark(1, 3) == 1) {
			// Level 1, point 3 in the local read-mark table drives the patient tab's dot.
			main_patient_tips.setVisibility(View.VISIBLE);
		} else {
			main_patient_tips.setVisibility(View.GONE);
			// When the dot is hidden, the server is also told that this point is read.
			setMarkIsShow(1, 3, 0);
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches in the left fifth of the screen are passed on without any change. For example,
		// on a 1080-pixel-wide screen that is x below 216.
		if (ev.getX() < SysUtils.getScreenSize(app)[0] / 5) {
			return super.dispatchTouchEvent(ev);
		}
		// During a move elsewhere, the current tab's fragment is made to exist, and its root view
		// asks its parents not to intercept the gesture.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			switch (navigateType) {
				case Navigate_Msg:
					addMessageFragment();
					if (messageFragment == null) {
						messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("messageFragment");
					}
					((ViewGroup) messageFragment.getView()).requestDisallowInterceptTouchEvent(true);
					break;
				case Navigate_Patient:
					addPatientFragment();
					if (patientFragment == null) {
						patientFragment = (PatientFragment) getSupportFragmentManager().findFragmentByTag("patientFragment");
					}
					((ViewGroup) patientFragment.getView()).requestDisallowInterceptTouchEvent(true);
					break;
				case Navigate_Peer:
					addPeerFragment();
					if (peerFragment == null) {
						peerFragment = (PeerFragment) getSupportFragmentManager().findFragmentByTag("peerFragment");
					}
					((ViewGroup) peerFragment.getView()).requestDisallowInterceptTouchEvent(true);
					break;
				case Navigate_Energize:
					addEnergizeFragment();
					if (energizeFragment == null) {
						energizeFragment = (EnergizeFragment) getSupportFragmentManager().findFragmentByTag("energizeFragment");
					}
					((ViewGroup) energizeFragment.getView()).requestDisallowInterceptTouchEvent(true);
					break;
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back first closes an open sliding menu. Otherwise it needs a second press to exit, and
		// the event is consumed in both cases.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			// 关闭侧滑栏
			if (mSlidingMenu.isOpen()) {
				mSlidingMenu.smoothCloseMenu();
				return true;
			}

			// 退出APP
			if (System.currentTimeMillis() - previousBack <= 3000) {
				// For example, a press at 10,000 ms after one at 8,000 ms exits the app, while a
				// press at 12,000 ms only shows the toast again and restarts the window.
				app.exitApp();
			} else {
				previousBack = System.currentTimeMillis();
				ToastUtils.popUpToast(getString(R.string.back_again));
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	// 点击收入统计
	public void onIncomeStatisticsClick(View view) {
		// Menu entries gated on the main authentication status: 1 opens the screen and closes the
		// menu after a delay, 0 and 2 show the in-certification toast, 3 shows the not-passed
		// toast, and any other value does nothing.
		switch (account.authentication_status) {
			/** add 认证状态为未认证或者审核中,需要提示不能使用 **/
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				goActivity(MyWalletActivity.class);
				SlidingMenuToggle(false);
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}
	}

	// 点击患者教育
	public void onPatientEducationClick(View view) {
		// Same authentication gating as the income statistics entry.
		switch (account.authentication_status) {
			/** add 认证状态为未认证或者审核中,需要提示不能使用 **/
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				goActivity(PatientEducationActivity.class);
				SlidingMenuToggle(false);
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}
	}

	// 点击visit card
	public void onVisitCardClick(View view) {
		// 名片
		Bundle extras = new Bundle();
		// The business card is open in every authentication state.
		extras.putSerializable("invite_type", BaseShareActivity.INVITE_TYPE.INVITE_PATIENT);
		goActivity(extras, CommonUserCodeActivity.class);
		SlidingMenuToggle(false);
	}

	// 跳转到已关注的患者
	public void onPatientFollowedClick(View view) {
		// Same gating; the "from" extra tells the patient list that it was opened from this menu.
		switch (account.authentication_status) {
			/** add 认证状态为未认证或者审核中,需要提示不能使用 **/
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				Bundle bundle = new Bundle();
				bundle.putString("from", "from_main_slidingmenu");  // 表示是从菜单进入患者列表的
				goActivity(bundle, PatientFollowedTabActivity.class);
				SlidingMenuToggle(false);
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}

	}

	// 点击Vip坐诊时间
	public void onConsulteTimeClick(View view) {
		// No authentication check is made for the consultation hours.
		goActivity(ConsultHourActivity.class);
		SlidingMenuToggle(false);
	}

	// 点击我的服务
	public void onMyServiceClick(View view) {
		// Same authentication gating as the income statistics entry.
		switch (account.authentication_status) {
			/** add 认证状态为未认证或者审核中,需要提示不能使用 **/
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				goActivity(ServiceProjectActivity.class);
				SlidingMenuToggle(false);
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}
	}

	// 点击收费记录
	public void onPayingRecordClick(View view) {
		// Same authentication gating as the income statistics entry.
		switch (account.authentication_status) {
			/** add 认证状态为未认证或者审核中,需要提示不能使用 **/
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				goActivity(DoctorPaymentsListActivity.class);
				SlidingMenuToggle(false);
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}
	}

	// 点击我的身份
	public void onMyIdentificationClick(View view) {
		Bundle bundle = new Bundle();
		// The view is not read, so callers such as sendMessage may pass null.
		bundle.putInt("accout_auth_status", account.authentication_status);
		bundle.putSerializable("auth_type", AuthActivity.AUTHTYPE.BROWSE);
		goActivity(bundle, AuthActivity.class);
		SlidingMenuToggle(false);
	}

	// 拨打客服电话
	public void onCallServiceClick(View view) {
		final MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setTitle(R.string.customer_phone);
		messageDialog.setMessage(R.string.customer_phone_number);
		messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.call_iphone, R.string.cancel);
		messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean isConfirm) {
				messageDialog.dismiss();
				if (isConfirm) {
					String telephone = getString(R.string.contact_us);
					// The number shown in the dialog and the one dialled come from two separate
					// string resources; dialling goes through the call-permission request.
					requestCallPhonePermissions(Uri.parse("tel:" + telephone), null);
				}
			}
		});
		messageDialog.show();
	}

	// 点击系统设置
	public void onSystemSettingClick(View view) {
		goActivity(SystemSettingActivity.class);
		SlidingMenuToggle(false);
	}

	public void onAvatarClick(View v) {
		gotoUserDetailActivity();
	}

	/**
	 * 跳转到个人资料页面
	 * 头像有新的消息,消除头像右上角红点显示
	 *
	 */
	private void gotoUserDetailActivity() {
		// The server is told only when the local avatar mark is still 1, and then the local row is
		// cleared as well.
		if (readMarkDbOperator.queryReadMark(1, 1) == 1) {
			setMarkIsShow(1, 1, 0);
			readMarkDbOperator.updatePointStatus(1, 1, 0);
		}

		goActivity(UserDetailActivity.class);
		SlidingMenuToggle(false);
	}

	/** The message tab's avatar opens or closes the sliding menu at once. */
	public void onSlidingMenuControl() {
		// Toggles at once, without the 500 ms delay that menu entries use.
		SlidingMenuToggle(true);
	}

	/**
	 * The message tab's header buttons and tips: 0 signs a patient and 2 opens the family doctor
	 * service (both for authenticated doctors only, as the menu entries), 3 my count, 6 the family
	 * doctor authentication, 10 my identification.
	 */
	public void sendMessage(byte what) {
		// Codes 3, 6 and 10 act without any authentication check and return before the switch
		// below.
		switch (what) {
			case 3:
				goActivity(MyCount2Activity.class);
				return;
			case 6:
				goActivity(AuthFamilyDoctorActivity.class);
				return;
			case 10:
				onMyIdentificationClick(null);
				return;
		}
		// Every other code needs status 1. Then 0 asks the message fragment for sign permission,
		// and any other value opens the family doctor service; for example, 5 with status 1 opens
		// that service.
		switch (account.authentication_status) {
			case 0:
			case 2:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
				break;
			case 1:
				if (what == 0) {
					messageFragment.signPermission();
				} else {
					goActivity(FamilyDoctorServiceActivity.class);
				}
				break;
			case 3:
				ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
				break;
		}
	}

	/** Opens the chat of a type that needs no peer: the secretary's. */
	public void goChatActivity(ChatType chatType) {
		// The ids and name are unused for the secretary chat, so zeros and null are passed.
		goChatActivity(0, 0, null, chatType);
	}

	/** Opens the chat of a message snapshot: a group by its id, else the patient or peer by uid, with the name its snapshot keeps. */
	public void goChatActivity(int groupId, int uid, String patientName, ChatType chatType) {
		Bundle extras = new Bundle();
		// Patient chats keep the snapshot name under "patientname", and peer chats keep it under
		// "doctorname".
		switch (chatType) {
			case Peer_Group_Chat:
				extras.putInt("groupId", groupId);
				extras.putSerializable("groupListType", GroupListType.GroupList_Local);
				goActivity(extras, GroupChatActivity.class);
				break;
			case Doctor_User_Chat:
			case Doctor_User_Consult_Chat:
				extras.putInt("patientuid", uid);
				extras.putString("patientname", patientName);
				goActivity(extras, PatientChatActivity.class);
				break;
			case Peer_Family_Pro_Chat:
			case Peer_Family_Family_Chat:
			case Peer_Family_Expert_Chat:
				extras.putInt("doctoruid", uid);
				extras.putString("doctorname", patientName);
				goActivity(extras, PeerChatActivity.class);
				break;
			default:
				goActivity(ElvoniaSecretaryActivity.class);
				break;
		}
	}

	/**
	 * Menu entries pass false so that the menu closes 500 ms later, after the new screen has been
	 * started; the avatar in the message tab passes true.
	 */
	public void SlidingMenuToggle(boolean immediate) {
		if (immediate) {
			mSlidingMenu.toggle();
		} else {
			// ToggleHandler ignores the message code; any delayed message toggles the menu once.
			handler.sendEmptyMessageDelayed(100, 500);
		}
	}

	@Override
	protected void onDestroy() {
		// Pending fragment loads are stopped before the service is released, so that they finish
		// after this activity is gone.
		super.onDestroy();
		if (messageFragment != null) {
			messageFragment.endAsyncLoad();
		}
		if (peerFragment != null) {
			peerFragment.endAsyncLoad();
		}
		if (patientFragment != null) {
			patientFragment.endAsyncLoad();
		}
		// Unbinding also removes this activity as a connector callback.
		if (isBind) {
			unbindMessageService();
		}
		// Cancelling lets a running read-mark query stop; the reference is then dropped.
		if (queryReadMark != null) {
			queryReadMark.cancel(true);
			queryReadMark = null;
		}
		mBannerScreenDialog = null;
	}

	@Override
	public void onMessage(IMessageRebuild iMessage) {
		// The fragment is made to exist on the calling thread, and the refresh itself runs on the
		// main thread through runOnUiThread.
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		MainActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(true);
			}
		});
	}

	@Override
	public void onMessageSended(IMessageRebuild iMessage) {
		// A sent message also makes the patient fragment exist, though only the message list is
		// refreshed.
		addMessageFragment();
		addPatientFragment();
		if (messageFragment == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(true);
			}
		});
	}


	@Override
	public void onMessageSendFail(IMessageRebuild iMessage) {

	}

	/**
	 * 安好秘书消息
	 */
	@Override
	public void onSecretaryMessage(ElvoniaSecretaryRebuild secretary) {
		// A secretary message reloads the message list with false, while chat messages pass true.
		ElvoNiaLog.e("--Main---------onSecretaryMessage------", "onSecretaryMessage");
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(false);
			}
		});
	}

	@Override
	public void onRemindMsg(MessageOptionType optionType, ArrayList<RemindMessageVo> remindMessageVos) {
		// Only the health-warning push is handled. Here the fragment is made to exist inside the
		// runnable, so it is not null when used.
		switch (optionType) {
			// 健康预警推送
			case Option_Doctor_Health_Warning_List_Push:
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						addMessageFragment();
						messageFragment.endAsyncLoad();
						messageFragment.refreshListView(false);
					}
				});
				break;
		}
	}

	@Override
	public void onRemindMsg(MessageOptionType optionType, VacineRemindMessageVo vacineRemindMessageVo) {
		// Vaccination pushes and expired-training notices both reload the message list.
		switch (optionType) {
			case Option_Inoculation_Push:
			case Option_Train_Expired:
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						addMessageFragment();
						messageFragment.endAsyncLoad();
						messageFragment.refreshListView(false);
					}
				});
				break;
		}
	}

	/**
	 * 群发安好秘书消息
	 */
	@Override
	public void onSecretaryMessageSended(ElvoniaSecretaryRebuild secretary) {
		// A secretary broadcast sent by this doctor refreshes the list as an incoming secretary
		// message does.
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(false);
			}
		});

	}

	/**
	 * 他人在群发送消息时返回
	 *
	 */
	@Override
	public void onGroupMessage(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {
		// Group messages from others and from this doctor both refresh the list with true.
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(true);
			}
		});
	}

	/**
	 * 自己在群发送消息返回
	 *
	 */
	@Override
	public void onGroupMessageSended(MessageOptionType optionType,
									 IMessageSnapshotRebuild groupIMessage) {
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(true);
			}
		});

	}

	/**
	 * 客户端群操作成功时返回
	 * List<IMessageSnapshot> 返回群快照列表
	 *
	 */
	@Override
	public void onGroupOptionSuccess(MessageOptionType optionType,
									 IMessageSnapshotRebuild groupIMessage,
									 List<IMessageSnapshotRebuild> groupList) {
		// Creation, sending, adding, renaming and quitting all refresh the message list.
		switch (optionType) {
			case Option_Group_Success:
			case Option_Send:
			case Option_Add:
			// 群操作后更新消息界面
			case Option_Name_Change:
			case Option_Quit:
				refreshMessage();
				break;
			case Option_Del:
				// A deletion refreshes the list only when it targets type 3 and the target uid is
				// this account.
				if (groupIMessage.toType == 3) {
					if (groupIMessage.toUid == app.getAccountUid()) {
						refreshMessage();
					}
				}
				break;
		}
	}

	/**
	 * 客户端群操作失败时返回
	 *
	 */
	@Override
	public void onGroupOptionFail(MessageOptionType optionType,
								  IMessageSnapshotRebuild groupIMessage) {
	}

	/**
	 * 功能消息
	 *
	 */
	@Override
	public void onFuctionMsg(MessageOptionType optionType, ArrayList<PatientItem> patientItems) {
		// Function messages refresh the patient fragment and the message list.
		addPatientFragment();
		addMessageFragment();
		// The patient fragment is refreshed on the calling thread; only the message list goes
		// through runOnUiThread.
		if (patientFragment != null) {
			patientFragment.endAsyncLoad();
			patientFragment.setShow(false);
			patientFragment.refreshData();
		}
		refreshMessage();
	}

	/**
	 * 刷新消息界面
	 *
	 */
	private void refreshMessage() {
		// Shared refresh of the message list for group, function and VIP events.
		addMessageFragment();
		if (messageFragment == null) {
			return;
		}
		MainActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				messageFragment.endAsyncLoad();
				messageFragment.refreshListView(true);
			}
		});

	}


	@Override
	public void onClose(int code, String reason, boolean remote) {

	}

	@Override
	public void onError(Exception ex, JSONObject msg) {
		// Only request errors are reported; any other exception is ignored.
		if (ex instanceof RequestException) {
			RequestException sex = (RequestException) ex;
			// A code in the silent list returns without closing a dialog or showing a toast.
			if (errorCodeList.contains(sex.getErrorCode())) {
				return;
			}
			// Any other code closes the dialog and shows the message with its code appended.
			postDismissDialog(-3);
			postToast(sex.getErrorMsg() + " 错误码：" + sex.getErrorCode());
		}
	}

	@Override
	public void onVIPChangeMsg(int type, int doctorId, final int special_signed, boolean isMyself) {
		// Type 1 with isMyself stores the new signed state and updates the VIP tag; type 1 for
		// another doctor only refreshes the list. Type 2 refreshes the patients and the list, and
		// other types are ignored.
		if (type == 1) {
			if (isMyself) {
				// The runnable below reads the account object that initUserInfo loaded, not
				// special_signed.
				app.getAccountKeeper().setSpecialSigned(special_signed);
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (account.specialSigned == 1) {
							mImgSpecialsigned.setVisibility(View.VISIBLE);
						} else {
							mImgSpecialsigned.setVisibility(View.GONE);
						}
					}
				});
			} else {
				refreshMessage();
			}
		} else if (type == 2) {
			addPatientFragment();
			if (patientFragment != null) {
				patientFragment.endAsyncLoad();
				patientFragment.setShow(false);
				patientFragment.refreshData();
			}
			refreshMessage();
		}
	}

	@Override
	public void onPullListMsg(MessageOptionType optionType, List list) {
		switch (optionType) {
			case Option_Patient_Sign:
				addPatientFragment();
				if (patientFragment != null) {
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The list is captured by the runnable and handed to the patient
							// fragment on the main thread.
							patientFragment.setPatientData(list);
						}
					});
				}
				break;
		}
	}

	@Override
	public void onDealServiceModuleMsg(String optionValue, Object Object) {

		// A null option value is ignored before any comparison is made.
		if (optionValue == null) {
			return;
		}

		if (optionValue.equals(MessageOptionValue.Community_Doctor_Red_Point)) {
			if (Object != null) {
				// The payload must be a MarkReadVo for this option; a different type would throw
				// ClassCastException here.
				MarkReadVo markReadVo = (MarkReadVo) Object;
				final int secondlevel = markReadVo.getSecondlevel();
				final int secondstatus = markReadVo.getSecondstatus();
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (secondlevel == 1) {
						}
						if (secondlevel == 8) {
						}
						addMessageFragment();
					}
				});
			}
		} else if (optionValue.equals(MessageOptionValue.Community_Doctor_Train_Expire)
				|| optionValue.equals(MessageOptionValue.Community_Doctor_Service_Package_Hd_Serv)) {
			// Expired training and service package notices reload the message list.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					addMessageFragment();
					messageFragment.endAsyncLoad();
					messageFragment.refreshListView(false);
				}
			});

		}
	}

	/**
	 * 版本升级
	 */
	public void onVersionUpdate() {
		// The reply is handled in onSuccess under the "versionIndex" flag, and the call is tracked
		// through addCall.
		this.call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/version/index/"))
				.addParams("people", "3")
				.addParams("versioncode", String.valueOf(SysUtils.getAppVersionNum()))
				.flag("versionIndex").builder()
				.enqueue(this.simpleWrapsRequestCallback);
		addCall(this.call);
	}
	/**
	 * 显示发现新的版本dialog
	 */
	private void showFindNewVersionDialog(final String apkUrl) {

		// No dialog is shown while the account is logged in on another device or while the
		// activity is finishing.
		if (newChatConnector!=null&&newChatConnector.isLoginInOtherDevice() || isFinishing()) {
			return;
		}

		findNewVersionDialog = new MessageDialog(this);
		findNewVersionDialog.setTitle(R.string.update_version_tips);
		findNewVersionDialog.setMessage(R.string.update_version_dialog_content);
		findNewVersionDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.update, R.string.update_late);
		findNewVersionDialog.setFinishDismiss(false);
		findNewVersionDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean isConfirm) {
				// An empty URL makes confirm behave like cancel, because only the dismiss below
				// runs.
				if (isConfirm && !TextUtils.isEmpty(apkUrl)) {
					// 升级前清空安好秘书缓存数据
					new ElvoniaSecretaryKeeper(MainActivity.this).clearData();
					// When NetUtil reports state 2, the network-type reminder dialog is shown
					// instead of starting the download at once.
					if (NetUtil.getNetworkState(MainActivity.this) == 2) {
						// An existing dialog with id -8 is removed first, so that the reminder
						// dialog does not stack on it.
						if (getExistDialogId() == -8) {
							removeDialog(getExistDialogId());
						}
						showNetTypeRemindDialog(false, apkUrl).show();
					} else {
						new AppDownLoadAction().startDownload(MainActivity.this, apkUrl);
					}
				}
				// The dialog is dismissed after both buttons, because setFinishDismiss(false) was
				// used.
				findNewVersionDialog.dismiss();
			}
		});
		// Checked again in case the activity began finishing while the dialog was being built.
		if(isFinishing()) {
			return ;
		}
		findNewVersionDialog.show();
	}

	/**
	 * 关闭新版本提示框
	 *
	 */
	public void dismissNewVersionDialog(){
		if (findNewVersionDialog!=null && findNewVersionDialog.isShowing()) {
			findNewVersionDialog.dismiss();
		}
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		// A request without a flag has nothing to dispatch here.
		if (null == flag) {
			return;
		}
		try {
			switch (flag) {
				case "versionIndex":
					// Only status 1 carries a data object with the package URL; any other status
					// shows nothing.
					if (jsonObject.getInt("status") == 1) {
						JSONObject ob = jsonObject.getJSONObject("data");
						// optString gives an empty string when "url" is missing, which the confirm
						// handler treats as nothing to download.
						final String apkUrl = ob.optString("url");

						if(isFinishing()) {
							return ;
						}

						// The dialog is shown through the runnable factory rather than directly,
						// and it checks again that the activity is not finishing.
						new ActivityRunnableFactory().createHandler(this, new ActivityRunnableCallback() {
							@Override
							public void onRun() {
								if(MainActivity.this.isFinishing()){
									return ;
								}
								showFindNewVersionDialog(apkUrl);
							}
						});


					}
					break;
				case "menuGetInitData":
					if (jsonObject.optInt("status") == 1) {
						// After a successful read-mark load, later onCreate calls skip the
						// request.
						app.getParamManager().setRequestMarkRecord(false);
						parseReadMark(jsonObject.getJSONObject("data"));
					}
					break;
				case "bannerBootScreen":
					// A reply with a status other than 1 removes the cached banner file and the
					// saved fields.
					if (jsonObject.getInt("status") == 1) {
						parseBannerData(jsonObject.getJSONArray("data"));
					} else {
						clearBannerCache();
					}
					break;

			}
		} catch (Exception e) {
			// JSON errors, including a non-numeric urltype, are printed and dropped, so no UI
			// change follows.
			e.printStackTrace();
		}

	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		if (null == flag) {
			return;
		}
		// The four known flags show the exception message as a toast; other flags only get the
		// superclass handling.
		switch (flag) {
			case "versionIndex":
				postToast(e.getMessage());
				break;
			case "menuGetInitData":
				postToast(e.getMessage());
				break;
			case "readmarkSetdoctorreadmark":
				postToast(e.getMessage());
				break;
			case "bannerBootScreen":
				postToast(e.getMessage());
				break;
		}
	}

	public void getUserList() {
		try {
			// Without a connector nothing is sent. This runs from onServiceConnected, once the
			// connector has been set.
			if (newChatConnector != null) {
				Map<String, String> params = new HashMap<>();
				params.put("action", MessageOptionValue.User_List_Related_Doctor);
				params.put("doctoruid", "" + app.getAccount().doctoruid);
				params.put("platform", "android");
				params.put("version", SysUtils.getAppVersion());
				params.put("type", "1");// 获取患者
				newChatConnector.msgPackAndSendMessage(params);
				// Recorded only after the message was handed to the connector.
				app.getParamManager().setDialogPatientSignData(true);
			}
		} catch (WebsocketNotConnectedException e) {
			// A socket that is not connected leaves the flag unset, so the request can be made
			// again later.
			e.printStackTrace();
		}
	}

	private void initBannerScreen(boolean isInit) {
		ElvoNiaLog.e("----isInit-----", String.valueOf(isInit));
		// The inner sign is used when isInit is true; the outer sign is used otherwise.
		String sign = isInit ? "doctorbootinnerscreen" : "doctorbootouterscreen";
		if (isInit) {
			String bannerPath = new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Banner(this)).append(File.separator).append("splash_banner").toString();
			// The cached picture is looked up by its file path in the memory cache only.
			Bitmap mBannerBitmap = ImageCreator.getInstance(this.app).getBitmapFromMemoryCache(bannerPath);
			// With a cached picture and the dialog wanted, the saved banner fields are reloaded
			// and shown, and no request is made.
			if (this.isShowBannerDialog && mBannerBitmap != null) {
				getBannerSrceenData();
				showBannerDialog(mBannerBitmap);
				return;
			}
		}

		// The reply comes back in onSuccess under "bannerBootScreen".
		this.call = OkHttpController.getJsonObjectRequest()
				.post()
				.url(getGeneralUrl("/banner/bootscreen/"))
				.addParams("sign", sign)
				.flag("bannerBootScreen").builder()
				.enqueue(simpleWrapsRequestCallback);
		addCall(this.call);
	}

	private void clearBannerCache() {
		File file = new File(new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Banner(this)).append(File.separator).append("splash_banner").toString());
		// The preferences are cleared only when the file existed, and this removes every key in
		// the file, the splash URL included.
		if (file.exists()) {
			file.delete();
			mSharedPreferences.edit().clear().commit();
		}
	}

	private void parseBannerData(JSONArray data) throws JSONException {
		if (data != null && data.length() > 0) {
			// Only the first banner of the array is used; an empty or null array leaves
			// mBannerScreen unchanged.
			JSONObject jsonObject = data.getJSONObject(0);
			mBannerScreen = new BannerScreen();
			mBannerScreen.setId(jsonObject.optString("id"));
			mBannerScreen.setImagePath(jsonObject.optString("image"));
			mBannerScreen.setUrl(jsonObject.optString("url"));
			mBannerScreen.setDescription(jsonObject.optString("description"));
			mBannerScreen.setShareUrl(jsonObject.optString("shareurl"));
			mBannerScreen.setTitle(jsonObject.optString("title"));
			// A urltype that is not a number throws NumberFormatException, which the catch in
			// onSuccess absorbs.
			mBannerScreen.setStatus(Integer.parseInt(jsonObject.optString("urltype")));
			// The image load starts from the main thread.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadNetImageView();
				}
			});
		}

	}

	private void loadNetImageView() {

		// Nothing is loaded before a banner has been parsed or restored.
		if (mBannerScreen == null) return;

		// 与本地下拉保存本地的图片路径比较一下,如果一样就直接return,不一样,则下载图片,缓存地址到本地
		// 图片名为 splash_banner 或者 banner_screen
		String localBannerUrl = this.mSharedPreferences.getString("image", "");
		// When this test passes, the splash_banner file on disk is reused and no download happens.
		if (TextUtils.isEmpty(mBannerScreen.getImagePath()) && localBannerUrl.equals(mBannerScreen.getImagePath())) {
			String screenBannerPath = new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Banner(this)).append(File.separator)
					.append("splash_banner").toString();
			Bitmap screenBannerBitmap = BitmapUtils.getBitmapFromFile(this, screenBannerPath);
			if (this.isShowBannerDialog && screenBannerBitmap != null) {
				showBannerDialog(screenBannerBitmap);
			}
			return;
		}
		// 显示默认标示的Banner
		mImageLoader.loadImage(mBannerScreen.getImagePath(), new ImageLoadingListener() {

			// Only the completion callback does work; start, failure and cancel are ignored.
			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// A download that finishes after the activity has begun finishing is dropped.
				if (bitmap == null || isFinishing()) return;

				// The picture is saved as "banner_screen", and the fields are stored only when
				// that write returned a path.
				String path = BitmapUtils.bitmap2CacherDir(MainActivity.this, bitmap, "banner_screen");
				if (!TextUtils.isEmpty(path)) {
					// 更新shareperenference
					saveBannerScreenData();
					ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_BITMAP,  " 加载内部网络图片广告成功并缓存到本地 ");
					SysUtils.getScreenSize(MainActivity.this);
					// The dialog shows the copy decoded back from disk, not the downloaded bitmap
					// itself.
					Bitmap mBannerBitMap = BitmapUtils.getBitmapFromFile(MainActivity.this, path);
					if (MainActivity.this.isShowBannerDialog && mBannerBitMap != null) {
						ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_BITMAP, " 加载网络图片 ");
						showBannerDialog(mBannerBitMap);
					}
				}
			}

			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
	}

	/** Keeps the boot-screen banner whose picture was cached, under the server's names. */
	private void saveBannerScreenData() {
		// commit writes synchronously, and these keys must match the ones getBannerSrceenData
		// reads.
		mSharedPreferences.edit()
				.putString("id", mBannerScreen.getId())
				.putString("image", mBannerScreen.getImagePath())
				.putString("url", mBannerScreen.getUrl())
				.putString("description", mBannerScreen.getDescription())
				.putString("shareurl", mBannerScreen.getShareUrl())
				.putString("title", mBannerScreen.getTitle())
				.putInt("urltype", mBannerScreen.getStatus())
				.commit();
	}

	/** The banner that saveBannerScreenData kept, for its cached picture. */
	private void getBannerSrceenData() {
		// Missing keys fall back to empty strings and urltype 0.
		mBannerScreen = new BannerScreen();
		mBannerScreen.setId(mSharedPreferences.getString("id", ""));
		mBannerScreen.setImagePath(mSharedPreferences.getString("image", ""));
		mBannerScreen.setUrl(mSharedPreferences.getString("url", ""));
		mBannerScreen.setDescription(mSharedPreferences.getString("description", ""));
		mBannerScreen.setShareUrl(mSharedPreferences.getString("shareurl", ""));
		mBannerScreen.setTitle(mSharedPreferences.getString("title", ""));
		mBannerScreen.setStatus(mSharedPreferences.getInt("urltype", 0));
	}

	private void showBannerDialog(Bitmap bitmap) {
		// Nothing is shown without both a banner and a picture.
		if (mBannerScreen == null || bitmap == null) {
			return;
		}
		// The dialog appears only while a MainActivity is the app's top activity.
		Activity topActivity = this.app.getTopActivity();
		if (topActivity == null || !(topActivity instanceof MainActivity)) {
			return;
		}
		// The dialog is created once with the first banner object; later calls only swap the
		// bitmap.
		if (mBannerScreenDialog == null) {
			mBannerScreenDialog = new BannerScreenDialog(this, mBannerScreen);
		}
		mBannerScreenDialog.setBitMap(bitmap);
		// The dialog is not shown once the activity is finishing.
		if (!isFinishing()) {
			mBannerScreenDialog.show();
		}

	}

	/**
	 * Deletes only the splash_banner file and keeps the saved preferences, unlike
	 * clearBannerCache.
	 */
	private void clearBannerData() {
		File file = new File(new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Banner(this)).append(File.separator).append("splash_banner").toString());
		if (file.exists()) {
			file.delete();
		}
	}

	private void parseSplashBannerData(JSONArray data) throws JSONException {
		if (data != null && data.length() > 0) {
			// getString throws JSONException when "image" is missing, which ends the method before
			// any download.
			String path = data.getJSONObject(0).getString("image");
			if (path == null) {
				return;
			}
			// A URL equal to the one already cached skips the download.
			String localBannerUrl = mSharedPreferences.getString("splash_banner", "");
			if (localBannerUrl.equals(path)) {
				return;
			}
			mImageLoader.loadImage(path, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					if (bitmap == null) return;
					// The URL is recorded before the picture file is written.
					SharedPreferences.Editor editor = mSharedPreferences.edit();
					editor.putString("splash_banner", path);
					editor.commit();
					BitmapUtils.bitmap2CacherDir(MainActivity.this, bitmap, "splash_banner");
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
				}
			});
		}
	}

	/**
	 * 请求红点标记数据
	 */
	public void requestReadMark() {
		// The reply arrives under "menuGetInitData" and is parsed by parseReadMark.
		this.call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/menu/getinitdata/"))
				.flag("menuGetInitData").builder()
				.enqueue(this.simpleWrapsRequestCallback);
		addCall(call);
	}

	/**
	 * 解析 红点json
	 *
	 * @throws JSONException
	 */
	public void parseReadMark(JSONObject jsonObject1) throws JSONException {
		// A missing "redDot" object makes the first optString call throw NullPointerException.
		JSONObject jsonObject = jsonObject1.optJSONObject("redDot");
		ArrayList<ReadMarkVo> cacheReadMarkVoList = new ArrayList<ReadMarkVo>();
		ArrayList<ReadMarkVo> readMarkVoList = new ArrayList<ReadMarkVo>();
		ReadMarkVo readMarkVo = new ReadMarkVo();
		// Each mark map is kept both as raw text and as a SparseArray from point number to status.
		readMarkVo.setFirstReadmarkStr(jsonObject.optString("firstreadmark"));
		readMarkVo.setFirstReadmark(getSparseArray(jsonObject.optJSONObject("firstreadmark")));
		readMarkVo.setSecondReadmarkStr(jsonObject.optString("secondreadmark"));
		readMarkVo.setSecondReadmark(getSparseArray(jsonObject.optJSONObject("secondreadmark")));
		// Points are read as 1 to size, so the keys must run from 1 without gaps. For example,
		// {"1":1,"2":0} gives rows (level 1, point 1, status 1) and (level 1, point 2, status 0).
		for (int i = 0; i < readMarkVo.getFirstReadmark().size(); i++) {
			ReadMarkVo first = new ReadMarkVo();
			first.setLevel(1);
			first.setPoint(i + 1);
			first.setType(1);
			first.setIsRead(readMarkVo.getFirstReadmark().get(i + 1));
			cacheReadMarkVoList.add(first);
		}

		for (int i = 0; i < readMarkVo.getSecondReadmark().size(); i++) {
			ReadMarkVo second = new ReadMarkVo();
			second.setLevel(2);
			second.setPoint(i + 1);
			second.setType(1);
			second.setIsRead(readMarkVo.getSecondReadmark().get(i + 1));
			cacheReadMarkVoList.add(second);
		}

		// json解析vip_bar
		int vip_bar = jsonObject1.optInt("vip_bar");
		// Only vip_bar 1 turns the VIP tip on; a missing field gives 0 and turns it off.
		if (vip_bar == 1) {
			app.getParamManager().setShowAuthVipTips(true);
		} else {
			app.getParamManager().setShowAuthVipTips(false);
		}
		// 更新数据库红点状态
		readMarkVoList.clear();
		readMarkVoList.addAll(cacheReadMarkVoList);
		// All first- and second-level marks are written to the database in one batch.
		readMarkDbOperator.insertReadMark(readMarkVoList);

		// getJSONObject throws when "content" is missing, so none of the four content rows is
		// written.
		JSONObject contentObject = jsonObject.getJSONObject("content");
		// Each level-2 point is updated when its row exists and inserted otherwise, so each point
		// keeps one row.
		if(readMarkDbOperator.queryPonitExists(2, 2)){
			readMarkDbOperator.updateContent(2, 2, contentObject.optString("lastsign"), contentObject.optString("lasttime"));
		}else{
			readMarkDbOperator.insertItmeReadMark(2, 2, contentObject.optString("lastsign"), contentObject.optString("lasttime"));
		}
		if(readMarkDbOperator.queryPonitExists(2, 4)){
			readMarkDbOperator.updateContent(2, 4, contentObject.optString("count"), contentObject.optString("time"));
		}else{
			readMarkDbOperator.insertItmeReadMark(2, 4, contentObject.optString("count"), contentObject.optString("time"));
		}
		if(readMarkDbOperator.queryPonitExists(2, 9)){
			readMarkDbOperator.updateContent(2, 9, contentObject.optString("lasttrainrecord"), contentObject.optString("lasttraintime"));
		}else{
			readMarkDbOperator.insertItmeReadMark(2, 9, contentObject.optString("lasttrainrecord"), contentObject.optString("lasttraintime"));
		}
		if(readMarkDbOperator.queryPonitExists(2, 10)){
			readMarkDbOperator.updateContent(2, 10, contentObject.optString("packagestatus"), contentObject.optString("packagetime"));
		}else{
			readMarkDbOperator.insertItmeReadMark(2, 10, contentObject.optString("packagestatus"), contentObject.optString("packagetime"));
		}

		// The patient dot and the message fragment's marks are refreshed from the rows just
		// written.
		setPatientTips();
		messageFragment.setMsgMark();
	}

	/**
	 * json转sparseArray
	 *
	 * @return
	 */
	private SparseArray<Integer> getSparseArray(JSONObject jsonObject) {
		// A null object throws inside the try, so an empty array is returned.
		SparseArray<Integer> sparseArray = new SparseArray<Integer>();
		try {
			// A key that is not a number throws NumberFormatException and stops the loop, keeping
			// the entries read so far.
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				sparseArray.put(Integer.valueOf(key), jsonObject.optInt(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sparseArray;
	}

	/**
	 * 修改是否显示红点
	 *
	 * @param leveltype   红点层级
	 * @param levelvalue  红点标记下标
	 * @param levelstatus 是否显示
	 */
	public void setMarkIsShow(int leveltype, int levelvalue, int levelstatus) {
		// Reports one red dot's read status to the server. Failures show a toast under
		// "readmarkSetdoctorreadmark", and a success needs no handling.
		this.call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/readmark/setdoctorreadmark/"))
                .addParams("leveltype", String.valueOf(leveltype))
                .addParams("levelvalue", String.valueOf(levelvalue))
                .addParams("levelstatus", String.valueOf(levelstatus))
                .flag("readmarkSetdoctorreadmark").builder()
                .enqueue(this.simpleWrapsRequestCallback);
        addCall(call);
	}

	/**
	 * Reads four red-dot statuses from the local database off the main thread into its fields.
	 */
	class QueryReadMark extends AsyncTask<Void, Void, Void> {

		int patientTips, peerTips, serviceTips, transferTips;

		@Override
		protected Void doInBackground(Void... params) {
			// Level 1, point 3 for patients, and level 2, points 1, 8 and 12 for peers, transfers
			// and services.
			patientTips = readMarkDbOperator.queryReadMark(1, 3);
			peerTips = readMarkDbOperator.queryReadMark(2, 1);
			transferTips = readMarkDbOperator.queryReadMark(2, 8);
			serviceTips = readMarkDbOperator.queryReadMark(2, 12);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			MainActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Adds the fragment for a callback without changing the visible tab; it does nothing when the
	 * fragment already exists.
	 */
	private void addMessageFragment() {
		if (messageFragment == null) {
			messageFragment = new MessageFragment();
			fragmentManager.beginTransaction().add(R.id.main_fragment_container, messageFragment, "messageFragment").commitAllowingStateLoss();
			// A second transaction hides the new fragment and shows mLastFragment again, so the
			// user stays on the same tab.
			fragmentManager.beginTransaction().hide(messageFragment).show(mLastFragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Same pattern for the patient fragment.
	 */
	private void addPatientFragment() {
		if (patientFragment == null) {
			patientFragment = new PatientFragment();
			fragmentManager.beginTransaction().add(R.id.main_fragment_container, patientFragment, "patientFragment").commitAllowingStateLoss();
			fragmentManager.beginTransaction().hide(patientFragment).show(mLastFragment).commitAllowingStateLoss();
		}
	}

	private void addPeerFragment() {
		if (peerFragment == null) {
			peerFragment = new PeerFragment();
			fragmentManager.beginTransaction().add(R.id.main_fragment_container, peerFragment, "peerFragment").commitAllowingStateLoss();
			fragmentManager.beginTransaction().hide(peerFragment).show(mLastFragment).commitAllowingStateLoss();
		}
	}

	private void addEnergizeFragment() {
		if (energizeFragment == null) {
			energizeFragment = new EnergizeFragment();
			fragmentManager.beginTransaction().add(R.id.main_fragment_container, energizeFragment, "energizeFragment").commitAllowingStateLoss();
			fragmentManager.beginTransaction().hide(energizeFragment).show(mLastFragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Static so that it keeps no implicit reference to the activity; the weak reference lets a
	 * finished activity be collected while a toggle message is pending.
	 */
	private static final class ToggleHandler extends Handler {
		private final WeakReference<MainActivity> reference;

		public ToggleHandler(MainActivity mainActivity) {
			reference = new WeakReference<MainActivity>(mainActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The toggle is skipped when the activity is gone or finishing.
			MainActivity mainActivity = reference.get();
			if (mainActivity != null && !mainActivity.isFinishing()) {
				mainActivity.mSlidingMenu.toggle();
			}
		}
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored.
        if (resultCode != Activity.RESULT_OK) return;
    }

	/**
	 * Uses its own callback, not the flag dispatch, and failures are silent so that the next
	 * onResume simply asks again.
	 */
	private void judgeShowNewProtocol() {
		Call call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/doctoruser/getagreementstatus"))
				.builder().enqueue(new SimpleRequestCallback<JSONObject>() {
					@Override
					public void onSuccess(String url, String flag, JSONObject response) {
						try {
							if (response.optInt("status") == 1) {
								JSONObject object = response.getJSONObject("data");
								// An inner status of 0 opens the protocol screen as dialog type 1.
								if (object.getInt("status") == 0) {//status:0表示需要显示
									// Set before the screen opens, so that later resumes do not
									// request it again.
									requestProtocolStateSuccess = true;
									Bundle bundle = new Bundle();
									bundle.putInt("dialog_type", 1);
									goActivity(bundle, ProtocolDialogActivity.class);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(String url, String flag, RequestException e) {

					}

					@Override
					public void onNetworkError(String url, String flag) {

					}
				});
		// Tracked like the other requests through addCall.
		addCall(call);
	}
}
