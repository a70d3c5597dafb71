// Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (yzq zxing 2.2): the scan screen's options.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /**
     * With no setters here these flags stay true; the library lets each option be set.
     */
    private boolean isPlayBeep = true;
    private boolean isShake = true;
    private boolean isShowbottomLayout = true;
    private boolean isShowFlashLight = true;
    private boolean isShowAlbum = true;
    private int scanLineColor;

    public boolean isPlayBeep() { return isPlayBeep; }
    public boolean isShake() { return isShake; }
    public boolean isShowbottomLayout() { return isShowbottomLayout; }
    public boolean isShowFlashLight() { return isShowFlashLight; }
    public boolean isShowAlbum() { return isShowAlbum; }
    public void setScanLineColor(int scanLineColor) { this.scanLineColor = scanLineColor; }
}
