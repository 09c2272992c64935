/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * An order as the SDK reports it; d is its order number.
 */
public class e_2 {
    private final String orderNumber;

    public e_2(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String d() {
        return orderNumber;
    }
}
