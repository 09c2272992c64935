/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * SDK settings; f says whether the player has agreed to the privacy policy.
 */
public class m {
    public boolean privacyPassed;

    public void f(boolean privacyPassed) {
        this.privacyPassed = privacyPassed;
    }
}
