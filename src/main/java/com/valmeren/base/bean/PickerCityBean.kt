/*
 * Wraps a city name so a picker view shows it as its text.
 */
package com.valmeren.base.bean

import com.contrarywind.interfaces.IPickerViewData

data class PickerCityBean(var name: String) : IPickerViewData {
	override fun getPickerViewText(): String {
		return name
	}
}
