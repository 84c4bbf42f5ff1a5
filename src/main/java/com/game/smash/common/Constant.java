/*
 * Holds the server endpoints; each URL is BASE_URL with a path appended.
 */
package com.game.smash.common;

/** The server, here stubs/SmashServer.java. */
public class Constant {
    public static final String BASE_URL = "http://localhost:8080/";
    public static final String GET_SUBSCRIPTION_HISTORY_URL = BASE_URL + "get_subscription_history";
}
