/*
 * Copies the "select_index" intent extra into a MeOrderActivity's selectedIndex when the router
 * calls inject with that activity, after first fetching the serialization service from
 * RouterHelper.
 */
package com.soltalia.loginmodule.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterHelper;

public class MeOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterHelper.getInstance().getService(SerializationService.class);
    // The target must be a MeOrderActivity, or this cast throws a ClassCastException.
    MeOrderActivity substitute = (MeOrderActivity)target;
    // Leaves the current selectedIndex unchanged when the intent has no "select_index" extra.
    substitute.selectedIndex = substitute.getIntent().getIntExtra("select_index", substitute.selectedIndex);
  }
}
