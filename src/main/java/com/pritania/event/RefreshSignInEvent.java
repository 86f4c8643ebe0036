/*
 * Event carrying no data; its type is the whole message.
 */
package com.pritania.event;

public class RefreshSignInEvent {
}
