package app.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Overrides narrow return types so chained calls stay GlideRequestBuilder; each cast assumes the
 * parent returns this instance. The named methods below are typed aliases.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public RequestBuilder A(a5.e_2 listener) {
        return (GlideRequestBuilder) super.A(listener);
    }

    @Override
    public RequestBuilder B_2(a5.a_2 options) {
        return (GlideRequestBuilder) super.B_2(options);
    }

    @Override
    public RequestBuilder J(Object model) {
        // J and K both go through L, so a String model takes the same path as any object.
        return (GlideRequestBuilder) L(model);
    }

    @Override
    public RequestBuilder K(String str) {
        return (GlideRequestBuilder) L(str);
    }

    @Override
    public a5.a_2 a(a5.a_2 options) {
        // Applies options through B_2, the same path applyOptions uses.
        return (GlideRequestBuilder) super.B_2(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder) super.c_5();
    }

    @Override
    public Object clone() {
        // clone returns whatever c_5 produces.
        return c_5();
    }

    @Override
    public a5.a_2 d(Class cls) {
        return (GlideRequestBuilder) super.d(cls);
    }

    @Override
    public a5.a_2 e(k4.e_2 setting) {
        return (GlideRequestBuilder) super.e(setting);
    }

    @Override
    public a5.a_2 f(r4.k_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public a5.a_2 h() {
        // Sets t directly and returns this without calling the parent.
        t = true;
        return this;
    }

    @Override
    public a5.a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public a5.a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public a5.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public a5.a_2 m(int width, int height) {
        return (GlideRequestBuilder) super.m(width, height);
    }

    @Override
    public a5.a_2 p(Priority priority) {
        return (GlideRequestBuilder) super.p(priority);
    }

    @Override
    public a5.a_2 r(i4.d_2 option, Object value) {
        return (GlideRequestBuilder) super.r(option, value);
    }

    @Override
    public a5.a_2 s(i4.b_2 key) {
        return (GlideRequestBuilder) super.s(key);
    }

    @Override
    public a5.a_2 t(boolean flag) {
        return (GlideRequestBuilder) super.t(flag);
    }

    @Override
    public a5.a_2 u(i4.h_2 transform) {
        // Calls v with true instead of delegating to super.u.
        return (GlideRequestBuilder) v(transform, true);
    }

    @Override
    public a5.a_2 z(boolean flag) {
        return (GlideRequestBuilder) super.z(flag);
    }

    /**
     * Same effect as a and B_2, but keeps the generic type.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(a5.a_2<?> options) {
        return (GlideRequestBuilder) super.B_2(options);
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) x(r4.k_2.b, new r4.j_2());
    }

    public GlideRequestBuilder<TranscodeType> encodeWith(k4.e_2 setting) {
        return (GlideRequestBuilder) super.e(setting);
    }

    public GlideRequestBuilder<TranscodeType> F(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder) super.F(thumbnailRequest);
    }

    /**
     * Typed alias of m with the same width and height.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequestBuilder) super.m(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n(int value) {
        return (GlideRequestBuilder) super.n(value);
    }
}
