/*
 * Base for the app's screens. Each subclass supplies its layout; onCreate sets that layout,
 * creates a progress dialog and registers the screen in MyApplication.activities until onDestroy.
 * It also walks a queue of pending friend requests. showRequestFriendDialog shows one request and
 * sends the answer to the server; on success, showNextRequest moves mPosition on. It then shows
 * the next item of list or, once the list is used up and more pages remain, asks InterfaceManager
 * for a fresh page. Subclasses must fill list, mPosition, pageIndex and mTotalPage before the
 * first dialog.
 */
package com.quaneren.phonelocation.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaneren.phonelocation.MyApplication;
import com.quaneren.phonelocation.activity.InterfaceManager.FriendInterface;
import com.quaneren.phonelocation.bean.JPushBean;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.dto.FriendListDto;
import com.quaneren.phonelocation.net.net.common.dto.ReplyFriendRequestDto;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    private ProgressDialog progressDialog;
    // 待处理的好友请求
    protected List<JPushBean> list;
    /**
     * Index into list of the request now shown. showNextRequest increments it before reading.
     */
    protected int mPosition;
    protected int pageIndex;
    /**
     * Page count reported by the server. It is compared with pageIndex + 1 to decide whether
     * another page exists.
     */
    protected int mTotalPage;

    protected abstract int layoutId();

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = new ProgressDialog(this);
        // Paired with the removal in onDestroy, so the list holds only screens that are still
        // alive for exitApp to finish.
        MyApplication.activities.add(this);
        setContentView(layoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activities.remove(this);
    }

    @Override
    public void onClick(View v) {
    }

    protected void showProgress() {
        progressDialog.show();
    }

    protected void hideProgress() {
        progressDialog.dismiss();
    }

    protected void showRequestFriendDialog(JPushBean bean) {
        // The dialog cannot be dismissed without choosing. Every shown request therefore gets an
        // answer, and the queue keeps moving.
        new AlertDialog.Builder(this)
                .setTitle("好友请求")
                .setMessage(bean.getFriendUserName() + "请求添加您为好友")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> replyFriendRequest(bean, true))
                .setNegativeButton("拒绝", (dialog, which) -> replyFriendRequest(bean, false))
                .show();
    }

    private void replyFriendRequest(JPushBean bean, boolean agree) {
        // showNextRequest runs only after a successful reply. On a null or non-200 response,
        // HttpUtils shows a toast and the queue stays at the current request.
        HttpUtils.request(this, api -> api.replyFriendRequest(new ReplyFriendRequestDto(bean.getRequestCode(), agree)),
                response -> showNextRequest());
    }

    private void showNextRequest() {
        // Pre-increment. With three requests and mPosition 2, it becomes 3 and fails the size
        // check, so the page check runs instead.
        if (++mPosition < list.size()) {
            showRequestFriendDialog(list.get(mPosition));
        } else if (pageIndex + 1 < mTotalPage) {
            // 已处理的请求会从服务器的列表中移除，所以下一页的请求现在位于第一页
            FriendInterface.requestList(new FriendListDto().setPageIndex(0));
        }
    }
}
