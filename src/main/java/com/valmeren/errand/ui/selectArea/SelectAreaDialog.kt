/*
 * A bottom dialog for picking province, city and district from the cityData.json asset. One
 * RecyclerView is reused for all three levels. currentLevel decides which list it shows and how
 * taps are handled, and the three indexes hold the path chosen so far, with -1 meaning not chosen.
 * The dialog builds, fills and shows itself during construction. Picking a district reports the
 * three labels through OnAreaCallback and then dismisses.
 */
package com.valmeren.errand.ui.selectArea

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.bean.CityBean
import com.valmeren.base.util.UIHelper
import com.valmeren.errand.R

/**
 * 自定义AlertDialog
 */
class SelectAreaDialog(activity: AppCompatActivity, private val callback: OnAreaCallback) : AlertDialog(activity) {

    interface OnAreaCallback {
        /**
         * Receives label strings, not indexes.
         */
        fun onAreaSelected(province: String, city: String, district: String)
    }

    var tabLayout: LinearLayoutCompat? = null
    var cityRecycler: RecyclerView? = null
    var tvProvince: TextView? = null
    var tvCity: TextView? = null
    var tvDistrict: TextView? = null

    /**
     * 0 is province, 1 is city and 2 is district. This value is also the child position of the
     * matching tab in tabLayout.
     */
    var currentLevel = 0
    var cityAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var cityList: List<CityBean>? = null

    /**
     * A value of -1 highlights no row and keeps deeper tabs locked in selectLevel.
     */
    var provinceIndex = 0
    var cityIndex = 0
    var districtIndex = 0

    /**
     * initView already shows the dialog, so the resets here repeat what initView did.
     */
    init {
        initView()
        provinceIndex = -1
        cityIndex = -1
        districtIndex = -1
    }

    /**
     * A choice clears every deeper index and resets those tab labels to "请选择". For example, with
     * province 3 and city 5 chosen, going back and picking province 1 sets city and district to -1
     * and lists province 1's cities.
     */
    private fun onAreaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, p: Int) {
        when (currentLevel) {
            0 -> {
                provinceIndex = p
                cityIndex = -1
                districtIndex = -1
                tvProvince?.text = cityList!![p].label
                tvCity?.text = "请选择"
                tvDistrict?.text = "请选择"
                selectLevel(1)
            }

            1 -> {
                cityIndex = p
                districtIndex = -1
                tvCity?.text = cityList!![provinceIndex].children[cityIndex].label
                tvDistrict?.text = "请选择"
                selectLevel(2)
            }

            2 -> {
                // Only the district level reports back. The three labels are looked up through the
                // stored indexes.
                districtIndex = p
                callback.onAreaSelected(
                    cityList!![provinceIndex].label,
                    cityList!![provinceIndex].children[cityIndex].label,
                    cityList!![provinceIndex].children[cityIndex].children[districtIndex].label
                )
                dismiss()
            }
        }
    }

    private fun loadCityData(): List<CityBean> {
        val tabJson = UIHelper.getJsonFromAsset(context, "cityData.json")
        // The TypeToken keeps the generic element type, so Gson builds CityBean objects rather
        // than maps.
        val type = object : TypeToken<List<CityBean>>() {}.type
        return Gson().fromJson(tabJson, type)
    }

    /**
     * The adapter captures curIndex. The row whose layoutPosition equals it gets the selected
     * state and a check drawable at the end, and -1 matches no row.
     */
    private fun initRV(data: MutableList<String>, curIndex: Int) {
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_city, data) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val tvCity = holder.getView<TextView>(R.id.tvCity)
                tvCity.text = item
                if (curIndex == holder.layoutPosition) {
                    tvCity.isSelected = true
                    tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, com.valmeren.base.R.mipmap.img_cb_login_s, 0)
                } else {
                    tvCity.isSelected = false
                    tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
        // onAreaItemClick reads currentLevel at click time, not when this adapter was built.
        adapter.setOnItemClickListener { adapter, view, p ->
            onAreaItemClick(adapter, view, p)
        }
        cityRecycler?.adapter = adapter
        cityAdapter = adapter
    }


    private fun initView() {
        val view: View = View.inflate(context, R.layout.dialog_select_area, null)
        // The view is set before setupWindow, whose show() call creates the dialog.
        this.setView(view)
        this.tabLayout = view.findViewById(R.id.llTab)
        this.cityRecycler = view.findViewById(R.id.rvCity)
        this.tvProvince = view.findViewById(R.id.tv1)
        this.tvCity = view.findViewById(R.id.tv2)
        this.tvDistrict = view.findViewById(R.id.tv3)
        setupWindow()
        this.cityList = loadCityData()
        provinceIndex = -1
        cityIndex = -1
        districtIndex = -1
        selectLevel(0)
        // Tab taps go through selectLevel, which ignores levels that are not unlocked yet.
        ClickUtils.applySingleDebouncing(tvProvince) {
            selectLevel(0)
        }
        ClickUtils.applySingleDebouncing(tvCity) {
            selectLevel(1)
        }
        ClickUtils.applySingleDebouncing(tvDistrict) {
            selectLevel(2)
        }
    }

    private fun selectLevel(position: Int) {
        // If no province is chosen, a tap on the city tab returns here and leaves currentLevel and
        // the list unchanged.
        if (position == 1 && provinceIndex == -1) return
        if (position == 2 && cityIndex == -1) return
        currentLevel = position
        // Every tab is cleared before the one at position is marked. This relies on the tabs'
        // child order matching the level numbers.
        for (i in 0 until tabLayout!!.childCount) {
            tabLayout!!.getChildAt(i).isSelected = false
        }
        tabLayout!!.getChildAt(position).isSelected = true
        when (currentLevel) {
            0 -> initRV(cityList?.map { it.label } as MutableList<String>, provinceIndex)
            1 -> initRV(cityList!![provinceIndex].children.map { it.label } as MutableList<String>, cityIndex)
            2 -> initRV(cityList!![provinceIndex].children[cityIndex].children.map { it.label } as MutableList<String>, districtIndex)
        }
    }

    /**
     * show() runs before the window attributes are changed. Bottom gravity, full width, no
     * background and zero decor padding make the content sit flush at the screen's bottom edge.
     */
    private fun setupWindow() {
        show()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(null)
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

}
