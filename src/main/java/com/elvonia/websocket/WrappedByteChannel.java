package com.elvonia.websocket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * A wrapper interface for a byte channel. Normally used for SSL.
 */
public interface WrappedByteChannel extends ByteChannel {
	
	/**
	 * Determines if there is pending data that still has to be written.
	 * 
	 * @return If true wrapped ByteChannel implementation may do additional writes
	 */
	public boolean isNeedWrite();

	/**
	 * This method should perform the write to keep the ByteChannel pipeline processing data.
	 * @throws IOException May be thrown on encoding errors, and for underlaying ByteChannels
	 */
	public void writeMore() throws IOException;

	/**
	 * Determines if more data should be read to unwrap additional data.
	 * 
	 * @return If true wrapped ByteChannel implementation may do additional reads
	 */
	public boolean isNeedRead();

	/** Used to read more wrapped data as SSL. Unlike the non-blocking read() which should be called afterwards.
	 *
	 * @param output The write buffer to write buffered encoded data into
	 * @return The number of bytes read from the wrapped ByteChannel
	 * @throws IOException May be thrown on decoding errors, and for the underlaying ByteChannels
	 */
	public int readMore(ByteBuffer output) throws IOException;

	/**
	 * Reports whether the wrapped channel works in blocking mode. This is separate from the
	 * pending read and write checks above.
	 */
	public boolean isBlocking();
}
