/*
 * Service that raises income once per second on the main looper. An EventBus Message with what=2
 * and a bundle sets the totals and the hourly speed, rounded to three decimals, and restarts the
 * ticking. what=3 stops it. Each tick adds speed/3600 to both totals, formats them, dispatches
 * them through IncomeEventCenter and schedules the next tick.
 */
package com.valmeren.base.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.ext.formatThreeDecimals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IncomeService : Service() {
    private var handler: Handler? = null
    private var totalIncome = 0.0 //总收益
    private var curIncome = 0.0  //本次收益
    private var speed = 0.0  //小时收益
    private val intervalMillis: Long = 1000  //收益更新间隔时间

    private val refreshWhat = 1

    /**
     * Example: with speed 36.0 each tick adds 0.01, so after 100 ticks both totals have grown by
     * 1.0.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == refreshWhat) {
            val formatIncome = speed / 3600
            totalIncome += formatIncome
            curIncome += formatIncome

            val totalIncomeSx = totalIncome.formatThreeDecimals()
            val curIncomeSx = curIncome.formatThreeDecimals()
            IncomeEventCenter.dispatchIncome(totalIncomeSx, curIncomeSx)  //通知监听者更新数据

            // The tick reschedules itself, so the loop runs until stopRefresh removes the pending
            // message.
            handler!!.sendEmptyMessageDelayed(refreshWhat, intervalMillis)
        }
        return false
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Recreates the handler if stopRefresh cleared it. Any queued tick is dropped before an
     * immediate one is sent, so a restart does not add a second loop.
     */
    fun startRefresh() {
        if (handler == null) {
            createHandler()
        }
        handler?.let {
            if (it.hasMessages(refreshWhat)) {
                it.removeMessages(refreshWhat)
            }

            it.sendEmptyMessage(refreshWhat)
        }

        // The delayed send happens only when no tick is queued at this point.
        if (handler != null && !handler!!.hasMessages(refreshWhat)) {
            handler!!.sendEmptyMessageDelayed(refreshWhat, intervalMillis)
        }
    }

    /**
     * Clearing every message and then nulling the handler ends the loop. The next startRefresh
     * builds a fresh handler.
     */
    fun stopRefresh() {
        if (handler != null) {
            handler!!.removeMessages(refreshWhat)
            handler!!.removeCallbacksAndMessages(null)
        }
        handler = null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        createHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        stopRefresh()
    }

    /**
     * EventBus calls this on the posting thread, but the ticks it starts still run on the main
     * looper.
     */
    @Subscribe
    fun onEventRefresh(message: Message) {
        when (message.what) {
            2 -> {
                val bundle = message.data
                if (bundle != null) {
                    // Each value is rounded by formatting to three decimals and parsing back, so a
                    // tick starts from the rounded figures.
                    totalIncome =
                        bundle.getDouble("totalIncome").formatThreeDecimals().toDouble()
                    curIncome = bundle.getDouble("curIncome").formatThreeDecimals().toDouble()
                    speed = bundle.getDouble("speed").formatThreeDecimals().toDouble()
                    startRefresh()

                }
            }

            3 -> {
                stopRefresh()
            }

            else -> {}
        }
    }


    /**
     * Uses the main looper, so handleMessage and the listener callbacks run on the main thread.
     */
    private fun createHandler() {
        handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }
    }
}
