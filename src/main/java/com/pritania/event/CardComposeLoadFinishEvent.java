/*
 * Field-less event class; posting an instance is itself the signal.
 */
package com.pritania.event;

public class CardComposeLoadFinishEvent {
}
