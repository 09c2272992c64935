/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

import java.util.List;

/**
 * Missing-order callback: the paid orders whose delivery was never confirmed.
 */
public interface d_2 {
    void a(List<e_2> orders);
}
