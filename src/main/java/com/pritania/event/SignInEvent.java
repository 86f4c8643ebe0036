/*
 * Field-less event; only posting it tells subscribers anything.
 */
package com.pritania.event;

public class SignInEvent {
}
