/*
 * Rebuilds a MyLocationStyle from a Parcel by reading an icon, anchor, fill color, stroke color
 * and stroke width in that fixed order.
 */
package app.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.MyLocationStyle;

public class MyLocationStyleCreator implements Parcelable.Creator<MyLocationStyle> {
	@Override
	public MyLocationStyle createFromParcel(Parcel parcel) {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon((BitmapDescriptor) parcel.readParcelable(BitmapDescriptor.class.getClassLoader()));
		// Java evaluates arguments left to right, so the first float read is the first anchor
		// argument.
		myLocationStyle.anchor(parcel.readFloat(), parcel.readFloat());
		myLocationStyle.radiusFillColor(parcel.readInt());
		myLocationStyle.strokeColor(parcel.readInt());
		myLocationStyle.strokeWidth(parcel.readFloat());
		return myLocationStyle;
	}

	@Override
	public MyLocationStyle[] newArray(int size) {
		return new MyLocationStyle[size];
	}
}
