/*
 * Builds one page of a newbie guide by chaining calls. addHighLight wraps a non-null RelativeGuide
 * in HighlightOptions and hands off to addHighLightWithOptions, which stores a HighlightView per
 * view. The other setters record the full-page layout, the ids that close it and the dim colour.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a newbie guide: its highlights and an optional full-screen layout. */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    /**
     * Stored as passed; with no ids given the varargs array is empty, and it stays null until
     * setLayoutRes is called.
     */
    private int[] clickToDismissIds;
    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        HighlightOptions options = relativeGuide == null ? null : new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();
        return addHighLightWithOptions(view, shape, round, padding, options);
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        // A null view is skipped silently, so the page may hold fewer highlights than calls made.
        if (view != null) highLights.add(new HighlightView(view, shape, round, padding, options));
        return this;
    }

    /** Layout shown over the whole page; a tap on a view of id in ids closes the page. */
    public GuidePage setLayoutRes(int resId, int... ids) {
        this.layoutResId = resId;
        this.clickToDismissIds = ids;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * A layout id of 0, the field's default, counts as no layout, so a page with no highlights and
     * no layout has nothing to show.
     */
    public boolean isEmpty() {
        return highLights.isEmpty() && layoutResId == 0;
    }
}
