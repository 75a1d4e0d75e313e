/*
 * Connects a client with debug output on to a local server on port 8887 and sends three messages,
 * closing between each: it reconnects first with reconnectBlocking, then with reconnect followed
 * by a short sleep.
 */
package com.elvonia.websocket.test;

import com.elvonia.websocket.WebSocketImpl;

import java.net.URI;
import java.net.URISyntaxException;

public class ReconnectClientExample {

	public static void main( String[] args ) throws URISyntaxException, InterruptedException {
		WebSocketImpl.DEBUG = true;
		ExampleClient c = new ExampleClient(new URI("ws://localhost:8887"));
		c.connectBlocking();
		c.send("hi");
		Thread.sleep(10);
		c.closeBlocking();
		c.reconnectBlocking();
		c.send("it's");
		Thread.sleep(10 * 1000);
		c.closeBlocking();
		c.reconnect();
		Thread.sleep(100);
		c.send("me");
		Thread.sleep(100);
		c.closeBlocking();
	}

}
