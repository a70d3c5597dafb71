/*
 * Holds a tab index and tab name, compared by value, both mutable.
 */
package com.evsazo.lwblibrary.bean.event

data class MainTabSwitch(var index:Int,var tabName:String)
