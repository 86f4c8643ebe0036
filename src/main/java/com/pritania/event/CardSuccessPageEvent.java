/*
 * Carries no data; only the event's type matters to subscribers.
 */
package com.pritania.event;

public class CardSuccessPageEvent {
}
