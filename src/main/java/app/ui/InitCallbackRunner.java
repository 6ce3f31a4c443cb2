/*
 * Copies a list of init callbacks and, when run, calls onFailure on each one if the status was 1,
 * or onSuccess on each one otherwise.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackRunner implements Runnable {
    public final ArrayList<InitCallback> callbacks;
    public final byte action;

    public InitCallbackRunner(List<InitCallback> list, int status, Throwable t) {
        FlowSharingKt.checkNotNull(list, "initCallbacks cannot be null");
        // Because the list is copied, later changes to the caller's list do not change which
        // callbacks run.
        this.callbacks = new ArrayList<>(list);
        // Only the low byte of status is kept, so 257 also selects the failure branch.
        this.action = (byte) status;
    }

    @Override
    public final void run() {
        ArrayList<InitCallback> list = this.callbacks;
        int size = list.size();
        switch (this.action) {
            case 1:
                for (int i = 0; i < size; i++) {
                    list.get(i).onFailure();
                }
                break;
            default:
                for (int i2 = 0; i2 < size; i2++) {
                    list.get(i2).onSuccess();
                }
                break;
        }
    }
}
