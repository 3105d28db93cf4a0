/*
 * Each override calls the Glide method of the same name and casts the result back to this class.
 * The cast holds because those methods return this instance or a clone of it, and clone keeps the
 * runtime class. AppRequestManager converts plain options into this type.
 */
package br.com.elsatra.topradios;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

// Request options whose chained calls keep returning this type.
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
	@Override
	public RequestOptions decode(Class<?> resourceClass) {
		return (RequestOptions) super.decode(resourceClass);
	}

	@Override
	public RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
		return (RequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public RequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
		return (RequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public RequestOptions lock() {
		// After lock, changing these options throws IllegalStateException unless autoClone is on.
		return (RequestOptions) super.lock();
	}

	@Override
	public RequestOptions optionalCenterCrop() {
		return (RequestOptions) super.optionalCenterCrop();
	}

	@Override
	public RequestOptions optionalCenterInside() {
		return (RequestOptions) super.optionalCenterInside();
	}

	@Override
	public RequestOptions optionalFitCenter() {
		return (RequestOptions) super.optionalFitCenter();
	}

	@Override
	public RequestOptions override(int width, int height) {
		// The size is in pixels; for example override(200, 100) asks for a 200 by 100 resource.
		return (RequestOptions) super.override(width, height);
	}

	@Override
	public RequestOptions priority(com.bumptech.glide.Priority priority) {
		return (RequestOptions) super.priority(priority);
	}

	@Override
	public <Y> RequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
		return (RequestOptions) super.set(option, value);
	}

	@Override
	public RequestOptions signature(com.bumptech.glide.load.Key key) {
		return (RequestOptions) super.signature(key);
	}

	@Override
	public RequestOptions sizeMultiplier(float sizeMultiplier) {
		// Glide accepts only values from 0 to 1: 0.5 loads at half the target size, and values
		// outside the range throw IllegalArgumentException.
		return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
		return (RequestOptions) super.skipMemoryCache(skipMemoryCache);
	}

	@Override
	public RequestOptions transform(Transformation<Bitmap> transformation) {
		return (RequestOptions) super.transform(transformation);
	}

	@Override
	public RequestOptions useAnimationPool(boolean enabled) {
		return (RequestOptions) super.useAnimationPool(enabled);
	}

	@Override
	public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
		// Merges the given settings into these options; AppRequestManager calls this on a fresh
		// instance to copy plain Glide options.
		return (RequestOptions) super.apply(options);
	}

	@Override
	public RequestOptions autoClone() {
		// Later changes go to a clone, which leaves these locked options unchanged.
		return (RequestOptions) super.autoClone();
	}

	@Override
	public RequestOptions centerInside() {
		return (RequestOptions) super.centerInside();
	}

	@Override
	public RequestOptions clone() {
		return (RequestOptions) super.clone();
	}
}
