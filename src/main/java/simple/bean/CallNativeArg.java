/*
 * Plain holder for a result code and six string slots, serialized back to the script side.
 */
package simple.bean;

public class CallNativeArg {
    /**
     * Starts at 1, so any type that callNativeFromJs does not explicitly mark with 0 reports the
     * default value.
     */
    public int code = 1;
    public String arg0 = null;
    public String arg1 = null;
    public String arg2 = null;
    public String arg3 = null;
    public String arg4 = null;
    public String arg5 = null;
}
