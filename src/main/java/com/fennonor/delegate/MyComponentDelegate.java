package com.fennonor.delegate;

import com.torvenix.shahe.d.hook.delegate.ComponentDelegate;

/**
 * The app's component hooks (activity lifecycle of the sandboxed apps) for the sandboxed apps, set in the engine's virtual process.
 */
public class MyComponentDelegate implements ComponentDelegate {
}
