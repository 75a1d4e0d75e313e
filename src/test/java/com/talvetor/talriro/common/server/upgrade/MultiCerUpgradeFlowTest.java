package com.talvetor.talriro.common.server.upgrade;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.OkHttpClientBuilderOption;
import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.talvetor.talriro.common.server.ssl.CertificateRequest;
import com.talvetor.talriro.common.server.ssl.CertificateResponse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The multi-certificate upgrade step against a server on loopback that speaks HTTPS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiCerUpgradeFlowTest {

    /**
     * Name of the built-in certificate, given to NetClient and to the flow alike.
     */
    private static final String ASSET = "talriro_cn_20231231_20250106.cer";
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Shutting down in tearDown releases the port even when the test fails.
        server.shutdown();
    }

    @Test
    public void aDownloadedCertificateIsTrustedBesideTheBuiltInOne() throws Exception {
        // A server certificate of its own, saved as the downloader saves a version.
        File keys = new File(dir.getRoot(), "server.p12");
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "2", "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", "secret");
        // -rfc writes the certificate as PEM text; the file name carries the v2 that the config
        // names below.
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", keys.getPath(), "-storepass", "secret",
                "-file", new File(dir.getRoot(), "VERSION_v2.gh").getPath());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(keys), "secret".toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are set, because the server just presents its own certificate; false
        // in useHttps turns proxy tunneling off.
        tls.init(factory.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        // One queued answer serves the single request made below.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"certInfo\":{\"timestamp\":\"1765756800\"}}"));
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        // The server's key pair is new, so the asset certificate cannot vouch for it; the request
        // succeeds only if the step below adds the downloaded certificate.
        NetClient.initialize(app, new Option(), true, ASSET);
        NetClient.domain("https://127.0.0.1:" + server.getPort());
        MultiCerUpgradeFlow flow = new MultiCerUpgradeFlow();
        // The fields are set directly, giving the step just the application and the asset name it
        // needs.
        flow.app = app;
        flow.assetName = ASSET;
        MultiCerUpgradeFlow.PrepareCertificatesPredicate step = new MultiCerUpgradeFlow.PrepareCertificatesPredicate();
        step.flow = flow;
        CerConfig config = new CerConfig();
        config.validVersion = "v2";
        config.newVersion = "v2";
        config.dir = dir.getRoot();
        // With validVersion and newVersion both v2, the request afterwards succeeds only if this
        // step added VERSION_v2.gh from dir to what the client trusts.
        step.test(config);

        CertificateResponse answer = (CertificateResponse) new CertificateRequest().execute();
        assertEquals("1765756800", answer.responseJson.optJSONObject("certInfo").optString("timestamp"));
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        // Uses the keytool of the running JDK; inheritIO puts its output in the test log, and a
        // nonzero exit status fails the test.
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static class Option extends WYHttpClientOption {
        @Override
        public Headers headers(Object request, String url) {
            return Headers.of();
        }

        @Override
        public void setAuth(String auth) {
        }

        @Override
        public String getAuth() {
            return "";
        }

        @Override
        public OkHttpClientBuilderOption option() {
            return null;
        }
    }
}
