package com.altebex.my.maiye.bean.discover;

/** A row of the video reply list: the same fields as a reply row of the image post (DiscoverReplyBean). */
public class DiscoverVideoReplyBean extends DiscoverReplyBean {
}
