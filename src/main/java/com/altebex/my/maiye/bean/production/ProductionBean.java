/*
 * Declares an empty public class with no fields or methods, so its instances hold no data.
 */
package com.altebex.my.maiye.bean.production;

public class ProductionBean {
}
