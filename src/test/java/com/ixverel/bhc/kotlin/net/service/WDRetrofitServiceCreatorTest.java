package com.ixverel.bhc.kotlin.net.service;

import static org.junit.Assert.assertEquals;

import com.ixverel.bhc.kotlin.net.WDNetClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The server domain that the app sets: a request resolves against its scheme, host and port, whether
 * the domain was set before the first service or changed after it. The creator is one per process,
 * so the domain that the app's start gave it is put back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class WDRetrofitServiceCreatorTest {
    private final HttpUrl startDomain = WDRetrofitServiceCreator.INSTANCE.getBaseUrl();

    interface Api {
        @GET("x")
        Call<ResponseBody> x();
    }

    @After
    public void putTheDomainBack() {
        WDNetClient.INSTANCE.setServerDoMain(startDomain);
    }

    private static String url() {
        return WDRetrofitServiceCreator.INSTANCE.create(Api.class).x().request().url().toString();
    }

    @Test
    public void aDomainWithAPathResolvesAgainstItsHostBeforeAndAfterTheFirstService() {
        WDNetClient.INSTANCE.setServerDoMain(HttpUrl.get("http://first.example:8081/api/"));
        assertEquals("http://first.example:8081/x", url());

        WDNetClient.INSTANCE.setServerDoMain(HttpUrl.get("http://second.example:8082/api/"));
        assertEquals("http://second.example:8082/x", url());
    }
}
