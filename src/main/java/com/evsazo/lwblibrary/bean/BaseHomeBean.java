package com.evsazo.lwblibrary.bean;

/**
 * Common base of the home page's data beans, so lists and pagers can hold any of them.
 */
public class BaseHomeBean {
}
