/*
 * Fetches the poster list from the mine API and passes the view only each poster's posterImg
 * value, collected into a mutable list.
 */
package com.valmeren.mine.ui.invite

import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.bean.PosterBean
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class InvitePresenter(val view: InviteContract.View) : InviteContract.Presenter {
    override fun getPoster() {
        // The view doubles as the lifecycle owner handed to RxRequest, so it must be an
        // RxAppCompatActivity or this cast throws ClassCastException.
        RxRequest.get(ApiManager.create(MineApi::class.java).getPoster(),
            view as RxAppCompatActivity).subscribe(object : HttpObserver<List<PosterBean>>() {
            override fun onSuccess(response: BaseResponse<List<PosterBean>>?) {
                // A null response or null resultObj leaves the view untouched, while an empty list
                // still reaches showPosters.
                response?.resultObj?.let {
                    view.showPosters(it.map { bean ->
                        bean.posterImg
                    }.toMutableList())
                }
            }

        })
    }
}
