/*
 * Lets a user grant a person access to a device, or change how long an existing grant lasts, and
 * sends the result to the server. The activity runs in add mode when no "memberBean" extra is
 * passed and in edit mode when one is. That one choice sets the title, whether the name and phone
 * fields can be edited, and which request the commit button sends. The duration is kept only as
 * the text of tvTime, which is written by the permanent/temporary popup, the radio buttons or the
 * date-range picker, and both submit methods parse it back into an integer. updateCommitState runs
 * again after each of these writes, so the commit button is enabled only while name, phone and
 * duration are all non-empty.
 */
package com.valmeren.errand.ui.device.authorization

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.valmeren.base.config.ActivityConfig
import app.ext.getColor
import app.ext.hide
import app.ext.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.databinding.BaseLayoutTitleBinding
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DateUtils
import com.valmeren.errand.R
import com.valmeren.errand.bean.DeviceMemberBean
import com.valmeren.errand.net.ErrandApi
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Opened through its route path. Callers supply "code" and "deviceName" for display and, to edit
 * an existing grant, a serialized DeviceMemberBean under "memberBean".
 */
@Route(path = "/errand/addDeviceMemberActivity")
@SuppressLint("SetTextI18n")
class AddDeviceMemberActivity : BaseActivity() {
    /**
     * Null means add mode; every mode check in the activity tests this value.
     */
    private val mMemberBean by lazy {
        if (intent.getSerializableExtra("memberBean") != null) intent.getSerializableExtra("memberBean") as DeviceMemberBean else null
    }

    private val mCode by lazy { intent.getStringExtra("code") }
    private val mDeviceName by lazy { intent.getStringExtra("deviceName") }

    /**
     * Working bounds of the range chosen in the date picker. The picker's change listener
     * overwrites one of them on every wheel move, and the confirm handler reads both with !!, so
     * initDatePicker gives them values before the picker can be shown.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * Tells the picker's change listener which bound the wheels are editing; true matches
     * startTimeView being selected at first.
     */
    private var selectingStart = true

    /**
     * Views from the picker's custom layout. They are assigned inside the setLayoutRes callback in
     * initDatePicker and stay null until that callback runs.
     */
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null

    private var timePicker: TimePickerView? = null

