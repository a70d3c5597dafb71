/*
 * Has no members, so instances carry nothing beyond their type.
 */
package com.evsazo.lwblibrary.bean.event

class PublishVideo {

}
