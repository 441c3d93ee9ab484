/*
 * Wraps an IPolyline and exposes getters and setters that delegate to it. Every method handles a
 * null wrapped object by returning a neutral value or doing nothing. Most calls catch
 * RemoteException, hand it to f1_2.l with the string Polyline and the method name, and rethrow it
 * wrapped in RuntimeRemoteException, so callers see no checked exception. setGeodesic combines
 * getPoints and setPoints to push the current points back after a mode change.
 */
package app.map.overlay;

import android.os.RemoteException;

import com.amap.api.col._2sl.f1_2;
import com.amap.api.interfaces.IPolyline;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import java.util.List;

public class PolylineDelegate
{
  /**
   * May be null; the neutral results are 0, an empty string, null or false depending on the return
   * type.
   */
  public final IPolyline polyline;

  public PolylineDelegate(IPolyline polyline)
  {
    this.polyline = polyline;
  }

  public int getColor()
  {
    try
    {
      if (this.polyline == null)
        return 0;
      return this.polyline.x();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "getColor");
      throw new RuntimeRemoteException(e);
    }
  }

  public String getId()
  {
    try
    {
      if (this.polyline == null)
        return "";
      return this.polyline.getId();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "getId");
      throw new RuntimeRemoteException(e);
    }
  }

  public List<LatLng> getPoints()
  {
    try
    {
      // Returns null rather than an empty list when nothing is wrapped.
      if (this.polyline == null)
        return null;
      return this.polyline.h();
    }
    catch (RemoteException e)
    {
      f1_2.l(e, "Polyline", "getPoints");
      throw new RuntimeRemoteException(e);
    }
  }

  public float getWidth()
  {
    try
    {
      if (this.polyline == null)
        return 0.0F;
      return this.polyline.getWidth();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "getWidth");
      throw new RuntimeRemoteException(e);
    }
  }

  public float getZIndex()
  {
    try
    {
      if (this.polyline == null)
        return 0.0F;
      return this.polyline.d();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "getZIndex");
      throw new RuntimeRemoteException(e);
    }
  }

  @Override
  public boolean equals(Object other)
  {
    // instanceof is false for null, so equals(null) returns false without touching the wrapped
    // object.
    if (!(other instanceof PolylineDelegate))
      return false;

    try {
      if (this.polyline == null)
        return false;
      // Equality is decided by the wrapped object, which receives the other wrapper's polyline,
      // possibly null.
      return this.polyline.p(((PolylineDelegate)other).polyline);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "equals");
      throw new RuntimeRemoteException(e);
    }
  }

  /**
   * The two dotted-line methods have no try block, so the calls they make throw no checked
   * RemoteException.
   */
  public boolean isDottedLine()
  {
    if (this.polyline == null)
      return false;
    return this.polyline.t();
  }

  public boolean isGeodesic()
  {
    if (this.polyline == null)
      return false;
    return this.polyline.G();
  }

  public boolean isVisible()
  {
    try
    {
      if (this.polyline == null)
        return false;
      return this.polyline.isVisible();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "isVisible");
      throw new RuntimeRemoteException(e);
    }
  }

  @Override
  public int hashCode()
  {
    try
    {
      // A null wrapper hashes to 0; otherwise the hash comes from the wrapped object, the same one
      // that decides equals.
      if (this.polyline == null)
        return 0;
      return this.polyline.e();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "hashCode");
      throw new RuntimeRemoteException(e);
    }
  }

  public void remove()
  {
    try
    {
      if (this.polyline == null)
        return;
      this.polyline.remove();
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "remove");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setColor(int color)
  {
    try
    {
      if (this.polyline == null)
        return;
      this.polyline.q(color);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setColor");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setDottedLine(boolean dottedLine)
  {
    if (this.polyline == null)
      return;
    this.polyline.z(dottedLine);
  }

  public void setGeodesic(boolean geodesic)
  {
    try
    {
      if (this.polyline == null)
        return;
      // Comparing with G() first makes the call a no-op when the mode already matches, so points
      // are not re-sent needlessly.
      if (this.polyline.G() != geodesic)
      {
        // re-apply the points so they are laid out in the new mode
        List<LatLng> points = getPoints();
        this.polyline.C(geodesic);
        setPoints(points);
      }
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setGeodesic");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setPoints(List<LatLng> points)
  {
    try
    {
      if (this.polyline == null)
        return;
      // The list is passed straight through; null or empty lists are not checked here.
      this.polyline.l(points);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setPoints");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setVisible(boolean visible)
  {
    try
    {
      if (this.polyline == null)
        return;
      this.polyline.setVisible(visible);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setVisible");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setWidth(float width)
  {
    try
    {
      if (this.polyline == null)
        return;
      this.polyline.F(width);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setWidth");
      throw new RuntimeRemoteException(e);
    }
  }

  public void setZIndex(float zIndex)
  {
    try
    {
      if (this.polyline == null)
        return;
      this.polyline.a(zIndex);
    }
    catch (RemoteException e) {
      f1_2.l(e, "Polyline", "setZIndex");
      throw new RuntimeRemoteException(e);
    }
  }
}
