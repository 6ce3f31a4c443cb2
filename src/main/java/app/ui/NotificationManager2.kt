package app.ui

/**
 * What EventHandler hands the events of the settings' and the session's streams to (TaskContinuation
 * kinds 2 and 7 collect them): a received item (EventHandler kind 0) or a status update (the other
 * kinds). Only these two calls are in the sources; no source says what an item or an update holds,
 * nor which class takes them, so nothing implements this yet.
 */
interface NotificationManager2 {
    fun onItem(item: ReceivedItem)

    fun onStatus(update: StatusUpdate)
}

/** An item of the events that EventHandler kind 0 forwards; its fields are in no source. */
interface ReceivedItem

/** A status update of the events that EventHandler's other kinds forward; its fields are in no source. */
interface StatusUpdate
