/*
 * A restricted suspendable block that walks the metadata words of source.entries, eight bytes per
 * word, and yields through the sequence cursor the element at each slot whose byte is below 128.
 * Before each yield it writes the slot index into encoder.encoding and saves its position to
 * fields, so the next resumption continues from the following byte. It scans words 0 to size - 2
 * and returns the unit value when no further slot remains.
 */
package app.ui

class VarIntReader(
    val source: ByteSource,
    val encoder: ByteEncoder,
    continuation: CoroutineContinuation?
) : RestrictedLambdaBase(continuation), BinaryFunction {
    /**
     * These fields hold the loop state across yields and are meaningful only once resumed is true.
     */
    var cursorEncoder: ByteEncoder? = null
    var cursorSource: ByteSource? = null
    var words: LongArray? = null
    var lastGroup = 0
    var group = 0
    var groupSize = 0
    var slot = 0
    var word = 0L
    var resumed = false
    /**
     * The sequence cursor given to create, through which every element is yielded.
     */
    var collector: CoroutineContinuation? = null

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val cursor = scope as SequenceCursor?
        return (create(continuation as CoroutineContinuation?, cursor) as VarIntReader).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val reader = VarIntReader(source, encoder, continuation)
        reader.collector = value as CoroutineContinuation?
        return reader
    }

    override fun invokeSuspend(result: Any?): Any? {
        var slot = 0
        var groupSize = 0
        var word = 0L
        var group = 0
        val lastGroup: Int
        val words: LongArray
        val owner: ByteSource
        val target: ByteEncoder
        val cursor: SequenceCursor?
        var found = false
        if (resumed) {
            slot = this.slot
            groupSize = this.groupSize
            word = this.word
            group = this.group
            lastGroup = this.lastGroup
            words = this.words!!
            owner = this.cursorSource!!
            target = this.cursorEncoder!!
            cursor = this.collector as SequenceCursor?
            ResultUtils.throwOnFailure(result)
            // move on from the slot that was handed out last
            while (true) {
                word = word shr 8
                // After the last byte of a full group the scan continues at the next word; after
                // the last group, which is short, the walk is over.
                if (++slot >= groupSize) {
                    if (groupSize == 8 && group != lastGroup) {
                        group++
                        break
                    }
                    return UnitValue.INSTANCE
                }
                if ((0xffL and word) < 128L) {
                    found = true
                    break
                }
            }
        } else {
            ResultUtils.throwOnFailure(result)
            cursor = this.collector as SequenceCursor?
            owner = source
            words = owner.entries.metadata
            // Example: four metadata words give lastGroup 2, so words 0, 1 and 2 are scanned;
            // fewer than two words yield nothing.
            lastGroup = words.size - 2
            if (lastGroup < 0) {
                return UnitValue.INSTANCE
            }
            target = encoder
            group = 0
        }
        if (!found) {
            scan@ while (true) {
                word = words[group]
                // groups without a full slot are skipped
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    slot = 0
                    // Gives 8 for each group before lastGroup and 7 for lastGroup itself. With
                    // lastGroup 2, group 1 gives (1 - 2).inv() = 0, which shifts to 0, while group
                    // 2 gives 0.inv() = -1, which shifts to 1.
                    groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                    while (slot < groupSize) {
                        if ((0xffL and word) < 128L) {
                            break@scan
                        }
                        word = word shr 8
                        slot++
                    }
                    // Only the last group is short, so finishing it without a hit ends the walk.
                    if (groupSize != 8) {
                        return UnitValue.INSTANCE
                    }
                }
                if (group == lastGroup) {
                    return UnitValue.INSTANCE
                }
                group++
            }
        }
        // Example: group 2, slot 3 gives index 19, the position in elements that is read and
        // reported through encoding.
        val index = (group shl 3) + slot
        target.encoding = index
        val element = owner.entries.elements[index]
        this.collector = cursor
        this.cursorEncoder = target
        this.cursorSource = owner
        this.words = words
        this.lastGroup = lastGroup
        this.group = group
        this.word = word
        this.groupSize = groupSize
        this.slot = slot
        // All loop variables are stored before yielding, because the locals are lost once this
        // call returns the suspension marker.
        this.resumed = true
        cursor!!.yieldValue(this, element)
        return SuspendMarker.COROUTINE_SUSPENDED
    }
}
