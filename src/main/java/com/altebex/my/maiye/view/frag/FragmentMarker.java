/*
 * Declares an empty interface with no methods, so it can only serve as a type tag.
 */
package com.altebex.my.maiye.view.frag;

public interface FragmentMarker {
}
