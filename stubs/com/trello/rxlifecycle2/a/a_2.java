/*
 * Stand-in for RxLifecycle's Android module (not served by any registry): the event of an
 * activity's lifecycle that this project binds to, reported by commonlib's BaseActivity.
 */
package com.trello.rxlifecycle2.a;

public enum a_2 {
    DESTROY
}
