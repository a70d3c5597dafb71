/*
 * Reads the "index" int extra from the target activity's launching intent into pageIndex, keeping
 * the field's current value when the extra is absent. It also looks up a SerializationService
 * through RouterHelper before filling the field.
 */
package com.evsazo.lwblibrary.function.bigimg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.RouterHelper;

public class BigImageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService.class);
        BigImageActivity substitute = (BigImageActivity)target;
        substitute.pageIndex = substitute.getIntent().getIntExtra("index", substitute.pageIndex);
    }
}
