/*
 * Groups a list of areas under one key for a multi-type list adapter, whose row type comes from
 * type.
 */
package com.valmeren.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class KeyCityBean : MultiItemEntity{

	public var key: String = ""
	public var type: Int = 0
	public var areas: MutableList<Area> = mutableListOf()

	//当前定位城市
	public var currLocation: String? = null

	class Area {
		var name: String = ""
		var province: String = ""

		//是否为定位城市
		var isLocationCity = false
	}

	/**
	 * Returns type unchanged, so each row's layout follows the integer assigned to type, which
	 * defaults to 0.
	 */
	override val itemType: Int
		get() = type
}
