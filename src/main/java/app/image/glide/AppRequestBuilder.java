package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import i.b.a.g_2;
import i.b.a.i_2;
import i.b.a.j_2;
import i.b.a.n.n_2;
import i.b.a.n.s;
import i.b.a.n.u.k_2;
import i.b.a.n.w.c.m_2;
import i.b.a.r.f_2;

/**
 * Request builder whose chained calls return AppRequestBuilder; each cast assumes the superclass
 * returns this or a copy of this class.
 */
public class AppRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public AppRequestBuilder(i.b.a.c glide,
                      j_2 requestManager,
                      Class<TranscodeType> transcodeClass,
                      Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i.b.a.r.a A(boolean flag) {
        return (AppRequestBuilder) super.A(flag);
    }

    /**
     * Same C path with true as in AppRequestOptions.
     */
    @Override
    public i.b.a.r.a B(s transformation) {
        return (AppRequestBuilder) C(transformation, true);
    }

    @Override
    public i.b.a.r.a F(boolean flag) {
        return (AppRequestBuilder) super.F(flag);
    }

    @Override
    public i_2 G(f_2 listener) {
        return (AppRequestBuilder) super.G(listener);
    }

    @Override
    public i_2 H_2(i.b.a.r.a options) {
        return (AppRequestBuilder) super.H_2(options);
    }

    /**
     * O, P and Q all go to R with the given model, so a Uri, a String or any object loads the same
     * way.
     */
    @Override
    public i_2 O(Uri uri) {
        return (AppRequestBuilder) R(uri);
    }

    @Override
    public i_2 P(Object model) {
        return (AppRequestBuilder) R(model);
    }

    @Override
    public i_2 Q(String string) {
        return (AppRequestBuilder) R(string);
    }

    /**
     * Narrowed clone; e_5 below delegates here so both copy paths agree.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    /**
     * a forwards to H_2 rather than super.a, so applying options on the builder follows the H_2
     * path.
     */
    @Override
    public i.b.a.r.a a(i.b.a.r.a options) {
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public i.b.a.r.a d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public i.b.a.r.a e_5() {
        return clone();
    }

    @Override
    public i.b.a.r.a f(Class resourceClass) {
        return (AppRequestBuilder) super.f(resourceClass);
    }

    @Override
    public i.b.a.r.a g(k_2 strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public i.b.a.r.a i(m_2 strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public i.b.a.r.a j(int resourceId) {
        return (AppRequestBuilder) super.j(resourceId);
    }

    @Override
    public i.b.a.r.a k(Drawable drawable) {
        return (AppRequestBuilder) super.k(drawable);
    }

    /**
     * Sets t and returns this without calling super.
     */
    @Override
    public i.b.a.r.a n() {
        t = true;
        return this;
    }

    @Override
    public i.b.a.r.a o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public i.b.a.r.a p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public i.b.a.r.a q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public i.b.a.r.a s(int width, int height) {
        return (AppRequestBuilder) super.s(width, height);
    }

    @Override
    public i.b.a.r.a t(int resourceId) {
        return (AppRequestBuilder) super.t(resourceId);
    }

    @Override
    public i.b.a.r.a u(Drawable drawable) {
        return (AppRequestBuilder) super.u(drawable);
    }

    @Override
    public i.b.a.r.a v(g_2 priority) {
        return (AppRequestBuilder) super.v(priority);
    }

    @Override
    public i.b.a.r.a x(n_2 option, Object value) {
        return (AppRequestBuilder) super.x(option, value);
    }

    @Override
    public i.b.a.r.a y(i.b.a.n.m_2 key) {
        return (AppRequestBuilder) super.y(key);
    }

    @Override
    public i.b.a.r.a z(float multiplier) {
        return (AppRequestBuilder) super.z(multiplier);
    }

}
