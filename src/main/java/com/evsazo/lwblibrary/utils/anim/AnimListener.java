package com.evsazo.lwblibrary.utils.anim;

/** Told when an AnimShowUtil animation reaches its point of completion. */
public interface AnimListener {
    void finish();
}
