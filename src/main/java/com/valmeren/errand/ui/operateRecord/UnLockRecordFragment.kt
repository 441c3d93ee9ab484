/*
 * Shows unlock records from getUnlockRecord as a read-only list with load-more disabled. Each row
 * in item_list_unlock_record gets the avatar, name, grant, phone, device code and name, and
 * creation time. Binding and fetching match ApplyUnlockFragment, but rows carry no agree or refuse
 * actions.
 */
package com.valmeren.errand.ui.operateRecord

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.base.base.BaseListFragment
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.errand.R
import com.valmeren.errand.bean.UnlockRecordBean
import com.valmeren.errand.net.ErrandApi
import app.ext.loadCircle

/**
 * 开锁记录
 */
class UnLockRecordFragment : BaseListFragment<UnlockRecordBean>() {

    override fun setItemLayout(): Int {
        return R.layout.item_list_unlock_record
    }

    override fun configAdapter(adapter: BaseQuickAdapter<UnlockRecordBean, BaseViewHolder>) {
        // Load-more is off because getUnlockRecord takes no page argument, so one fetch returns
        // the whole list.
        mSwipe.setEnableLoadMore(false)
    }

    override fun onConvert(holder: BaseViewHolder, item: UnlockRecordBean) {
        holder.getView<ImageView>(R.id.ivHead).loadCircle(item.portrait)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvTag, item.grant)
            .setText(R.id.tvPhone, item.phone)
            .setText(R.id.tvRecord, "使用了设备\"${item.code}\",设备名\"${item.equipmentName}\"")
            .setText(R.id.tvTime, item.createTime)
    }

    override fun getNetData() {
        RxRequest.get(ApiManager.create(ErrandApi::class.java).getUnlockRecord(), this)
            .subscribe(object : HttpObserver<List<UnlockRecordBean>>(false) {
                override fun onSuccess(response: BaseResponse<List<UnlockRecordBean>>?) {
                    // A null response or null resultObj leaves the list unchanged; otherwise the
                    // whole list goes to addData.
                    response?.resultObj?.let {
                        addData(it)
                    }
                }

                // Both the refresh and load-more indicators are stopped, since addData is never
                // reached on failure.
                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    mSwipe.finishRefresh()
                    mSwipe.finishLoadMore()
                }
            })
    }
}
