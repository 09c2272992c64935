package vivo.plugin.aidl;

import android.os.IInterface;

/**
 * Callback binder handed to startPay; only its binder crosses to the remote service.
 */
public interface PayCallback extends IInterface {
}
