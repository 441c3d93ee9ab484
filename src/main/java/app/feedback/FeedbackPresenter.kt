/*
 * Drives the feedback form: it loads problem types, gathers one location fix, uploads picked
 * images to Alibaba OSS and submits the form with device and location details. Image upload
 * fetches a temporary STS voucher, builds an OSS client from it once, and caches both in fields. A
 * failed upload clears the client so the next upload fetches a fresh voucher. The location
 * listener fills province, city and district in the background, so submitFeedback2 sends whatever
 * is there at that moment. Every network call and dialog casts the view to RxAppCompatActivity, so
 * the view must be one.
 */
package app.feedback

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.ext.show
import app.ext.showToast
import com.amap.api.location.AMapLocationClient as LocationClient
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.R
import com.belletor.kulaims.bean.UpLoadVoucherBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.BaseResponse
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.bean.ProblemTypeInfo
import com.valmeren.mine.net.MineApi
import com.valmeren.mine.ui.feedback.FeedbackContract
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable

class FeedbackPresenter(val view: FeedbackContract.View) : FeedbackContract.Presenter {
    /**
     * oss and credentialProvider are set together in fetchUploadVoucher and cleared together in
     * onFailure. If either is null, uploadImage fetches a new voucher first.
     */
    private var oss: OSS? = null
    private var credentialProvider: OSSCredentialProvider? = null
    /**
     * Voucher values, overwritten on every voucher fetch. ossPath prefixes object keys, and domain
     * prefixes the URL passed to view.addImage.
     */
    private var ossPath: String? = ""
    private var bucket: String? = ""
    private var accessKeyId: String? = ""
    private var accessKeySecret: String? = ""
    private var securityToken: String? = ""
    private var endpoint: String? = ""
    private var domain: String? = ""

    /**
     * These stay empty until a successful fix. Without one, userLocation is sent as "--".
     */
    private var province = ""
    private var city = ""
    private var district = ""

