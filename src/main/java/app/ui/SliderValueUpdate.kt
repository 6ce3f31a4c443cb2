/*
 * Runs one of two suspend actions, picked by which constructor built the object. With an sh0 owner
 * it scrolls vertically by the given delta through a looked-up scroll function. With a b54 owner
 * it settles a state on a target or on its current value, using the stored velocity.
 */
package app.ui

import app.ui.b54
import app.ui.h33
import app.ui.j04
import app.ui.sh0
import app.ui.u83
import app.ui.zz3
import androidx.compose.ui.geometry.Offset

/**
 * label is fixed by the constructor and selects the invoke branch; only branch 0 reads arg.
 */
class SliderValueUpdate : suspend (Any?) -> Any? {
    val label: Byte
    val owner: Any
    var value: Float = 0f

    constructor(sh: sh0) {
        label = 0
        owner = sh
    }

    constructor(b: b54, q: Float) {
        label = 1
        owner = b
        value = q
    }

    override suspend fun invoke(arg: Any?): Any? {
        return when (label.toInt()) {
            0 -> {
                // Scrolls vertically by the given delta and returns the consumed amount
                val delta = (arg as Number).toFloat()
                val config = (owner as sh0).a_4.d
                // Throws IllegalStateException if nothing is stored under zz3.e, so the scroll
                // fails instead of quietly consuming nothing.
                val scrollBy = checkNotNull(config.a_4.g(zz3.e) as (suspend (Offset) -> Offset)?)
                config.c(j04.w)
                val consumed = scrollBy(Offset(0f, delta))
                consumed.y
            }
            else -> {
                // Settles on the computed target if it is accepted, otherwise on the current value
                val state = (owner as b54).b
                val velocity = value
                val current = (state.g as u83).value
                val target = state.c(state.t(), velocity, current)
                if ((state.d as (Any?) -> Boolean).invoke(target)) {
                    h33.m(state, target, velocity)
                } else {
                    h33.m(state, current, velocity)
                }
                Unit
            }
        }
    }
}
