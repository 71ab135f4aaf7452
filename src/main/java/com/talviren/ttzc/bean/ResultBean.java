package com.talviren.ttzc.bean;

/**
 * An answer of the backend: its content under "data".
 */
public class ResultBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
