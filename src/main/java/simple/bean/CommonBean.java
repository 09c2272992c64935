/*
 * Code and message pair; the generic constructor copies both from a CommonBeanT and drops its
 * data.
 */
package simple.bean;

public class CommonBean {
    public String message = "";
    public int code;

    public CommonBean(int code) {
        // The one-argument form stores an empty message rather than null.
        this(code, "");
    }

    public CommonBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public <T> CommonBean(CommonBeanT<T> t) {
        this(t.code, t.message);
    }
}
