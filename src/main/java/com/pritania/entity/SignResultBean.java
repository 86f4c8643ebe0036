package com.pritania.entity;

/** The reply of a sign-in: the day's coins and the balance after. */
public class SignResultBean extends ScoreBean {
}
