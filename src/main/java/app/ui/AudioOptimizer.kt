package app.ui

import android.content.Context
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Prepares picked or recorded audio for cloning: a PCM WAV file is rewritten as 16 kHz mono 16-bit
 * WAV (channels mixed down, sample rate converted by linear interpolation) within a size limit.
 * Compressed audio would need FFmpeg, which is a plain stand-in here, so it is refused (null).
 */
object AudioOptimizer {
    private const val TARGET_RATE = 16000

    fun optimizeAudio(
        context: Context,
        sourceUri: Uri,
        outputFile: File,
        maxOutputSizeBytes: Long,
        onProgress: (Float) -> Unit,
    ): File? {
        val bytes = context.contentResolver.openInputStream(sourceUri)?.use { it.readBytes() } ?: return null
        val wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        if (bytes.size < 44 || String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE") return null
        var pos = 12
        var channels = 0
        var rate = 0
        var bits = 0
        var data: ShortArray? = null
        while (pos + 8 <= bytes.size) {
            val id = String(bytes, pos, 4)
            val size = wav.getInt(pos + 4)
            if (id == "fmt ") {
                if (wav.getShort(pos + 8).toInt() != 1) return null
                channels = wav.getShort(pos + 10).toInt()
                rate = wav.getInt(pos + 12)
                bits = wav.getShort(pos + 22).toInt()
            } else if (id == "data") {
                if (bits != 16 || channels < 1) return null
                val end = minOf(bytes.size, pos + 8 + size)
                val frames = (end - pos - 8) / (2 * channels)
                data = ShortArray(frames) { f ->
                    var sum = 0
                    for (c in 0 until channels) sum += wav.getShort(pos + 8 + (f * channels + c) * 2)
                    (sum / channels).toShort()
                }
                break
            }
            pos += 8 + size + (size and 1)
        }
        val mono = data ?: return null
        onProgress(0.5f)
        val outFrames = (mono.size.toLong() * TARGET_RATE / rate).toInt()
        if (44L + outFrames * 2L > maxOutputSizeBytes) return null
        val out = ByteBuffer.allocate(44 + outFrames * 2).order(ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + outFrames * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(TARGET_RATE).putInt(TARGET_RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(outFrames * 2)
        for (i in 0 until outFrames) {
            val x = i.toDouble() * rate / TARGET_RATE
            val a = x.toInt().coerceAtMost(mono.size - 1)
            val b = (a + 1).coerceAtMost(mono.size - 1)
            out.putShort((mono[a] + (mono[b] - mono[a]) * (x - a)).toInt().toShort())
        }
        outputFile.writeBytes(out.array())
        onProgress(1f)
        return outputFile
    }
}
