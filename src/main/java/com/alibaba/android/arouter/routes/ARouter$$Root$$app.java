package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Written as ARouter's annotation processor writes it, from the @Route annotations of its classes. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("maintest", ARouter$$Group$$maintest.class);
    routes.put("memberCenter", ARouter$$Group$$memberCenter.class);
    routes.put("qmyx", ARouter$$Group$$qmyx.class);
  }
}
