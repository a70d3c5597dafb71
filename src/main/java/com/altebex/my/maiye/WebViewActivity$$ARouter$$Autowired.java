/*
 * Copies the url, title and showTop intent extras into a WebViewActivity, and each field keeps its
 * current value when its extra is absent.
 */
package com.altebex.my.maiye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterHelper;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterHelper.getInstance().getService(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // With no extras bundle at all, url and title are left unchanged rather than read from a null
    // bundle.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.showTop = substitute.getIntent().getBooleanExtra("showTop", substitute.showTop);
  }
}
