/*
 * Generic code and message envelope that also carries a typed payload, null by default.
 */
package simple.bean;

public class CommonBeanT<T> {
    public int code;
    public String message = "";
    public T data = null;
}
