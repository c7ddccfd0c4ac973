/*
 * Builds MenuViewModel on a real MenuRepositoryImpl and the API from AppModule, then checks what
 * its flows emit for server answers. record starts a collector on an Unconfined scope that appends
 * each value to a list. Tests start recording before calling the view model and then wait on list
 * sizes. The scope is cancelled before the app is stopped, so no collector outlives the test.
 */
package com.tx.txpda.vm

import com.tx.txpda.TestApp
import com.tx.txpda.bean.request.ZPCSMRequest
import com.tx.txpda.bean.response.QSRTBillNoResponse
import com.tx.txpda.di.AppModule
import com.tx.txpda.di.domain.impl.MenuRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MenuViewModel, joined as Hilt joins it (AppModule → MenuRepositoryImpl), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {

    private lateinit var app: TestApp
    private lateinit var viewModel: MenuViewModel
    /**
     * With Unconfined, launch runs the collector at once up to its first suspension, so it is
     * subscribed before the test calls the view model.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs()
        viewModel = MenuViewModel(MenuRepositoryImpl(AppModule.provideBodyApi()))
    }

    @After
    fun tearDown() {
        scope.cancel()
        app.stop()
    }

    /**
     * The returned list fills as values arrive; tests read it only after TestApp.waitFor.
     */
    private fun <T> record(flow: Flow<T>): MutableList<T> =
        mutableListOf<T>().also { list -> scope.launch { flow.collect { list.add(it) } } }

    @Test
    fun nullableResultFlowCarriesTheWaybillOrNullWithTheError() {
        val results = record(viewModel.getTrayUpOrderResult)
        val errors = record(viewModel.commonPairResult)
        viewModel.getTrayUpOrder("TX2403000101")
        TestApp.waitFor { results.size == 1 }
        assertEquals("TX2403000101", (results[0] as QSRTBillNoResponse).billNo)

        viewModel.getTrayUpOrder("TX2403999999")
        TestApp.waitFor { results.size == 2 && errors.isNotEmpty() }
        // An unknown waybill emits null on the result flow and a pair whose first value is false.
        assertNull(results[1])
        assertFalse(errors.single().first)
    }

    @Test
    fun scanLoadingReportsTheScannedTrayOnlyOnSuccess() {
        val scanned = record(viewModel.scanLoadingResult)
        val pairs = record(viewModel.commonPairResult)
        // T0035 is refused for FS240304, so scanLoadingResult stays empty.
        viewModel.scanLoading(ZPCSMRequest("FS240304", listOf("T0035")))
        TestApp.waitFor { pairs.isNotEmpty() }
        assertFalse("a refused scan is not a success", pairs.single().first)
        assertTrue(scanned.isEmpty())

        viewModel.scanLoading(ZPCSMRequest("FS240304", listOf("T0031")))
        TestApp.waitFor { pairs.size == 2 }
        // Only the accepted tray is reported, and its pair reads true.
        assertEquals(listOf("T0031"), scanned)
        assertTrue(pairs[1].first)
    }
}
