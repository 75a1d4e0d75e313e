package com.elvonia.websocket;

import com.elvonia.websocket.drafts.Draft;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

/**
 * The <tt>WebSocketServerFactory</tt> interface is intended to allow
 * customization of {@link WebSocketImpl} and {@link WebSocketClient}
 * objects on an WebSocket instance basis.
 *
 */
public interface WebSocketServerFactory extends WebSocketFactory {
	
	/**
	 * Allows to override the construction of a new WebSocketImpl object.
	 * e.g. to reuse buffers.
	 * 
	 * @param adapter the <var>WebSocketAdapter</var> to use for this
	 * <var>WebSocketImpl</var>
	 * @param draft the draft to use
	 * @return a WebSocketImpl using the given <var>WebSocketAdapter</var>
	 *
	 * @see WebSocketImpl
	 */
	public WebSocketImpl createWebSocket( WebSocketAdapter adapter, Draft draft );

	/**
	 * Narrows the list overload to return WebSocketImpl, as the single-draft overload above does.
	 */
	public WebSocketImpl createWebSocket( WebSocketAdapter adapter, List<Draft> drafts );

	/**
	 * Allows to wrap the Socket{@code channel}, e.g. to mask it for decoding into SSLSocket with SSLEngine for wss
	 * @param key the associated SelectionKey
	 * @throws IOException
	 */
	public ByteChannel wrapChannel( SocketChannel channel, SelectionKey key ) throws IOException;

	/**
	 * Closes the factory itself. Unlike wrapChannel, it declares no checked exception.
	 */
	public void close();

}
