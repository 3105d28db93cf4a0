/*
 * Makes this Glide request manager create TranscodeRequestBuilder and hold the app's
 * RequestOptions, so chained calls keep those subtypes.
 */
package br.com.elsatra.topradios;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends com.bumptech.glide.RequestManager {
	public AppRequestManager(final com.bumptech.glide.Glide glide, final com.bumptech.glide.manager.Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
		// Plain Glide options are copied onto a fresh app RequestOptions through apply, while
		// options already of that type are kept as they are.
		super.setRequestOptions(requestOptions instanceof RequestOptions ? requestOptions : new RequestOptions().apply(requestOptions));
	}

	@Override
	public <ResourceType> TranscodeRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
		return new TranscodeRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	public TranscodeRequestBuilder<Bitmap> asBitmap() {
		// The casts here and below hold because the superclass builds these builders through the
		// as() override above.
		return (TranscodeRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public TranscodeRequestBuilder<Drawable> asDrawable() {
		return (TranscodeRequestBuilder<Drawable>) super.asDrawable();
	}

	@Override
	public TranscodeRequestBuilder<Drawable> load(String string) {
		return (TranscodeRequestBuilder<Drawable>) super.load(string);
	}
}