    override fun loadProblemTypes() {
        val observable: Observable<BaseResponse<ArrayList<ProblemTypeInfo>>> =
            ApiManager.create(MineApi::class.java).queryProblemType()
        RxRequest.get(observable, view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<ArrayList<ProblemTypeInfo>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ProblemTypeInfo>>?) {
                    if (response?.resultObj != null) {
                        view.showProblemTypes(response.resultObj!!)
                    }
                }
            })
    }

    /**
     * Only handles location permission. With both permissions already granted it calls
     * requestLocationPermission straight away, which then starts locating. Otherwise it first
     * shows an explaining dialog and asks only after OK is tapped.
     */
    override fun loadUploadConfig() {
        if (XXPermissions.isGranted(
                view as RxAppCompatActivity,
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            requestLocationPermission()
        } else {
            val dialog = UIHelper.getCommonDialog(view as RxAppCompatActivity)
            val mView = dialog.window?.decorView
            // If the dialog has no decor view, no buttons are wired, so permission is never
            // requested from here.
            if (mView != null) {
                mView.findViewById<TextView>(R.id.tvTitle).text = ""
                mView.findViewById<TextView>(R.id.tvContent)
                    .text = "授予位置信息权限我们将能更精准处理您的问题。"
                val btnCancel = mView.findViewById<AppCompatButton>(R.id.btnCancel)
                btnCancel.show()
                btnCancel.text = ""
                // Cancel only closes the dialog. No location is gathered, so userLocation stays
                // "--".
                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
                val btnOk = mView.findViewById<AppCompatButton>(R.id.btnOk)
                btnOk.show()
                btnOk.text = ""
                btnOk.setOnClickListener {
                    dialog.dismiss()
                    requestLocationPermission()
                }
            }
        }
    }

    /**
     * Reuses the cached client unless oss, credentialProvider or accessKeySecret is missing. In
     * that case fetchUploadVoucher fetches a voucher and calls uploadToOss itself on success.
     */
    override fun uploadImage(filePath: String) {
        if (oss == null || credentialProvider == null || accessKeySecret.isNullOrEmpty()) {
            fetchUploadVoucher(filePath)
        } else {
            uploadToOss(filePath)
        }
    }

    /**
     * 获取上传凭证
     */
    private fun fetchUploadVoucher(filePath: String) {
        val observable = ApiManager.create(BaseApi::class.java).getUploadVoucher()
        RxRequest.get(observable, view as RxAppCompatActivity)
            .subscribe(object : HttpObserver<UpLoadVoucherBean>() {
                override fun onSuccess(response: BaseResponse<UpLoadVoucherBean>?) {
                    if (response?.resultObj != null) {
                        response.resultObj?.let {
                            ossPath = it.ossPath
                            bucket = it.bucket
                            accessKeyId = it.accessKeyId
                            accessKeySecret = it.accessKeySecret
                            securityToken = it.securityToken
                            endpoint = "https://" + it.region + it.regionSuffix
                            domain = it.domain

                            // When a client already exists, the new voucher only changes the
                            // fields that uploadToOss reads (bucket, ossPath, domain). The client
                            // keeps the credentials it was built with.
                            if (oss == null || credentialProvider == null) {
                                // Each required voucher field is checked in turn, and the first
                                // empty one aborts: a toast, view.removeImage to drop the pending
                                // image, and no client. Endpoint and domain are not checked.
                                if (ossPath.isNullOrEmpty()) {
                                    showToast("")
                                    view.removeImage(filePath)
                                    // let is inline, so this returns from onSuccess and skips
                                    // uploadToOss.
                                    return
                                }

                                if (bucket.isNullOrEmpty()) {
                                    showToast("")
                                    view.removeImage(filePath)
                                    return
                                }

                                if (accessKeyId.isNullOrEmpty()) {
                                    showToast("")
                                    view.removeImage(filePath)
                                    return
                                }

                                if (accessKeySecret.isNullOrEmpty()) {
                                    showToast("")
                                    view.removeImage(filePath)
                                    return
                                }

                                if (securityToken.isNullOrEmpty()) {
                                    showToast("")
                                    view.removeImage(filePath)
                                    return
                                }

                                credentialProvider = OSSStsTokenCredentialProvider(
                                    accessKeyId, accessKeySecret, securityToken
                                )
                                // The endpoint was built above; the credential provider supplies
                                // the STS token for each request.
                                oss = OSSClient(
                                    (view as RxAppCompatActivity).baseContext,
                                    endpoint,
                                    credentialProvider
                                )
                            }
                            uploadToOss(filePath)
                        }
                    }
                }
            })
    }

    /**
     * 上传文件
     */
    private fun uploadToOss(filePath: String) {
        // The key is ossPath, then the user id with the current millis appended, then the file's
        // extension. For example, ossPath "fb", user "u1", millis 1000 and "/x/a.jpg" give
        // "fb/u11000.jpg". The path must contain a dot, or lastIndexOf returns -1 and substring
        // throws.
        val objectKey = "${ossPath}/${DataManager.USER_ID()}${System.currentTimeMillis()}${
            filePath.substring(
                filePath.lastIndexOf(".", filePath.length)
            )
        }"
        val put = PutObjectRequest(bucket, objectKey, filePath)
        // oss is non-null here only because uploadImage or fetchUploadVoucher set it first.
        oss!!.asyncPutObject(put, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // domain and objectKey are joined with no separator, so any slash between them
                // must already end domain.
                val ossFilePath = "$domain${objectKey}"
                LogUtils.e("", "ossFilePath:$ossFilePath")
                // The view update goes through PosterHandler rather than being made directly
                // inside the OSS callback.
                PosterHandler.getInstance()!!.post {
                    view.addImage(ossFilePath)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常
                showToast("")
                LogUtils.e("", "OSS clientException:" + clientException?.message)
                LogUtils.e("", "OSS serviceException:" + serviceException?.message)
                // Clearing both makes the next uploadImage fetch a new voucher and rebuild the
                // client.
                oss = null
                credentialProvider = null
                PosterHandler.getInstance()!!.post {
                    view.removeImage(filePath)
                }
            }
        })
    }


    /**
     * Collects form values from the view plus device details into one map. platform is always 0,
     * and images go in only when there are any.
     */
    override fun submitFeedback2() {
        val params = HashMap<String, Any>()
        params["userId"] = DataManager.USER_ID()
        params["problem"] = view.getProblemType()
        params["platform"] = 0
        params["problemContent"] = view.getInput()
        // Paths are joined with a trailing comma that the substring then cuts, so ["a","b"] gives
        // "a,b". The size check keeps length - 1 from going below zero.
        if (view.getImagePaths().size > 0) {
            val sbImgPath = StringBuffer()
            for (i in 0 until view.getImagePaths().size) {
                sbImgPath.append(view.getImagePaths()[i]).append(",")
            }
            val imgPath = sbImgPath.subSequence(0, sbImgPath.length - 1).toString()
            LogUtils.e("imgPath: $imgPath")
            params["problemImages"] = imgPath
        }
        params["appVersion"] = AppUtils.getAppVersionName().toString() + ""
        params["phoneModel"] = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
        params["systemVersion"] = ("Android " + DeviceUtils.getSDKVersionName() + ", level " + DeviceUtils.getSDKVersionCode())
        // A fix of P, C and D gives "P-C-D".
        params["userLocation"] = "$province-$city-$district"

        val observable = ApiManager.create(MineApi::class.java).submitFeedback(params)
        RxRequest.get(observable, view as RxAppCompatActivity).subscribe(
            object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // The form is cleared on any success response, whatever resultObj holds.
                    view.clearForm()
                }
            }
        )
    }

    /**
     * A partial grant (all == false) returns without locating. A denial is ignored, leaving the
     * location fields empty.
     */
    private fun requestLocationPermission() {
        XXPermissions.with(view.getContext()).permission(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (!all) {
                    return
                }
                // 获取权限成功
                startLocation()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            }

        })
    }

    private fun startLocation() {
        // Both privacy flags are set on the top activity before the client is created below.
        LocationClient.updatePrivacyAgree(ActivityUtils.getTopActivity(), true)
        LocationClient.updatePrivacyShow(ActivityUtils.getTopActivity(), true, true)

        val locationClient = LocationClient(ActivityUtils.getTopActivity())
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationMode.Hight_Accuracy
        // One fresh fix with address fields: no cache, and mock locations allowed. The client is
        // destroyed after its first callback.
        option.isOnceLocation = true
        option.isNeedAddress = true
        option.isLocationCacheEnable = false
        option.isMockEnable = true
        locationClient.setLocationOption(option)
        locationClient.setLocationListener { location ->
            if (location.errorCode == 0) {
                LogUtils.d("" + location)
                province = location.province
                city = location.city
                district = location.district
            }
            // This runs on failure too, so a failed attempt is not retried until startLocation is
            // called again.
            locationClient.onDestroy()
        }
        locationClient.startLocation()
    }
}
