/*
 * Builds one Glide load for resources of TranscodeType and is created by AppRequestManager.as.
 * Every override forwards to the Glide RequestBuilder method of the same name and casts the result
 * back, so option calls and load can be chained without losing this type. The casts hold because
 * those methods return this builder or a clone, and clone keeps the runtime class.
 */
package br.com.elsatra.topradios;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class TranscodeRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so code outside this package gets instances through
     * AppRequestManager methods such as as() rather than by calling it directly.
     */
    TranscodeRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // The listener is added to those already set rather than replacing them, and each is told
        // whether the load succeeds or fails.
        return (TranscodeRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's own, and settings made later on the builder
        // override them.
        return (TranscodeRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> clone() {
        return (TranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> decode(Class<?> decodeClass) {
        return (TranscodeRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> load(Object model) {
        // Takes any model type that has a registered loader, while load(String) below is the
        // overload chosen for strings.
        return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> load(String string) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> override(int width, int height) {
        // Sizes are in pixels: override(200, 100) requests a 200 by 100 resource instead of the
        // target view's size.
        return (TranscodeRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (TranscodeRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (TranscodeRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Only values from 0 to 1 are accepted: 0.25 decodes at a quarter of the target size, and
        // anything outside the range throws IllegalArgumentException.
        return (TranscodeRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The parameter name here differs from the one in RequestOptions.skipMemoryCache, but the call is passed on
     * unchanged.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The transformation is required, so it is applied to each decoded resource, and it
        // replaces any transformation set before for the same resource classes.
        return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> useAnimationPool(boolean isTransitionEnabled) {
        return (TranscodeRequestBuilder<TranscodeType>) super.useAnimationPool(isTransitionEnabled);
    }
}
