/*
 * Holds one process-wide HTTP client that turns BaseRequest objects into OkHttp calls and returns
 * each response body parsed as a JSONObject. One of the init methods must run before getInstance,
 * which otherwise throws EmptyInstanceException. init builds the OkHttpClient through
 * TrustClientBuilder and chooses the static scheduler. execute runs the call on the caller's
 * thread. executeAsync sends the request through an RxJava chain: login check, token refresh,
 * build and log, then the blocking call on the scheduler, with the result or error delivered on
 * the main thread to the request itself as subscriber. Both paths end in executeCall, which
 * accepts only status 200.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.util.Log;

import com.talvetor.talriro.common.server.exception.EmptyInstanceException;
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
import java.net.ProtocolException;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpServerClientImpl {

    /**
     * Replaced by every init call; getInstance reads it with no locking.
     */
    private static OkHttpServerClientImpl instance;
    /**
     * Static and shared with every call to executeAsync; it is set only through initScheduler.
     */
    private static Scheduler scheduler;

    /**
     * executeCall reads this field for each call, so any call started after updateCertificates
     * uses the rebuilt client.
     */
    private OkHttpClient client;
    /**
     * Fixed at construction; passed to every request's build and read for the auth value before
     * each call.
     */
    private WYHttpClientOption option;


    /**
     * Builds the singleton so that it trusts only the given certificates. Each call replaces the
     * instance and the shared scheduler; the EMUI thread pool is created once and then reused.
     */
    public static void initWithCertificates(WYHttpClientOption option, InputStream
        ...trustCertificateInputStream) {
        //初始化证书
        Log.e("TAG","校验证书");
        instance = new OkHttpServerClientImpl(option, trustCertificateInputStream);
        // EMUI devices run requests on a fixed pool of 100 threads. Other devices use
        // Schedulers.io().
        initScheduler();
    }

    /**
     * The client from this path trusts the platform's default certificate authorities, because
     * createClient(option) loads the default trust store.
     */
    public static void init(WYHttpClientOption option) {
        Log.e("TAG","不校验证书");
        instance = new OkHttpServerClientImpl(option);
        initScheduler();
    }

    /**
     * On non-EMUI devices the scheduler is reset to Schedulers.io() on every init. On EMUI the
     * fixed pool is created only while the field is still null, so repeated init calls reuse one
     * 100-thread pool instead of creating another.
     */
    private static void initScheduler() {
        if(!ROM.isEmui())
            scheduler=Schedulers.io();
        else if(scheduler==null)
            scheduler=Schedulers.from(Executors.newFixedThreadPool(100));
    }

    /**
     * Throws instead of creating lazily, since a client cannot be built without an option.
     */
    public static OkHttpServerClientImpl getInstance() {
        if (instance == null)
            throw new EmptyInstanceException("OkHttpServerClientImpl without initialized, invoke init method ");
        return instance;
    }


    /**
     * Replaces only client; option and scheduler stay as they were. A null array falls back to
     * default trust, but calling with no arguments passes an empty, non-null array, which reaches
     * the certificate overload with nothing to add. TrustClientBuilder closes the given streams
     * after reading them.
     */
    public void updateCertificates(InputStream... trustCertificateInputStream) {
        //初始化证书
        Log.e("TAG","更新了证书");
        if(trustCertificateInputStream!=null)
            client = new TrustClientBuilder().createClient(option, trustCertificateInputStream);
        else
            client = new TrustClientBuilder().createClient(option);

    }


    /**
     * The same null rule as updateCertificates: a null array gives default trust, any array goes
     * to the certificate overload.
     */
    private OkHttpServerClientImpl(WYHttpClientOption option, InputStream... trustCertificateInputStream) {
        this.option = option;
        if(trustCertificateInputStream!=null)
            client = new TrustClientBuilder().createClient(option, trustCertificateInputStream);
        else
            client = new TrustClientBuilder().createClient(option);
    }

    private OkHttpServerClientImpl(WYHttpClientOption option) {
        this.option = option;
        client = new TrustClientBuilder().createClient(option);
    }

    /**
     * The token is refreshed only when the request allows it and the option holds a non-empty auth
     * string. The refreshed mark is written back into the request before build reads it. The
     * network call blocks the calling thread until the whole body has been read.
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
     * subscribeOn puts the emission on the main thread, and observeOn then moves every operator
     * that follows onto scheduler. checkLogin throws instead of returning false, so a request that
     * needs login without auth ends in onError rather than being dropped silently. The second
     * observeOn delivers the JSONObject, or any exception thrown in the chain, back on the main
     * thread.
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
                        // Same token rule as execute; this filter always passes and exists only
                        // for its side effect on the request.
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

    /**
     * If info() throws, the URL is still logged without it; nothing prints unless
     * RuntimeHelper.DEBUG is true.
     */
    private <R> void logRequest(HttpUrl httpUrl, BaseRequest<R> request) {
        try {
            RuntimeHelper.logDebug("OkHttpServerClientImplrequest-->[" + httpUrl.toString() + "]:" + request
                    .info());
        } catch (Exception e) {
            RuntimeHelper.logDebug("OkHttpServerClientImplrequest-->[" + httpUrl.toString() + "]:");
        }
    }

    /**
     * Only a null auth counts as logged out here; an empty string passes this check, though the
     * token step then skips the refresh.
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
     * The body is read fully with string() before the status is checked, so it can go into the
     * error text. For example, a 404 with body x fails in checkResponse with the message "Server
     * service is down, status code is:404 Message is: x".
     */
    private JSONObject executeCall(Request okhttpRequest) throws IOException, JSONException, OperationFailedException {
        Response response = client.newCall(okhttpRequest).execute();
        String body = response.body().string();
        checkResponse(response, body);
        if (response.code() == 200)
            return new JSONObject(body);
        String message = "Server service is down, status code is:" + response.code()
                + " Message is: " + body;
        throw new WYProtocolException(response.code(), message);
    }

    /**
     * Only exactly 200 counts as success; 201 or 204 also throw WYProtocolException carrying the
     * code and body.
     */
    private void checkResponse(Response response, String body) throws ProtocolException {
        if (response.code() == 200) {
            RuntimeHelper.logDebug("response-->[" + response.request().url() + "]:" + body);
            return;
        }
        String message = "Server service is down, status code is:" + response.code()
                + " Message is: " + body;
        throw new WYProtocolException(response.code(), message);

    }

    public WYHttpClientOption getOption() {
        return option;
    }

}
