/*
 * Holds one read-only connected flag; instances compare equal by that value.
 */
package com.evsazo.lwblibrary.bean.event

data class OnNetChanged(val isConnected: Boolean)
