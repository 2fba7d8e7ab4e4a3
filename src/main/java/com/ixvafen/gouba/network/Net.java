package com.ixvafen.gouba.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseApp;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Net {
    private static ApiService service;

    /** The service, built once against the server_url setting. */
    public static synchronized ApiService getService() {
        // The synchronized method ensures that concurrent first calls build only one client and
        // service.
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(BaseApp.getContext().getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    // Replies are handled on the main thread (Retrofit only does this by itself on
                    // a Dalvik VM).
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable r) {
                            // Without this executor, Retrofit on this platform would not guarantee
                            // that callbacks run on the main thread, and views could be touched
                            // off it.
                            new Handler(Looper.getMainLooper()).post(r);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    // PictureBean.bitmap is set only in the app; Gson must not look into Bitmap (on a desktop
    // JVM its fields cannot be reached by reflection).
    private static Gson gson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // No single field is skipped; only whole classes are excluded, by shouldSkipClass.
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return clazz == Bitmap.class;
            }
        }).create();
    }
}
