package talriro.com.login.facade;

import talriro.com.login.net.NetLog;

/**
 * The server environment the SDK's requests go to, as initSdk set it.
 */
public class ServerEnvironment {

    private static final ServerEnvironment instance = new ServerEnvironment();

    public static ServerEnvironment getInstance() {
        return instance;
    }

    public String getServerPath() {
        return NetLog.serverUrl;
    }
}
