/*
 * Wraps an IText and forwards every getter and setter straight to it with no checks or exception
 * handling. The text field is public and mutable, and no method tests it for null, so it must be
 * set before any call. The TYPE_1 to TYPE_6 constants are not read by any method here.
 */
package app.map.overlay;

import android.graphics.Typeface;

import com.amap.api.col._2sl.ar;
import com.amap.api.interfaces.IText;
import com.amap.api.maps2d.model.LatLng;

public final class TextDelegate
{
  public static final int TYPE_1 = 1;
  public static final int TYPE_2 = 2;
  public static final int TYPE_3 = 3;
  public static final int TYPE_4 = 4;
  public static final int TYPE_5 = 5;
  public static final int TYPE_6 = 6;
  public IText text;

  /**
   * The parameter type is ar while the field is IText, so an ar must be an IText for this
   * assignment to compile.
   */
  public TextDelegate(ar text)
  {
    this.text = text;
  }

  public final int getBackgroundColor() {
    return this.text.m();
  }

  public final int getFontColor()
  {
    return this.text.n();
  }

  public final int getZIndex()
  {
    return this.text.v();
  }

  public final int getFontStyle()
  {
    return this.text.o();
  }

  public final int getAlignment()
  {
    return this.text.s();
  }

  public final Object getObject()
  {
    return this.text.j();
  }

  public final LatLng getPosition()
  {
    return this.text.getPosition();
  }

  public final float getRotate()
  {
    return this.text.k();
  }

  public final String getText()
  {
    return this.text.getText();
  }

  public final Typeface getTypeface() {
    return this.text.l();
  }

  public final float getFontSize()
  {
    return this.text.d();
  }

  public final boolean isVisible()
  {
    return this.text.isVisible();
  }

  public final void remove()
  {
    this.text.remove();
  }

  /**
   * Both alignment values go in a single call, in x then y order.
   */
  public final void setAlign(int alignX, int alignY)
  {
    this.text.g(alignX, alignY);
  }

  public final void setBackgroundColor(int color) {
    this.text.setBackgroundColor(color);
  }

  public final void setFontColor(int color)
  {
    this.text.q(color);
  }

  /**
   * Unlike PolylineDelegate and TileOverlayDelegate, the z-index here is an int.
   */
  public final void setZIndex(int zIndex)
  {
    this.text.e(zIndex);
  }

  public final void setObject(Object object)
  {
    this.text.i(object);
  }

  public final void setPosition(LatLng position)
  {
    this.text.c(position);
  }

  public final void setRotate(float rotate)
  {
    this.text.r(rotate);
  }

  public final void setText(String value)
  {
    this.text.u(value);
  }

  public final void setTypeface(Typeface typeface)
  {
    this.text.t(typeface);
  }

  public final void setVisible(boolean visible)
  {
    this.text.setVisible(visible);
  }

  public final void setFontSize(float fontSize)
  {
    this.text.a(fontSize);
  }
}
