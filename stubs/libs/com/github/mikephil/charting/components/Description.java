// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.1).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
