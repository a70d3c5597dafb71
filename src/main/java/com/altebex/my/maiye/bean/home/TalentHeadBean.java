/*
 * Declares an empty subclass of BaseMeasurementBean that adds no fields or methods.
 */
package com.altebex.my.maiye.bean.home;

import com.evsazo.lwblibrary.bean.video.BaseMeasurementBean;

public class TalentHeadBean extends BaseMeasurementBean {
}
