/*
 * Step codes for the reward dialog, in the order it moves through them.
 */
package com.pritania.super_doubling;

public interface SuperStep {
    int WAIT_INSTALL = 0;
    int WAIT_OPEN_APP = 1;
    int WAIT_REWARD = 2;
    int COMPLETE = 3;
}
