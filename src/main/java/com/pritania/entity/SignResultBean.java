package com.pritania.entity;

/** The reply of a sign-in; the dialog only needs to know that it came. */
public class SignResultBean {
}
