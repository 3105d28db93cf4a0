package br.com.elsatra.topradios;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.l;

/**
 * This builder narrows every chained call to its own type, so call sites never need casts of their
 * own.
 */
public class TranscodeRequestBuilder<TranscodeType> extends com.bumptech.glide.i_2<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * AppRequestManager, create builders. The arguments go to the superclass unchanged.
     */
    TranscodeRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like every override here, this throws ClassCastException if the superclass returns a builder
     * of another class.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> s0(com.bumptech.glide.q.e_2<TranscodeType> requestListener) {
        return (TranscodeRequestBuilder<TranscodeType>) super.s0(requestListener);
    }

    /**
     * The options argument may be any request-options type. Only the returned builder's type is
     * narrowed.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> b(com.bumptech.glide.q.a<?> requestOptions) {
        return (TranscodeRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    /**
     * The clone is cast back to this type, so a copied builder can be configured further without
     * changing the original.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> clone() {
        return (TranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> i(Class<?> decodeClass) {
        return (TranscodeRequestBuilder<TranscodeType>) super.i(decodeClass);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> j(com.bumptech.glide.load.n.j diskCacheStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.j(diskCacheStrategy);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> l(com.bumptech.glide.load.p.c.k downsampleStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.l(downsampleStrategy);
    }

    /**
     * The model is passed through as given. The string overload below is its typed shortcut.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> H0(Object model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.H0(model);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> I0(String string) {
        return (TranscodeRequestBuilder<TranscodeType>) super.I0(string);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> V() {
        return (TranscodeRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> W() {
        return (TranscodeRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> X() {
        return (TranscodeRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> b0(int width, int height) {
        return (TranscodeRequestBuilder<TranscodeType>) super.b0(width, height);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> c0(com.bumptech.glide.g_2 priority) {
        return (TranscodeRequestBuilder<TranscodeType>) super.c0(priority);
    }

    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> g0(com.bumptech.glide.load.h_2<Y> option, Y value) {
        return (TranscodeRequestBuilder<TranscodeType>) super.g0(option, value);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> h0(com.bumptech.glide.load.g_2 key) {
        return (TranscodeRequestBuilder<TranscodeType>) super.h0(key);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (TranscodeRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
    }

    /**
     * The parameter name here differs from the one in RequestOptions.k0, but the call is passed on
     * unchanged.
     */
    @Override
    public TranscodeRequestBuilder<TranscodeType> k0(boolean isCacheable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.k0(isCacheable);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> l0(l<Bitmap> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @Override
    public TranscodeRequestBuilder<TranscodeType> r0(boolean isTransitionEnabled) {
        return (TranscodeRequestBuilder<TranscodeType>) super.r0(isTransitionEnabled);
    }
}
