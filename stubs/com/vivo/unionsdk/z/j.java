/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * Account callback: b on login (user name, open id, auth token), a on cancel, c on logout.
 */
public interface j {
    void b(String userName, String openId, String authToken);

    void a();

    void c(int code);
}
