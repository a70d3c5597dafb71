package com.altebex.my.maiye

/**
 * Set-up that MainActivity runs when its views are made. Nothing in the tree says what it set up beyond that call, so it
 * does nothing more.
 */
class MainInitializer {
    fun init() {
    }
}
