/*
 * Shows the city list for tab 0: getData asks SelectCityPresenter to load data, and the presenter
 * delivers it to onCityListDataBack. That callback builds the adapter and wires the re-locate
 * button to a location check with loading shown. It also feeds each bean's key to the side bar, so
 * touching a letter scrolls that section to the top.
 */
package com.valmeren.base.city

import android.app.Activity
import com.valmeren.base.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.KeyCityBean
import app.ext.show
import kotlinx.android.synthetic.main.fragment_select_city.*
import app.city.SelectCityPresenter

class SelectCityFragment : BaseFragment(), SelectCityContract.View {

    private var mAdapter: SelectCityMainAdapter? = null

    override fun getData() {
        presenter.loadCityData()
    }

    override fun getFragmentActivity(): Activity {
        return requireActivity()
    }

    /**
     * Created with this fragment as its view when the fragment object is constructed.
     */
    override var presenter: SelectCityContract.Presenter = SelectCityPresenter(this)

    override fun getLayoutId() = R.layout.fragment_select_city

    override fun onCityListDataBack(cityList:List<KeyCityBean>){
        mAdapter= SelectCityMainAdapter().apply {
            addChildClickViewIds(R.id.tvReLocation)
            setOnItemChildClickListener { adapter, view, position ->
                if(view.id==R.id.tvReLocation){
                    presenter.checkLocation(true)
                }
            }
        }
        mAdapter?.setList(cityList)
        rvCity.adapter = mAdapter

        sideBar.show()
        // Label index i comes from cityList[i], the same list given to setList, so the side bar's
        // position doubles as the adapter position.
        sideBar.setListData(cityList.map { it.key }.toMutableList())
        sideBar?.apply {
            setTextView(tvOverlay)
            setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener{

                override fun onLetterChanged(s: String?, position: Int) {
                    scrollItemToTop(position)
                }
            })
        }
    }

    fun scrollItemToTop(position: Int) {
        val smoothScroller = LinearTopSmoothScroller(requireContext(),true)
        smoothScroller.targetPosition = position
        val linearLayoutManager = rvCity?.layoutManager
        // Does nothing if the list has no layout manager yet.
        linearLayoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun getAdapter(): SelectCityMainAdapter {
        // Throws until onCityListDataBack has created the adapter.
        return mAdapter!!
    }
}
