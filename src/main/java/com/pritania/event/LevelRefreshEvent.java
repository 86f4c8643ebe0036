/*
 * Empty event: nothing to read, only the fact it arrived.
 */
package com.pritania.event;

public class LevelRefreshEvent {
}
