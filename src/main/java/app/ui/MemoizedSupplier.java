/*
 * Wraps a supplier so that the delegate's result is computed once and then reused, using
 * double-checked locking on a private lock. Only the delegate is serialized, so a deserialized
 * copy calls the delegate again on first use.
 */
package app.ui;

import app.ui.ng4;
import java.io.Serializable;

public final class MemoizedSupplier implements ng4, Serializable {
    public transient Object lock = new Object();
    public final ng4 delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizedSupplier(ng4 supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // The volatile flag is written after value, so a thread that sees true on the
                    // unlocked check also sees the stored value. If the delegate throws, the flag
                    // stays false and the next get retries.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // lock is transient, so default deserialization leaves it null, and the first get would
        // then fail when it synchronizes on it.
        this.lock = new Object();
    }

    @Override
    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.initialized) {
            obj = "<supplier that returned " + this.value + ">";
        } else {
            obj = this.delegate;
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
