/*
 * Plain weak reference that adds nothing to WeakReference.
 */
package app.ui;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {
    public WeakRef(Object obj) {
        super(obj);
    }
}
