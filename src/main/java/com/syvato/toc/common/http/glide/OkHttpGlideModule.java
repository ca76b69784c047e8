package com.syvato.toc.common.http.glide;

import android.content.Context;

import i.b.a.c;
import i.b.a.h_2;
import i.b.a.n.v.g_2;
import i.b.a.n.v.o_2;
import i.b.a.n.v.p_2;
import i.b.a.n.v.r;
import i.b.a.p.a;
import app.http.api.HttpManager;
import app.image.glide.OkHttpUrlLoader;

import java.io.InputStream;
import java.util.List;

import m.e0;

public class OkHttpGlideModule extends a {

  @Override
  public void b(Context context, c glide,
                h_2 registry) {
    e0 okHttpClient = HttpManager.buildOkHttpClient(false);
    e0 secureOkHttpClient = HttpManager.buildOkHttpClient(true);
    OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient, secureOkHttpClient);
    // Replace the url loader for InputStream data, tear down the old factories and clear the loader cache.
    p_2 modelLoaderRegistry = registry.a_4;
    synchronized (modelLoaderRegistry) {
      r loaderFactory = modelLoaderRegistry.a;
      List<o_2> replaced;
      synchronized (loaderFactory) {
        replaced = loaderFactory.f(g_2.class, InputStream.class);
        loaderFactory.a(g_2.class, InputStream.class, factory);
      }
      for (o_2 oldFactory : replaced) {
        oldFactory.a();
      }
      modelLoaderRegistry.b.a.clear();
    }
  }
}
