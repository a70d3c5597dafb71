/*
 * Registers the two activities of the base group, which ARouter$$Root$$app maps to this class.
 * Each key keeps its case, while the stored path is its lowercase form.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evsazo.lwblibrary.function.bigimg.BigImageActivity;
import com.evsazo.lwblibrary.function.bigimg.VideoPreViewActivity;

import java.util.Map;

/** Written as ARouter's annotation processor writes it, from the @Route annotations of its classes. */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The one extra, "index", carries type code 3, the same code as the "index" extra of the
    // memberCenter order route.
    atlas.put("/base/bigImg/Activity", RouteMeta.build(RouteType.ACTIVITY, BigImageActivity.class, "/base/bigimg/activity", "base", new java.util.HashMap<String, Integer>(){{put("index", 3); }}, -1, -2147483648));
    // Both routes pass priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/base/video/Activity", RouteMeta.build(RouteType.ACTIVITY, VideoPreViewActivity.class, "/base/video/activity", "base", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
