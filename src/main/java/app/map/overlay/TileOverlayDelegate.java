/*
 * Wraps an ITileOverlay and forwards each call to it, with equality and hash code also delegated
 * so two wrappers compare by their wrapped objects. No method checks tileOverlay for null or
 * catches exceptions.
 */
package app.map.overlay;

import com.amap.api.interfaces.ITileOverlay;

public final class TileOverlayDelegate
{
  public ITileOverlay tileOverlay;

  public TileOverlayDelegate(ITileOverlay tileOverlay)
  {
    this.tileOverlay = tileOverlay;
  }

  public final void clearTileCache() {
    this.tileOverlay.f();
  }

  public final String getId()
  {
    return this.tileOverlay.getId();
  }

  public final float getZIndex()
  {
    return this.tileOverlay.d();
  }

  public final boolean isVisible()
  {
    return this.tileOverlay.isVisible();
  }

  public final void remove()
  {
    this.tileOverlay.remove();
  }

  @Override
  public final boolean equals(Object other)
  {
    // A null or foreign argument fails instanceof and returns false before the wrapped object is
    // consulted.
    if (!(other instanceof TileOverlayDelegate)) {
      return false;
    }
    return this.tileOverlay.g(((TileOverlayDelegate) other).tileOverlay);
  }

  public final void setVisible(boolean visible)
  {
    this.tileOverlay.setVisible(visible);
  }

  public final void setZIndex(float zIndex)
  {
    this.tileOverlay.a(zIndex);
  }

  @Override
  public final int hashCode()
  {
    return this.tileOverlay.e();
  }
}
