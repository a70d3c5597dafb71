/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.altebex.my.maiye.bean.product;

public class SnapUpBean {
}
