package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pellanix.forum.ui.RewardRecordActivity;

import java.util.Map;

/**
 * The route table of group "dz", as ARouter's annotation processor writes it from the @Route paths.
 */
public class ARouter$$Group$$dz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dz/RewardRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RewardRecordActivity.class, "/dz/RewardRecordActivity", "dz", null, -1, -2147483648));
  }
}
