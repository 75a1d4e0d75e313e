/*
 * Empty abstract subclass of JsonRequest that request types such as RefreshTokenRequest2 extend.
 */
package talriro.com.login.net;

public abstract class ApiRequest<R> extends talriro.com.login.net.JsonRequest<R> {
}
