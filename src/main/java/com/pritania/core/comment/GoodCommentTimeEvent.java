/*
 * A data-free class that serves as an event by its type alone.
 */
package com.pritania.core.comment;

public class GoodCommentTimeEvent {
}
