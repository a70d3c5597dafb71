/*
 * Wraps a list of MallGoodsBean as one Serializable object. Java serialization of it also needs
 * each list element to be serializable.
 */
package com.evsazo.lwblibrary.bean.product;

import java.io.Serializable;
import java.util.List;

public class   MallGoodsListBean implements Serializable {
      private List<MallGoodsBean> mallGoodsBeans;

      public List<MallGoodsBean> getMallGoodsBeans() {
            return mallGoodsBeans;
      }

      public void setMallGoodsBeans(List<MallGoodsBean> mallGoodsBeans) {
            this.mallGoodsBeans = mallGoodsBeans;
      }
}
