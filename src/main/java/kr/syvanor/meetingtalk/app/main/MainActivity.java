/*
 * Hosts the home screen, switching one content frame between a talk list (tab 0) and a chat-room
 * list (tab 1) and wiring the side drawer's buttons to other screens. initViews reads any push
 * message from the launch intent, binds the shared MainViewModel and shows tab 0. It then may show
 * a daily ad popup before the free-drink win dialog. The view model calls back through
 * MainCallback for refresh, load-more and ad events. onResume acts on a pending push message once
 * and reloads data; results from launched screens pick which list to reload.
 */
package kr.syvanor.meetingtalk.app.main;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import java.util.Date;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.chat.ChatUserMgrActivity;
import kr.syvanor.meetingtalk.app.chat.GroupNotiActivity;
import kr.syvanor.meetingtalk.app.other.ClientCenterActivity;
import kr.syvanor.meetingtalk.app.other.ReportActivity;
import kr.syvanor.meetingtalk.app.other.SettingActivity;
import kr.syvanor.meetingtalk.app.other.WebViewActivity;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeEventActivity;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulActivity;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulHistoryActivity;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinDialog;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.user.ProfileEditActivity;
import kr.syvanor.meetingtalk.binding.MainDrawerBinding;
import kr.syvanor.meetingtalk.common.LocationService;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiHelper;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;
import kr.syvanor.meetingtalk.util.CircleImageView;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * Registers itself in the static instance field and is the callback target of MainViewModel until
 * onDestroy detaches it.
 */
public class MainActivity extends BaseDataBindingActivity<MainDrawerBinding> implements MainCallback {

	/**
	 * Both coarse and fine location are requested together under request code 2001.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * Holds the latest created activity so other code can reach it; cleared in onDestroy only if
	 * it still points here.
	 */
	public static MainActivity instance;

	public MainViewModel viewModel = null;
	private android.databinding.Observable.OnPropertyChangedCallback unreadCountCallback;
	
	/**
	 * 0 means the talk fragment is showing, 1 the chat-room list; set by showFragment before the
	 * fragment is checked.
	 */
	public int currentTab = 0;
	
