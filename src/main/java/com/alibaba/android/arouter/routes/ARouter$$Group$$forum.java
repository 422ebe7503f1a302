package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import java.util.Map;

/**
 * The route table of group "forum", as ARouter's annotation processor writes it from the @Route paths.
 */
public class ARouter$$Group$$forum implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forum/ForumUserActivity", RouteMeta.build(RouteType.ACTIVITY, ForumUserActivity.class, "/forum/ForumUserActivity", "forum", null, -1, -2147483648));
  }
}
