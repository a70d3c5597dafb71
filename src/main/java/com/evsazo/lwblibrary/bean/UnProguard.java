/*
 * Marker interface that adds no members to Serializable; implementers become Serializable and can
 * be tested with instanceof.
 */
package com.evsazo.lwblibrary.bean;

import java.io.Serializable;

public interface UnProguard extends Serializable {
}
