/*
 * A screen whose only content is a TextView reading "登录", made in code without a layout.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.talviren.commonlib.base.BaseActivity

class LoginActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application, start it.
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "登录" })
    }
}
