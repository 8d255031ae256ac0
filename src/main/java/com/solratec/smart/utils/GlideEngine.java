/*
 * Loads images with Glide and acts as the picture picker's image engine through a single shared
 * instance. Each method starts a Glide request tied to the given context, varying only the decode
 * type, size, crop or target. The preview overload uses its own view target: it tells the callback
 * when loading starts and when it ends, on success or failure, and it hides the long-image view
 * once an image arrives. The four-argument preview overload delegates to it with no callback.
 */
package com.solratec.smart.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide 图片加载，同时作为 PictureSelector 的图片引擎
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created lazily by createGlideEngine and shared by every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param isCircle true 时裁成圆形（头像）
     */
    public void loadImage(@NonNull Context context, String url, @NonNull ImageView imageView, boolean isCircle) {
        if (isCircle) {
            Glide.with(context).load(url).transform(new CircleCrop()).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 预览大图；长图交给 longImageView 显示
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Loading is reported before the request starts. It is hidden in onLoadFailed or
        // onResourceReady, but not when the request is only cleared.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).asDrawable().load(url).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Runs when the request is cleared, for example when the view is reused, so the
                // stale image is replaced with the placeholder.
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // This method never shows a long image itself. It hides the long-image view so
                // that the normal ImageView is the one shown.
                if (longImageView != null) {
                    longImageView.setVisibility(View.GONE);
                }
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Same preview path with no callback, so no loading state is reported.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded as bitmaps at 180×180 pixels and center-cropped to fill the
        // thumbnail.
        Glide.with(context).asBitmap().load(url).override(180, 180).transform(new CenterCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use a slightly larger size, 200×200 pixels, also center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
