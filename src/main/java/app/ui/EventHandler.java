/*
 * Routes one callback argument to a notification manager: kind 0 passes a received item to onItem,
 * any other kind passes a status update to onStatus, and both return the unit result.
 */
package app.ui;

public final class EventHandler implements Condition {
    public final byte kind;
    public final NotificationManager2 owner;

    public EventHandler(NotificationManager2 notificationManager2, byte kind) {
        this.kind = kind;
        this.owner = notificationManager2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Object unit = UnitResult.INSTANCE;
        NotificationManager2 notificationManager2 = this.owner;
        switch (kind) {
            case 0:
                {
                    ReceivedItem item = (ReceivedItem) obj;
                    // getClass throws on a null argument before the manager ever sees it.
                    item.getClass();
                    notificationManager2.onItem(item);
                    return unit;
                }
            default:
                {
                    StatusUpdate update = (StatusUpdate) obj;
                    update.getClass();
                    notificationManager2.onStatus(update);
                    return unit;
                }
        }
    }
}
