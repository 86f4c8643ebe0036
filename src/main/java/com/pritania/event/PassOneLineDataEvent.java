/*
 * Event class without fields; subscribers act on its type alone.
 */
package com.pritania.event;

public class PassOneLineDataEvent {
}
