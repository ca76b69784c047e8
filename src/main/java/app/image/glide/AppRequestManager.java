package app.image.glide;

import android.content.Context;
import android.net.Uri;

import i.b.a.i_2;
import i.b.a.j_2;
import i.b.a.o.l_2;
import i.b.a.o.p_2;
import i.b.a.r.g_2;

import java.io.File;

/**
 * @desc RequestManager
 */
public class AppRequestManager extends j_2 {

    public AppRequestManager(i.b.a.c glide, l_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed builder comes from here; the other methods cast on the basis that they reach
     * this method.
     */
    @Override
    public i_2 c(Class resourceClass) {
        return new AppRequestBuilder<>(a_4, this, resourceClass, b);
    }

    @Override
    public i_2 e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public i_2 g() {
        return (AppRequestBuilder) super.g();
    }

    /**
     * Builder for decoder type c with the shared options j_2.l applied.
     */
    @Override
    public i_2 l() {
        return (AppRequestBuilder) c(i.b.a.n.w.g.c.class).H_2(j_2.l);
    }

    /**
     * File builder with the shared options j_2.m applied.
     */
    @Override
    public i_2 n() {
        return (AppRequestBuilder) c(File.class).H_2(j_2.m);
    }

    /**
     * Model overloads start from g() and load the given Uri, object or String.
     */
    @Override
    public i_2 o(Uri uri) {
        return (AppRequestBuilder) g().O(uri);
    }

    @Override
    public i_2 p(Object model) {
        return (AppRequestBuilder) g().P(model);
    }

    @Override
    public i_2 q(String string) {
        return (AppRequestBuilder) g().Q(string);
    }

    @Override
    public void t(g_2 options) {
        // wrap foreign options so later chained calls keep the app's options type
        if (options instanceof AppRequestOptions) {
            super.t(options);
        } else {
            super.t(new AppRequestOptions().apply(options));
        }
    }

}
