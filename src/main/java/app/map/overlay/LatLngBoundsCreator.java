/*
 * Converts LatLngBounds to and from a Parcel: writeLatLngBounds emits the int from a(), then
 * southwest, then northeast, and readLatLngBounds reads them back in that order.
 */
package app.map.overlay;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.col._2sl.f1_2;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class LatLngBoundsCreator
  implements Parcelable.Creator
{
  public static LatLngBounds readLatLngBounds(Parcel parcel)
  {
    int i = parcel.readInt();
    LatLngBounds bounds = null;
    LatLng southwest = null;
    LatLng northeast;
    // If either read throws BadParcelableException, it goes to f1_2.l and northeast becomes null,
    // while southwest keeps whatever was read before the failure.
    try {
      southwest = (LatLng)parcel.readParcelable(LatLngBounds.class.getClassLoader());
      northeast = (LatLng)parcel.readParcelable(LatLngBounds.class.getClassLoader());
    }
    catch (BadParcelableException e) {
      f1_2.l(e, "LatLngBoundsCreator", "createFromParcel");
      northeast = null;
    }

    // An AMapException from the constructor is printed and bounds stays null, so callers may get
    // null back.
    try {
      bounds = new LatLngBounds(i, southwest, northeast);
    } catch (AMapException e) {
      e.printStackTrace();
    }
    return bounds;
  }

  public static void writeLatLngBounds(LatLngBounds bounds, Parcel parcel, int flags) {
    parcel.writeInt(bounds.a());
    parcel.writeParcelable(bounds.southwest, flags);
    parcel.writeParcelable(bounds.northeast, flags);
  }

  public static LatLngBounds[] newLatLngBoundsArray(int size) {
    return new LatLngBounds[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readLatLngBounds(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newLatLngBoundsArray(size);
  }
}
