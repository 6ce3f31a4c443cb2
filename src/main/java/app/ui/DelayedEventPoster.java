/*
 * Runnable that, when run, records a FirstFrameEvent through the player's analytics collector
 * under key 26, carrying the stored value and version. If the stored value is still the player's
 * current video output, it also sends a FirstFrameNotifier to the player's listener list under the
 * same key. The player is reached through the owner's target, which must be a
 * PlayerListenerBridge.
 */
package app.ui;

public final class DelayedEventPoster implements Runnable {

    public final ListenerHolder owner;
    public final Object value;
    public final long version;

    public DelayedEventPoster(ListenerHolder listenerHolder, Object obj, long j) {
        this.owner = listenerHolder;
        this.value = obj;
        this.version = j;
    }

    @Override
    public final void run() {
        ListenerHolder listenerHolder = this.owner;
        int i = DeviceInfo.sdkLevel;
        PlayerHandle simpleExoPlayer = ((PlayerListenerBridge) listenerHolder.target).player;
        
        EventCollector analyticsCollector = simpleExoPlayer.analyticsCollector;
        
        // The event time is taken once and used both as the event's timestamp and as the time
        // passed to sendEvent.
        EventStamp eventTime = analyticsCollector.currentEventTime();
        
        Object obj = this.value;
        long j = this.version;
        
        EventAction event = new FirstFrameEvent(eventTime, obj, j);
        
        Integer key = 26;
        analyticsCollector.sendEvent(eventTime, key, event);
        
        Object primaryPlayer = simpleExoPlayer.videoOutput;
        
        // The check is by reference. If the video output was replaced after this runnable was
        // created, listeners are skipped, but analytics has already received the event.
        if (primaryPlayer == obj) {
            ListenerList listenerSet = simpleExoPlayer.listeners;
            
            Integer eventKey = 26;
            EventAction eventSender = new FirstFrameNotifier((byte) 16);
            
            listenerSet.send(eventKey, eventSender);
        }
    }
}
