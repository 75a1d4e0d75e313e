/*
 * Singleton that sends BaseRequest2 requests over OkHttp and returns each body as a JSONObject.
 * execute runs on the caller's thread. subscribeRequest chains a precondition check, token
 * attachment, request building and the blocking call on a background scheduler, then delivers the
 * result to the request as Observer. Both paths fetch a token from TokenManager only when the
 * request wants retries and the config path is non-empty.
 */
package talriro.com.login.net;

import android.util.Log;

import talriro.com.login.error.ApiException;
import talriro.com.login.error.AppRuntimeException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.SimpleServerException;
import talriro.com.login.error.TokenExpiredException;
import talriro.com.login.system.RomUtils;
import talriro.com.login.token.TokenManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpServerClient {
    private static OkHttpServerClient instance;
    /**
     * Every call, from any thread, overwrites these fields, so they describe only the latest
     * exchange.
     */
    private Request lastRequest;
    private Response lastResponse;
    private String lastResponseBody;
    /**
     * Static, so it survives repeated init calls: a 100-thread fixed pool on EMUI, otherwise the
     * Rx io scheduler.
     */
    private static Scheduler scheduler;
    private RequestConfig config;
    private OkHttpClient httpClient = new UnsafeClientFactory().createClient();

    /**
     * Throws AppRuntimeException with an empty message until init has run.
     */
    public static OkHttpServerClient getInstance() {
        if (null == instance) {
            throw new AppRuntimeException("");
        }
        return instance;
    }

    private OkHttpServerClient(RequestConfig config) {
        this.config = config;
    }

    /**
     * Blocks on the HTTP call and reads the whole body before checking the status, so the error
     * text can include it. Any status other than 200 throws ProtocolException, which is an
     * IOException, and a body that is not JSON throws JSONException.
     */
    private JSONObject executeRequest(Request okRequest) throws IOException, JSONException {
        lastRequest = okRequest;
        Response resp = httpClient.newCall(okRequest).execute();
        String content = resp.body().string();
        lastResponse = resp;
        lastResponseBody = content;
        if (resp.code() != 200) {
            throw new ProtocolException("Server service is down, status code is:" + resp.code() + " Message is: " + content);
        }
        NetLog.log("OkHttpServerClientImplresponse-->[" + okRequest.url() + "]:" + content);
        return new JSONObject(content);
    }

    /**
     * Each call creates a new instance, and with it a new OkHttpClient. RomUtils.isEmui may read
     * build.prop or run getprop here.
     */
    public static void init(RequestConfig config) {
        Log.e("TAG", "");
        instance = new OkHttpServerClient(config);
        // The EMUI pool is created once; a later init keeps it.
        if (!RomUtils.isEmui()) {
            scheduler = Schedulers.io();
        } else if (scheduler == null) {
            scheduler = Schedulers.from(Executors.newFixedThreadPool(100));
        }
    }

    /**
     * Returns true or throws, so the filter never drops a request silently. shouldCache true with
     * a null config path raises SimpleServerException, which reaches the request's onError.
     */
    private boolean ensureLoggedIn(BaseRequest2<?> request) throws SimpleServerException {
        if (request.shouldCache() && config.getPath() == null) {
            throw new SimpleServerException("");
        }
        return true;
    }

    /**
     * If getParamsString throws, the URL is logged without parameters so that logging never aborts
     * the request.
     */
    private <R> void logRequest(HttpUrl url, BaseRequest2<R> request) {
        try {
            NetLog.log("OkHttpServerClientImplrequest-->[" + url.toString() + "]:" + request.getParamsString());
        } catch (Exception ignored) {
            NetLog.log("OkHttpServerClientImplrequest-->[" + url.toString() + "]:");
        }
    }

    /**
     * Synchronous path used by executeSync. When a token applies, TokenManager.getToken receives
     * the retry count and the current token, and its result is stored on the request before the
     * request is built.
     */
    public <R> JSONObject execute(BaseRequest2<R> arg)
            throws ServerException, ApiException, TokenExpiredException, IOException, JSONException {
        if (arg.isNeedRetry() && config.getPath() != null
                && config.getPath().length() > 0) {
            arg.setToken(TokenManager.getInstance().getToken(arg.getRetryCount(), arg.getToken()));
        }
        Request okRequest = arg.buildRequest(config);
        logRequest(okRequest.url(), arg);
        return executeRequest(okRequest);
    }

    public <R> void subscribeRequest(final BaseRequest2<R> arg) {
        // After observeOn(scheduler), the filters, the request building and the blocking HTTP call
        // run on the background scheduler. The final observeOn delivers onNext, onError and
        // onComplete on the Android main thread.
        Observable.just(arg)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(scheduler)
                .filter(new Predicate<BaseRequest2<R>>() {
                    public boolean isAllowed(BaseRequest2<R> request) throws SimpleServerException {
                        return ensureLoggedIn(request);
                    }

                    @Override
                    public boolean test(BaseRequest2<R> request) throws SimpleServerException {
                        return isAllowed(request);
                    }
                })
                .filter(new Predicate<BaseRequest2<R>>() {
                    // Always returns true: the filter only attaches the token, and an exception
                    // from TokenManager ends the chain in onError.
                    public boolean isTokenAttached(BaseRequest2<R> request)
                            throws ServerException, ApiException, TokenExpiredException, IOException, JSONException {
                        if (request.isNeedRetry() && config.getPath() != null
                                && config.getPath().length() > 0) {
                            request.setToken(TokenManager.getInstance().getToken(request.getRetryCount(), request.getToken()));
                        }
                        return true;
                    }

                    @Override
                    public boolean test(BaseRequest2<R> request)
                            throws ServerException, ApiException, TokenExpiredException, IOException, JSONException {
                        return isTokenAttached(request);
                    }
                })
                .map(new Function<BaseRequest2<R>, Request>() {
                    public Request buildRequest(BaseRequest2<R> request) throws JSONException {
                        Request okRequest = request.buildRequest(config);
                        logRequest(okRequest.url(), request);
                        return okRequest;
                    }

                    @Override
                    public Request apply(BaseRequest2<R> request) throws JSONException {
                        return buildRequest(request);
                    }
                })
                .map(new Function<Request, JSONObject>() {
                    // Delegates to the outer method, so asynchronous calls also update the
                    // last-exchange fields.
                    public JSONObject executeRequest(Request okRequest) throws IOException, JSONException {
                        return OkHttpServerClient.this.executeRequest(okRequest);
                    }

                    @Override
                    public JSONObject apply(Request okRequest) throws IOException, JSONException {
                        return executeRequest(okRequest);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(arg);
    }
}
