package com.sylaren.emoji.make.utils;

import android.content.Context;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Observer that maps RxJava callbacks onto _onNext, _onError and _onComplete, calling _onComplete
 * first on every item and error so loading state ends before the result is handled.
 */
public abstract class RxSubscriber<T> implements Observer<T> {
    /**
     * Both fields are static, so init and setUserLoginOut affect every subscriber.
     */
    private static WeakReference<Context> contextWeakReference;
    private static boolean isUserLoginOut = false;

    public static void setUserLoginOut(boolean userLoginOut) {
        isUserLoginOut = userLoginOut;
    }

    public static void init(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        _onComplete();
        // A null item goes to both error callbacks, the text one and the one with code -1.
        if (response == null) {
            _onError("返回结果为空");
            _onError(-1, "返回结果为空");
        } else {
           _onNext(response);
        }
    }
    @Override
    public void onError(Throwable e) {
        _onComplete();
        e.printStackTrace();
        String errorMsg;
        // Known exception types get fixed messages. Anything else passes its own message, which
        // may be null.
        if (e instanceof UnknownHostException) {
            errorMsg = "没有网络...";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求超时...";
        } else if (e instanceof NumberFormatException) {
            errorMsg = "请求失败，类型转换异常";
        } else if (e instanceof JsonParseException) {
            errorMsg = "请求失败，数据解析异常";
        } else {
            errorMsg = e.getMessage();
        }
        _onError(errorMsg);
    }

    /**
     * Nothing happens at stream end. _onComplete already ran per item or error.
     */
    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T response);

    protected abstract void _onError(String msg);

    /**
     * No-op by default. Override it to receive the -1 code from a null item.
     */
    public void _onError(int code, String msg) {
    }

    protected abstract void _onComplete();
}
