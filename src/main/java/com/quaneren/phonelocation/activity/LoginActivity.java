/*
 * Login screen. It is prefilled with the saved user name and password, checks that both fields are
 * filled and asks once for agreement to the terms. It then logs in through HttpUtils. On success
 * it stores the returned LoginData and the credentials in CacheUtils, where later requests read
 * the token, and replaces itself with MainActivity.
 */
package com.quaneren.phonelocation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaneren.phonelocation.MainActivity;
import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.net.net.CacheUtils;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.dto.LoginDto;
import com.quaneren.phonelocation.util.SharePreferenceUtils;
import com.quaneren.phonelocation.util.T;

public class LoginActivity extends BaseActivity {
    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        // Both values are read from preferences and default to empty strings, so a first launch
        // shows blank fields.
        etUserName.setText(CacheUtils.getUserName());
        etPassword.setText(CacheUtils.getPassword());
        findViewById(R.id.btLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of spaces counts as empty below.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            T.showShort(this, "用户名和密码不能为空");
        } else if (!SharePreferenceUtils.get("is_read_protocol", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("用户协议和隐私协议")
                    .setMessage("登录即表示您同意用户协议和隐私协议")
                    .setPositiveButton("同意", (dialog, which) -> {
                        // Stored before the request, so the agreement is kept even if this login
                        // then fails.
                        SharePreferenceUtils.put("is_read_protocol", true);
                        login(userName, password);
                    })
                    .setNegativeButton("不同意", null)
                    .show();
        } else {
            login(userName, password);
        }
    }

    private void login(String userName, String password) {
        HttpUtils.request(this, api -> api.login(new LoginDto(userName, password)), response -> {
            // LoginData is cached before MainActivity starts, because every later HttpUtils call
            // reads its token header from this cache.
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserNamePassword(userName, password);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the login screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();
        });
    }
}
