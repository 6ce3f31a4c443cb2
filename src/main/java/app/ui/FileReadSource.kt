/*
 * Parses a file's stream through StreamParser while this source is open; close() sets an atomic
 * flag, after which readFile fails its check with IllegalStateException.
 */
package app.ui

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileReadSource(val file: File) : SourceCloseable {
    private val closed: AtomicBoolean = AtomicBoolean(false)

    open suspend fun readFile(): ReadResult {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { stream -> StreamParser.parse(stream) }
        } catch (e: FileNotFoundException) {
            // Read again if the file exists now; otherwise fall back to an empty result.
            if (file.exists()) {
                // A second FileNotFoundException from this retry is not caught here and reaches
                // the caller.
                return FileInputStream(file).use { stream -> StreamParser.parse(stream) }
            }
            ReadResult(true)
        }
    }

    override fun close() {
        closed.set(true)
    }
}
