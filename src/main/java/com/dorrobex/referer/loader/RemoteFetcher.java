/*
 * Reads remote resources over HTTP GET. fetchAsync runs a Callback's load on an AsyncTask worker
 * thread and passes the result to onResult on the UI thread. fetchText and openStream are blocking
 * calls that yield null for any response other than 200.
 */
package com.dorrobex.referer.loader;

import android.os.AsyncTask;

import com.deepe.core.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求远程资源
 *
 */
public class RemoteFetcher {

	/**
	 * load produces the value off the main thread, and onResult consumes it on the UI thread.
	 */
	public static interface Callback<T> {
		T load();
		void onResult(T result);
	}
	
	private static class AsyncFetchTask<T> extends AsyncTask<T, T, T> {
 
		private RemoteFetcher.Callback<T> callback;

		AsyncFetchTask(RemoteFetcher.Callback<T> callback) {
			this.callback = callback;
		}
		
		static <T> AsyncFetchTask create(RemoteFetcher.Callback<T> callback) {
			return new AsyncFetchTask<T>(callback);
		}

		@Override
		protected T doInBackground(T... params) {
			// With no callback the task completes with a null result.
			if (callback != null) {
				return callback.load();
			}
			return null;
		}

		@Override
		protected void onPostExecute(T result) {
			// AsyncTask calls this on the UI thread, and only when the task was not cancelled.
			if (callback != null) {
				callback.onResult(result);
			} 
		}

		@Override
		protected void onCancelled() {
		}
		
	}

	public static void fetchAsync(final Callback callback) {
		AsyncFetchTask.create(callback).execute();
	}
	
	public static String fetchText(String url) throws IOException {
		InputStream is = RemoteFetcher.openStream(url);
		String text = null;
		if (is != null) {
			try {
				text = IoUtils.readText(is);
			} finally {
				// The stream is closed even when reading it throws.
				IoUtils.closeQuietly(is);
			}
		}
		return text;
	}

	public static InputStream openStream(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setRequestMethod("GET");

		// Any status other than 200, such as 404 or 304, yields null, which fetchText passes on as
		// a null text.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}

		return conn.getInputStream();
	}
}
