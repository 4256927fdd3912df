/*
 * Fetches the target line first, then the type 2 and 3 lists. The lists are requested for the
 * false flag only while isAll is false, and always for the true flag. That makes three requests
 * when isAll is true and five otherwise. Being suspend, it must run in a coroutine, and cancelling
 * that coroutine stops the remaining requests at the next delay.
 */
package com.selnolia.control.phone.module.drc.fragment

import com.selnolia.control.phone.module.drc.bean.ChartData
import com.selnolia.control.phone.module.drc.viewmodel.DrcApiViewModel
import kotlinx.coroutines.delay

// Requests are spaced 100 ms apart; each returned line is drawn via loadChart.
internal suspend fun DrcFragment.refreshLines() {
    // Unlike the list requests below, this one passes no listener, so loadChart is not called from
    // here.
    viewModel.getDrcLine(requireContext(), false, 1)
    delay(100)
    if (!isAll) {
        viewModel.getDrcLineList(
            requireContext(),
            false,
            2,
            object : DrcApiViewModel.LineListener {
                override fun returnLine(data: ChartData) {
                    loadChart(data)
                }
            })
        delay(100)
        viewModel.getDrcLineList(
            requireContext(),
            false,
            3,
            object : DrcApiViewModel.LineListener {
                override fun returnLine(data: ChartData) {
                    loadChart(data)
                }
            })
    }
    delay(100)
    viewModel.getDrcLineList(
        requireContext(), true, 2,
        object : DrcApiViewModel.LineListener {
            override fun returnLine(data: ChartData) {
                loadChart(data)
            }
        })
    delay(100)
    viewModel.getDrcLineList(
        requireContext(), true, 3,
        object : DrcApiViewModel.LineListener {
            override fun returnLine(data: ChartData) {
                loadChart(data)
            }
        })
}
