/*
 * Makes Glide fetch URL-based images through OkHttp. When Glide builds its registry, it calls
 * registerComponents. That method builds two clients from HttpManager, one with false and one with
 * true, wraps both in one OkHttpUrlLoader.Factory, and installs it as the loader that turns a
 * GlideUrl into an InputStream.
 */
package com.syvato.toc.common.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import app.http.api.HttpManager;
import app.image.glide.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpGlideModule extends AppGlideModule {

  @Override
  public void registerComponents(Context context, Glide glide,
                Registry registry) {
    OkHttpClient okHttpClient = HttpManager.buildOkHttpClient(false);
    OkHttpClient secureOkHttpClient = HttpManager.buildOkHttpClient(true);
    OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient, secureOkHttpClient);
    // Replace the url loader for InputStream data, tear down the old factories and clear the loader cache.
    registry.replace(GlideUrl.class, InputStream.class, factory);
  }
}
