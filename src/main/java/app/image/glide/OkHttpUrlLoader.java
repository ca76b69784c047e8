/*
 * Plugs OkHttp into Glide for GlideUrl models. The factory builds one loader that holds two call
 * factories. Each load then gets a new OkHttpStreamFetcher, which picks between the two factories
 * by URL.
 */
package app.image.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory callFactory;
    public final Call.Factory secondaryCallFactory;

    public OkHttpUrlLoader(Call.Factory callFactory, Call.Factory secondaryCallFactory) {
        this.callFactory = callFactory;
        this.secondaryCallFactory = secondaryCallFactory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int width, int height, Options options) {
        // The GlideUrl serves as the cache key. Width, height and options do not affect the
        // request.
        return new ModelLoader.LoadData<>(glideUrl, new OkHttpStreamFetcher(callFactory, secondaryCallFactory, glideUrl));
    }

    @Override
    public boolean handles(GlideUrl glideUrl) {
        // Accepts every GlideUrl, whatever its scheme or host.
        return true;
    }


    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final Call.Factory callFactory;
        public final Call.Factory secondaryCallFactory;

        public Factory(Call.Factory callFactory, Call.Factory secondaryCallFactory){
            this.callFactory = callFactory;
            this.secondaryCallFactory = secondaryCallFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory, secondaryCallFactory);
        }

        @Override
        public void teardown() { }

    }
}