	/**
	 * Static so a push message read in initViews survives until onResume consumes and clears it.
	 */
	public static PushMessage pushMessage = null;
		
	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initViews() {
		MainActivity.instance = this;

		// The extra is only copied when present, so an earlier unconsumed message is not
		// overwritten by a launch without one.
		if (getIntent().getSerializableExtra("ARG_PUSH_MSG") != null) {
			MainActivity.pushMessage = (PushMessage)getIntent().getSerializableExtra("ARG_PUSH_MSG");
		}

		// ViewModelProviders keeps this view model across configuration changes, which is why
		// onDestroy must detach the callback and listener set here.
		viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		viewModel.init(this);
		viewModel.callback = this;

		// On first start the back stack is empty, so the fragment returned is the one actually
		// shown and can receive the view model directly.
		TalkFragment fragment = (TalkFragment)showFragment(0);
		fragment.viewModel = viewModel;

		binding.setMainViewModel(viewModel);

		viewModel.state.observe(this, (BaseViewModel.LoadState state) -> onLoadingStateChanged(state));

		// The badge shows only for a nonzero count while not on the chat tab, e.g. count 3 on tab
		// 0 shows "3", while count 3 on tab 1 or count 0 hides it.
		viewModel.unreadCount.addOnPropertyChangedCallback(unreadCountCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
				int unreadCount = viewModel.unreadCount.get();
				if (unreadCount != 0 && currentTab != 1) {
					binding.chatBadge.setText(String.format("%d", unreadCount));
					binding.chatBadge.setVisibility(View.VISIBLE);
				} else {
					binding.chatBadge.setVisibility(View.GONE);
				}
			}
		});
		// Starts hidden because the callback fires only on later changes, not for the current
		// value.
		binding.chatBadge.setVisibility(View.GONE);

		binding.leftMenuButton.setOnClickListener(this::toggleDrawer);
		binding.groupNotiButton.setOnClickListener(this::onGroupNotiClick);
		binding.noticeLayout.setOnClickListener(this::openEventList);
		binding.chatLayout.setOnClickListener(this::toggleChatMode);
		binding.leftMenu.settingButton.setOnClickListener(this::openSetting);
		binding.leftMenu.purchaseButton.setOnClickListener(this::openPurchase);
		binding.pointLayout.setOnClickListener(this::showFreesulList);
		binding.leftMenu.sulButton.setOnClickListener(this::showSulList);
		binding.leftMenu.profileEditButton.setOnClickListener(this::openProfileEdit);
		binding.leftMenu.chatModeButton.setOnClickListener(this::showChatMode);
		binding.leftMenu.myPhotoButton.setOnClickListener(this::openMyPhoto);
		binding.leftMenu.chatUserMgrButton.setOnClickListener(this::openChatUserMgr);
		binding.leftMenu.groupNotiMenuButton.setOnClickListener(this::onGroupNotiMenuClick);
		binding.leftMenu.noticeEventButton.setOnClickListener(this::openNoticeEvent);
		binding.leftMenu.clientCenterButton.setOnClickListener(this::openClientCenter);
		binding.leftMenu.webViewButton.setOnClickListener(this::openWebView);
		binding.leftMenu.reportButton.setOnClickListener(this::openReport);
		binding.leftMenu.cyberSiteButton.setOnClickListener(this::openCyberSite);
		
		doubleBackToExit = true;
		refreshProfile();

		DataRepository repository = RepositoryProvider.create(this);
		long timeStamp = repository.getTimestamp();
		Date date = new Date();

		// the ad popup is shown at most once a day
		if (date.getTime() - timeStamp >= 86400000L && !repository.getUser().isRemovedAds()) {
			// A null ad popup or an empty one falls back to the guide page, and only for a user
			// flagged as just logged in. A non-empty one is shown as an image from its own URL.
			final ModelUser.AdData ad_popup = repository.getUser().getAd_popup();

			String domainUrl = null;
			boolean isImage = false;

			if (ad_popup != null) {
				if (!ad_popup.isEmpty()) {
					isImage = true;
					domainUrl = ad_popup.getImg_url();
				} else if (repository.isLoggedIn()) {
					domainUrl = "http://app-host.example/mobileapp/guide.php";
				}
			} else if (repository.isLoggedIn()) {
				domainUrl = "http://app-host.example/mobileapp/guide.php";
			}

			if (domainUrl != null && !domainUrl.isEmpty()) {

				// Both paths out of the popup end in showFreesulDialog, so the win dialog always
				// follows the ad instead of appearing over it.
				AdCoverDialog.create(this, domainUrl, isImage, new AdCoverDialog.AdCoverListener() {
					@Override
					public void onPopupDismissed() {
						// Dismissing acts on the ad's target through onAdDataChanged, which
						// returns at once when ad_popup is null, as it is for the guide page.
						onAdDataChanged(ad_popup);
						showFreesulDialog();
					}

					@Override
					public void onAdConfirmed(boolean checkToday) {
						// The timestamp is stored only when the user ticks the today box, so after
						// confirming at time T the popup stays hidden until T plus 86,400,000 ms
						// (24 hours). Confirming without the box lets it show again next launch.
						if (checkToday) {
							Date date = new Date();
							repository.setTimestamp(date.getTime());
						}

						showFreesulDialog();
					}
				}).show();
			} else {
				showFreesulDialog();
			}

		} else {
			showFreesulDialog();
		}
		// Cleared on every start, so the guide-page fallback applies only to the first main screen
		// after the flag was set.
		repository.setLoggedIn(false);

		viewModel.refreshList();
	}

	@Override
	public void onRefresh() {
		// Runs when the view model asks for a refresh; with both permissions granted it goes
		// straight to the location check, otherwise the result arrives in
		// onRequestPermissionsResult.
		if (hasPermissions(locationPermissions)) {
			checkLocationAndStart();
		} else {
			ActivityCompat.requestPermissions(this,
					locationPermissions, 2001);
		}
	}

	/**
	 * Shows only the first entry of the user's top list, and only when the list is non-empty;
	 * closing the dialog opens the full win history.
	 */
	final void showFreesulDialog() {
		DataRepository repository = RepositoryProvider.create(this);
		ModelUser userData = repository.getUser();

		if (userData.getSul_top_list() != null && userData.getSul_top_list().size() > 0) {
			FreesulWinDialog.show(this, userData.getSul_top_list().get(0),
					true, new FreesulWinDialog.OnWinDialogCloseListener() {
						@Override
						public void onClose() {
							Intent newIntent = new Intent(MainActivity.this, FreesulHistoryActivity.class);
							MainActivity.this.startActivity(newIntent);
						}
					}).show();
		}
	}

	/**
	 * Asks the location service for a fix before loading nearby users, since loadNearby needs a
	 * location.
	 */
	private void checkLocationAndStart() {
		LocationService locationService = MyApplication.getAppComponent(this);
		locationService.getLocation();

		// When no location is available the user may open system location settings (code 2002),
		// whose result reruns this method, so the loop lasts until a location is found or the user
		// cancels.
		if (!locationService.canGetLocation) {
			GpsDialog.create(this, new GpsDialog.GpsDialogListener() {
				@Override
				public void onSettingsClicked() {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					MainActivity.this.startActivityForResult(intent, 2002);
				}

				@Override
				public void onCancelClicked() {
					// Cancelling resets the talk fragment's spinner to its first entry, backing
					// out of the choice that needed location.
					TalkFragment frag = (TalkFragment)getFragment(0);
					frag.binding.viewSpinner.setSelection(0);
				}
			}).show();
		} else {
			viewModel.loadNearby(false);
		}
	}

	@Override
	public void onLoadMore() {
		if (currentTab == 0) {
			TalkFragment frag = (TalkFragment)getFragment(0);
			frag.binding.talkList.scrollBy(0, 0);
		} else {
			ChatRoomListFragment frag = (ChatRoomListFragment)getFragment(1);
			frag.resetScroll();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 2001 and 2002 rerun the location check; the 1000x codes reload only what the
		// launched screen may have changed (10001 profile, 10002 notice list, 10003 settings,
		// 10004 and 10005 chat rooms), and only on RESULT_OK.
		if (requestCode == 2001) {
			if (isPermanentlyDenied(locationPermissions)) {
				showPermissionSettings(requestCode);
				return;
			}

			checkLocationAndStart();

		} else if (requestCode == 2002) {
			checkLocationAndStart();

		} else if (requestCode == 10001 && resultCode == RESULT_OK) {
			refreshProfile();

		} else if (requestCode == 10002 && resultCode == RESULT_OK) {
			viewModel.refreshList();

		} else if (requestCode == 10003 && resultCode == RESULT_OK) {
			viewModel.loadNearby(false);

		} else if ((requestCode == 10004 || requestCode == 10005)
				&& resultCode == RESULT_OK) {

			viewModel.loadChatRooms(false);

		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer consumes the back press, so the base class's exit handling only runs with
		// the drawer closed.
		if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
			binding.drawerLayout.closeDrawer(Gravity.START);
			return;
		}

		super.onBackPressed();
	}

	private void showChatMode(View v) {
		closeDrawer();
		setChatMode(true);
	}

	private void refreshProfile() {
		DataRepository repository = RepositoryProvider.create(this);
		ModelUser user = repository.getUser();

		binding.leftMenu.userInfoText.setText(user.getUserInfo(this));

		// While the profile is under review a fixed placeholder image replaces the photo;
		// otherwise the user's default profile resource is passed to the loader alongside the
		// image URL.
		if (user.isCheckingProfile()) {
			binding.leftMenu.profileImage.setImageResource(R.drawable.bg_checking);

		} else {
			CircleImageView imageView = binding.leftMenu.profileImage;

			int profileResId = user.getDefaultProfile();
			ImageLoader.load(MainActivity.this, imageView, user.getProfile_img(), profileResId);
		}
	}

	@Override
	public void onDestroy() {
		// Detaching both the callback and the property listener stops a retained view model from
		// holding onto this destroyed activity and its views.
		viewModel.callback = null;
		viewModel.unreadCount.removeOnPropertyChangedCallback(unreadCountCallback);
		// The identity check leaves the field alone if a newer MainActivity has already registered
		// itself.
		if (MainActivity.instance == this) MainActivity.instance = null;
		super.onDestroy();
	}

	/**
	 * Returns the fragment in contentFrame when its type matches the tab, otherwise a new, not yet
	 * attached instance; any tab other than 1 means the talk fragment, so the result is never
	 * null.
	 */
	public Fragment getFragment(int tab) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);

		if (tab != 1) {
			if (fragment != null && fragment instanceof TalkFragment) {
				return fragment;
			} else {
				fragment = TalkFragment.newInstance();
			}
		} else {
			if (fragment != null && fragment instanceof ChatRoomListFragment) {
				return fragment;
			} else {
				fragment = ChatRoomListFragment.newInstance();
			}
		}

		return fragment;
	}

	/**
	 * Each fragment class gets a back-stack entry named after its class, so switching back pops to
	 * that entry instead of stacking another copy.
	 */
	private Fragment showFragment(int tab) {
		Fragment fragment = getFragment(tab);
		String fragmentTag = TalkFragment.class.getSimpleName();
		currentTab = tab;

		if (fragment == null) {
			return null;
		}

		if (tab == 1) {
			fragmentTag = ChatRoomListFragment.class.getSimpleName();
		}

		final String fragmentName = fragment.getClass().getName();
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// Pops to the named entry if it exists; only when it does not is a replace transaction
		// committed and recorded under the same name.
		boolean ifPopped = fragmentManager.popBackStackImmediate(fragmentName, 0);

		if (!ifPopped) { //fragment not in back stack, create it.
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.contentFrame, fragment, fragmentTag);
			ft.addToBackStack(fragmentName);
			ft.commit();
		}

		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshProfile();

		viewModel.loadBaseModel();

		// A push message is handled once per launch intent and then cleared at the end of this
		// block.
		if (MainActivity.pushMessage != null) {
			PushMessage msg = MainActivity.pushMessage;
			if (PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.admin) {

				if (msg.target != null) {
					// For "home" and "chat" a click on the toggle is simulated only when on the
					// other tab, so arriving on the right tab changes nothing.
					if (msg.target.equals("home")) {
						if (currentTab == 1) {
							binding.chatLayout.performClick();
						}
					} else if (msg.target.equals("chat")) {
						if (currentTab == 0) {
							binding.chatLayout.performClick();
						}
					} else if (msg.target.equals("notice")) {
						startNoticeEvent(false);
					} else if (msg.target.equals("event")) {
						startNoticeEvent(true);
					} else if (msg.target.equals("purchase")) {
						requirePayment(false);
					}
				}

			} else if (PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.admin_block) {
				// A blocked account gets a dialog that cannot be dismissed or cancelled, and its
				// only button exits the app.
				new CustomAlertDialog.Builder(this).setTitle(R.string.alarm)
						.setPersistent()
						.setNotCanceledOnTouchOutside()
						.setMessage(getString(R.string.alert_msg_mail))
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MyApplication.getInstance().exitApp();
							}
						}).show();
			} else if (PushMessage.PushType.fromValue(msg.type) != PushMessage.PushType.user_block &&
				PushMessage.PushType.fromValue(msg.type) != PushMessage.PushType.chat_room_delete) {
				// Any other message type except user_block and chat_room_delete opens a chat with
				// the sender, built from just the id and nickname the message carries.
				Intent intent = new Intent(this, ChatActivity.class);

				ModelUser user = new ModelUser();
				user.setId(msg.fromId);
				user.setNickname(msg.fromNickname);

				intent.putExtra("INTENT_USER", user);
				startActivity(intent);
			}

			MainActivity.pushMessage = null;
		}
		
		viewModel.refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void setChatMode(boolean isActive) {
		if (isActive) {
			binding.chatImage.setVisibility(View.GONE);
			binding.homeImage.setVisibility(View.VISIBLE);
			binding.chatBadge.setVisibility(View.GONE);

			// Entering chat mode hides the badge, because unread counts are meant to show only on
			// the talk tab; leaving it recomputes the badge from the current count.
			viewModel.chatMode.set(true);
			showFragment(1);

		} else {
			binding.chatImage.setVisibility(View.VISIBLE);
			binding.homeImage.setVisibility(View.GONE);

			showFragment(0);

			int unreadCount = viewModel.unreadCount.get();
			if (unreadCount > 0) {
				binding.chatBadge.setText(String.format("%d", viewModel.unreadCount.get()));
				binding.chatBadge.setVisibility(View.VISIBLE);
			} else {
				binding.chatBadge.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onAdVisibilityChanged(boolean isAdVisible) {
		TalkFragment frag = (TalkFragment)getFragment(0);
		
		// The instanceof check always passes because getFragment(0) always returns a TalkFragment.
		if (frag != null && frag instanceof TalkFragment) {
			frag.setGridLayout(isAdVisible);
		}
	}

	private void closeDrawer() {
		binding.drawerLayout.closeDrawer(Gravity.START);
	}

	private void openProfileEdit(View v) {
		closeDrawer();

		final Intent intent = new Intent(this, ProfileEditActivity.class);

		startActivityForResult(intent, 10001);
	}

	private void onGroupNotiClick(View v) {
		openGroupNotiOrPay();
	}

	private void onGroupNotiMenuClick(View v) {
		closeDrawer();
		openGroupNotiOrPay();
	}

	private void openReport(View v) {
		closeDrawer();

		final Intent intent = new Intent(this, ReportActivity.class);

		startActivity(intent);
	}

	@Override
	public void onAdDataChanged(ModelUser.AdData adData) {
		if (adData == null) {
			return;
		}

		DataRepository repository = RepositoryProvider.create(this);
		String domain;

		// The kind string must be non-null, since equals is called on it; unknown kinds do
		// nothing.
		if (adData.getKind().equals("event")) {
			startNoticeEvent(true);

		} else if (adData.getKind().equals("sul")) {
			// Unpaid users are sent to the payment flow instead of the free-drink screen.
			if (!RepositoryProvider.create(this).getUser().isPayedUser()) {
				requirePayment(true);
				return;
			}

			Intent intent = new Intent(this, FreesulActivity.class);

			startActivity(intent);

		} else if (adData.getKind().equals("url")) {
			domain = adData.getTarget_url();
			// Appends the encrypted user id as a query parameter, picking the separator from the
			// URL: "page" becomes "page?id=…" while "page?a=1" becomes "page?a=1&id=…".
			if (!domain.contains("?")) {
				domain += "?id=";
			} else {
				domain += "&id=";
			}
			domain += ApiHelper.encrypt(repository.getUser().getId());

			ToastUtil.openUrl(MainActivity.this, domain);
		}
	}

	private void openGroupNotiOrPay() {
		DataRepository repository = RepositoryProvider.create(this);

		// Group notifications are for paid users only; others get the payment flow.
		if (!repository.getUser().isPayedUser()) {
			requirePayment(true);
			return;
		}

		Intent intent = new Intent(this, GroupNotiActivity.class);

		startActivity(intent);
	}

	private void showSulList(View v) {
		closeDrawer();
		requirePayment(false);
	}

	private void showFreesulList(View v) {
		requirePayment(false);
	}

	private void openCyberSite(View v) {
		closeDrawer();
		ToastUtil.openUrl(this, "https://www.cyber1388.kr:447/index.asp");
	}

	private void openWebView(View v) {
		closeDrawer();

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("INTENT_TYPE", 1);
		startActivity(intent);
	}

	private void openClientCenter(View v) {
		closeDrawer();

		Intent intent = new Intent(this, ClientCenterActivity.class);
		startActivityForResult(intent, 10005);
	}

	private void openMyPhoto(View v) {
		closeDrawer();
		Intent intent = new Intent(this, MyPhotoActivity.class);
		startActivity(intent);
	}

	private void openChatUserMgr(View v) {
		closeDrawer();

		Intent intent = new Intent(this, ChatUserMgrActivity.class);
		startActivityForResult(intent, 10004);
	}

	private void openNoticeEvent(View v) {
		closeDrawer();

		Intent intent = new Intent(this, NoticeEventActivity.class);
		startActivityForResult(intent, 10002);
	}

	private void openSetting(View v) {
		closeDrawer();
		Intent intent = new Intent(this, SettingActivity.class);
		startActivityForResult(intent, 10003);
	}

	private void openPurchase(View v) {
		closeDrawer();
		requirePayment(false);
	}

	private void openEventList(View v) {
		startNoticeEvent(false);
	}

	private void startNoticeEvent(boolean isEvent) {
		Intent intent = new Intent(this, NoticeEventActivity.class);
		// Type 1 opens the event list and 0 the notice list, both under code 10002 so a successful
		// return refreshes the list.
		intent.putExtra("INTENT_TYPE", (isEvent ? 1 : 0));
		startActivityForResult(intent, 10002);
	}

	private void toggleChatMode(View v) {
		// A visible chat icon means the talk tab is showing, so the click switches to chat mode;
		// otherwise it returns to the talk tab.
		setChatMode(binding.chatImage.getVisibility() == View.VISIBLE);
	}

	private void toggleDrawer(View v) {
		if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
			binding.drawerLayout.closeDrawer(Gravity.START);
		} else {
			// open the drawer attached to the start edge
			DrawerLayout drawerLayout = binding.drawerLayout;
			drawerLayout.openDrawer(Gravity.START);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A permanent denial leads to the permission settings screen; any other result reruns the
		// location check, which asks again through the view model's later refreshes if still
		// denied.
		if (requestCode == 2001) {
			if (isPermanentlyDenied(locationPermissions)) {
				showPermissionSettings(requestCode);
			} else {
				checkLocationAndStart();
			}
		}
	}

	private void onLoadingStateChanged(BaseViewModel.LoadState state) {
		// Any state other than LOADING hides the progress indicator, so errors and completion both
		// end it.
		if (state == BaseViewModel.LoadState.LOADING) {
			showProgress();
		} else {
			hideProgress();
		}
	}

}
