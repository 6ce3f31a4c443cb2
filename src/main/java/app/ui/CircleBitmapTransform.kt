package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.min

/**
 * Crops the bitmap of [target] to a circle once for every entry of [transforms]
 * and returns the output as a new [DrawableResult].
 */
class CircleBitmapTransform(
    val request: RequestData,
    val target: DrawableResult,
    val config: ImageRequestConfig,
    val transforms: List<Transform>,
    val cache: Cache,
    val context: AndroidContext,
) : suspend (CoroutineScope) -> DrawableResult {

    override suspend fun invoke(scope: CoroutineScope): DrawableResult {
        val drawable = target.drawable

        var bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
            val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
            if (bitmapConfig !in VALID_TRANSFORMATION_CONFIGS) {
                // If the drawable's bitmap uses an unsupported config re-render it into an appropriate format.
                bitmap = convertToBitmap(drawable, config.config, config.size, config.scale, config.allowInexactSize)
            }
        } else {
            bitmap = convertToBitmap(drawable, config.config, config.size, config.scale, config.allowInexactSize)
        }

        // Each pass masks the previous output again. After the first pass the bitmap is already
        // square, so later passes redraw the same circle.
        repeat(transforms.size) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            // Center the image and crop the edges of the longer side
            val smallerSide = min(bitmap.width, bitmap.height)
            // A 300x200 bitmap gives smallerSide 200 and radius 100. An odd side such as 201 gives
            // radius 100.5.
            val radius = smallerSide / 2f

            // The output keeps the source bitmap's config, falling back to ARGB_8888 when it has
            // none.
            val output = Bitmap.createBitmap(smallerSide, smallerSide, bitmap.config ?: Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.drawCircle(radius, radius, radius, paint)
            // SRC_IN keeps the bitmap's pixels only where the circle was drawn.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // For 300x200 this draws at x = 100 - 150 = -50 and y = 0, so 50 px are cut from each
            // side of the width.
            canvas.drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)

            bitmap = output
            // Cancellation is checked after every pass, so a cancelled request stops between
            // crops.
            scope.coroutineContext.ensureActive()
        }

        // Sampling, data source and disk cache key are carried over unchanged from the source
        // result.
        return DrawableResult(
            BitmapDrawable(context.androidContext.resources, bitmap),
            target.isSampled,
            target.dataSource,
            target.diskCacheKey,
        )
    }
}
