// Stand-in for Android-PickerView 4.1.x (com.contrarywind / com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Called with the inflated custom layout, so the caller can find and wire its views. */
    void customLayout(View v);
}
