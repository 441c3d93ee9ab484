/*
 * Pairs a presenter that loads city data and checks location with a view that receives the city
 * list and exposes its adapter and host activity.
 */
package com.valmeren.base.city

import android.app.Activity
import com.valmeren.base.base.BaseView
import com.valmeren.base.bean.KeyCityBean

interface SelectCityContract {

    interface Presenter{
        fun loadCityData()
        fun checkLocation(showLoading:Boolean = false)
    }

    interface View  :BaseView<Presenter>{

        fun onCityListDataBack(cityList:List<KeyCityBean>)
        fun getAdapter():SelectCityMainAdapter
        fun getFragmentActivity():Activity
    }
}
