package com.talviren.commonlib.base

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.talviren.commonlib.utils.AppManager
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject

/**
 * Base of commonlib's screens: AppManager knows it while it lives, and a stream can be bound to
 * end at one of its lifecycle events.
 */
open class BaseActivity : FragmentActivity() {
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /** Ends the stream it composes when this activity reaches the event. */
    fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /** The title bar's right button (android:onClick in the layout). */
    open fun titleRightBtnClick(v: View) {
    }
}
