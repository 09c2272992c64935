/*
 * Builds a q from an OrderInfo and a user id by copying the order's fields one by one into the
 * q.a_2 builder.
 */
package app.vivo.helper;

import vivo.helper.bean.OrderInfo;
import com.vivo.unionsdk.z.q;

public class OrderRequestBuilder {

    public static q buildRequest(String userId, OrderInfo orderInfo) {
        // orderInfo and its getRoleInfo() result must both be non-null, or this chain throws
        // NullPointerException before b() builds anything.
        return new q.a_2().c("YOUR_VIVO_APP_ID").e(orderInfo.getOrderNumber()).g(orderInfo.getProductName()).i(orderInfo.getProductDesc()).j(orderInfo.getAmount()).l(orderInfo.getSignature()).m(orderInfo.getExtInfo()).d(orderInfo.getRoleInfo().getBalance()).r(orderInfo.getRoleInfo().getVipLevel()).o(orderInfo.getRoleInfo().getRoleLevel()).k(orderInfo.getRoleInfo().getParty()).n(orderInfo.getRoleInfo().getRoleId()).p(orderInfo.getRoleInfo().getRoleName()).q(orderInfo.getRoleInfo().getServerName()).h(userId).s(orderInfo.getNotifyUrl()).b();
    }
}
