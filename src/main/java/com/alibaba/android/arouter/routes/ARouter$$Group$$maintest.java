package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soltalia.mainmodule.MianTestActivity;

import java.util.Map;

/** Written as ARouter's annotation processor writes it, from the @Route annotations of its classes. */
public class ARouter$$Group$$maintest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/maintest/activity", RouteMeta.build(RouteType.ACTIVITY, MianTestActivity.class, "/maintest/activity", "maintest", null, -1, -2147483648));
  }
}
