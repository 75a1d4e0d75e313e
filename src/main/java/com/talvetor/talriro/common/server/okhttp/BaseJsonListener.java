/*
 * Abstract base for SimplifyJSONListener implementations that adds nothing, leaving the callbacks
 * to subclasses.
 */
package com.talvetor.talriro.common.server.okhttp;

public abstract class BaseJsonListener<R> implements SimplifyJSONListener<R> {

}
