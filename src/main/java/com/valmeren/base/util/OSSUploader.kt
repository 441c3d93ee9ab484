package com.valmeren.base.util

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.belletor.kulaims.bean.UpLoadVoucherBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest

/**
 * 图片上传：先取上传凭证，再以 STS 凭证传到 OSS，回调在主线程
 */
object OSSUploader {

    interface CallBack {
        fun onSuccess(url: String)
        fun onFailure() {}
    }

    fun uploadImg(context: Context, filePath: String, callBack: CallBack?) {
        RxRequest.get(ApiManager.create(BaseApi::class.java).getUploadVoucher())
            .subscribe(object : HttpObserver<UpLoadVoucherBean>(false) {
                override fun onSuccess(response: BaseResponse<UpLoadVoucherBean>?) {
                    response?.resultObj?.let { put(context, it, filePath, callBack) }
                }

                override fun onError(code: String, message: String?) {
                    super.onError(code, message)
                    callBack?.onFailure()
                }
            })
    }

    private fun put(context: Context, voucher: UpLoadVoucherBean, filePath: String, callBack: CallBack?) {
        val client = OSSClient(
            context.applicationContext, "https://" + voucher.region + voucher.regionSuffix,
            OSSStsTokenCredentialProvider(voucher.accessKeyId, voucher.accessKeySecret, voucher.securityToken)
        )
        val objectKey = voucher.ossPath + "/" + DataManager.USER_ID() + System.currentTimeMillis() +
                filePath.substring(filePath.lastIndexOf("."))
        client.asyncPutObject(
            PutObjectRequest(voucher.bucket, objectKey, filePath),
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    PosterHandler.getInstance()?.post { callBack?.onSuccess(voucher.domain + objectKey) }
                }

                override fun onFailure(request: PutObjectRequest?, e: ClientException?, se: ServiceException?) {
                    PosterHandler.getInstance()?.post { callBack?.onFailure() }
                }
            })
    }
}
