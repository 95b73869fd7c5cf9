/*
 * Serializable snapshot of the session: a flag for whether a user is logged in, and the User
 * object itself.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * 当前用户信息
 */
public class LoginInfoBean implements Serializable {
    private boolean whetherLogged;
    /**
     * Set independently of whetherLogged; this class does not keep the two in step.
     */
    private User user;

    public boolean isWhetherLogged() {
        return whetherLogged;
    }

    public void setWhetherLogged(boolean whetherLogged) {
        this.whetherLogged = whetherLogged;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
