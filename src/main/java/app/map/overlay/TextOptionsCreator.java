/*
 * Rebuilds TextOptions from a Parcel by reading fields in a fixed order, starting with a nested
 * position Bundle and ending with a Bundle that may carry an attached object.
 */
package app.map.overlay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.col._2sl.f1_2;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.TextOptions;

public class TextOptionsCreator implements Parcelable.Creator<TextOptions>
{
  @Override
  public TextOptions createFromParcel(Parcel parcel)
  {
    TextOptions options = new TextOptions();
    Bundle positionBundle = parcel.readBundle();
    options.position(new LatLng(positionBundle.getDouble("lat"), positionBundle.getDouble("lng")));
    options.text(parcel.readString());
    // The int is a Typeface style passed to Typeface.defaultFromStyle, so only the style survives
    // the parcel, not a custom font.
    options.typeface(Typeface.defaultFromStyle(parcel.readInt()));
    options.rotate(parcel.readFloat());
    options.align(parcel.readInt(), parcel.readInt());
    options.backgroundColor(parcel.readInt());
    options.fontColor(parcel.readInt());
    options.fontSize(parcel.readInt());
    options.zIndex(parcel.readInt());
    options.visible(parcel.readByte() == 1);
    Bundle objectBundle = parcel.readBundle();
    // Any Throwable here, including one from a null objectBundle, goes to f1_2.l, so a bad
    // attached object leaves the rest of the options intact.
    try {
      Parcelable object = objectBundle.getParcelable("obj");
      if (object != null) {
        options.setObject(object);
      }
    }
    catch (Throwable e) {
      f1_2.l(e, "TextOptionsCreator", "createFromParcel");
    }
    return options;
  }

  @Override
  public TextOptions[] newArray(int size)
  {
    return new TextOptions[size];
  }
}
