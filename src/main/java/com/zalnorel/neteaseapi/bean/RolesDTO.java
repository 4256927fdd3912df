package com.zalnorel.neteaseapi.bean;

import java.io.Serializable;

/**
 * One role of an artist (singer, composer, ...).
 */
public class RolesDTO implements Serializable {

    private String roleName;

    public String getRoleName() {
        return roleName;
    }
}
