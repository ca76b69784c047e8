package app.image.glide;

import i.b.a.n.o_2;
import i.b.a.n.v.g_2;
import i.b.a.n.v.n_2;
import i.b.a.n.v.r;

import java.io.InputStream;

import m.f_2;

/**
 * Loader that wraps each glideUrl in an OkHttpStreamFetcher sharing both call factories.
 */
public class OkHttpUrlLoader implements n_2<g_2, InputStream> {

    public final f_2.a callFactory;
    public final f_2.a secondaryCallFactory;

    public OkHttpUrlLoader(f_2.a callFactory, f_2.a secondaryCallFactory) {
        this.callFactory = callFactory;
        this.secondaryCallFactory = secondaryCallFactory;
    }

    @Override
    public n_2.a<InputStream> b(g_2 glideUrl, int width, int height, o_2 options) {
        return new n_2.a<>(glideUrl, new OkHttpStreamFetcher(callFactory, secondaryCallFactory, glideUrl));
    }

    /**
     * Handles every glideUrl; the fetcher chooses which factory to use.
     */
    @Override
    public boolean a(g_2 glideUrl) {
        return true;
    }


    /**
     * Registered factory; every loader it builds shares the same two call factories.
     */
    public static class Factory implements i.b.a.n.v.o_2<g_2, InputStream> {
        public final f_2.a callFactory;
        public final f_2.a secondaryCallFactory;

        public Factory(f_2.a callFactory, f_2.a secondaryCallFactory){
            this.callFactory = callFactory;
            this.secondaryCallFactory = secondaryCallFactory;
        }

        @Override
        public n_2<g_2, InputStream> c(r multiFactory) {
            return new OkHttpUrlLoader(callFactory, secondaryCallFactory);
        }

        /**
         * Nothing to release on teardown.
         */
        @Override
        public void a() { }

    }
}
