package com.fennonor.delegate;

import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;

/**
 * The app's recent-task description hooks for the sandboxed apps, set in the engine's virtual process.
 */
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {
}
