/*
 * Event with one boolean, login, fixed when created. MineFragment refreshes on it.
 */
package com.pritania.event;

public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
