package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

/*
 * The small types of AppUtils: a settlement of a dialect region, and the parts of
 * RenderDialectList, which hands the back press to its latest callback while it is composed.
 */

/** A place and the dialect region it belongs to. */
data class Settlement(@JvmField val name: String, @JvmField val dialect: Accent?)

/** Orders the dialect groups (name, settlements) by name. */
class DialectOrder(@Suppress("unused") private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = ((a as Pair<*, *>).first as String).compareTo((b as Pair<*, *>).first as String)
}

/** The back-press callback that calls the latest callback given to RenderDialectList. */
class FlagHolder(private val latest: State<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (latest.value as () -> Any?)()
    }
}

/** DisposableEffect's body as the sources name it. */
interface EffectBody : (DisposableEffectScope) -> DisposableEffectResult

/** Adds the callback to the dispatcher while composed; removes it on dispose. */
class ConditionImpl(private val source: OnBackPressedDispatcher?, private val holder: FlagHolder, @Suppress("unused") private val kind: Byte) : EffectBody {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        source?.addCallback(holder)
        return object : DisposableEffectResult {
            override fun dispose() {
                holder.remove()
            }
        }
    }
}

/** Recomposes RenderDialectList with the same arguments. */
class ScopeUpdater(
    @Suppress("unused") private val kind: Byte,
    private val changed: Int,
    private val source: OnBackPressedDispatcher?,
    private val onBack: ButtonContent,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        AppUtils.RenderDialectList(source, onBack, composer, Flags.updateChangedFlags(changed or 1))
    }
}
