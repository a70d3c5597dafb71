// Stand-in for com.yzq.zxinglibrary.decode.DecodeImgCallback (yzq zxing 2.2).
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
