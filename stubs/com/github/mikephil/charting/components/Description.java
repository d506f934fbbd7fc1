// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description): the chart's description, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
