/*
 * Adds no members; all behaviour comes from BaseFileRequest.
 */
package com.talvetor.talriro.common.server.okhttp;

public abstract class FileRequest<R> extends BaseFileRequest<R> {
}
