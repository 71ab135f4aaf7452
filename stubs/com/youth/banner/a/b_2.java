/*
 * Stand-in for the youth Banner library (not served by any registry): told the position of a
 * tapped page.
 */
package com.youth.banner.a;

public interface b_2 {
    void a(int position);
}
