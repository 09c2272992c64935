/*
 * Immutable holder for one payment order's fields and the role details sent with it. Every value
 * is set once through the constructor, and amounts travel as strings.
 */
package vivo.helper.bean;

/**
 * 订单信息
 */
public class OrderInfo {
    private final String orderNumber;
    private final String extInfo;
    private final String notifyUrl;
    private final String amount;
    private final String productName;
    private final String productDesc;
    private final String userId;
    private final String signature;
    private final RoleInfo roleInfo;

    /**
     * Arguments are stored exactly as given, with no null or format checks, so amount keeps
     * whatever string form the caller passes.
     */
    public OrderInfo(String orderNumber, String extInfo, String notifyUrl, String amount, String productName,
                     String productDesc, String userId, String signature, RoleInfo roleInfo) {
        this.orderNumber = orderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.amount = amount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.userId = userId;
        this.signature = signature;
        this.roleInfo = roleInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSignature() {
        return signature;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
