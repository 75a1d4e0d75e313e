/*
 * A JSONRequest subtype that adds no members of its own, so it can be used wherever a JSONRequest
 * is accepted.
 */
package com.talvetor.talriro.common.server.okhttp;

public abstract class SimplifyJSONRequest<R>  extends JSONRequest<R> {
}
