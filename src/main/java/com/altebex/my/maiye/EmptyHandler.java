/*
 * Gives a handler type whose handle method takes no input and does nothing.
 */
package com.altebex.my.maiye;

/**
 * 空实现
 */
public class EmptyHandler {
    public void handle(){

    }
}
