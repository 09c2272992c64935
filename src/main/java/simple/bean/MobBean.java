/*
 * Plain holder for a detail string and an integer status.
 */
package simple.bean;

public class MobBean {
    public String detail;
    public int status;
}
