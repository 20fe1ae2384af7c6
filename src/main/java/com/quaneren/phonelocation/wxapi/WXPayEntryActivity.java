/*
 * Receives WeChat's payment result. onCreate passes the launching intent to the WeChat SDK with
 * this activity as handler. onResp reports success only for ERR_OK and then closes the screen.
 */
package com.quaneren.phonelocation.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.util.T;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        T.showShort(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付失败");
        // Finishing at once leaves no visible screen; the toast alone reports the outcome.
        finish();
    }
}
