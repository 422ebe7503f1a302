package com.torvenix.forum.eventbus;

/**
 * Asks the main screen to show its menu.
 */
public class ForumIntentMainBus {
}
