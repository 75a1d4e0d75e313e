/*
 * ResultCallback with an extra onFinish hook, which BaseRequest2.release calls.
 */
package talriro.com.login.net;

public abstract class SimpleCallback<R> implements ResultCallback<R> {

    public abstract void onFinish();
}
