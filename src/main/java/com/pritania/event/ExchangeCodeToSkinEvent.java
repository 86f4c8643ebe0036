/*
 * Event without payload; receivers only learn that it was posted.
 */
package com.pritania.event;

public class ExchangeCodeToSkinEvent {
}
