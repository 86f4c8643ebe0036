/*
 * Payload-free event class, matched by subscribers through its type only.
 */
package com.pritania.event;

public class HideFirstWelfareSkeletonEvent {
}
