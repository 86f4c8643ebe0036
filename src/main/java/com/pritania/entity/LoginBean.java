/*
 * Read-only holder of a login reply. It has no setters, so its fields are filled by whatever
 * builds it from the reply. activity is an int, while integral, the coins, is a double and may
 * hold fractions.
 */
package com.pritania.entity;

/** app/appLogin (and the deciphered app/skinAppLogin): the user, the session token, coins, active points. */
public class LoginBean {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    private int activity;
    private double integral;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public int getActivity() {
        return activity;
    }

    public double getIntegral() {
        return integral;
    }
}
