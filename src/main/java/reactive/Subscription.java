/*
 * Single-method interface that takes a long count through request(n).
 */
package reactive;

public interface Subscription {
    void request(long n);
}
