/*
 * Registers the two activity routes of group "activity" into the map passed to loadInto, each
 * keyed by the same path string its RouteMeta stores.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity;

import java.util.Map;

/**
 * The route table of group "activity", as ARouter's annotation processor writes it from the @Route paths.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are, in order: route type, destination class, path, group name, a
    // parameter-type map (null, so none are declared), priority -1, and the extra-flags value
    // Integer.MIN_VALUE.
    atlas.put("/activity/VideoFromCommentActivity", RouteMeta.build(RouteType.ACTIVITY, VideoFromCommentActivity.class, "/activity/VideoFromCommentActivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/VideoReportingActivity", RouteMeta.build(RouteType.ACTIVITY, VideoReportingActivity.class, "/activity/VideoReportingActivity", "activity", null, -1, -2147483648));
  }
}
