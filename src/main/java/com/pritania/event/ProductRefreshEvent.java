package com.pritania.event;

/**
 * Asks the welfare product lists to load again (after the account changed).
 */
public class ProductRefreshEvent {
}
