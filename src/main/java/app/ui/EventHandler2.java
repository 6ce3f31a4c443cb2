/*
 * Single-method callback that receives an lx event together with a kq4.
 */
package app.ui;

public interface EventHandler2 {
    void dispatch(lx event, kq4 index);
}
