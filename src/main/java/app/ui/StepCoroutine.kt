/*
 * Runs one scroll or animation step for an index on the training view model, chosen by the step
 * byte.
 */
package app.ui

class StepCoroutine(
    private val host: VoiceTrainingViewModel,
    private val index: Int,
    private val step: Byte,
) : suspend (Any?) -> Unit {
    /**
     * This constructor uses step 4, which falls to the animateTo branch.
     */
    constructor(index: Int, host: VoiceTrainingViewModel) : this(host, index, 4)

    override suspend fun invoke(scope: Any?) {
        when (step.toInt()) {
            0, 2, 3 -> StepScrolling.scrollToStep(host, index)
            1 -> {
                host.runStep()
                val nextPos = host.indexToPosition(index)
                host.scrollTo(nextPos, startDelay = 0f, anim = true)
            }
            else -> host.animateTo(index, Defaults.defaultSpec(7, null))
        }
    }
}
