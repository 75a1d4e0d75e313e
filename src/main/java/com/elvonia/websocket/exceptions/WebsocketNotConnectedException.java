package com.elvonia.websocket.exceptions;

/**
 * Thrown when a send operation is tried without an established WebSocket Connection.
 * 
 */
public class WebsocketNotConnectedException extends RuntimeException {

	/**
	 * Serializable
	 */
	private static final long serialVersionUID = -785314021592982715L;
}
