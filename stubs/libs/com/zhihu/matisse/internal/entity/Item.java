package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse's picked media item (no members are used by the app). */
public class Item {
}
