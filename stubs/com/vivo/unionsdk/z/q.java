/*
 * Stand-in for the vivo union SDK (sign-in and billing), which is not served to this project.
 */
package com.vivo.unionsdk.z;

/**
 * A payment request, made with the builder a_2.
 */
public class q {
    public String appId;
    public String orderNumber;
    public String productName;
    public String productDesc;
    public String amount;
    public String signature;
    public String extInfo;
    public String balance;
    public String vipLevel;
    public String roleLevel;
    public String party;
    public String roleId;
    public String roleName;
    public String serverName;
    public String userId;
    public String notifyUrl;

    public static class a_2 {
        private final q request = new q();

        public a_2 c(String appId) { request.appId = appId; return this; }

        public a_2 e(String orderNumber) { request.orderNumber = orderNumber; return this; }

        public a_2 g(String productName) { request.productName = productName; return this; }

        public a_2 i(String productDesc) { request.productDesc = productDesc; return this; }

        public a_2 j(String amount) { request.amount = amount; return this; }

        public a_2 l(String signature) { request.signature = signature; return this; }

        public a_2 m(String extInfo) { request.extInfo = extInfo; return this; }

        public a_2 d(String balance) { request.balance = balance; return this; }

        public a_2 r(String vipLevel) { request.vipLevel = vipLevel; return this; }

        public a_2 o(String roleLevel) { request.roleLevel = roleLevel; return this; }

        public a_2 k(String party) { request.party = party; return this; }

        public a_2 n(String roleId) { request.roleId = roleId; return this; }

        public a_2 p(String roleName) { request.roleName = roleName; return this; }

        public a_2 q(String serverName) { request.serverName = serverName; return this; }

        public a_2 h(String userId) { request.userId = userId; return this; }

        public a_2 s(String notifyUrl) { request.notifyUrl = notifyUrl; return this; }

        public q b() {
            return request;
        }
    }
}
