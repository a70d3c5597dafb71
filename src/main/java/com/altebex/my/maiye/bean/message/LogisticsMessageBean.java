/*
 * Adds no fields or methods; it only gives BaseMessageBean a distinct subtype.
 */
package com.altebex.my.maiye.bean.message;

public class LogisticsMessageBean extends BaseMessageBean {
}
