/*
 * Generic contract that turns one object into an encoded object or throws EncoderException.
 */
package com.elvonia.sq.doctor.utils.codec;

public interface Encoder {

    public Object encode(Object paramObject) throws EncoderException;
}
