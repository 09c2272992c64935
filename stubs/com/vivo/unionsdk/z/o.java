/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * Pay callback: 0 paid, -1 cancelled, -100 unknown, anything else failed.
 */
public interface o {
    void a(int resultCode, e_2 payInfo);
}
