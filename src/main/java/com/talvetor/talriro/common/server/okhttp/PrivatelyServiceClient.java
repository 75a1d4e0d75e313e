/*
 * Runs BaseRequest objects through the same pipeline as the singleton client, but each object owns
 * its own OkHttpClient and option. execute runs on the caller's thread, while executeAsync uses an
 * RxJava chain whose blocking part runs on the static scheduler shared by all instances. Each call
 * also records the last request, response and body, and getLastResponse exposes the response.
 */
package com.talvetor.talriro.common.server.okhttp;

import com.talvetor.talriro.common.server.exception.LoginTokenErrorException;
import com.talvetor.talriro.common.server.exception.OperationFailedException;
import com.talvetor.talriro.common.server.exception.WYProtocolException;
import com.talvetor.talriro.common.server.helper.ROM;
import com.talvetor.talriro.common.server.token.TokenChecker;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivatelyServiceClient {


    private OkHttpClient client;
    private WYHttpClientOption option;
    private static Scheduler scheduler;

    /**
     * Trusts exactly the certificates in the one stream given; TrustClientBuilder closes that
     * stream once it has been read.
     */
    public PrivatelyServiceClient(WYHttpClientOption option, InputStream trustCertificateInputStream) {
        this.option = option;
        client = new TrustClientBuilder().createClient(option, trustCertificateInputStream);
        // scheduler is static and shared by all instances; the EMUI pool is created only once.
        initScheduler();
    }

    /**
     * Uses a plain OkHttpClient, so none of the option's builder settings, the fixed timeouts or
     * the event listener apply here; OkHttp defaults do.
     */
    public PrivatelyServiceClient(WYHttpClientOption option) {
        client = new OkHttpClient();
        this.option = option;
        initScheduler();
    }

    /**
     * Same rule as the singleton's initScheduler: io() off EMUI; on EMUI one 100-thread pool, made
     * only while the field is null.
     */
    private static void initScheduler() {
        if (!ROM.isEmui()) {
            scheduler = Schedulers.io();
        } else if (scheduler == null) {
            scheduler = Schedulers.from(Executors.newFixedThreadPool(100));
        }
    }

    /**
     * Runs on the caller's thread and uses the same token rule as OkHttpServerClientImpl.execute.
     */
    public <R> JSONObject execute(BaseRequest<R> request) throws Exception {
        if (request.getTokenRefreshable() && option.getAuth() != null && option.getAuth().length() > 0) {
            request.setTokenMark(TokenChecker.getInstance().getValidToken(request.getTokenType(), request.getTokenMark()));
        }
        Request okhttpRequest = request.build(option);
        logRequest(okhttpRequest.url(), request);
        return executeCall(okhttpRequest);
    }

    /**
     * Same chain as OkHttpServerClientImpl.executeAsync: login check, token refresh, build and log
     * on scheduler, then the result or error is passed to the request on the main thread.
     */
    public <R> void executeAsync(final BaseRequest<R> request) throws Exception {
        Observable.just((request))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(scheduler)
                .filter(new Predicate<BaseRequest<R>>() {
                    @Override
                    public boolean test(BaseRequest<R> requestBaseRequest) throws Exception {
                        return checkLogin(requestBaseRequest);
                    }
                })
                .filter(new Predicate<BaseRequest<R>>() {
                    @Override
                    public boolean test(BaseRequest<R> requestBaseRequest) throws Exception {
                        if (requestBaseRequest.getTokenRefreshable() && option.getAuth() != null
                                && option.getAuth().length() > 0) {
                            requestBaseRequest.setTokenMark(TokenChecker.getInstance().getValidToken(
                                    requestBaseRequest.getTokenType(), requestBaseRequest.getTokenMark()));
                        }
                        return true;
                    }
                })
                .map(new Function<BaseRequest<R>, Request>() {
                    @Override
                    public Request apply(BaseRequest<R> requestBaseRequest) throws Exception {
                        Request okhttpRequest = requestBaseRequest.build(option);
                        logRequest(okhttpRequest.url(), requestBaseRequest);
                        return okhttpRequest;
                    }
                })
                .map(new Function<Request, JSONObject>() {
                    @Override
                    public JSONObject apply(Request request) throws Exception {
                        return executeCall(request);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request);
    }

    private <R> void logRequest(HttpUrl httpUrl, BaseRequest<R> request) {
        try {
            RuntimeHelper.logDebug("OkHttpServerClientImplrequest-->[" + httpUrl.toString() + "]:" + request
                    .info());
        } catch (Exception e) {
            RuntimeHelper.logDebug("OkHttpServerClientImplrequest-->[" + httpUrl.toString() + "]:");
        }
    }

    /**
     * Throws LoginTokenErrorException only when the request needs login and auth is null; an empty
     * auth string passes.
     */
    private boolean checkLogin(BaseRequest request) throws Exception {
        if (request.needLogin()) {
            if (option.getAuth() == null) {
                throw new LoginTokenErrorException("用户未登录");
            }
        }
        return true;
    }

    /**
     * Written on the worker thread during async calls and read through getLastResponse with no
     * synchronization; when calls overlap, it holds whichever one finished last.
     */
    private Response lastResponse;

    private Request lastRequest;

    private String lastBody ;

    /**
     * lastRequest is set before the network call, while lastResponse and lastBody are set after
     * it. If execute throws, for example on a timeout, lastRequest names the failed request while
     * the other two still hold the previous call's values.
     */
    private JSONObject executeCall(Request okhttpRequest) throws IOException, JSONException, OperationFailedException {

        lastRequest = okhttpRequest;

        Response response = client.newCall(okhttpRequest).execute();
        String body = response.body().string();
        lastResponse = response;
        lastBody = body;
        // The response and body are recorded before this check, so a failed status can still be
        // inspected through getLastResponse after the exception.
        if (response.code() != 200) {
            String message = "Server service is down, status code is:" + response.code()
                    + " Message is: " + body;
            throw new WYProtocolException(response.code(), message);
        }
        RuntimeHelper.logDebug("OkHttpServerClientImplresponse-->[" + okhttpRequest.url() + "]:" + body);
        return new JSONObject(body);
    }


    /**
     * Its body has already been consumed by string() in executeCall, so only fields such as the
     * status code and headers can be read from it.
     */
    public Response getLastResponse() {
        return lastResponse;
    }

}
