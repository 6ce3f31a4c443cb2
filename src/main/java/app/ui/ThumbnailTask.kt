package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.galtaza.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableSharedFlow

import app.ui.MediaViewModel as ProfileViewModel

/**
 * MediaViewModel.loadThumbnail's block, which R8 had merged into TaskContinuation as its kind 6
 * (the sources' kind 6 reads the view model as ProfileViewModel): the picked profile picture,
 * decoded at a power-of-two scale that keeps it at least 1024 px and encoded as JPEG of at most 1
 * MB in the cache, becomes the view model's compressed picture; when that fails the user gets a
 * message.
 */
class ThumbnailTask(
    @JvmField var argument: Any?,
    @JvmField val holder: Any?,
    completion: CoroutineContinuation?,
    @JvmField val kind: Byte,
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    /** false on the first entry, true on the resume after the message was sent. */
    @JvmField
    var started = false

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        ThumbnailTask(argument as ProfileViewModel, holder as Uri, completion, 6)

    override fun invoke(value: Any?, continuation: Any?): Any? =
        (create(continuation as CoroutineContinuation?, value) as ThumbnailTask).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            6 -> {
                val viewModel = argument as ProfileViewModel
                val context = viewModel.context
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = holder as Uri
                    // The timestamp in the name keeps repeated picks from overwriting each other's
                    // cached file.
                    val file = File(context.cacheDir, "compressed_profile_pic_" + System.currentTimeMillis() + ".jpg")
                    var bitmap: Bitmap? = null
                    var stream: FileOutputStream? = null
                    var compressed: Uri? = null
                    try {
                        val options = BitmapFactory.Options()
                        // The first decode reads only the dimensions, and the stream is opened
                        // again for the real decode below.
                        options.inJustDecodeBounds = true
                        context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, options) }
                        // largest power-of-two step that keeps both half sizes at 1024 px or more
                        val outHeight = options.outHeight
                        var sampleSize = 1
                        if (outHeight > 1024 || options.outWidth > 1024) {
                            val halfHeight = outHeight / 2
                            val halfWidth = options.outWidth / 2
                            // Worked example for a 4000 x 3000 image: the halves are 2000 x 1500.
                            // Sample size 1 gives 2000 and 1500, both at least 1024, so it doubles
                            // to 2. Sample size 2 gives 1000, below 1024, so the loop stops and
                            // the image decodes at 2000 x 1500. A 2000 x 800 image halves to 1000
                            // x 400, so the loop never runs and the sample size stays 1.
                            while (halfHeight / sampleSize >= 1024 && halfWidth / sampleSize >= 1024) {
                                sampleSize = sampleSize shl 1
                            }
                        }
                        options.inSampleSize = sampleSize
                        options.inJustDecodeBounds = false
                        bitmap = context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, options) }
                        if (bitmap != null) {
                            stream = FileOutputStream(file)
                            var quality = 100
                            // The first encode is at full quality. The loop below re-encodes only
                            // when that file exceeds the size limit.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            // lower the JPEG quality until the file is at most 1 MB
                            while (file.length() > 1048576L && quality > 10) {
                                quality -= 5
                                stream!!.close()
                                // Opening a new FileOutputStream truncates the file, so
                                // file.length() in the loop check measures only the latest
                                // encoding.
                                stream = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                            }
                            stream.flush()
                            // compressed is set only after a full encode. If an IOException
                            // occurs, or either decode returns null, it stays null and the failure
                            // message is sent instead.
                            compressed = Uri.fromFile(file)
                        }
                    } catch (e: IOException) {
                        e.message
                    } finally {
                        try {
                            // The bitmap is no longer needed once the file holds the JPEG. It is
                            // recycled on both the success and the failure path.
                            stream?.close()
                            bitmap?.recycle()
                        } catch (e: IOException) {
                            e.message
                        }
                    }
                    if (compressed != null) {
                        // On success, the Uri of the cached file is published. No message is sent,
                        // and nothing suspends.
                        viewModel.compressedUri.updateState(null, compressed)
                    } else {
                        val messages = viewModel.messages
                        val text = context.getString(R.string.failed_to_compress_profile_picture_please_try_again)
                        // started is set only on this branch because sending the failure message
                        // is the only call here that can suspend. On resume, the started branch
                        // just checks the result and returns Unit.
                        started = true
                        if (messages.send(text, this) == suspended) {
                            return suspended
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("ThumbnailTask has no kind $kind")
        }
    }
}

/** A message for the user, sent with the block as the continuation. */
private fun <T> MutableSharedFlow<T>.send(value: T, continuation: Continuation<*>): Any? = callSuspending(continuation) { emit(value) }
