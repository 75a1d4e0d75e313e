/*
 * Adds nothing to JsonRequest; subclasses implement the same abstract methods.
 */
package com.talriro.wypermitsdk.net;

public abstract class SimpleJsonRequest<R> extends JsonRequest<R> {
}
