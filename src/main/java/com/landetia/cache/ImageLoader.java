/*
 * Shows remote images in image views. DisplayImage sets a bitmap already in the shared map at
 * once. On a miss, unless told to use only the cache, it starts a thread that downloads and
 * decodes the image, stores it under its URL and posts the view update to the main looper. The map
 * is synchronized because the UI thread reads it while download threads write it. A failed
 * download is logged and leaves the cache as it was.
 */
package com.landetia.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络图片加载：在后台线程下载，下载过的图片保存在内存中，在主线程显示
 */
public class ImageLoader {
	/**
	 * Keyed by the exact URL string; entries are only ever added in this class, never removed.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Bound to the main looper so posted runnables run on the UI thread, the only thread allowed
	 * to touch the image view.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/**
	 * 显示 url 的图片；已加载过的直接显示，否则（isLoadOnlyFromCache 为 false 时）下载后显示
	 */
	public void DisplayImage(final String url, final ImageView imageView, boolean isLoadOnlyFromCache) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		if (isLoadOnlyFromCache) {
			return;
		}
		// Each miss gets its own thread, so two calls for the same URL made before the first
		// finishes both download, and the later put replaces the earlier bitmap.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	/**
	 * Returns null when any step throws, and also when decodeStream cannot turn the body into an
	 * image; the finally block closes the stream and disconnects only after decoding has read it.
	 */
	private Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.i("RCC_DEBUG", "image load fail: " + url + " " + e);
			return null;
		}
	}
}
