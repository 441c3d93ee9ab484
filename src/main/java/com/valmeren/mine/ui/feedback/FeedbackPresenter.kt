/*
 * Drives the feedback screen: it loads problem types, uploads attached images to Alibaba OSS,
 * looks up a rough location and submits the feedback form. Uploads start at uploadFile, which
 * either reuses the stored OSS client or first fetches an upload voucher, builds a client from its
 * STS credentials and then calls ossUpload. A failed upload clears the client, so the next upload
 * fetches a fresh voucher. The voucher fields, the client and the province/city/area fields are
 * state shared across these calls, and submitFeedback sends whatever location has been stored by
 * then. Every request casts the view to RxAppCompatActivity, so the view must be one.
 */
package com.valmeren.mine.ui.feedback

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.belletor.kulaims.bean.UpLoadVoucherBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.top_fun.showCenterToast
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.mine.bean.ProblemTypeInfo
import com.valmeren.mine.net.MineApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class FeedbackPresenter(val view: FeedbackContract.View) : FeedbackContract.Presenter {

    /**
     * Client built from the latest voucher; ossUpload dereferences it with !!, so it must be set
     * before that call, which uploadFile and getUploadVoucher arrange.
     */
    private var mOSS: OSS? = null
    private var credentialProvider: OSSCredentialProvider? = null
    /**
     * Values copied from the last voucher; the path prefix, bucket and domain are later used to
     * name the uploaded object and build its public URL.
     */
    private var OSSImagePath: String? = ""
    private var OSSBucket: String? = ""
    private var OSSAccessKey: String? = ""
    private var OSSAccessKeySecret: String? = ""
    private var OSSToken: String? = ""
    private var OSSEndpoint = ""
    private var domain: String? = ""

    //定位信息
    private var mProvince = ""
    /**
     * Empty until a location fix succeeds, so the submitted userLocation is "--" when location was
     * never obtained.
     */
    private var mCity = ""
    private var mArea = ""


    /**
     * 获取问题类型数据
     */
    override fun queryProblemTypeData() {
        val mObservable = ApiManager.create(MineApi::class.java).queryProblemType()
        // Only a non-null result list reaches the view; a null response or null resultObj is
        // silently dropped.
        RxRequest.get(mObservable, view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<ArrayList<ProblemTypeInfo>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ProblemTypeInfo>>?) {
                    response?.resultObj?.apply {
                        view.setTypeData(this)
                    }
                }
            })
    }

    /**
     * 获取上传凭证
     */
    private fun getUploadVoucher(filePath: String) {
        val observable = ApiManager.create(BaseApi::class.java).getUploadVoucher()
        RxRequest.get(observable, view as RxAppCompatActivity) // 在rxLifecycle中加入视图的生命周期
            .subscribe(object : HttpObserver<UpLoadVoucherBean>() {
                override fun onSuccess(response: BaseResponse<UpLoadVoucherBean>?) {
                    response?.resultObj?.apply {
                        OSSImagePath = this.ossPath
                        OSSBucket = this.bucket
                        OSSAccessKey = this.accessKeyId
                        OSSAccessKeySecret = this.accessKeySecret
                        OSSToken = this.securityToken
                        // The endpoint is the region and its suffix joined with no separator after
                        // an http scheme.
                        OSSEndpoint = "http://${this.region}${this.regionSuffix}"
                        this@FeedbackPresenter.domain = this.domain
                        // Each new voucher rebuilds the client with its credentials.
                        mOSS = null
                        credentialProvider = null
                        // Any empty credential field reports the failure for this file and returns
                        // before a client is built, so ossUpload is never reached without a
                        // client.
                        if (mOSS == null || credentialProvider == null) {
                            //校验初始化OSSClient所需的参数
                            when {
                                OSSImagePath.isNullOrEmpty() -> {
                                    showCenterToast("上传失败")
                                    view.uploadFail(filePath)
                                    return
                                }
                                OSSBucket.isNullOrEmpty() -> {
                                    showCenterToast("上传失败")
                                    view.uploadFail(filePath)
                                    return
                                }
                                OSSAccessKey.isNullOrEmpty() -> {
                                    showCenterToast("上传失败")
                                    view.uploadFail(filePath)
                                    return
                                }
                                OSSAccessKeySecret.isNullOrEmpty() -> {
                                    showCenterToast("上传失败")
                                    view.uploadFail(filePath)
                                    return
                                }
                                OSSToken.isNullOrEmpty() -> {
                                    showCenterToast("上传失败")
                                    view.uploadFail(filePath)
                                    return
                                }
                                else -> {
                                    credentialProvider =
                                        OSSStsTokenCredentialProvider(OSSAccessKey, OSSAccessKeySecret, OSSToken)
                                    mOSS = OSSClient((view as RxAppCompatActivity).baseContext, OSSEndpoint, credentialProvider)
                                }
                            }
                        }
                        // Runs only after the else branch above has built the client, which
                        // satisfies the !! in ossUpload.
                        ossUpload(filePath)
                    }
                }
            })
    }

    private fun ossUpload(filePath: String) {
        //创建文件名
        val ossFilePath =
            "${OSSImagePath}/${DataManager.USER_ID()}${System.currentTimeMillis()}${filePath.substring(
                filePath.lastIndexOf(".", filePath.length)
            )}"
        val put = PutObjectRequest(OSSBucket, ossFilePath, filePath)
        mOSS!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(requestNetwork: PutObjectRequest?, result: PutObjectResult?) {
                // The domain and key are joined directly, with no separator added between them.
                val url = domain + ossFilePath
                //上传成功后回调
                LogUtils.e("OSS", "ossFilePath:${url}")
                // View callbacks are posted through PosterHandler rather than invoked directly
                // from the OSS callback.
                PosterHandler.getInstance()!!.post {
                    view.uploadSuccess(url)
                }
            }

            override fun onFailure(
                requestNetwork: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                showCenterToast("上传失败，请稍后再试")
                LogUtils.e("OSS", "OSS clientException:${clientException?.message}")
                LogUtils.e("OSS", "OSS serviceException:${serviceException?.message}")
                // Clearing the client forces uploadFile to fetch a new voucher on the next
                // attempt.
                mOSS = null
                credentialProvider = null
                PosterHandler.getInstance()!!.post {
                    view.uploadFail(filePath)
                }
            }
        })
    }

    override fun uploadFile(filePath: String) {
        // The client is reused only while the client, the provider and the secret are all present;
        // otherwise a voucher is fetched first.
        if (mOSS != null && credentialProvider != null && !OSSAccessKeySecret.isNullOrEmpty()) {
            ossUpload(filePath)
        } else {
            getUploadVoucher(filePath)
        }
    }

    /**
     * 提交反馈
     */
    override fun submitFeedback() {
        val params = hashMapOf<String, Any>()
        params["userId"] = DataManager.USER_ID()
        params["problem"] = view.getProblemType()
        params["problemContent"] = view.getInput()
        view.getOssFileList().apply {
            // With no uploaded files the problemImages key is left out entirely.
            if (size > 0) {
                val stringBuffer = StringBuffer()
                for (i in 0 until size) {
                    stringBuffer.append(this[i] + ",")
                }
                // The trailing comma is dropped, so ["a", "b"] becomes "a,b".
                val imgPath = stringBuffer.subSequence(0, stringBuffer.length - 1).toString()
                LogUtils.e("imgPath: $imgPath")
                params["problemImages"] = imgPath
            }
        }
        params["appVersion"] = "V${AppUtils.getAppVersionName()}"
        params["phoneModel"] = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
        params["systemVersion"] = "Android ${DeviceUtils.getSDKVersionName()}, level ${DeviceUtils.getSDKVersionCode()}"
        // Location parts are joined with hyphens, e.g. a province, city and district give "P-C-D".
        params["userLocation"] = "$mProvince-$mCity-$mArea"

        val mObservable = ApiManager.create(MineApi::class.java).submitFeedback(params)
        RxRequest.get(mObservable, view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    view.submitSuccess()
                }
            })
    }

    override fun location() {
        XXPermissions
            .with(view.getViewContext())
            .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {

                // Location starts only when every requested permission is granted; a partial grant
                // or a denial leaves the location fields empty.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        aMapLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })
    }

    private fun aMapLocation() {
        //更新隐私合规状态，在初始化定位前调用
        AMapLocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)
        AMapLocationClient.updatePrivacyShow(
            ActivityUtils.getTopActivity(),
            true,
            true
        )
        //初始化定位
        val mLocationClient = AMapLocationClient(ActivityUtils.getTopActivity())
        //配置参数
        mLocationClient.setLocationOption(AMapLocationClientOption().apply {
            //设置定位模式为高精度模式
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

            //只定位一次
            isOnceLocation = true

            //返回地址信息
            isNeedAddress = true

            //关闭缓存机制
            isLocationCacheEnable = false
            //允许模拟位置
            isMockEnable = true
        })

        // The client is stopped and destroyed after the first callback whether or not it
        // succeeded, so one call to aMapLocation yields at most one fix.
        mLocationClient.setLocationListener { it ->
            //定位完成的回调
            if (it.errorCode == 0) {
                //返回定位信息
                LogUtils.d("定位结果：$it")

                //省信息。例如： 北京市。
                mProvince = it.province

                //城市信息。例如：北京市。
                mCity = it.city

                //区域信息。例如：海淀区。
                mArea = it.district
            }
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }

        //开始定位
        mLocationClient.startLocation()
    }
}
