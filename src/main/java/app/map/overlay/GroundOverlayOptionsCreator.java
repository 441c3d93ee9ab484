/*
 * Rebuilds GroundOverlayOptions from a Parcel: eleven values are read in a fixed order and passed
 * to the multi-argument constructor, while the image descriptor read second is applied afterwards
 * through image().
 */
package app.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class GroundOverlayOptionsCreator
  implements Parcelable.Creator
{
  public static GroundOverlayOptions readGroundOverlayOptions(Parcel parcel)
  {
    int i = parcel.readInt();
    // The order of these reads must match the writer exactly; the descriptor sits between the
    // leading int and the LatLng even though the constructor does not take it.
    BitmapDescriptor descriptor = (BitmapDescriptor)parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
    LatLng latLng = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
    float f1 = parcel.readFloat();
    float f2 = parcel.readFloat();
    LatLngBounds bounds = (LatLngBounds)parcel.readParcelable(LatLngBounds.class.getClassLoader());
    float f3 = parcel.readFloat();
    float f4 = parcel.readFloat();
    // Any nonzero byte counts as true here, unlike CircleOptionsCreator, which accepts only 1.
    boolean flag = parcel.readByte() != 0;
    float f5 = parcel.readFloat();
    float f6 = parcel.readFloat();
    float f7 = parcel.readFloat();
    GroundOverlayOptions options = new GroundOverlayOptions(i, latLng, f1, f2, bounds, f3, f4, flag, f5, f6, f7);
    options.image(descriptor);
    return options;
  }

  public static GroundOverlayOptions[] newGroundOverlayOptionsArray(int size) {
    return new GroundOverlayOptions[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readGroundOverlayOptions(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newGroundOverlayOptionsArray(size);
  }
}
