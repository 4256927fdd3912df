package com.zalnorel.plexapi.bean.dto;

import java.io.Serializable;

/**
 * A user of the Plex account. The home screens keep a list of them that nothing fills or reads yet.
 */
public class UsersDTO implements Serializable {
}
