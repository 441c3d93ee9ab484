/*
 * Rebuilds BitmapDescriptor objects from a Parcel for Android's Parcelable machinery;
 * createFromParcel and newArray just forward to static helpers that can also be called directly.
 */
package app.map.overlay;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;

public final class BitmapDescriptorCreator
  implements Parcelable.Creator
{
  public static BitmapDescriptor readBitmapDescriptor(Parcel parcel)
  {
    // Fields are filled in parcel order, a Bitmap and then two ints, so whatever wrote the parcel
    // must use the same order.
    BitmapDescriptor descriptor = new BitmapDescriptor(null);
    descriptor.d = ((Bitmap)parcel.readParcelable(Bitmap.class.getClassLoader()));
    descriptor.b = parcel.readInt();
    descriptor.c = parcel.readInt();
    return descriptor;
  }

  public static BitmapDescriptor[] newBitmapDescriptorArray(int size) {
    return new BitmapDescriptor[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readBitmapDescriptor(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newBitmapDescriptorArray(size);
  }
}
