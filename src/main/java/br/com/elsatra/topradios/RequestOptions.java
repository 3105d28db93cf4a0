package br.com.elsatra.topradios;

import android.graphics.Bitmap;

import com.bumptech.glide.load.l;

// Request options whose chained calls keep returning this type.
public final class RequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable {
	/**
	 * Each override only narrows the return type. The cast throws ClassCastException if the
	 * superclass call ever returns an object that is not a RequestOptions.
	 */
	@Override
	public RequestOptions i(Class<?> resourceClass) {
		return (RequestOptions) super.i(resourceClass);
	}

	@Override
	public RequestOptions j(com.bumptech.glide.load.n.j diskCacheStrategy) {
		return (RequestOptions) super.j(diskCacheStrategy);
	}

	@Override
	public RequestOptions l(com.bumptech.glide.load.p.c.k downsampleStrategy) {
		return (RequestOptions) super.l(downsampleStrategy);
	}

	@Override
	public RequestOptions T() {
		return (RequestOptions) super.T();
	}

	@Override
	public RequestOptions V() {
		return (RequestOptions) super.V();
	}

	@Override
	public RequestOptions W() {
		return (RequestOptions) super.W();
	}

	@Override
	public RequestOptions X() {
		return (RequestOptions) super.X();
	}

	@Override
	public RequestOptions b0(int width, int height) {
		return (RequestOptions) super.b0(width, height);
	}

	@Override
	public RequestOptions c0(com.bumptech.glide.g_2 priority) {
		return (RequestOptions) super.c0(priority);
	}

	@Override
	public <Y> RequestOptions g0(com.bumptech.glide.load.h_2<Y> option, Y value) {
		return (RequestOptions) super.g0(option, value);
	}

	@Override
	public RequestOptions h0(com.bumptech.glide.load.g_2 key) {
		return (RequestOptions) super.h0(key);
	}

	@Override
	public RequestOptions i0(float sizeMultiplier) {
		return (RequestOptions) super.i0(sizeMultiplier);
	}

	@Override
	public RequestOptions k0(boolean skipMemoryCache) {
		return (RequestOptions) super.k0(skipMemoryCache);
	}

	@Override
	public RequestOptions l0(l<Bitmap> transformation) {
		return (RequestOptions) super.l0(transformation);
	}

	@Override
	public RequestOptions r0(boolean enabled) {
		return (RequestOptions) super.r0(enabled);
	}

	/**
	 * The result must still be a RequestOptions. Otherwise the cast fails here rather than later
	 * in the chain.
	 */
	@Override
	public RequestOptions b(com.bumptech.glide.q.a<?> options) {
		return (RequestOptions) super.b(options);
	}

	@Override
	public RequestOptions c() {
		return (RequestOptions) super.c();
	}

	@Override
	public RequestOptions e() {
		return (RequestOptions) super.e();
	}

	/**
	 * Implementing Cloneable keeps super.clone() permitted. The copy is cast back so callers can
	 * keep chaining on it.
	 */
	@Override
	public RequestOptions clone() {
		return (RequestOptions) super.clone();
	}
}
