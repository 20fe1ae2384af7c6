/*
 * Runs the app's main screen: a bottom tab bar that swaps fragments in one container, a navigation
 * drawer with account actions, a location-sharing switch and info links, and action-bar items tied
 * to the current tab. onCreate registers with EventBus, builds the drawer and the tabs, and
 * schedules a first friend-request list fetch; onResume then selects a tab, and that selection is
 * what first creates the home fragment. Network calls run off the main thread and return to the UI
 * thread before they touch the isSwitch flag or its views. EventBus subscribers turn pushed
 * location-ask, reply, token and request-list events into dialogs or toasts.
 */
package com.quaneren.phonelocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaneren.phonelocation.activity.AboutActivity;
import com.quaneren.phonelocation.activity.AgreementActivity;
import com.quaneren.phonelocation.activity.BaseActivity;
import com.quaneren.phonelocation.activity.InterfaceManager.FriendInterface;
import com.quaneren.phonelocation.activity.LoginActivity;
import com.quaneren.phonelocation.activity.PayActivity;
import com.quaneren.phonelocation.activity.ProtocolActivity;
import com.quaneren.phonelocation.activity.SafeHelpActivity;
import com.quaneren.phonelocation.bean.JPushBean;
import com.quaneren.phonelocation.bean.eventbus.AskFriendLocationEvent;
import com.quaneren.phonelocation.bean.eventbus.ReplyAskForFriendLocationMsg;
import com.quaneren.phonelocation.bean.eventbus.RequestListEvent;
import com.quaneren.phonelocation.bean.eventbus.TokenEvent;
import com.quaneren.phonelocation.bean.eventbus.UpdataAskFriendLocationEvent;
import com.quaneren.phonelocation.dialog.DialogFragmentHelper;
import com.quaneren.phonelocation.fragment.AddressFragment;
import com.quaneren.phonelocation.fragment.FriendFragment;
import com.quaneren.phonelocation.fragment.HomeFragment;
import com.quaneren.phonelocation.fragment.XunrenFragment;
import com.quaneren.phonelocation.help.FreeExpireHelp;
import com.quaneren.phonelocation.net.net.ApiResponse;
import com.quaneren.phonelocation.net.net.AppExecutors;
import com.quaneren.phonelocation.net.net.CacheUtils;
import com.quaneren.phonelocation.net.net.DataResponse;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.CommonApiService;
import com.quaneren.phonelocation.net.net.common.dto.DeleteUserBySelfDto;
import com.quaneren.phonelocation.net.net.common.dto.FriendListDto;
import com.quaneren.phonelocation.net.net.common.dto.IsUserLocationSharedDto;
import com.quaneren.phonelocation.net.net.common.dto.ReplyAskForFriendLocationDto;
import com.quaneren.phonelocation.net.net.common.dto.SetSharingLocationDto;
import com.quaneren.phonelocation.net.net.constants.FeatureEnum;
import com.quaneren.phonelocation.util.PublicUtil;
import com.quaneren.phonelocation.util.SharePreferenceUtils;
import com.quaneren.phonelocation.util.T;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MainActivity extends BaseActivity {
    private LinearLayout bottomLayout;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private AddressFragment addressFragment;
    private FriendFragment friendFragment;
    private XunrenFragment xunrenFragment;
    private MenuItem addItem;
    private MenuItem menu_number;
    /**
     * Holds the server's location-sharing state for the current user. requestGetShareApi sets it,
     * and a successful requestSetShareApi flips it. The drawer switch reads it to choose between
     * asking for confirmation and enabling sharing at once.
     */
    private boolean isSwitch;
    private MenuItem publishXunren;


    /**
     * These numbers reach AddressFragment and FriendFragment through newInstance only when
     * setTabSelection first creates those fragments. Once a fragment exists, findAddress and
     * showAddFriendDialog pass the number to it directly.
     */
    private String addressNumber;
    private String locationNumber;
    /**
     * onResume sets this to true and onPause sets it to false, so other code can test whether this
     * screen is in front without holding a reference to the activity.
     */
    public static boolean isForeground = false; //记录应用是否在前台

    /**
     * The tab labels. Their count decides how many tabs initBottom inflates and sets the upper
     * bound for resetting the previous tab in setCurrentClick. Each index matches the tab's tag
     * and its drawable entries.
     */
    private String[] itemText = new String[]{"首页", "好友", "归属地"};
    /**
     * Unselected icons, indexed like itemText.
     */
    private int[] normalDrawable = new int[]{
            R.drawable.ic_current_location_n, R.drawable.ic_my_friend_n, R.drawable.ic_location_n,
            R.drawable.ic_xunren_n
    };
    /**
     * Selected icons, indexed like itemText.
     */
    private int[] selectDrawable = new int[]{
            R.drawable.ic_current_location, R.drawable.ic_my_friend, R.drawable.ic_location,
            R.drawable.ic_xunren
    };
    private ImageView ivTrackSwitch;
    private TextView tvLocationStatus;

    /**
     * 用于记录当前点击的Position
     */
    private int currentClick = -1;
    private DrawerLayout drawerLayout;
    private TextView tvName;
    private TextView tvUserType;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(PublicUtil.getAppName());
        // Registering here and unregistering in onDestroy keeps the subscribers active for the
        // activity's whole life, including while it is paused.
        EventBus.getDefault().register(this);  //注册EventBus
        initView();
        //初始化按钮
        initBottom();
        //检测微信支付包是否导入
        try {
            // Looks up the WeChat pay callback activity in this package by name. If the class is
            // absent, a dialog that outside touches cannot dismiss reports it, and startup
            // continues anyway.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付WXPayEntryActivity").create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        LocationJpushManager.registerJpushManager(getApplicationContext());
        // After a two-second delay, asks for the friend-request list using the inherited
        // pageIndex. The result comes back as a RequestListEvent, which requestListEvent handles.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FriendInterface.requestList(new FriendListDto().setPageIndex(pageIndex));
            }
        }, 2000);
    }

    @Override
    protected void initView() {
        bottomLayout = findViewById(R.id.bottom_layout);

        drawerLayout = findViewById(R.id.drawerLayout);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Runs each time the drawer opens, so the label follows the LOCATION entitlement
                // cached in CacheUtils rather than the value at startup.
                tvUserType.setText(CacheUtils.canUse(FeatureEnum.LOCATION) ? "Vip用户" : "普通用户");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        NavigationView navigationView = drawerLayout.findViewById(R.id.nav_view);
        // The drawer's controls sit in the navigation header at index 0, not in the activity
        // layout, so every lookup goes through headerView.
        View headerView = navigationView.getHeaderView(0);
        ivTrackSwitch = headerView.findViewById(R.id.ivTrackSwitch);

        tvLocationStatus = headerView.findViewById(R.id.tvLocationStatus);

        RelativeLayout aboutRelative = headerView.findViewById(R.id.aboutRelative);
        RelativeLayout protocolRelative = headerView.findViewById(R.id.protocolRelative);
        RelativeLayout usergreenRelative = headerView.findViewById(R.id.usergreenRelative);
        tvUserType = headerView.findViewById(R.id.tvUserType);

        tvName = headerView.findViewById(R.id.tvName);
        tvName.setText(CacheUtils.getLoginData().getUserName());

        TextView btnLogout = headerView.findViewById(R.id.btLogout);

        TextView tvVersion = headerView.findViewById(R.id.tvVersion);
        tvVersion.setText(PublicUtil.getVersionName());

        // These four views share this activity's onClick, which dispatches by view id. The
        // account-deletion row has its own lambda instead.
        aboutRelative.setOnClickListener(this);
        protocolRelative.setOnClickListener(this);
        usergreenRelative.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        headerView.findViewById(R.id.rl_logout_user).setOnClickListener(v -> {
            deleteAccountDialog();
        });

        // Turning sharing off asks for confirmation first, while turning it on calls the API
        // directly. Both paths go through requestSetShareApi.
        ivTrackSwitch.setOnClickListener(v -> {
            if (isSwitch) {
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setMessage("是否关闭位置监控？\n关闭后，你的好友将不能查看你的位置信息")
                        .setTitle("温馨提示")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestSetShareApi(false);
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
            } else {
                requestSetShareApi(true);
            }
        });
        // Loads the current sharing state so the switch shows the server's value. Until the reply
        // arrives, isSwitch keeps its default of false.
        requestGetShareApi();
    }
    /**
     * Fetches the sharing state on a plain thread and keeps the progress indicator up until the
     * reply is handled on the UI thread. A null response shows a retry toast, and a failed one
     * shows the server message. Only a success updates isSwitch and the views.
     */
    private void requestGetShareApi() {
        showProgress();
        new Thread(() -> {
            DataResponse<Boolean> response = HttpUtils.getInstance().
                    getService(CommonApiService.class).isUserLocationShared(new IsUserLocationSharedDto(CacheUtils.getLoginData().getUserName()));
            runOnUiThread(() -> {
                hideProgress();
                if (response == null) {
                    T.showShort(this, "请求失败，请重试");
                } else if (!response.success()) {
                    T.showShort(this, response.getMessage());
                } else {
                    isSwitch = response.getData();
                    setSwitch();
                }
            });
        }).start();
    }
    /**
     * Keeps the icon and the status text in step with isSwitch, so call it after every change to
     * that flag.
     */
    private void setSwitch() {
        ivTrackSwitch.setImageResource(isSwitch ? R.drawable.ic_checkbox_s : R.drawable.ic_checkbox_n);
        tvLocationStatus.setText(isSwitch ?"（位置可被查看）":"（位置不被查看）");
    }
    /**
     * Sends the requested state. On success it flips isSwitch rather than assigning isShare, so
     * isShare must be the opposite of the current state. Both callers in initView meet this
     * condition.
     */
    final void requestSetShareApi(boolean isShare) {
        showProgress();
        new Thread(() -> {
            ApiResponse response = HttpUtils.getInstance().
                    getService(CommonApiService.class).setShareMyLocation(new SetSharingLocationDto(isShare));
            runOnUiThread(() -> {
                hideProgress();
                if (response == null) {
                    T.showShort(this, "请求失败，请重试");
                } else if (!response.success()) {
                    T.showShort(this, response.getMessage());
                } else {
                    isSwitch = !isSwitch;
                    setSwitch();
                }
            });
        }).start();
    }
    /**
     * Re-posts the wrapped event from inside this main-thread subscriber. As a result, any
     * PostThread subscriber that receives it also runs on the main thread, where it can show
     * dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUpdataThreadAskFriendEvent(UpdataAskFriendLocationEvent event) {
        if (event != null) {
            EventBus.getDefault().post(event.getEvent());
        }
    }
    /**
     * Priority 1 delivers this ahead of subscribers with the default priority. isReply chooses
     * between telling me a friend's answer and asking me for consent.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.PostThread)
    public void onAskFriendEvent(AskFriendLocationEvent event) {
        if (event != null) {
            ReplyAskForFriendLocationMsg msg = event.getLocationMsg();
            if (event.isReply()) {
                //好友回复之后的弹框
                showFriendReplyMeDialog(msg);
            } else {
                //需要同意位置信息的弹框
                showFriendAskMeLocationDialog(msg);
            }
        }
    }

    private void showFriendReplyMeDialog(ReplyAskForFriendLocationMsg msg) {
        // For example, when agreement is true the text says the friend agreed and invites me to
        // look; when it is false, it says the friend refused.
        String message = "您的好友" + msg.getFriendUserName()
                + (msg.getAgreement() ? "同意了您的查看位置申请，快去查看吧。" : "拒绝了您的查看位置申请。");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Both buttons send a ReplyAskForFriendLocationDto with the friend's name and the push's
     * request code, and they differ only in the agreement flag. The API result is not read.
     */
    private void showFriendAskMeLocationDialog(ReplyAskForFriendLocationMsg locationMsg) {
        String message = "您的好友" + locationMsg.getFriendUserName() + "请求查看您的位置信息，若选择同意您的好友可以查看您的一次位置信息";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("同意查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReplyAskForFriendLocationDto dto = new ReplyAskForFriendLocationDto(locationMsg.getFriendUserName(),
                         locationMsg.getRequestCode(), true);
                // Dialog clicks run on the main thread, so the request is handed to AppExecutors'
                // network executor.
                AppExecutors.runNetworkIO(() -> {
                    HttpUtils.getInstance().getService(CommonApiService.class)
                            .replyAskForFriendLocation(dto);
                });
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReplyAskForFriendLocationDto dto = new ReplyAskForFriendLocationDto(locationMsg.getFriendUserName(),
                         locationMsg.getRequestCode(), false);
                AppExecutors.runNetworkIO(() -> {
                    HttpUtils.getInstance().getService(CommonApiService.class)
                            .replyAskForFriendLocation(dto);
                });
            }
        });
        builder.create().show();
    }

    /**
     * This is the first step of account deletion. Confirming opens the password dialog, which
     * leads to deleteAccount.
     */
    private void deleteAccountDialog() {
        android.support.v7.app.AlertDialog.Builder deleteDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        deleteDialogBuilder.setTitle("温馨提示");
        deleteDialogBuilder.setMessage("注销帐号将抹去该账号下所有信息，请您认真考虑是否注销，确定注销请点击确定按钮并输入密码");
        deleteDialogBuilder.setPositiveButton("确定", (dialog, which) -> {
            showEditPasswordDialog();
        });
        deleteDialogBuilder.setNegativeButton("取消", (dialog, which) -> {
        });

        deleteDialogBuilder.create().show();
    }

    private void showEditPasswordDialog() {
        DialogFragmentHelper.showEditTextDialog(this, "输入密码", "",
                "输入帐号的密码", (text) -> {
                    // Empty or null input is rejected with a toast, so no deletion request goes
                    // out without a password.
                    if (TextUtils.isEmpty(text)) {
                        T.showShort(this, "密码不能为空");
                    } else {
                        deleteAccount(text);
                    }
                });
    }

    private void deleteAccount(String password) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                DeleteUserBySelfDto dto = new DeleteUserBySelfDto(password);
                ApiResponse response = HttpUtils.getInstance()
                        .getService(CommonApiService.class).deleteUserBySelf(dto);

                // Only a non-null, successful response clears local state. On failure nothing
                // changes and no message is shown. On success it runs the same reset as logout:
                // exit the app, clear the stored credentials, reset the protocol and first-save
                // flags, and open LoginActivity.
                if (response != null && response.success()) {
                    MyApplication.exitApp();
                    CacheUtils.setUserNamePassword("", "");
                    SharePreferenceUtils.put("is_read_protocol", false);
                    SharePreferenceUtils.put("IS_FIRST_SAVE", true);
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    //打开侧边栏
    public void openDrawerLayout() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void closeDrawerLayout() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Builds one tab per itemText entry, each with width 0 and weight 1 so all tabs share the bar
     * equally. Tabs are added in index order, so each child's index equals its tag, and
     * setCurrentClick relies on that.
     */
    private void initBottom() {
        fragmentManager = getSupportFragmentManager();

        View itemView;
        for (int i = 0, length = itemText.length; i < length; i++) {
            itemView = View.inflate(this, R.layout.tab_item, null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearParams.weight = 1;
            ImageView itemImage = itemView.findViewById(R.id.itemImage);
            itemImage.setImageResource(normalDrawable[i]);

            TextView itemText = itemView.findViewById(R.id.itemText);
            itemText.setText(this.itemText[i]);
            bottomLayout.addView(itemView, linearParams);

            // The tag carries the index into the single shared click handler.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentClick((int) v.getTag());
                }
            });
        }
    }

    /**
     * Selecting the current tab again returns at once. Otherwise it highlights the new tab, resets
     * the previous one when it lies in 0..itemText.length-1, swaps fragments, and records the
     * position. For example, going from -1 to 0 only highlights tab 0, because -1 fails the range
     * check.
     */
    private void setCurrentClick(int position) {
        if (currentClick == position) {
            return;
        }

        ((ImageView) bottomLayout.getChildAt(position).findViewById(R.id.itemImage)).setImageResource(selectDrawable[position]);
        ((TextView) bottomLayout.getChildAt(position).findViewById(R.id.itemText)).setTextColor(getResources().getColor(R.color.colorPrimary));

        if (position != currentClick && currentClick >= 0
                && currentClick < itemText.length) {
            ((ImageView) bottomLayout.getChildAt(currentClick).findViewById(R.id.itemImage)).setImageResource(normalDrawable[currentClick]);
            ((TextView) bottomLayout.getChildAt(currentClick).findViewById(R.id.itemText)).setTextColor(getResources().getColor(R.color.color_a5a5a5));
        }
        setTabSelection(position);
        currentClick = position;
    }

    /**
     * Uses one transaction per switch. It closes home's find panel, hides every fragment and menu
     * item, then adds the chosen fragment the first time or shows it afterwards, and re-enables
     * that tab's menu item.
     */
    private void setTabSelection(int position) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            if (homeFragment.isFindContainerOpen()) {
                homeFragment.closeFind();
            }
        }
        hideFragment(fragmentTransaction);

        setTitle(itemText[position]);
        switch (position) {
            case 0:
                if (homeFragment == null) {  // 如果HomeFragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fragment_container, homeFragment);
                } else {
                    // 如果HomeFragment不为空，则直接将它显示出来
                    fragmentTransaction.show(homeFragment);
                }
                // The menu items stay null until onCreateOptionsMenu has run, hence the null
                // checks before toggling them.
                if (menu_number != null) {
                    menu_number.setVisible(true);
                }
                break;
            case 1:

                if (friendFragment == null) {
                    friendFragment = FriendFragment.newInstance(locationNumber);
                    fragmentTransaction.add(R.id.fragment_container, friendFragment);
                } else {
                    fragmentTransaction.show(friendFragment);
                }
                if (addItem != null) {
                    addItem.setVisible(true);
                }
                break;

            case 2:

                if (addressFragment == null) {
                    addressFragment = AddressFragment.newInstance(addressNumber);
                    fragmentTransaction.add(R.id.fragment_container, addressFragment);
                } else {
                    fragmentTransaction.show(addressFragment);
                }
                break;

            case 3:
                if (xunrenFragment == null) {
                    // 如果XunrenFragment为空，则创建一个并添加到界面上
                    xunrenFragment = new XunrenFragment();
                    fragmentTransaction.add(R.id.fragment_container, xunrenFragment);
                } else {
                    fragmentTransaction.show(xunrenFragment);
                }
                if (publishXunren != null) {
                    publishXunren.setVisible(true);
                }
                break;
        }
        // commitAllowingStateLoss lets a tab switch that happens after the state is saved go
        // through without throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有菜单项和Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (addItem != null) {
            addItem.setVisible(false);
        }

        if (publishXunren != null) {
            publishXunren.setVisible(false);
        }

        if (menu_number != null) {
            menu_number.setVisible(false);
        }

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (friendFragment != null) {
            transaction.hide(friendFragment);
        }
        if (addressFragment != null) {
            transaction.hide(addressFragment);
        }

        if (xunrenFragment != null) {
            transaction.hide(xunrenFragment);
        }
    }

    /**
     * If the address fragment exists, the query runs on it directly; otherwise the stored number
     * is passed in when the fragment is created. It then switches to tab 2. If tab 2 is already
     * current, setCurrentClick returns early, but the query has already run.
     */
    public void findAddress(String number) {
        this.addressNumber = number;
        if (addressFragment != null) {
            addressFragment.setPhoneNumberAndQueryAddress(number);
            addressFragment.getLocationData();
        }
        setCurrentClick(2);
    }

    /**
     * Works the same way as findAddress, using the friend tab at index 1 and its add-friend
     * dialog.
     */
    public void showAddFriendDialog(String locationNumber) {
        this.locationNumber = locationNumber;
        if (friendFragment != null) {
            friendFragment.showAddDialog(locationNumber);
        }
        setCurrentClick(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Keeps these references so that hideFragment and setTabSelection can change each item's
        // visibility per tab.
        addItem = menu.findItem(R.id.menu_add);
        menu_number = menu.findItem(R.id.menu_number);
        publishXunren = menu.findItem(R.id.menu_publish);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                // When payment is required and LOCATION is not usable, opens PayActivity.
                // Otherwise it opens the friend fragment's add dialog with an empty number, and
                // does nothing if that fragment has not been created.
                if (FreeExpireHelp.isNeedPay() && !CacheUtils.canUse(FeatureEnum.LOCATION)) {
                    startActivity(new Intent(this, PayActivity.class));
                } else if (friendFragment != null) {
                    friendFragment.showAddDialog("");
                }
                break;

            case R.id.menu_number:
                startActivity(new Intent(this, SafeHelpActivity.class));
                break;

            case R.id.menu_publish:
                Toast.makeText(this, "该功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Calls super first so the base class still gets the click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.aboutRelative:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.protocolRelative:
                startActivity(new Intent(context, ProtocolActivity.class));
                break;
            case R.id.usergreenRelative:
                startActivity(new Intent(context, AgreementActivity.class));
                break;
            case R.id.btLogout:
                logoutDialog();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logoutDialog() {
        // setCancelable(false) means only the two buttons can close this dialog. Confirming runs
        // the same local reset as a successful account deletion.
        new AlertDialog.Builder(context)
                .setTitle("退出")
                .setMessage("确定退出登陆？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出app并跳转到登录页
                        MyApplication.exitApp();
                        CacheUtils.setUserNamePassword("", "");
                        SharePreferenceUtils.put("is_read_protocol", false);
                        SharePreferenceUtils.put("IS_FIRST_SAVE", true);
                        startActivity(new Intent(context, LoginActivity.class));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first close home's find panel, only while on the home tab;
        // then close an open drawer; otherwise send the task to the background instead of
        // finishing.
        if (currentClick == 0
                && homeFragment != null
                && homeFragment.isFindContainerOpen()) {
            homeFragment.closeFind();
            return;
        }
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawerLayout();
        } else {
            // moveTaskToBack(true)表示把程序放入后台运行
            Toast.makeText(this, "后台运行中", Toast.LENGTH_SHORT).show();
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume. Later resumes pass the same currentClick again, so
        // setCurrentClick returns early, and only the first resume actually selects a tab.
        isForeground = true;
        super.onResume();
        int defaultPosition = currentClick == -1 ? 0 : currentClick;
        setCurrentClick(defaultPosition);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Only shows a toast telling the user to log in again; it does not log out.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void tokenEvent(TokenEvent event) {
        Toast.makeText(this, "登录失效，请退出重新登录！", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null event or an empty list is ignored. Otherwise it stores the list, resets the position
     * and page index to 0, keeps the total page count, and shows the first request's dialog.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void requestListEvent(RequestListEvent event) {
        if (event == null) {
            return;
        }
        List<JPushBean> jPushBeanList = event.getjPushBeanList();
        if (jPushBeanList != null && jPushBeanList.size() > 0) {
            this.list = jPushBeanList;
            mPosition = 0;
            pageIndex = 0;
            mTotalPage = event.getTotalPage();
            showRequestFriendDialog(list.get(mPosition));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before dropping the fragment references, so no subscriber runs on a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (homeFragment != null) {
            homeFragment = null;
        }
        if (friendFragment != null) {
            friendFragment = null;
        }
        if (addressFragment != null) {
            addressFragment = null;
        }
    }
}
