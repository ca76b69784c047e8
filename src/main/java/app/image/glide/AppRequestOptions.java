package app.image.glide;

import android.graphics.drawable.Drawable;

import i.b.a.n.n_2;
import i.b.a.n.s;
import i.b.a.n.u.k_2;
import i.b.a.n.w.c.m_2;
import i.b.a.n.w.c.r;
import i.b.a.n.w.g.i_2;
import i.b.a.r.g_2;

/**
 * Request options whose chained calls return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends g_2 implements Cloneable {

    /**
     * Every override narrows its result to AppRequestOptions so chained calls keep this type; the
     * casts hold only while the superclass returns this or a copy of this class.
     */
    @Override
    public i.b.a.r.a A(boolean flag) {
        return (AppRequestOptions) super.A(flag);
    }

    /**
     * Goes through C with true rather than super.B, so the transformation is applied by that path.
     */
    @Override
    public i.b.a.r.a B(s transformation) {
        return (AppRequestOptions) C(transformation, true);
    }

    @Override
    public i.b.a.r.a F(boolean flag) {
        return (AppRequestOptions) super.F(flag);
    }

    /**
     * Typed entry point used by AppRequestManager to copy foreign options into a new
     * AppRequestOptions.
     */
    public AppRequestOptions apply(i.b.a.r.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public i.b.a.r.a a(i.b.a.r.a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public i.b.a.r.a b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * Cloneable copy built from e_5, so clone() and e_5() return the same kind of copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.e_5();
    }

    @Override
    public i.b.a.r.a d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public i.b.a.r.a e_5() {
        return (AppRequestOptions) super.e_5();
    }

    @Override
    public i.b.a.r.a f(Class resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public i.b.a.r.a g(k_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    /**
     * Sets the option directly instead of calling super, so the cast result still goes through x
     * below.
     */
    @Override
    public i.b.a.r.a h() {
        // sets the gif option flag to TRUE
        return (AppRequestOptions) x(i_2.b_3, Boolean.TRUE);
    }

    @Override
    public i.b.a.r.a i(m_2 strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public i.b.a.r.a j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @Override
    public i.b.a.r.a k(Drawable drawable) {
        return (AppRequestOptions) super.k(drawable);
    }

    /**
     * Uses strategy m_2.a with a new r transformation, then sets y on the returned options, not on
     * this, since D may return a different object.
     */
    @Override
    public i.b.a.r.a l() {
        // scale-only transform, marked as such on the resulting options
        i.b.a.r.a options = D(m_2.a, new r());
        options.y = true;
        return (AppRequestOptions) options;
    }

    /**
     * Sets t and returns this without calling super, so nothing else the superclass would do here
     * runs.
     */
    @Override
    public i.b.a.r.a n() {
        t = true;
        return this;
    }

    @Override
    public i.b.a.r.a o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public i.b.a.r.a p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public i.b.a.r.a q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public i.b.a.r.a s(int width, int height) {
        return (AppRequestOptions) super.s(width, height);
    }

    @Override
    public i.b.a.r.a t(int resourceId) {
        return (AppRequestOptions) super.t(resourceId);
    }

    @Override
    public i.b.a.r.a u(Drawable drawable) {
        return (AppRequestOptions) super.u(drawable);
    }

    @Override
    public i.b.a.r.a v(i.b.a.g_2 priority) {
        return (AppRequestOptions) super.v(priority);
    }

    @Override
    public i.b.a.r.a x(n_2 option, Object value) {
        return (AppRequestOptions) super.x(option, value);
    }

    @Override
    public i.b.a.r.a y(i.b.a.n.m_2 key) {
        return (AppRequestOptions) super.y(key);
    }

    @Override
    public i.b.a.r.a z(float multiplier) {
        return (AppRequestOptions) super.z(multiplier);
    }

}
