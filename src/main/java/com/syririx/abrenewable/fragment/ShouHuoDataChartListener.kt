package com.syririx.abrenewable.fragment

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Both callbacks are empty, so selecting or clearing a chart value has no effect.
 */
class ShouHuoDataChartListener : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }
}
