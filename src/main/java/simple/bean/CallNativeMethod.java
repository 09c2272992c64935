/*
 * Message pushed to the script side: a callback name, a status code and up to six string
 * arguments, sent as JSON.
 */
package simple.bean;

public class CallNativeMethod {
    public String method = "";
    public int code = 0;
    public String arg0 = null;
    public String arg1 = null;
    public String arg2 = null;
    public String arg3 = null;
    public String arg4 = null;
    public String arg5 = null;
}
