/*
 * Contract for presenters, whose single method initialized() sets them up.
 */
package com.pellanix.forum.ui.presenter;


public interface Presenter {
    void initialized();
}
