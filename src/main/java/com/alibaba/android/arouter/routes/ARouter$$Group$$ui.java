/*
 * Fills the route map for group "ui" with nine routes: eight activities and one fragment, drawn
 * from two packages. A path need not match its class name, as the community-list entry shows.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.ComplaintActivity;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.SectionListActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;

import java.util.Map;

/**
 * The route table of group "ui", as ARouter's annotation processor writes it from the @Route paths.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ui/AddDiscussActivity", RouteMeta.build(RouteType.ACTIVITY, AddDiscussActivity.class, "/ui/AddDiscussActivity", "ui", null, -1, -2147483648));
    // BindTelActivity shares its package with the app-group activities but is routed under ui. It
    // is reached with /ui/BindTelActivity, not with an /app/ path.
    atlas.put("/ui/BindTelActivity", RouteMeta.build(RouteType.ACTIVITY, BindTelActivity.class, "/ui/BindTelActivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/BoradDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BoradDetailActivity.class, "/ui/BoradDetailActivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/CommentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/ui/CommentDetailActivity", "ui", null, -1, -2147483648));
    // This is the only FRAGMENT route here. Navigating this path yields a fragment instance for
    // the caller to place, instead of starting an activity.
    atlas.put("/ui/CommunityDetailFragment", RouteMeta.build(RouteType.FRAGMENT, CommunityDetailFragment.class, "/ui/CommunityDetailFragment", "ui", null, -1, -2147483648));
    // The path says CommunityListActivity but the destination is SectionListActivity. Callers must
    // use this exact path string, and searching for the class name will not find the route.
    atlas.put("/ui/CommunityListActivity", RouteMeta.build(RouteType.ACTIVITY, SectionListActivity.class, "/ui/CommunityListActivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/ComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/ui/ComplaintActivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/DressUpActivity", RouteMeta.build(RouteType.ACTIVITY, DressUpActivity.class, "/ui/DressUpActivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/TopicActivity", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/ui/TopicActivity", "ui", null, -1, -2147483648));
  }
}
