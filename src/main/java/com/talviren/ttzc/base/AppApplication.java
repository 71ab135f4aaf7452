/*
 * Gives the app's Java code the application context through a static getter.
 */
package com.talviren.ttzc.base;

import android.content.Context;

import com.talviren.commonlib.base.BaseApplication;

public class AppApplication extends BaseApplication {

    public static Context getContext() {
        return context();
    }
}
