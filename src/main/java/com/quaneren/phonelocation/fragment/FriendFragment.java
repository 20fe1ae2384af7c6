/*
 * Friend tab that sends friend requests. showAddDialog opens an input dialog prefilled with a
 * number and rejects empty input with a toast. Otherwise it calls addFriend and shows the server's
 * message on success. When built with a number through newInstance, the dialog opens as soon as
 * the view is created.
 */
package com.quaneren.phonelocation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.*;
import android.widget.TextView;

import com.quaneren.phonelocation.dialog.DialogFragmentHelper;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.dto.AddFriendDto;
import com.quaneren.phonelocation.util.T;

// 创建时带有号码则打开添加好友对话框
public class FriendFragment extends Fragment {
    private String number;

    public static FriendFragment newInstance(String number) {
        FriendFragment fragment = new FriendFragment();
        fragment.number = number;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText("点击添加，向好友发送请求");
        if (number != null) {
            // Opened during onCreateView, so the dialog appears together with the tab.
            showAddDialog(number);
        }
        return view;
    }

    public void showAddDialog(String number) {
        DialogFragmentHelper.showEditTextDialog(getActivity(), "添加好友", number, "输入好友的手机号", text -> {
            // DialogFragmentHelper already trims the text, so input made of spaces arrives here
            // empty.
            if (TextUtils.isEmpty(text)) {
                T.showShort(getActivity(), "号码不能为空");
                return;
            }
            // On a non-200 response, HttpUtils shows the server's message itself, so both outcomes
            // end in a toast.
            HttpUtils.request(getActivity(), api -> api.addFriend(new AddFriendDto(text)),
                    response -> T.showShort(getActivity(), response.getMessage()));
        });
    }
}
