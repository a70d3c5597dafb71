/*
 * Copies the launching Intent's extras into the AddAddressActivity passed to inject: the "id"
 * string goes into addressId and the "addressBean" parcelable goes into addressBean.
 */
package com.soltalia.loginmodule.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.soltalia.loginmodule.bean.AddressBean;
import router.RouterHelper;

public class AddAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterHelper.getInstance().navigation(SerializationService.class);
    AddAddressActivity substitute = (AddAddressActivity)target;
    // When the Intent has no extras bundle, or the bundle lacks "id", addressId keeps its current
    // value, which starts as an empty string.
    substitute.addressId = substitute.getIntent().getExtras() == null ? substitute.addressId : substitute.getIntent().getExtras().getString("id", substitute.addressId);
    substitute.addressBean = (AddressBean) substitute.getIntent().getParcelableExtra("addressBean");
  }
}
