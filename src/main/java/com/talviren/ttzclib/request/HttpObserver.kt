/*
 * Base observer for requests whose body is an HttpRootResult. It shows a loading dialog on
 * subscribe, routes each result by its code to subclass hooks or toasts, and maps request failures
 * to user-facing toasts. Subclasses implement onData and may override onResult, onRequestEnd,
 * showError and shouldShowError. Built with the no-argument constructor it has no dialog, and
 * every dialog step is skipped. onComplete does nothing, so the dialog is dismissed only in
 * handleResult and onError.
 */
package com.talviren.ttzclib.request

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.ParseException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.talviren.commonlib.base.BaseApplication
import com.talviren.commonlib.ext.printLog
import com.talviren.commonlib.ext.showLongToast
import com.talviren.commonlib.ext.showToast
import com.talviren.commonlib.utils.NetUtils
import com.talviren.commonlib.weight.LoadingDialog
import com.talviren.ttzclib.config.NetConfig
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.module.gamek3.activity.HomeActivity
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * 对请求结果的Observer进行封装
 */
abstract class HttpObserver<T>() : Observer<HttpRootResult<T>> {
    private var progressDialog: Dialog? = null

    /**
     * isShowDialog is passed on to LoadingDialog, and the dialog object is created either way.
     */
    constructor(context: Context, isShowDialog: Boolean = true) : this() {
        progressDialog = LoadingDialog(context, isShowDialog)
    }

    private var disposable: Disposable? = null

    override fun onNext(result: HttpRootResult<T>) {
        handleResult(result)
    }

    override fun onSubscribe(d: Disposable) {
        //连接后显示loading
        progressDialog?.takeIf { !it.isShowing && !it.ownerActivity!!.isFinishing }?.show()
        this.disposable = d
    }

    override fun onComplete() {

    }

    /**
     * 处理请求结果
     */
    open fun handleResult(result: HttpRootResult<T>) {
        // For 200, onResult sees the whole result before onData gets its data, which may be null.
        if (result.code == 200) {
            onResult(result)
            onData(result.data)
        } else if (result.code == 300 || result.code == 501) {
            // Codes 300 and 501 return early, so onRequestEnd and the dismissal are done here.
            // Login is started after Home so that it sits above it.
            onRequestEnd()
            progressDialog?.takeIf { it.isShowing }?.dismiss()
            showToast(result.msg)
            HomeActivity.start(BaseApplication.context())
            LoginActivity.start(BaseApplication.context())
            return
        } else if (result.code == 401) {
            showToast("Token异常")
        } else {
            // Every other code, such as 500, goes through showError, with a fallback message when
            // msg is null.
            showError(result.code, result.msg ?: "未知错误")
        }

        onRequestEnd()
        if (progressDialog != null) {
            // Any exception from checking or dismissing the dialog is swallowed.
            try {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }catch (e: Exception){

            }

        }
    }


    abstract fun onData(data: T?)

    open fun onResult(result: HttpRootResult<T>) {

    }

    /**
     * 请求结束
     */
    open fun onRequestEnd() {

    }


    /**
     *  显示Error时
     */
    open fun showError(code: Int, msg: String) {
        showToast(msg)
    }

    /**
     * 是否请求失败时自动显示Toast
     */
    open fun shouldShowError(): Boolean {
        return true
    }


    @SuppressLint("ShowToast")
    override fun onError(e: Throwable) {
        e.printStackTrace()
        onRequestEnd()

        // shouldShowError only gates the toasts; onRequestEnd and the dismissal below run in every
        // case.
        if (shouldShowError()) {
            // Connectivity is checked before the exception type, so an HttpException while offline
            // gets the offline message.
            if (!NetUtils.isNetworkAvailable()) {
                showToast("当前网络不可用，请检查网络情况")
            } else if (e is HttpException) {    //   HTTP错误
                // NetConfig.shouldShowNetHint switches the three network branches to a long toast
                // pointing to the user center.
                if(NetConfig.shouldShowNetHint()){
                    showLongToast("网络连接超时，您可以前往用户中心检查网络")
                }else{
                    // The HTTP status is appended, so for example a 502 response shows net502.
                    showToast("网络连接超时\n请稍后重试(net${e.code()})")
                }
            } else if (e is SocketTimeoutException || e is UnknownHostException) {
                if(NetConfig.shouldShowNetHint()){
                    showLongToast("网络连接超时，您可以前往用户中心检查网络")
                }else{
                    showToast("网络连接超时\n请稍后重试")
                }
            } else if (e is ConnectException) {
                if(NetConfig.shouldShowNetHint()){
                    showLongToast("网络连接失败，您可以前往用户中心检查网络")
                }else{
                    showToast("网络连接失败\n请稍后重试")
                }
            } else if (e is SSLHandshakeException) {
                showToast("证书校验失败，请稍后重试")
            } else if (e is JSONException
                || e is JsonParseException
                || e is JsonIOException
                || e is JsonSyntaxException
                || e is ParseException
            ) {
                showToast("数据异常，请稍后重试")
            } else {
                showToast("异常错误，请稍后重试")
            }
        }

        progressDialog?.takeIf { it.isShowing }?.dismiss()//网络错误 隐藏进度
        printLog(this, "onError() called with: [${e.toString()}]", false)
    }
}
