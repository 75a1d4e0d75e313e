/*
 * Stand-in for the licence server of the BLE meter SDK's vendor (com.dortano.multicriteriasdk),
 * which authorises an app to use the SDK. The licence check stays in force: this stand-in always
 * refuses.
 */
package stubs.dortano;

public final class VendorAuthServer {

    private VendorAuthServer() {
    }

    /** Asks whether the app with this package may use the SDK: never. */
    public static boolean authorise(String packageName) {
        return false;
    }
}
