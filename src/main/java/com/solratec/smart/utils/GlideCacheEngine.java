/*
 * Gives the picture selector the cached file path for an image url, through a single shared
 * instance.
 */
package com.solratec.smart.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;
    private static final int GLIDE_VERSION = 4;

    private GlideCacheEngine() {
    }

    /**
     * Created on the first call under the class lock; later calls return the same object.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        // Returns the empty string, not null, when no cache file is found for the url.
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

}
