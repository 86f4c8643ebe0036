/*
 * Empty event class, dispatched by type with no payload at all.
 */
package com.pritania.event;

public class DrawChangeEvent {
}
