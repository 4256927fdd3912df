package com.zalnorel.spreaker.ui.main;

/**
 * Whether the login check found a usable login.
 */
public class LoginResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
