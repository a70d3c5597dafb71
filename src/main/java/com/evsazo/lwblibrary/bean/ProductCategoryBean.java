/*
 * Declares an empty class with no fields or methods.
 */
package com.evsazo.lwblibrary.bean;

public class ProductCategoryBean {
}
