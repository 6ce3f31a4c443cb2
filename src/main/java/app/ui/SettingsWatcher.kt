/*
 * Collects the store's changes into a SettingsListener built from target and kind.
 */
package app.ui

class SettingsWatcher(
    private val store: SettingsStore,
    private val target: SettingsTarget,
    private val kind: Byte
) {
    suspend fun watch() {
        store.changes.collect(SettingsListener(target, kind))
    }
}
