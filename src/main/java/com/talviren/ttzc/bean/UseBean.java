package com.talviren.ttzc.bean;

/**
 * A named entry with its page under the web service: a normal value, or a drug in YaopinGuideBean.
 */
public class UseBean {
    private String name;
    private String weburl;

    public String getName() {
        return name;
    }

    public String getWeburl() {
        return weburl;
    }
}
