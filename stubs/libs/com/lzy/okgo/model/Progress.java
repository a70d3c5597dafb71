// Stand-in for OkGo 3.x Progress (see com.lzy.okgo.OkGo): how far a download has come.
package com.lzy.okgo.model;

public class Progress {
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
}
