/*
 * Supplies PictureSelector with Glide-backed image loading through a lazily created shared
 * instance. Plain images load straight into the given view. Folder and grid cells share one
 * square, center-cropped thumbnail path. The long-image variant decodes a bitmap into the
 * subsampling view and reports the start and end of loading through the optional callback.
 */
package com.ifuel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Side of the folder and grid thumbnails, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 200;
    private static GlideEngine instance;

    /**
     * Created on the first call and returned on every later one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A long image is shown as a bitmap in the long-image view.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because the long-image view takes an ImageSource built from a Bitmap;
        // the plain imageView argument is not used on this path.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                longImageView.setImage(ImageSource.bitmap(resource));
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // A failed load also hides the loading indicator, so the callback gets a hide after
            // each show whether or not the image arrives.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadThumbnail(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadThumbnail(context, url, imageView);
    }

    private void loadThumbnail(Context context, String url, ImageView imageView) {
        // override asks for a 200×200 result and centerCrop fills the square: a 4000×3000 photo is
        // scaled to about 267×200, then trimmed to 200×200.
        Glide.with(context).load(url).override(THUMBNAIL_SIZE, THUMBNAIL_SIZE).centerCrop().into(imageView);
    }
}
