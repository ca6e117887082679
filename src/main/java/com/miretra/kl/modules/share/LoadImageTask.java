/*
 * Loads one image URL into a Bitmap off the main thread with Glide and hands the result to a
 * listener on the main thread. doInBackground blocks on a Glide FutureTarget. onPostExecute
 * releases that target, then calls the listener once, passing null when the URL is empty or
 * loading fails.
 */
package com.miretra.kl.modules.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;

public class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {

  /**
   * Callers must handle a null bitmap.
   */
  interface LoadBitmapListener{
    void onBitmapReady(Bitmap bitmap);
  }

  private Activity activity;
  private LoadBitmapListener mListener;

  private FutureTarget<Bitmap> futureTarget;

  public LoadImageTask(Activity activity, LoadBitmapListener listener){
    this.activity = activity;
    mListener = listener;
  }

  @Override
  protected Bitmap doInBackground(String... strings) {
    // Only the first execute argument is used.
    String url = strings[0];

    if(TextUtils.isEmpty(url)){
      return null;
    }

    try {
      // The bitmap is requested at about 200x200 in RGB_565, which uses 2 bytes per pixel:
      // 200*200*2 comes to about 80 KB.
      futureTarget = Glide.with(activity).asBitmap().format(DecodeFormat.PREFER_RGB_565).load(url).submit(200, 200);
      return futureTarget.get();
    }catch (Exception e){
      return null;
    }
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    super.onPostExecute(bitmap);

    // Releases the Glide request before the listener runs; nulling the field makes sure it is
    // cleared once.
    if(futureTarget != null){
      Glide.with(activity).clear(futureTarget);
      futureTarget = null;
    }

    if(mListener != null){
      mListener.onBitmapReady(bitmap);
      // The listener is dropped after one call, so the task keeps no reference to its caller.
      mListener = null;
    }
  }
}
