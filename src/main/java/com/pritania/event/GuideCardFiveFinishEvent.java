/*
 * Event with no members; its posting alone carries the signal.
 */
package com.pritania.event;

public class GuideCardFiveFinishEvent {
}
