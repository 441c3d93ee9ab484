/*
 * Rebuilds CircleOptions from a Parcel by reading each value in a fixed order and applying it
 * through the matching setter; the Creator methods forward to the static helpers.
 */
package app.map.overlay;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;

public final class CircleOptionsCreator
  implements Parcelable.Creator
{
  public static CircleOptions readCircleOptions(Parcel parcel)
  {
    CircleOptions options = new CircleOptions();
    Bundle bundle = parcel.readBundle();
    // The center comes from a nested Bundle under the keys lat and lng; a missing key reads as
    // 0.0.
    options.center(new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng")));
    options.radius(parcel.readDouble());
    options.strokeWidth(parcel.readFloat());
    options.strokeColor(parcel.readInt());
    options.fillColor(parcel.readInt());
    options.zIndex(parcel.readInt());
    // Only a byte of exactly 1 means visible; 0, 2 or any other value gives false.
    options.visible(parcel.readByte() == 1);
    options.a = parcel.readString();
    return options;
  }

  public static CircleOptions[] newCircleOptionsArray(int size) {
    return new CircleOptions[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readCircleOptions(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newCircleOptionsArray(size);
  }
}
