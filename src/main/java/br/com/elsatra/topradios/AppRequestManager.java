package br.com.elsatra.topradios;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.n.m;

public class AppRequestManager extends com.bumptech.glide.j {
	public AppRequestManager(final com.bumptech.glide.c_2 glide, final com.bumptech.glide.n.h_2 lifecycle, final m treeNode, final Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	protected void s(com.bumptech.glide.q.f_2 requestOptions) {
		// Options of any other class are first copied into a new RequestOptions. This keeps
		// chained calls on the stored options returning the app type.
		super.s(requestOptions instanceof RequestOptions ? requestOptions : new RequestOptions().b(requestOptions));
	}

	@Override
	public <ResourceType> TranscodeRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
		// The app builder is created directly, so every typed request starts as a
		// TranscodeRequestBuilder.
		return new TranscodeRequestBuilder<>(d, this, resourceClass, e);
	}

	@Override
	public TranscodeRequestBuilder<Bitmap> j() {
		return (TranscodeRequestBuilder<Bitmap>) super.j();
	}

	@Override
	public TranscodeRequestBuilder<Drawable> k() {
		return (TranscodeRequestBuilder<Drawable>) super.k();
	}

	@Override
	public TranscodeRequestBuilder<Drawable> p(String string) {
		return (TranscodeRequestBuilder<Drawable>) super.p(string);
	}
}
