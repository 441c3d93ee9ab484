/*
 * Holds the image view of an image banner slide.
 */
package com.valmeren.base.banneradapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valmeren.base.R

class HomeBannerImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageView: ImageView = itemView.findViewById<ImageView>(R.id.image)
}
