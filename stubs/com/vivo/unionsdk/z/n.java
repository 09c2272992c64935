/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * Exit dialog callback: a when the player confirms the exit, b when the dialog is dismissed.
 */
public interface n {
    void b();

    void a();
}
