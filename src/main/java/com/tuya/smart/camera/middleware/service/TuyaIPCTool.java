/*
 * Downloads an image with the Fresco pipeline and hands the decoded Bitmap to a callback. An empty
 * or null key builds a plain request; otherwise the same builder is wrapped in a
 * DecryptImageRequest given the two algorithm names and the key's bytes. Results and fetch
 * failures arrive on the UI thread. Any exception while building the request is reported to the
 * callback instead of being thrown.
 */
package com.tuya.smart.camera.middleware.service;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.imagepipeline.okhttp3.DecryptImageRequest;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCTool;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public class TuyaIPCTool implements ITuyaIPCTool {
    public static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";
    public static final String DEFAULT_ALGORITHM = "AES";

    @Override
    public void downloadEncryptedImg(String url, String encryptKey, final ITuyaResultCallback<Bitmap> callback) {
        try {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .disableDiskCache();

            ImageRequest request;
            if (TextUtils.isEmpty(encryptKey)) {
                request = imageRequestBuilder.build();
            } else {
                // getBytes uses the platform default charset, so for example a 16-character ASCII
                // key becomes 16 bytes.
                request = new DecryptImageRequest(imageRequestBuilder, DEFAULT_ALGORITHM, DEFAULT_FULL_ALGORITHM, encryptKey.getBytes());
            }
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (callback != null) {
                        // Fetch failures and build exceptions both use code "-1"; only the build
                        // path includes the exception text.
                        callback.onError("-1", "fetch image failed");
                    }
                }
            }, UiThreadImmediateExecutorService.getInstance());
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("-1", e.toString());
            }
        }
    }
}
