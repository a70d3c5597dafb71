// Stand-in for com.stx.xhb.xbanner.transformers.Transformer (XBanner 1.2): page change effects; only the plain slide is used.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
