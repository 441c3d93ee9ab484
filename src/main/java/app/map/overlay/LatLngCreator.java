/*
 * Rebuilds LatLng values from a Parcel holding two doubles; the Creator methods forward to static
 * helpers.
 */
package app.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;

public final class LatLngCreator
  implements Parcelable.Creator
{
  public static LatLng readLatLng(Parcel parcel)
  {
    double d1 = parcel.readDouble();
    double d2 = parcel.readDouble();
    // The first double read becomes the second constructor argument, and the second becomes the
    // first.
    return new LatLng(d2, d1);
  }

  public static LatLng[] newLatLngArray(int size) {
    return new LatLng[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readLatLng(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newLatLngArray(size);
  }
}
