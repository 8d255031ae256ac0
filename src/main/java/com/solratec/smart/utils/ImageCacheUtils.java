/*
 * Gets the file Glide holds for a URL's original image, downloading it first when needed, by
 * blocking on the request's future until it completes or fails.
 */
package com.solratec.smart.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheUtils {

    /**
     * Glide 4.x 缓存的原图文件（未缓存时会下载）；失败返回 null。须在子线程调用。
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
