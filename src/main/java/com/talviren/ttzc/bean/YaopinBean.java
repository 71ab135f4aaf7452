package com.talviren.ttzc.bean;

/**
 * A channel: a drug category, or a news channel in ZixunTitleBean.
 */
public class YaopinBean {
    private int channel_id;
    private String channel_name;

    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
