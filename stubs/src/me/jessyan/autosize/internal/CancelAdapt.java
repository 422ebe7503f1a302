// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): holds the adaptation settings the app gives; it
// does not change the density of screens.
package me.jessyan.autosize.internal;

/** A screen that is not adapted. */
public interface CancelAdapt {
}
