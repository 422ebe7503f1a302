/*
 * Collects an activity, a label, an always-show flag and pages through a fluent builder. It then
 * hands them to a Controller that starts showing at once.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide;

import android.app.Activity;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Builds a newbie guide over an activity: pages shown one after another, once per label. */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        final Activity activity;
        String label;
        boolean alwaysShow;
        /**
         * No builder method changes this, so each label is shown once unless alwaysShow is set.
         */
        int showCounts = 1;
        final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            // A null label is passed on as is, and the Controller stores it as an empty key.
            Controller controller = new Controller(activity, label, alwaysShow, showCounts, pages);
            controller.show();
            return controller;
        }
    }
}
