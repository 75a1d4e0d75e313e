/*
 * Two-valued yes or no choice, with no attached code.
 */
package talriro.com.login.server.entity;

public enum BinaryChoice {
    YES,NO
}
