/*
 * Carries no data, so receivers can tell it apart only by type.
 */
package com.evsazo.lwblibrary.bean.event

class GoToVideoEvent
