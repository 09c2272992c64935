/*
 * Downloads one url to a file lazily: nothing is fetched until the Observable from download is
 * subscribed. The callable then streams the HTTP body to the path, reports progress and completion
 * to the listener, and emits the outcome as JSON. An IOException, including the one thrown for any
 * status other than 200, becomes a failure result rather than an Observable error.
 */
package simple.util.net.observable;

import gson.JsonUtil;
import io.reactivex.Observable;
import progress.ProgressListener;
import simple.bean.CommonBeanT;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * 下载文件
 */
public class DownloadObservable {
    private final String url;

    private DownloadObservable(String url) {
        this.url = url;
    }

    public static DownloadObservable create(String url) {
        return new DownloadObservable(url);
    }

    /**
     * Fetches the url into path when subscribed, and emits a CommonBeanT<String> as JSON: code 0
     * with data = path on success, code 1 with the reason as message on failure.
     */
    public Observable<String> download(final String path, final ProgressListener listener) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                CommonBeanT<String> result = new CommonBeanT<>();
                try {
                    fetch(path, listener);
                    result.data = path;
                    // onFinished runs on the subscribing thread, before the JSON is emitted.
                    listener.onFinished(true, null);
                } catch (IOException e) {
                    result.code = 1;
                    result.message = String.valueOf(e);
                    listener.onFinished(false, result.message);
                }
                return JsonUtil.create().toJson(result);
            }
        });
    }

    /**
     * Progress is reported whenever the whole percentage moves, when the length is known.
     */
    private void fetch(String path, ProgressListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            // This is -1 when the length is unknown; percent then stays equal to reported, so
            // onProgress is never called for such a download.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long reported = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Whole percent of bytes so far, e.g. 3,000 of 10,000 gives 30; the listener
                    // is told only when this changes, with done and total in bytes.
                    long percent = total > 0 ? done * 100 / total : reported;
                    if (percent != reported) {
                        reported = percent;
                        listener.onProgress(done, total);
                    }
                }
            }
        } finally {
            // Runs even when the status check throws.
            connection.disconnect();
        }
    }
}
