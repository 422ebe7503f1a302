package com.fennonor.delegate;

import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;

/**
 * The app's phone identity hooks for the sandboxed apps, set in the engine's virtual process.
 */
public class MyPhoneInfoDelegate implements PhoneInfoDelegate {
}
