@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/*
 * The Composer's members under the names and argument orders that the compiled Kotlin composables
 * (written against the composer by hand) use; each hands on to the runtime's member.
 */

fun Composer.beginRestartGroup(key: Int): Composer = startRestartGroup(key)

/** shouldExecute with its compiled argument order: the changed bit first, then whether to run. */
fun Composer.shouldExecute(changedBit: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, changedBit)

fun Composer.changedValue(value: Any?): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

fun Composer.inserting(): Boolean = inserting

/** Closes the current group: a node when [node] is set, else a replace group. */
fun Composer.end(node: Boolean) {
    if (node) endNode() else endReplaceGroup()
}

fun Composer.endGroup(node: Boolean) = end(node)

/** The block that recomposes a restartable group, set as the compiled code assigns it. */
var ScopeUpdateScope.updateBlock: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the update block is only set")
    set(block) = updateScope(block)
