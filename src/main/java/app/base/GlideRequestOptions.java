package app.base;

import com.bumptech.glide.Priority;

/**
 * Each override only narrows the return type, so chained calls keep GlideRequestOptions. Every
 * cast assumes the parent returns this same instance.
 */
public final class GlideRequestOptions extends a5.f_2 {
    @Override
    public GlideRequestOptions a(a5.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public a5.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public a5.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone returns the same copy that c_5 produces.
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public a5.a_2 d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public a5.a_2 e(k4.e_2 setting) {
        return (GlideRequestOptions) super.e(setting);
    }

    @Override
    public a5.a_2 f(r4.k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public a5.a_2 h() {
        // Sets t directly and returns this without calling the parent.
        t = true;
        return this;
    }

    @Override
    public a5.a_2 i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public a5.a_2 j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public a5.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public a5.a_2 m(int width, int height) {
        return (GlideRequestOptions) super.m(width, height);
    }

    @Override
    public a5.a_2 n(int value) {
        return (GlideRequestOptions) super.n(value);
    }

    @Override
    public a5.a_2 p(Priority priority) {
        return (GlideRequestOptions) super.p(priority);
    }

    @Override
    public a5.a_2 r(i4.d_2 option, Object value) {
        return (GlideRequestOptions) super.r(option, value);
    }

    @Override
    public a5.a_2 s(i4.b_2 key) {
        return (GlideRequestOptions) super.s(key);
    }

    @Override
    public a5.a_2 t(boolean flag) {
        return (GlideRequestOptions) super.t(flag);
    }

    @Override
    public a5.a_2 u(i4.h_2 transform) {
        // Calls v with true instead of delegating to super.u.
        return (GlideRequestOptions) v(transform, true);
    }

    @Override
    @SafeVarargs
    public final a5.a_2 y(i4.h_2... transforms) {
        return (GlideRequestOptions) super.y(transforms);
    }

    @Override
    public a5.a_2 z(boolean flag) {
        return (GlideRequestOptions) super.z(flag);
    }
}