    override fun configTitleLayout(appbarBinding: BaseLayoutTitleBinding) {
        appbarBinding.tvTitle.text = if (mMemberBean == null) "新增授权" else "调整授权"
    }

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_add_device_member)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvNo).text = "设备编号：" + mCode
        findViewById<TextView>(R.id.tvName).text = "设备名称：" + mDeviceName

        // In edit mode only the duration can change: name and phone are shown filled in but
        // disabled, and submitEditMember never sends them.
        if (mMemberBean == null) {
            findViewById<AppCompatEditText>(R.id.etName).isEnabled = true
            findViewById<AppCompatEditText>(R.id.etPhone).isEnabled = true
        } else {
            findViewById<AppCompatEditText>(R.id.etName).isEnabled = false
            findViewById<AppCompatEditText>(R.id.etPhone).isEnabled = false
            mMemberBean?.run {
                findViewById<AppCompatEditText>(R.id.etName).setText(name)
                findViewById<AppCompatEditText>(R.id.etPhone).setText(phone)
                // An expireDay of 0 is shown as "永久", which the submit methods turn back into 0;
                // any other value N becomes "N天" and parses back to N, so an unchanged grant keeps
                // the same number.
                findViewById<AppCompatTextView>(R.id.tvTime).text =
                    if (expireDay == 0) "永久" else "${expireDay}天"
            }

            // The text listeners are attached only after setText, so the filled-in values do not
            // trigger them; this call sets the button state for those values instead.
            updateCommitState()
        }

        findViewById<AppCompatEditText>(R.id.etName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCommitState()
            }

        })

        findViewById<AppCompatEditText>(R.id.etPhone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCommitState()
            }

        })

        // The picker must exist before any radio change can call timePicker?.show(); if it did
        // not, rb4 would do nothing.
        initDatePicker()

        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tvTime)) {
            showAuthTimePopup(findViewById<AppCompatTextView>(R.id.tvTime))
        }
        // The fixed choices write "N天" directly. rb4 opens the date picker, whose confirm handler
        // writes tvTime later. An id of -1, sent after clearCheck on cancel, matches no branch and
        // only refreshes the button.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { group, i ->
            when (i) {
                R.id.rb1 -> {
                    findViewById<AppCompatTextView>(R.id.tvTime).text = "1天"
                }

                R.id.rb2 -> {
                    findViewById<AppCompatTextView>(R.id.tvTime).text = "3天"
                }

                R.id.rb3 -> {
                    findViewById<AppCompatTextView>(R.id.tvTime).text = "7天"
                }

                R.id.rb4 -> {
                    timePicker?.show()
                }
            }

            updateCommitState()

        }

        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btnCommit)) {

            if (mMemberBean == null) {
                submitAddMember()
            } else {
                submitEditMember()
            }

        }


    }

    private fun submitAddMember() {
        val param = hashMapOf<String, Any?>()
        param["code"] = mCode
        param["name"] = findViewById<AppCompatEditText>(R.id.etName).text.toString()
        param["phone"] = findViewById<AppCompatEditText>(R.id.etPhone).text.toString()
        val s = findViewById<AppCompatTextView>(R.id.tvTime).text.toString()
        // "永久" maps to 0 and "临时" to 1. Any other text has "天" removed and is parsed, so "7天"
        // becomes 7. The button is enabled only for non-empty text, so an empty duration never
        // reaches this code through the button.
        param["time"] =
            if (s == "永久") 0 else if (s == "临时") 1 else findViewById<AppCompatTextView>(R.id.tvTime).text.toString()
                .replace(
                    "天",
                    ""
                ).toInt()

        RxRequest.get(
            ApiManager.create(ErrandApi::class.java).addDeviceMember(param),
            this
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // The activity closes only on success; any other outcome is left to HttpObserver.
                finish()
            }
        })
    }

    /**
     * Checks only that each field is non-empty, not the phone format or the duration value.
     */
    private fun updateCommitState() {
        findViewById<AppCompatButton>(R.id.btnCommit).isEnabled =
            findViewById<AppCompatEditText>(R.id.etName).text.toString().isNotEmpty()
                    && findViewById<AppCompatEditText>(R.id.etPhone).text.toString().isNotEmpty()
                    && findViewById<AppCompatTextView>(R.id.tvTime).text.toString().isNotEmpty()
    }

    /**
     * Uses the same text-to-number mapping as submitAddMember. mMemberBean is non-null here
     * because the commit handler calls this method only in edit mode.
     */
    private fun submitEditMember() {
        val s = findViewById<AppCompatTextView>(R.id.tvTime).text.toString()
        val time =
            if (s == "永久") 0 else if (s == "临时") 1 else findViewById<AppCompatTextView>(R.id.tvTime).text.toString()
                .replace(
                    "天",
                    ""
                ).toInt()

        RxRequest.get(
            ApiManager.create(ErrandApi::class.java)
                .editDeviceMember(mMemberBean!!.equipmentGrantId, time),
            this
        ).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                finish()
            }

        })
    }

    /**
     * The result counts whole days and truncates, so a start 2 days and 5 hours before the end
     * gives "2天". Equal instants, or less than a day, give "1天". A start after the end gives an
     * empty string, which keeps the commit button disabled.
     */
    private fun calcDurationText(start: Date, end: Date): String {
        if (start.time > end.time) return ""
        if (start.time == end.time) return "1天"
        if (start.time < end.time) {
            // Dividing the millisecond difference by 24, 60, 60 and 1000 gives whole days. For
            // example, 1.5 days is 129,600,000 ms, which yields 1, and maxOf raises a result of 0
            // to 1.
            val k = maxOf(1L, (end.time - start.time) / 24 / 60 / 60 / 1000)
            return "${k}天"
        }
        return ""
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: Date): String {
        // Keeps only year, month and day, matching the picker's year, month and day wheels.
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * 初始化时间选择器
     */
    @SuppressLint("SetTextI18n")
    private fun initDatePicker() {
        // Gives the range fields values so the confirm handler's !! reads succeed even when the
        // user moves only one bound, or neither, before confirming.
        startDate = DateUtils.getCurrentDayofMonth()
        endDate = Date()
        val selectedDate: Calendar = Calendar.getInstance()
        val year = selectedDate[Calendar.YEAR]
        val month = selectedDate[Calendar.MONTH]
        val day = selectedDate[Calendar.DAY_OF_MONTH]
        // These locals shadow the startDate and endDate fields, so the code below reaches the
        // fields through this@AddDeviceMemberActivity. The wheels can pick from the first day of
        // the current month up to the same day three years ahead, and they start on today.
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(year, month, 1)
        //设置终止日期
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(year + 3, month, day)

        // The submit callback is empty. The results come from the change listener instead, which
        // copies each wheel change into the bound named by selectingStart and shows it in that
        // bound's text view.
        timePicker = TimePickerBuilder(this) { date, v -> }
            .setTimeSelectChangeListener { date ->
                if (selectingStart) {
                    this@AddDeviceMemberActivity.startDate = date
                    startTimeView?.text = formatDate(date!!)
                } else {
                    this@AddDeviceMemberActivity.endDate = date
                    endTimeView?.text = formatDate(date!!)
                }
            }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(com.valmeren.base.R.layout.layout_date_range_picker_view) { v ->
                confirmView = v.findViewById(com.valmeren.base.R.id.text_confirm)
                cancelView = v.findViewById(com.valmeren.base.R.id.text_cancel)

                startTimeView = v.findViewById(com.valmeren.base.R.id.text_start_time)
                startTimeView?.isSelected = true

                endTimeView = v.findViewById(com.valmeren.base.R.id.text_end_time)

                ClickUtils.applySingleDebouncing(confirmView) {

                    // A start later than the end gets a toast and the picker stays open. Otherwise
                    // the picker closes and tvTime gets the whole-day count.
                    if (this@AddDeviceMemberActivity.startDate!!.time > this@AddDeviceMemberActivity.endDate!!.time) {
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    } else {
                        timePicker?.returnData()
                        timePicker?.dismiss()
                        findViewById<AppCompatTextView>(R.id.tvTime).text = calcDurationText(
                            this@AddDeviceMemberActivity.startDate!!,
                            this@AddDeviceMemberActivity.endDate!!
                        )

                        updateCommitState()
                    }

                }
                // Cancel unchecks the radio group so that rb4 can be picked again later to reopen
                // the picker; tvTime keeps its earlier text.
                cancelView?.setOnClickListener {
                    timePicker?.dismiss()
                    findViewById<RadioGroup>(R.id.rg).clearCheck()
                }

                // Switching bounds only changes which field later wheel moves write to; the wheels
                // are not moved to that bound's date.
                startTimeView?.setOnClickListener {
                    selectingStart = true
                    startTimeView?.isSelected = true
                    endTimeView?.isSelected = false
                }
                endTimeView?.setOnClickListener {
                    selectingStart = false
                    startTimeView?.isSelected = false
                    endTimeView?.isSelected = true
                }
            }

            .setTextColorOut(getColor(this, com.valmeren.base.R.color.text_66))
            .setTextColorCenter(getColor(this, com.valmeren.base.R.color.main_green))
            .setLineSpacingMultiplier(1.6f)
            .setDividerColor(0)
            .setBgColor(Color.WHITE)
            .setContentTextSize(22)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "月", "日", "", "", "")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(true)
            .build()

        // Removes the side margins of the picker's dialog container. When a navigation bar is
        // visible, the bottom margin equals the bar's height so the bar does not cover the picker.
        val lp = timePicker?.getDialogContainerLayout()?.layoutParams as FrameLayout.LayoutParams
        lp.leftMargin = 0
        lp.rightMargin = 0
        lp.bottomMargin = if (BarUtils.isNavBarVisible(this@AddDeviceMemberActivity)) {
            BarUtils.getNavBarHeight()
        } else {
            0
        }
    }

    /**
     * Offers a permanent or temporary duration in a 230dp-wide dropdown under tvTime. Because the
     * popup is focusable and outside-touchable, a tap outside closes it.
     */
    private fun showAuthTimePopup(anchor: View) {
        val popupWindow = PopupWindow(SizeUtils.dp2px(230f), ViewGroup.LayoutParams.WRAP_CONTENT)

        val view = LayoutInflater.from(this).inflate(R.layout.pop_select_auth_time, null)
        view.findViewById<TextView>(R.id.tv1).setOnClickListener {
            findViewById<AppCompatTextView>(R.id.tvTime).text = "永久"
            // Permanent hides the day choices. Temporary shows them but leaves tvTime as "临时",
            // which the submit methods send as 1 until a radio choice or the picker replaces it.
            findViewById<RadioGroup>(R.id.rg).hide()
            popupWindow.dismiss()
            updateCommitState()
        }
        view.findViewById<TextView>(R.id.tv2).setOnClickListener {
            findViewById<AppCompatTextView>(R.id.tvTime).text = "临时"
            findViewById<RadioGroup>(R.id.rg).show()

            popupWindow.dismiss()
            updateCommitState()

        }
        popupWindow.contentView = view
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true

        popupWindow.showAsDropDown(anchor, 0, 5)
    }

}
