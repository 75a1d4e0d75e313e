/*
 * Declares an empty class with no fields or methods.
 */
package com.talvetor.talriro.common.server.token;

public class TokenLock {
}
