/*
 * Fetches pages of pending friend requests off the main thread and hands them out through EventBus
 * rather than callbacks. Whichever screen subscribes to RequestListEvent receives them.
 */
package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.bean.eventbus.RequestListEvent;
import com.quaneren.phonelocation.net.net.*;
import com.quaneren.phonelocation.net.net.common.CommonApiService;
import com.quaneren.phonelocation.net.net.common.dto.FriendListDto;

import de.greenrobot.event.EventBus;

public class InterfaceManager {

    public static class FriendInterface {

        /**
         * 在网络线程获取一页待处理的好友请求，成功时发送RequestListEvent
         */
        public static void requestList(FriendListDto dto) {
            // Runs on the single network thread, so it waits behind any HttpUtils.request call
            // already queued.
            AppExecutors.runNetworkIO(() -> {
                DataResponse<RequestListEvent> response = HttpUtils.getInstance()
                        .getService(CommonApiService.class).requestList(dto);
                // A null response (IOException) or a non-200 code posts nothing, so subscribers
                // never hear about that page.
                if (response != null && response.success()) {
                    EventBus.getDefault().post(response.getData());
                }
            });
        }
    }
}
