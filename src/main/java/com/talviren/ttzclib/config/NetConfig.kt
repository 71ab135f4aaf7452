package com.talviren.ttzclib.config

import com.talviren.commonlib.utils.HostManager

object NetConfig {

    /**
     * Whether a network error should point the user to the lines screen (ChangeNetEnvActivity):
     * as long as no line has been chosen there.
     */
    fun shouldShowNetHint(): Boolean = HostManager.getHost() == null
}
