// Stand-in for Android-PickerView 4.1.x (com.contrarywind / com.bigkoo.pickerview), written from the app's calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    /** The text a wheel shows for this item. */
    String getPickerViewText();
}
