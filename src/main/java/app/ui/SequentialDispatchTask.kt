/*
 * Walks an ordered array of stages and hands each CPU or IO stage to the sequencer along with its
 * position.
 */
package app.ui

internal class SequentialDispatchTask(
    private val stages: Array<Stage>,
    private val sequencer: StageSequencer,
    private val input: LoadScope
) {
    suspend fun invoke(scope: ScopedViewModel) {
        var cursor = 0
        for (stage in stages) {
            // INPUT stages run nothing but still advance the cursor, so for [INPUT, CPU] the CPU
            // stage gets index 1.
            val index = cursor
            cursor = index + 1
            when (stage) {
                Stage.INPUT -> {
                    // no-op
                }
                Stage.CPU -> {
                    sequencer.runCpuStage(input, index)
                }
                Stage.IO -> {
                    sequencer.runIoStage(input, index)
                }
            }
        }
    }
}
