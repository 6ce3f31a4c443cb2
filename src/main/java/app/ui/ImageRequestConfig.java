/*
 * Immutable value holder for the settings of one image request: context, bitmap format, cache and
 * colour-space choices, transformations, size resolver and three cache policies. Its equals and
 * hashCode define equality field by field.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

public final class ImageRequestConfig {
    public final Context context;
    public final Bitmap.Config bitmapConfig;
    public final ImageSize memoryCache;
    public final DiskCache diskCache;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final ColorSpaceConfig colorSpace;
    public final TransformationList transformation;
    public final SizeResolver sizeResolver;
    public final CachePolicy memoryPolicy;
    public final CachePolicy diskPolicy;
    public final CachePolicy networkPolicy;

    public ImageRequestConfig(Context context, Bitmap.Config bitmapConfig, ImageSize memoryCache, DiskCache diskCache, boolean allowHardware, boolean allowRgb565, ColorSpaceConfig colorSpace, TransformationList transformation, SizeResolver sizeResolver, CachePolicy memoryPolicy, CachePolicy diskPolicy, CachePolicy networkPolicy) {
        this.context = context;
        this.bitmapConfig = bitmapConfig;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.colorSpace = colorSpace;
        this.transformation = transformation;
        this.sizeResolver = sizeResolver;
        this.memoryPolicy = memoryPolicy;
        this.diskPolicy = diskPolicy;
        this.networkPolicy = networkPolicy;
    }

    /**
     * Compares bitmapConfig, diskCache and the three policies by reference, and context,
     * memoryCache and colorSpace through Intrinsics.areEqual; transformation and sizeResolver use
     * equals, so a null in either on this side throws NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageRequestConfig)) {
            return false;
        }
        ImageRequestConfig imageRequestConfig = (ImageRequestConfig) obj;
        return Intrinsics.areEqual(this.context, imageRequestConfig.context) && this.bitmapConfig == imageRequestConfig.bitmapConfig && Intrinsics.areEqual(this.memoryCache, imageRequestConfig.memoryCache) && this.diskCache == imageRequestConfig.diskCache && this.allowHardware == imageRequestConfig.allowHardware && this.allowRgb565 == imageRequestConfig.allowRgb565 && Intrinsics.areEqual(this.colorSpace, imageRequestConfig.colorSpace) && this.transformation.equals(imageRequestConfig.transformation) && this.sizeResolver.equals(imageRequestConfig.sizeResolver) && this.memoryPolicy == imageRequestConfig.memoryPolicy && this.diskPolicy == imageRequestConfig.diskPolicy && this.networkPolicy == imageRequestConfig.networkPolicy;
    }

    /**
     * Folds each field into a running total with the multiply-by-31 step; hashCode is called
     * directly on context, bitmapConfig, memoryCache, diskCache and the policies, so a null in any
     * of them throws NullPointerException.
     */
    public final int hashCode() {
        int contextHash = this.context.hashCode() * 31;
        // 961 is 31 squared, so this step advances the total two positions at once.
        int configHash = (this.bitmapConfig.hashCode() + contextHash) * 961;
        int sizeHash = (this.memoryCache.hashCode() + configHash) * 31;
        int hardwareHash = HashUtils.combine((this.diskCache.hashCode() + sizeHash) * 31, 31, this.allowHardware);
        // 1231 is the value Boolean.hashCode returns for true, so this position adds a fixed
        // amount to every hash; colorSpace contributes through Arrays.hashCode of its values.
        int colorSpaceHash = (((Boolean.hashCode(this.allowRgb565) + hardwareHash) * 31 + 1231) * 961 + Arrays.hashCode(this.colorSpace.values)) * 31;
        int transformationHash = (this.transformation.values.hashCode() + colorSpaceHash) * 31;
        int resolverHash = (this.sizeResolver.values.hashCode() + transformationHash) * 31;
        int memoryPolicyHash = (this.memoryPolicy.hashCode() + resolverHash) * 31;
        int diskPolicyHash = (this.diskPolicy.hashCode() + memoryPolicyHash) * 31;
        return this.networkPolicy.hashCode() + diskPolicyHash;
    }
}
