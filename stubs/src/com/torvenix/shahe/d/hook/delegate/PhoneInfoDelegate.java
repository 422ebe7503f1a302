// Stand-in for the virtual-app engine (com.torvenix.shahe, its client package d): the hooks through which the app
// would adjust apps running inside the engine (PhoneInfoDelegate). This stand-in runs no app, so it calls none of them.
package com.torvenix.shahe.d.hook.delegate;

public interface PhoneInfoDelegate {
}
