/*
 * Declares no members of its own; everything comes from UseBean.
 */
package com.talviren.ttzc.bean;

public class YaopinGuideBean extends UseBean {
}
