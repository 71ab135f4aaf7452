/*
 * Stand-in for the youth Banner library (not served by any registry): the one display setting
 * this project passes to Banner.a(b_2).
 */
package com.youth.banner;

public enum b_2 {
    a
}
