/*
 * One page of pending friend requests as returned by requestList, posted on EventBus unchanged.
 * Also carries the total page count that BaseActivity compares against before fetching more.
 */
package com.quaneren.phonelocation.bean.eventbus;

import com.quaneren.phonelocation.bean.JPushBean;

import java.util.List;

// 一页待处理的好友请求，也是requestList接口的数据
public class RequestListEvent {
    private List<JPushBean> jPushBeanList;
    private int totalPage;

    public List<JPushBean> getjPushBeanList() {
        return jPushBeanList;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
