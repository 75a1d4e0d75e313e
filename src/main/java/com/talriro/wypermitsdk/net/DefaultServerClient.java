/*
 * Sends BaseRequest2 objects over OkHttp, either blocking through request or through an RxJava
 * pipeline in requestAsync that delivers to the request itself as Observer. Both paths first
 * refresh the request's tag through TokenManager when retry is on and the config holds a non-empty
 * token. They then build the OkHttp request from the config, log it, execute it, and turn a 200
 * body into a JSONObject. Instances are created directly with a config, and every construction
 * resets the shared static scheduler to the IO scheduler.
 */
package com.talriro.wypermitsdk.net;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.talriro.wypermitsdk.exception.ApiException;
import com.talriro.wypermitsdk.exception.ErrorResponse;
import com.talriro.wypermitsdk.exception.MessageException;
import com.talriro.wypermitsdk.exception.NetworkException;
import com.talriro.wypermitsdk.core.token.TokenManager;

public class DefaultServerClient {

    private OkHttpClient httpClient;

    /**
     * Static, so all instances share it; it is the worker scheduler for the network steps of
     * requestAsync.
     */
    private static Scheduler scheduler;

    private BaseHeaderRequest config;

    /**
     * This field and the two below are overwritten by each executeCall, so they reflect only the
     * most recent call.
     */
    private Request lastRequest;

    private Response response;

    private String lastBody;

    public DefaultServerClient(BaseHeaderRequest config) {
        this.httpClient = new HttpClientFactory().build();
        this.config = config;
        scheduler = Schedulers.io();
    }

    /**
     * Runs the call synchronously on the current thread. The body is read fully into a string
     * before the status check, so the error text can include it. Any status other than 200, even
     * another 2xx, throws ProtocolException; a 200 body that is not a JSON object throws
     * JSONException.
     */
    private JSONObject executeCall(Request request) throws IOException, JSONException {
        lastRequest = request;
        Response response = httpClient.newCall(request).execute();
        final String content = response.body().string();

        this.response = response;
        lastBody = content;

        if (response.code() != 200) {
            throw new ProtocolException("Server service is down, status code is:" + response.code()
                    + " Message is: " + content);
        }
        NetConfig.log("OkHttpServerClientImplresponse-->[" + request.url() + "]:" + content);
        return new JSONObject(content);
    }


    /**
     * Logs the URL and body text. If getBodyString throws, the URL is logged alone, so a body
     * error does not fail the request here.
     */
    private <R> void logRequest(HttpUrl url, BaseRequest2<R> request) {
        try {
            NetConfig.log("OkHttpServerClientImplrequest-->[" + url.toString() + "]:"
                    + request.getBodyString());
        } catch (Exception e) {
            NetConfig.log("OkHttpServerClientImplrequest-->[" + url.toString() + "]:");
        }
    }

    /**
     * Rejects token-requiring requests when the config token is null; an empty token passes. It
     * returns true or throws, so the filter using it never drops an item.
     */
    private boolean checkToken(BaseRequest2 request) throws MessageException {
        if (request.needsToken() && config.getToken() == null) {
            throw new MessageException("");
        }

        return true;
    }

    /**
     * Blocking send used by syncExecute. When retry is on and the config token is non-empty,
     * TokenManager.refresh gets the current retryCount and tag, and its result becomes the new tag
     * before the request is built.
     */
    public <R> JSONObject request(BaseRequest2<R> request) throws ApiException, ErrorResponse, NetworkException, IOException, JSONException {

        if (request.isRetryEnabled() && config.getToken() != null && config.getToken().length() > 0) {
            // let the token manager update the tag before sending
            request.setTag(TokenManager.getInstance().refresh(request.getRetryCount(), request.getTag()));
        }
        Request netRequest = request.buildRequest(config);
        logRequest(netRequest.url(), request);
        return executeCall(netRequest);
    }

    /**
     * The stream starts on the main thread and switches to the scheduler for the token check, tag
     * refresh, build and HTTP call. It then returns to the main thread, where the request receives
     * onNext and onComplete, or onError. An exception in any step becomes that onError, including
     * a MessageException from checkToken.
     */
    public <R> void requestAsync(final BaseRequest2<R> request) {
        Observable.just(request).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(scheduler)
                .filter(new Predicate<BaseRequest2<R>>() {
                    @Override
                    public boolean test(BaseRequest2<R> request) throws MessageException {
                        return checkToken(request);
                    }
                })
                .filter(new Predicate<BaseRequest2<R>>() {
                    // Returns true in every case; it runs the tag refresh inside the pipeline,
                    // where any exception it throws ends the stream through onError.
                    @Override
                    public boolean test(BaseRequest2<R> request) throws ApiException, ErrorResponse, NetworkException, IOException, JSONException {
                        if (request.isRetryEnabled() && config.getToken() != null && config.getToken().length() > 0) {
                            // let the token manager update the tag before sending
                            request.setTag(TokenManager.getInstance().refresh(request.getRetryCount(), request.getTag()));
                        }
                        return true;
                    }
                })
                .map(new Function<BaseRequest2<R>, Request>() {
                    @Override
                    public Request apply(BaseRequest2<R> request) throws JSONException {
                        Request netRequest = request.buildRequest(config);
                        logRequest(netRequest.url(), request);
                        return netRequest;
                    }
                }).map(new Function<Request, JSONObject>() {
            @Override
            public JSONObject apply(Request request) throws IOException, JSONException {
                return executeCall(request);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(request);

    }
}
