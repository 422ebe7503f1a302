package com.fennonor.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start status of the sandboxed games by package name ("success" once the game reported its start).
 */
public class ModTimerTask {

    public static final Map<String, String> StatusMap = new ConcurrentHashMap<>();
}
