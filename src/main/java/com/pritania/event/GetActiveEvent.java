/*
 * Data-free event; a subscriber method for this type is called.
 */
package com.pritania.event;

public class GetActiveEvent {
}
