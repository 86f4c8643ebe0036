/*
 * Event with no fields: subscribers react to its type alone.
 */
package com.pritania.event;

public class BallStatusEvent {
}
