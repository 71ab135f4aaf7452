package com.talviren.ttzc.http;

/**
 * Result of an HttpUtil request, delivered on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(String error);
}
