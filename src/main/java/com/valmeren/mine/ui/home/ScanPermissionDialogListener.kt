/*
 * Button callbacks for the camera settings prompt. The right button closes the dialog and opens
 * the permission settings for the camera, while the left button only closes it.
 */
package com.valmeren.mine.ui.home

import android.Manifest
import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.valmeren.base.widget.ADialog

class ScanPermissionDialogListener(private val fragment:Fragment): ADialog.Builder.DialogListener{

    override fun onRightClick(dialog: ADialog?) {
        dialog?.dismiss()
        XXPermissions.startPermissionActivity(fragment.requireActivity(),arrayOf(Manifest.permission.CAMERA));
    }

    override fun onLeftClick(dialog: ADialog?) {
        dialog?.dismiss()
    }

}
