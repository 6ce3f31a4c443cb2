/*
 * Loads two locale variants for one page at the same time and writes section state back into the
 * view model. Once the store is ready, it resolves the parameters, derives the counterpart tag and
 * raises the loading flag. It then awaits both fetches, clears the status, and writes the
 * sections, the region section and loading=false in one update. Any exception only lowers the
 * loading flag.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class LocaleRefresher(private val store: VoiceSettingsViewModel, private val pageKey: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        store.awaitReady()

        try {
            // Parameters carried by a Waiting loading state take precedence over store.params.
            val loc = (store.loadingState.value as? Waiting)?.params ?: store.params
            // Build both locale variants
            val primaryLang = loc.languageTag ?: "ko-CN"
            // A null tag falls back to ko-CN, whose counterpart is zh-CN; en maps to ko-KR, and
            // any unlisted tag maps to zh-CN.
            val other = when (primaryLang) {
                "ko-CN" -> "zh-CN"
                "zh-CN" -> "ko-CN"
                "ko-KR" -> "zh-KR"
                "ko-KP" -> "zh-KP"
                "en"    -> "ko-KR"
                else -> "zh-CN"
            }
            val isKo = primaryLang.startsWith("ko")
            val otherIsKo = other.startsWith("ko")

            // Mark as loading
            store.localeState.update { it.copy(loading = true) }

            // Both fetches start before either is awaited, so they run concurrently in the given
            // scope.
            val deferredPrimary = scope.async { store.fetchPrimary(pageKey, primaryLang) }
            val deferredOther = scope.async { store.fetchSecondary(pageKey, other) }
            val pResult = deferredPrimary.await()
            val pKrResult = deferredOther.await()

            // Results carrying an error are rejected
            if (pResult.error != null) throw ClassCastException()
            if (pKrResult.error != null) throw ClassCastException()

            // Publish
            store.statusState.update { StatusState(false, null, false, null) }
            store.localeState.update { st ->
                var first = SourceSection(items = null)
                var second = SourceSection(items = null)
                // The region section uses region, else homeRegion, and stays empty when both are
                // null.
                val region = loc.region ?: loc.homeRegion
                val regionSection = if (region != null) {
                    SourceSection(region.name, "STATIC_GYEONGGI", true, region.items)
                } else {
                    SourceSection(items = null)
                }
                if (isKo) {
                    val swap = second
                    second = first
                    first = swap
                }
                st.copy(
                    primarySection = second,
                    regionSection = regionSection,
                    secondarySection = first,
                    loading = false
                )
            }
        } catch (e: Exception) {
            // An error result also ends up here, so the earlier sections and status are left
            // unchanged.
            store.localeState.update { it.copy(loading = false) }
        }
    }
}
