/*
 * Turns CommonApiService into live HTTP calls. getService returns a dynamic proxy whose every
 * method posts its argument, and post parses the reply into the method's declared response type.
 * request wraps this for screens: it runs the call on the shared network thread and hands the
 * result back on the activity's UI thread. Any reply with the invalid-token code also posts a
 * TokenEvent on EventBus for a screen to react to.
 */
package com.quaneren.phonelocation.net.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.quaneren.phonelocation.MyApplication;
import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.bean.eventbus.TokenEvent;
import com.quaneren.phonelocation.net.net.common.CommonApiService;
import com.quaneren.phonelocation.util.T;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.function.Function;

import de.greenrobot.event.EventBus;

/**
 * 接口方法把唯一的参数以JSON提交到 base_url + 方法名，回复按方法的返回类型解析
 */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // Only args[0] is sent, so each service method must take exactly one argument, its DTO.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                (proxy, method, args) -> post(method, args[0]));
    }

    // 在网络线程调用接口，回到主线程：成功时交给onSuccess，否则提示
    public static <D extends ApiResponse> void request(Activity activity, Function<CommonApiService, D> call,
                                                       Consumer<D> onSuccess) {
        AppExecutors.runNetworkIO(() -> {
            // Runs on the network thread. post returns null on an IOException, and the branch
            // below turns that into a retry toast.
            D response = call.apply(instance.getService(CommonApiService.class));
            // Callbacks are switched to the main thread because they touch views and show toasts.
            activity.runOnUiThread(() -> {
                if (response == null) {
                    T.showShort(activity, "请求失败，请重试");
                } else if (!response.success()) {
                    T.showShort(activity, response.getMessage());
                } else {
                    onSuccess.accept(response);
                }
            });
        });
    }

    // 网络异常时返回null
    private Object post(Method method, Object dto) {
        try {
            // The URL is the base_url resource followed by the method name, so
            // CommonApiService.login posts to the base URL plus "login".
            String baseUrl = MyApplication.getContext().getString(R.string.base_url);
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + method.getName()).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // String.valueOf turns a missing token into the text "null", so even a logged-out call
            // sends a token header.
            connection.setRequestProperty("token", String.valueOf(CacheUtils.getLoginData().getToken()));
            // Output is enabled, so writing the JSON body makes HttpURLConnection send a POST.
            connection.getOutputStream().write(gson.toJson(dto).getBytes(StandardCharsets.UTF_8));
            // Parsing with the generic return type keeps the payload type, so
            // DataResponse<LoginData> yields a LoginData object and not a map.
            ApiResponse response = gson.fromJson(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.UTF_8), method.getGenericReturnType());
            // The event is posted from the network thread, before request switches to the UI
            // thread.
            if (response.getCode() == ApiResponse.TOKEN_INVALID) {
                EventBus.getDefault().post(new TokenEvent());
            }
            return response;
        } catch (IOException e) {
            // Only IOException is caught. It is logged and reported to callers as null.
            e.printStackTrace();
            return null;
        }
    }
}
