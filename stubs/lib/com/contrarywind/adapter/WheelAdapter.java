// Stand-in for Android-PickerView 4.1.x (com.contrarywind / com.bigkoo.pickerview), written from the app's calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
