/*
 * Loads an image from a URL into an ImageView with Glide, tied to the view's context and scaled
 * with centerInside so the whole image fits within the view. Both methods run the same request
 * chain.
 */
package br.com.elsatra.topradios.componentes;

import android.widget.ImageView;

/**
 * Load image into view with URL
 */
public final class ImageViewUtilsKt {
    public static final void loadUrlDirect(ImageView view, String url) {

        com.bumptech.glide.Glide.with(view.getContext())
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().centerInside())
                .into(view);
    }
    public static final void loadUrl(ImageView view, String url) {

        com.bumptech.glide.Glide.with(view.getContext())
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().centerInside())
                .into(view);
    }

}
