/*
 * Each getData raises an in-flight count, which drops only when its final network result or
 * failure runs on the main looper; a cached body is posted first without lowering it. Callbacks
 * compare the generation captured at the call with the current one, so cancel() silences older
 * requests while still counting them down. On the worker, a checker rejection becomes CHECKER, a
 * non-200 status HTTP, another I/O error NETWORK, and an ApiException or any other throwable
 * PARSE. POST sends multipart when getPostParts is non-empty, otherwise a URL-encoded form.
 */
package com.calbedor.net.core;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.net.AHNetConfigs;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.net.error.AHError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host net library's request engine (a small working replacement). getData calls
 * onStart, delivers a cached body first when the read policy says so, sends the request on a worker
 * thread (GET, form POST or multipart POST), runs the data checker and the parser, stores the body
 * under getCacheKey() when the parser asks, and calls back on the main looper. The setting
 * {@code api.base} (e.g. http://127.0.0.1:PORT) replaces the scheme and host of every URL.
 */
public class AHBaseServant<T> {

    public enum ReadCachePolicy {
        ReadNetOnly,
        ReadCacheAndNet
    }

    /** The parser's result and whether the raw body may go into the cache. */
    public static class ParseResult {
        public final AHBaseServant servant;
        public final Object data;
        public final boolean addToCache;

        public ParseResult(AHBaseServant servant, Object data, boolean addToCache) {
            this.servant = servant;
            this.data = data;
            this.addToCache = addToCache;
        }
    }

    private static final String TAG = "AHNet";
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ahnet-worker");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    private volatile int generation;
    private int method;

    /** How many requests have not yet delivered their callback. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    public void getData(String url, ResponseListener<T> listener) {
        final int gen = generation;
        final Handler main = new Handler(Looper.getMainLooper());
        IN_FLIGHT.incrementAndGet();
        listener.onStart(null);
        if (getReadPolicy() == ReadCachePolicy.ReadCacheAndNet && getCacheKey() != null) {
            String[] row = HttpCacheDb.getInstance().search(getCacheKey());
            if (row != null && row.length > 1 && row[1] != null) {
                try {
                    ParseResult cached = parseDataMakeCache(row[1]);
                    deliver(main, gen, listener, cached.data, EDataFrom.FromCache, false);
                } catch (Exception e) {
                    log("cache row for " + getCacheKey() + " does not parse: " + e);
                }
            }
        }
        WORKERS.execute(() -> {
            try {
                String body = request(url);
                IDataChecker checker = getDataChecker();
                CheckerResult check = checker == null ? new CheckerResult(true, 0, "") : checker.checkData(body);
                if (!check.ok) {
                    fail(main, gen, listener, new AHError(check.code, check.msg, EDataFrom.FromNet, AHError.EErrorType.CHECKER));
                    return;
                }
                ParseResult result = parseDataMakeCache(body);
                if (result.addToCache && getCacheKey() != null) {
                    HttpCacheDb.getInstance().insert(getCacheKey(), body);
                }
                deliver(main, gen, listener, result.data, EDataFrom.FromNet, true);
            } catch (HttpStatusException e) {
                fail(main, gen, listener, new AHError(e.status, e.getMessage(), EDataFrom.FromNet, AHError.EErrorType.HTTP));
            } catch (IOException e) {
                fail(main, gen, listener, new AHError(-1, String.valueOf(e), EDataFrom.FromNet, AHError.EErrorType.NETWORK));
            } catch (ApiException e) {
                fail(main, gen, listener, new AHError(e.getCode(), e.getMessage(), EDataFrom.FromNet, AHError.EErrorType.PARSE));
            } catch (Throwable e) {
                fail(main, gen, listener, new AHError(-1, String.valueOf(e), EDataFrom.FromNet, AHError.EErrorType.PARSE));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Handler main, int gen, ResponseListener<T> listener, Object data, EDataFrom from, boolean last) {
        main.post(() -> {
            try {
                if (gen == generation) {
                    listener.onReceiveData((T) data, from, null);
                }
            } finally {
                if (last) {
                    IN_FLIGHT.decrementAndGet();
                }
            }
        });
    }

    private void fail(Handler main, int gen, ResponseListener<T> listener, AHError error) {
        log("failure: " + error);
        main.post(() -> {
            try {
                if (gen == generation) {
                    listener.onFailure(error, null);
                }
            } finally {
                IN_FLIGHT.decrementAndGet();
            }
        });
    }

    /** Stops every callback of the requests made so far; a later getData delivers again. */
    public void cancel() {
        generation++;
    }

    private String request(String url) throws Exception {
        URL target = new URL(rewrite(url));
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (getMethod() == 1) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            Map<String, String> params = getPostParams();
            Map<String, FilePart> parts = getPostParts();
            byte[] payload;
            if (parts != null && !parts.isEmpty()) {
                String boundary = "----ahnet" + Long.toHexString(System.nanoTime());
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                payload = multipart(boundary, params, parts);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                payload = form(params).getBytes(StandardCharsets.UTF_8);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload);
            }
        }
        log((getMethod() == 1 ? "POST " : "GET ") + target);
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new HttpStatusException(status, "HTTP " + status + " " + target);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** Puts the scheme and host of the {@code api.base} setting in front of the URL's path and query. */
    static String rewrite(String url) throws IOException {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        URL u = new URL(url);
        String rest = u.getFile();
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (rest.isEmpty() ? "/" : rest);
    }

    private static String form(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] multipart(String boundary, Map<String, String> params, Map<String, FilePart> parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"\r\n\r\n"
                        + (p.getValue() == null ? "" : p.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, FilePart> p : parts.entrySet()) {
            FilePart part = p.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"; filename=\""
                    + part.getFileName() + "\"\r\nContent-Type: "
                    + (part.getMimeType() == null ? "application/octet-stream" : part.getMimeType())
                    + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(new File(part.getFilePath()).toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void log(String msg) {
        if (AHNetConfigs.getInstance().isDebugLog()) {
            System.out.println(TAG + ": " + msg);
        }
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    // ---- hooks the servants override ----

    public T parseData(String data) throws Exception {
        return null;
    }

    public ParseResult parseDataMakeCache(String data) throws Exception {
        return new ParseResult(this, parseData(data), false);
    }

    public String getCacheKey() {
        return null;
    }

    public ReadCachePolicy getReadPolicy() {
        return ReadCachePolicy.ReadNetOnly;
    }

    /** 0 = GET, 1 = POST. */
    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Map<String, String> getPostParams() {
        return null;
    }

    public Map<String, FilePart> getPostParts() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    /** The default checker lets every body through to the parser. */
    public IDataChecker getDataChecker() {
        return null;
    }
}
