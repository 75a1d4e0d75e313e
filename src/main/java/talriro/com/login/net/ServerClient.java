/*
 * Sends requests over one OkHttp client and turns each 200 response body into a JSONObject.
 * execute runs on the calling thread; executeAsync runs the same steps on an RxJava io scheduler
 * and hands the result to the request object itself. In both, a request flagged for retry first
 * gets its token from TokenManager, but only when the config path is non-empty; it is then built
 * from the RequestConfig, logged and executed. Only the async path also checks that a cacheable
 * request has a non-null path. Each call overwrites the last-request fields, so all calls on one
 * instance share them.
 */
package talriro.com.login.net;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talriro.com.login.error.ApiException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.SimpleServerException;
import talriro.com.login.error.TokenExpiredException;
import talriro.com.login.token.TokenManager;

/**
 * @类描述：网络请求客户端，通过OkHttp同步或异步执行请求并把响应解析为JSON。
 */
public class ServerClient {
    /**
     * Built once per instance by UnsafeClientFactory, with the TLS setup and timeouts chosen
     * there.
     */
    private OkHttpClient httpClient;
    /**
     * Static, so every instance shares it; each constructor call assigns Schedulers.io() to it
     * again.
     */
    private static Scheduler scheduler;
    private RequestConfig requestConfig;
    /**
     * lastRequest, lastResponse and lastBody record the most recent call and are overwritten by
     * every executeRequest.
     */
    private Request lastRequest;

    private Response lastResponse;
    private String lastBody;

    public ServerClient(RequestConfig requestConfig) {
        this.httpClient = new UnsafeClientFactory().createClient();
        this.requestConfig = requestConfig;
        scheduler = Schedulers.io();
    }

    private JSONObject executeRequest(Request request) throws IOException, JSONException {
        lastRequest = request;
        Response response = httpClient.newCall(request).execute();
        // The body is read before the status check so the error message can include it; OkHttp's
        // string() consumes the body, so it can be read only once.
        String body = response.body().string();
        lastResponse = response;
        lastBody = body;

        // Any status other than 200, including other 2xx codes such as 204, becomes a
        // ProtocolException carrying the code and the body.
        if (response.code() != 200) {
            throw new ProtocolException("Server service is down, status code is:"
                    + response.code() + " Message is: " + body);
        }
        NetLog.log("OkHttpServerClientImpl" + "response-->[" + request.url() + "]:" + body);
        // A body that is not JSON fails here with JSONException, after it has been logged.
        return new JSONObject(body);
    }

    private <R> void logRequest(HttpUrl absolutePath, BaseRequest2<R> request) {

        // If getParamsString throws, the request is still logged, only without its parameters.
        try {
            NetLog.log("OkHttpServerClientImpl" + "request-->[" + absolutePath.toString() + "]:" + request.getParamsString());
        } catch (Exception e) {
            NetLog.log("OkHttpServerClientImpl" + "request-->[" + absolutePath.toString() + "]:");
        }
    }

    /**
     * Returns true or throws; it never filters a request out. A request whose shouldCache is true
     * fails with SimpleServerException when the config path is null; every other request passes.
     */
    private boolean checkAuthorized(BaseRequest2 req) throws SimpleServerException {
        if (req.shouldCache()) {
            if (requestConfig.getPath() == null) {
                throw new SimpleServerException("");
            }
        }

        return true;
    }

    public <R> JSONObject execute(final BaseRequest2<R> req) throws
            ServerException, ApiException, TokenExpiredException, IOException, JSONException {

        // getRetryCount is passed as TokenManager's count, where 1 selects the check before a
        // request and 2 the check after one.
        if (req.isNeedRetry() && requestConfig.getPath() != null && requestConfig.getPath().length() > 0) {
            req.setToken(TokenManager.getInstance().getToken(req.getRetryCount(), req.getToken()));
        }
        // buildRequest uses the token that may have just been replaced, so it must come after the
        // token step.
        Request request = req.buildRequest(requestConfig);
        logRequest(request.url(), req);
        return executeRequest(request);
    }

    public <R> void executeAsync(final BaseRequest2<R> req) {
        // subscribeOn(main) only sets where just emits; observeOn(scheduler) moves the filters,
        // the maps and the network call onto the io pool, and the second observeOn brings the JSON
        // or the error back to the main thread. subscribe(req) makes the request object the one
        // that receives that result.
        Observable.just(req)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(scheduler)
                .filter(new Predicate<BaseRequest2<R>>() {
                    @Override
                    public boolean test(BaseRequest2<R> baseRequest) throws SimpleServerException {
                        // Throwing here, rather than returning false, ends the chain with an error
                        // delivered to req.
                        return checkAuthorized(baseRequest);
                    }
                })
                .filter(new Predicate<BaseRequest2<R>>() {
                    @Override
                    public boolean test(BaseRequest2<R> req) throws
                            ServerException,
                            ApiException,
                            TokenExpiredException,
                            IOException,
                            JSONException {
                        // The same token step as execute, run on the io thread because getToken
                        // may perform a synchronous refresh request.
                        if (req.isNeedRetry() && requestConfig.getPath() != null && requestConfig.getPath().length() > 0) {
                            req.setToken(TokenManager.getInstance().getToken(req.getRetryCount(), req.getToken()));
                        }
                        // Always true; this filter is kept for its side effect on the token.
                        return true;
                    }
                })
                .map(new Function<BaseRequest2<R>, Request>() {
                    @Override
                    public Request apply(BaseRequest2<R> baseRequest) throws JSONException {
                        Request request = baseRequest.buildRequest(requestConfig);
                        logRequest(request.url(), baseRequest);
                        return request;
                    }
                })
                .map(new Function<Request, JSONObject>() {
                    @Override
                    public JSONObject apply(Request request) throws IOException, JSONException {
                        // A blocking call, which here runs on the io scheduler rather than the
                        // main thread.
                        return executeRequest(request);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(req);
    }

}
