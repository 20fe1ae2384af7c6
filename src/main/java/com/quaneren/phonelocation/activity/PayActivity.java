/*
 * Starts a payment for the LOCATION feature. The server creates an order and returns a prepared
 * WeChat PayReq. This screen fills in the app id and hands the request to the WeChat SDK; the
 * outcome arrives later in WXPayEntryActivity.
 */
package com.quaneren.phonelocation.activity;

import android.os.Bundle;
import android.view.View;

import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.dto.CreateOrderDto;
import com.quaneren.phonelocation.net.net.constants.FeatureEnum;
import com.quaneren.phonelocation.util.T;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btPay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HttpUtils.request(this, api -> api.createOrder(new CreateOrderDto(FeatureEnum.LOCATION.name())), response -> {
            PayReq req = response.getData();
            // The app id from resources replaces whatever the server put in the request. The same
            // id registers the API, so both match.
            req.appId = getString(R.string.wx_app_id);
            IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
            api.registerApp(req.appId);
            // A false return from sendReq, when WeChat cannot be opened, gives the not-completed
            // toast. True only means WeChat was opened, not that payment succeeded.
            T.showShort(this, api.sendReq(req) ? "正在打开微信支付" : "支付未完成：无法打开微信");
        });
    }
}
