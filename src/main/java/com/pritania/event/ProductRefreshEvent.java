package com.pritania.event;

/**
 * Asks the welfare product lists to load again (after the account changed), showing their loading
 * state when loading is set.
 */
public class ProductRefreshEvent {
    private final boolean loading;

    public ProductRefreshEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
