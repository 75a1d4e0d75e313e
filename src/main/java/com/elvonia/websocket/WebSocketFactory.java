package com.elvonia.websocket;

import com.elvonia.websocket.drafts.Draft;

import java.util.List;

/**
 * The <tt>WebSocketFactory</tt> interface is intended to allow
 * customization of {@link WebSocketImpl} and {@link WebSocketClient}
 * objects on an WebSocket instance basis.
 *
 */
public interface WebSocketFactory {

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
	public WebSocket createWebSocket( WebSocketAdapter adapter, Draft draft );

	/**
	 * Same as the single-draft overload, but takes a list of candidate drafts. How the list is
	 * used is up to the implementation.
	 */
	public WebSocket createWebSocket( WebSocketAdapter adapter, List<Draft> drafts );
}
