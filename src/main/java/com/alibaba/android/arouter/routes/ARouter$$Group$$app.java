/*
 * Fills the route map for group "app" with eleven activity routes, each keyed by the same path
 * string its RouteMeta stores, so a lookup by path yields the destination class. The destinations
 * come from two packages. The /app/ prefix of the path, not the package, decides which group table
 * holds a route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pellanix.forum.ui.ReplyAddPostActivity;
import com.pellanix.forum.ui.ReplyAddUserActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AccountAndSafeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;

import java.util.Map;

/**
 * The route table of group "app", as ARouter's annotation processor writes it from the @Route paths.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Map.put overwrites any entry already under a path, so loading this group again replaces its
   * entries and adds no duplicates.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are, in order: route type, destination class, path, group name, a
    // parameter-type map (null means none declared), priority -1, and the extra-flags value
    // Integer.MIN_VALUE. Every entry below uses the same values.
    atlas.put("/app/AccountAndSafeActivity", RouteMeta.build(RouteType.ACTIVITY, AccountAndSafeActivity.class, "/app/AccountAndSafeActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BmAppDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BmAppDetailActivity.class, "/app/BmAppDetailActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BmAppGmDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BmAppGmDetailActivity.class, "/app/BmAppGmDetailActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BmAppShareDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BmAppShareDetailActivity.class, "/app/BmAppShareDetailActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BmVowActivity", RouteMeta.build(RouteType.ACTIVITY, BmVowActivity.class, "/app/BmVowActivity", "app", null, -1, -2147483648));
    atlas.put("/app/BmWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, BmWebViewActivity.class, "/app/BmWebViewActivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/LoginActivity", "app", null, -1, -2147483648));
    atlas.put("/app/RealNameActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameActivity.class, "/app/RealNameActivity", "app", null, -1, -2147483648));
    // ReplyAddPostActivity and ReplyAddUserActivity live in a different package from the other
    // entries. They sit in this group only because their paths start with /app/.
    atlas.put("/app/ReplyAddPostActivity", RouteMeta.build(RouteType.ACTIVITY, ReplyAddPostActivity.class, "/app/ReplyAddPostActivity", "app", null, -1, -2147483648));
    atlas.put("/app/ReplyAddUserActivity", RouteMeta.build(RouteType.ACTIVITY, ReplyAddUserActivity.class, "/app/ReplyAddUserActivity", "app", null, -1, -2147483648));
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/WebViewActivity", "app", null, -1, -2147483648));
  }
}
