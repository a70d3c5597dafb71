// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.1).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
