package com.talviren.commonlib.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

/**
 * A fragment whose loadData() runs once, when its view exists and it is first visible to the
 * user (a pager shows the others later).
 */
open class BaseFragment : Fragment() {
    private var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadIfVisible()
    }

    private fun loadIfVisible() {
        if (!loaded && view != null && userVisibleHint) {
            loaded = true
            loadData()
        }
    }

    open fun loadData() {
    }
}
