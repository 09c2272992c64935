/*
 * Receives login, logout, payment and named status events, each as plain values.
 */
package sdkcore;

/**
 * 统计事件回调
 */
public interface SdkCallback {
    void onLogin(String userId);

    void onLogout(String userId);

    void onPay(double amount, String orderId, int payType, int count);

    void onStatusEvent(String eventName, String value);
}
