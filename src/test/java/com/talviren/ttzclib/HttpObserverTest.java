/*
 * Checks how HttpObserver reacts to server results and to stream errors by subscribing it to
 * one-item or failing RxJava Observables, then reading Robolectric's latest toast, latest dialog
 * and started activities. The anonymous observer appends each callback it gets to the shared calls
 * list, so the order of callbacks can be asserted. JUnit builds a new test instance per test
 * method, so the list starts empty in each test. Within one test it is never cleared, so later
 * assertions see every earlier entry.
 */
package com.talviren.ttzclib;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonSyntaxException;
import com.talviren.commonlib.utils.HostManager;
import com.talviren.ttzc.BackendTest;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity;
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity;
import com.talviren.ttzclib.request.HttpObserver;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class HttpObserverTest extends BackendTest {
    /**
     * Each entry names the callback and its arguments. Entries pile up across subscribe calls in
     * the same test.
     */
    private final List<String> calls = new ArrayList<>();

    private HttpObserver<String> observer(Context context) {
        // The test expects the loading dialog tied to this context to be showing while onResult
        // runs and hidden once the item is handled.
        return new HttpObserver<String>(context, true) {
            @Override
            public void onResult(HttpRootResult<String> result) {
                // Reading the latest dialog here proves it is still showing at onResult time.
                calls.add("onResult " + result.getCode() + " dialog shown " + ShadowDialog.getLatestDialog().isShowing());
            }

            @Override
            public void onData(String data) {
                calls.add("onData " + data);
            }

            @Override
            public void showError(int code, String msg) {
                calls.add("showError " + code + " " + msg);
                // Calling super keeps the observer's own toast, which the 502 assertion reads.
                super.showError(code, msg);
            }
        };
    }

    private void subscribe(int code, String msg) {
        // Each call starts a fresh HomeActivity as the context. The payload is always "data", so
        // onData logs "onData data".
        Observable.just(new HttpRootResult<>(code, msg, "data")).subscribe(observer(start(HomeActivity.class)));
    }

    private static Intent opened() {
        // Each call takes one recorded intent, so two calls read two different activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String toastAfter(Throwable error) {
        // Uses the constructor without a context, so no dialog is involved. Only the latest toast
        // is returned.
        Observable.<HttpRootResult<String>>error(error).subscribe(new HttpObserver<String>() {
            @Override
            public void onData(String data) {
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void code200GivesResultThenDataWhileTheLoadingDialogShows() {
        subscribe(200, "ok");
        assertEquals(asList("onResult 200 dialog shown true", "onData data"), calls);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherCodesToastOrGoToShowErrorOrToLogin() {
        // A 401 gives only a toast: the later list holds no entry for it.
        subscribe(401, "expired");
        assertEquals("Token异常", ShadowToast.getTextOfLatestToast());
        subscribe(500, "服务器忙");
        // A null message reaches showError as the fallback text the next assertion lists.
        subscribe(502, null);
        assertEquals(asList("showError 500 服务器忙", "showError 502 未知错误"), calls);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());

        // Code 300 toasts the server's message, hides the dialog and opens LoginActivity.
        subscribe(300, "请重新登录");
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the last started comes first: Login above Home
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void errorsToastByKindWithTheNetHintUntilALineIsChosen() {
        // An HTTP 404 with an empty body, reused before and after a host is saved.
        HttpException notFound = new HttpException(Response.error(404, ResponseBody.create(null, "")));
        assertEquals("网络连接超时，您可以前往用户中心检查网络", toastAfter(notFound));
        assertEquals("网络连接超时，您可以前往用户中心检查网络", toastAfter(new SocketTimeoutException()));
        assertEquals("网络连接失败，您可以前往用户中心检查网络", toastAfter(new ConnectException()));

        // Once a host is saved, the user-centre hint gives way to a retry hint, and an HTTP error
        // appends its status code.
        HostManager.INSTANCE.saveHost("http://127.0.0.1");
        assertEquals("网络连接超时\n请稍后重试(net404)", toastAfter(notFound));
        assertEquals("网络连接超时\n请稍后重试", toastAfter(new UnknownHostException()));
        assertEquals("网络连接失败\n请稍后重试", toastAfter(new ConnectException()));
        assertEquals("证书校验失败，请稍后重试", toastAfter(new SSLHandshakeException("bad")));
        assertEquals("数据异常，请稍后重试", toastAfter(new JsonSyntaxException("bad")));
        assertEquals("数据异常，请稍后重试", toastAfter(new JSONException("bad")));
        // An exception of any other kind falls to the general message.
        assertEquals("异常错误，请稍后重试", toastAfter(new IllegalStateException()));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a ConnectException gives the no-network text instead of the
        // connection-failed one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("当前网络不可用，请检查网络情况", toastAfter(new ConnectException()));
    }
}
