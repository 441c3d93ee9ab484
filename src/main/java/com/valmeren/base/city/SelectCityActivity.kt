/*
 * Hosts a two-tab city picker: tab 0 shows the city list fragment, and tab 1 shows a district
 * fragment built from the province and city passed in the intent. Tabs are switched by showing one
 * cached fragment and hiding every other added fragment. A search box filters the areas that are
 * parsed lazily from a bundled JSON asset, and it swaps the tab content for a results list while
 * text is present. Picking a result clears the search and posts event 15 with the province and
 * city. onEventRefresh handles what 15 by storing those values, relabelling the second tab and
 * switching to it.
 */
package com.valmeren.base.city

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.KeyCityBean
import com.valmeren.base.bean.KeyCityBean.Area
import com.valmeren.base.callback.CusTextWatcher
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.base.config.ActivityConfig
import app.ext.hide
import app.ext.makeInvisible
import app.ext.show
import kotlinx.android.synthetic.main.activity_select_city.*

@Route(path = "/base/selectCityActivity")
@SuppressLint("SetTextI18n")
class SelectCityActivity : BaseActivity() {

    override fun createPageConfig(): ActivityConfig {
        return ActivityConfig(R.layout.activity_select_city, false, false)
    }

    // Parsed asset data, filled on the first loadCityList call and reused by every later search.
    private var cityData: List<KeyCityBean>?=null
    // Province and city currently selected; they are read from the intent at start, overwritten by
    // event 15, and passed to the district fragment when it is first created.
    private var province :String?=null
    private var city:String?=null
    private var searchAdapter:BaseQuickAdapter<Area, BaseViewHolder>?=null

    // Tab fragments keyed by tab index 0 or 1; each is created on its first switch and reused
    // afterwards, so the district fragment keeps the province and city it was built with.
    private val fragments:SparseArray<Fragment> = SparseArray()

    override fun initView(savedInstanceState: Bundle?) {
        province = intent?.getStringExtra("province")
        city = intent?.getStringExtra("city")
        tv2.text = "$city" + "区县"

        // Tab 0 is shown first, so its fragment is created and committed here.
        switchTab(0)

        loadCityList()

        initSearchRv()

        ClickUtils.applySingleDebouncing(ivBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(tvCancel) {
                rvSearchCity.hide()
                llCityContent.show()
                etSearch.setText("")
                etSearch.clearFocus()
        }

        ClickUtils.applySingleDebouncing(ll1) {
            switchTab(0)
        }
        ClickUtils.applySingleDebouncing(ll2) {
            switchTab(1)
        }

        etSearch.addTextChangedListener(object :CusTextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(etSearch.text.toString().isEmpty()){
                    tvCancel.hide()
                    rvSearchCity.hide()
                    llCityContent.show()
                }else{
                    tvCancel.show()
                    rvSearchCity.show()
                    llCityContent.hide()
                    val adapter = searchAdapter ?: return
                    // The key is trimmed, so text made only of spaces becomes an empty key; every
                    // name contains the empty string, so all areas are listed.
                    adapter.setList(searchCities(etSearch.text.toString().trim()))

                }
            }
        })
    }

    // Parses the asset only while cityData is null; a parse that yields null leaves it null, and
    // the next call tries again.
    private fun loadCityList(): List<KeyCityBean>? {
        if(cityData==null){
            val json = UIHelper.getJsonFromAsset(this, "keyCityData.json")
            val type = object : TypeToken<List<KeyCityBean>>() {}.type
            cityData = Gson().fromJson(json, type)
        }
        return cityData
    }

    private fun initSearchRv() {
        searchAdapter = object : BaseQuickAdapter<Area, BaseViewHolder>(R.layout.item_city) {
            override fun convert(holder: BaseViewHolder, item: Area) {
                holder.setText(R.id.tvCity,item.name)
            }
        }.apply {
            UIHelper.setEmptyView(this,"未搜索到城市")
                setOnItemClickListener { adapter, view, position ->
                    etSearch.setText("")
                    etSearch.clearFocus()
                    tvCancel.hide()
                    rvSearchCity.hide()
                    llCityContent.show()

                    // Both values come from the tapped Area; onEventRefresh reads the same two
                    // keys when handling what 15.
                    EventUtil.poseEvent(15, Bundle().apply {
                        putString("province", getItem(position).province)
                        putString("city", getItem(position).name)
                    })

                }
            }
        rvSearchCity.adapter = searchAdapter
    }

    override fun onEventRefresh(message: Message) {
        when(message.what){
            15->{
                message.data?.let {
                    province = it.getString("province")
                    city = it.getString("city")
                    tv2.text = "$city" + "区县"
                    switchTab(1)
                }
            }
        }
    }

    // Case-sensitive substring match over every area of every KeyCityBean, in file order; for
    // example, key "an" keeps any area whose name contains "an".
    private fun searchCities(key: String): List<Area>{
        val list = ArrayList<Area>()
        loadCityList()?.forEach {
            it.areas.forEach { area ->
                if(area.name.contains(key)) list.add(area)
            }
        }
        return list
    }

    private fun switchTab(position:Int){
        when (position) {
            0 -> {
                line1.show()
                line2.makeInvisible()
            }
            1 ->{
                line1.makeInvisible()
                line2.show()
            }
        }
        // Creation happens once per index; later switches reuse the stored fragment.
        if (fragments[position]==null){
            when(position){
                0->{
                    fragments.put(position, SelectCityFragment())
                }
                1->{
                    fragments.put(position, SelectDistractFragment.newInstance(province,city))
                }
            }
        }
        showFragment(position)
    }

    private fun showFragment(index: Int) {
        val showFragment = fragments[index]
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A fragment is added to flSelectCity only the first time; after that it is just shown.
        if (!showFragment.isAdded) {
            fragmentTransaction.add(R.id.flSelectCity, showFragment)
        }
        // Hides every other added fragment known to the manager, not only those held in the
        // fragments array.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded && fragment != showFragment) {
                fragmentTransaction.hide(fragment)
            }
        }
        fragmentTransaction.show(showFragment)
        fragmentTransaction.commitAllowingStateLoss()
        // Applies the commit immediately, so the transaction is done before this method returns.
        supportFragmentManager.executePendingTransactions()
    }

}
