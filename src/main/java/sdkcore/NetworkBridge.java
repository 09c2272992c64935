package sdkcore;

import java.util.Map;

/**
 * isEnabled also decides whether LogUtils.logInfo writes anything.
 */
public interface NetworkBridge {

    /**
     * request网络请求前的交互，传入一个默认的map集合进行处理返回一个装有请求头的Map
     * @param defaultHeaders
     */
    Map<String, String> processHeaders(Map<String, String> defaultHeaders);

    /**
     * 保存所需的值
     * @param code 代码
     * @param value 值
     */
    void saveValue(String code, boolean value);

    boolean isEnabled();

    String getToken();

    void setToken(String token);
}
