/*
 * Adapts a circle object from the map library so that callers see no checked exceptions,
 * forwarding each call to the one ICircle reference set at construction. When that reference is
 * null, getters return fixed defaults (false, null, 0 or an empty string) and setters return
 * without doing anything. A RemoteException from the wrapped object is passed to f1_2.l with the
 * tag "Circle" and the calling method's own name, then rethrown as RuntimeRemoteException. No
 * method declares throws, so that exception type must be unchecked. Only the wrapped reference is
 * kept as state, so calls can come in any order.
 */
package app.map.overlay;

import android.os.RemoteException;

import com.amap.api.col._2sl.f1_2;
import com.amap.api.interfaces.ICircle;
import com.amap.api.interfaces.IOverlay;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.RuntimeRemoteException;

/**
 * <p>Wraps an {@link ICircle} and turns remote failures into {@link RuntimeRemoteException}.</p>
 *
 */
public final class CircleDelegate {
    /**
     * The wrapped circle, may be null
     */
    public final ICircle circle;

    /**
     * @param ICircle the wrapped circle
     */
    public CircleDelegate(ICircle ICircle) {
        super();
        // The reference is stored as given, with no null check. Because the field is final, a null
        // here sends every method down its default branch for the life of the object.
        this.circle = ICircle;
    }

    /**
     * Returns false for a null circle or a null point without calling anything. False can
     * therefore mean "outside" or "nothing to test", and the wrapped result is returned only when
     * both are present.
     */
    public boolean contains(LatLng latlng)   {
        try {
            if (circle == null || latlng == null) {
                return false;
            }
            return circle.m(latlng);
        } catch (RemoteException e) {
        	// Each catch block passes its own method name as the second string, so the logged tag
        	// shows which call failed.
        	f1_2.l(e, "Circle", "contains");
              // The failure still reaches the caller instead of turning into a default value, but
              // callers need no checked catch for it.
              throw new RuntimeRemoteException(e);
        }
    }

    public LatLng getCenter() {
        try {
            if (circle == null) {
                return null;
            } else {
                return circle.B();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getCenter");
              throw new RuntimeRemoteException(e);
        }
    }

    public int getFillColor() {
        try {
            if (circle == null) {
                // A null circle reports 0 here, so a returned 0 does not by itself show whether a
                // circle is wrapped.
                return 0;
            } else {
                return circle.j();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getFillColor");
              throw new RuntimeRemoteException(e);
        }
    }

    public String getId() {
        try {
            if (circle == null) {
                // An empty string, not null, stands for "no circle" in this method.
                return "";
            } else {
                return circle.getId();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getId");
              throw new RuntimeRemoteException(e);
        }
    }

    public double getRadius()   {
        try {
            if (circle == null) {
                return 0;
            } else {
                return circle.getRadius();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getRadius");
              throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object obj)   {
        // Null arguments and non-delegates fail the instanceof test before the try block, so the
        // cast further down cannot fail.
        if(!(obj instanceof  CircleDelegate)) return false;

        try {
            // A delegate wrapping nothing returns false for every argument, including another
            // delegate that wraps nothing. Otherwise the wrapped circle is given the other
            // delegate's circle, which may itself be null.
            if (circle == null) {
                return false;
            } else {
                return circle.p(((CircleDelegate)obj).circle);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "equals");
              throw new RuntimeRemoteException(e);
        }
    }

    public int getStrokeColor() {
        try {
            if (circle == null) {
                return 0;
            } else {
                return circle.f();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getStrokeColor");
              throw new RuntimeRemoteException(e);
        }
    }

    public float getStrokeWidth() {
        try {
            if (circle == null) {
                return 0;
            } else {
                return circle.o();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getStrokeWidth");
              throw new RuntimeRemoteException(e);
        }
    }

    public float getZIndex() {
        try {
            if (circle == null) {
                return 0;
            } else {
                return circle.d();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "getZIndex");
              throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode()   {
        try {
            if(circle==null){
                return 0;
            }else{
                // A remote failure here surfaces as RuntimeRemoteException, so hashing a delegate,
                // for example as a HashMap key, can throw.
                return circle.e();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "hashCode");
              throw new RuntimeRemoteException(e);
        }
    }

    public boolean isVisible()  {
        try {
            if (circle == null) {
                return false;
            } else {
                return circle.isVisible();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "isVisible");
              throw new RuntimeRemoteException(e);
        }

    }

    public void remove()
    {
        try {
            if (circle == null) {
                // The field is not cleared after a successful remove, so later calls still reach
                // the same wrapped object.
                return;
            } else {
                circle.remove();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "remove");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setCenter(LatLng center) {
        try {
            if (circle == null) {
                return;
            } else {
                // The center is forwarded unchecked, so a null LatLng reaches the wrapped circle.
                // Contains, by contrast, filters out null points itself.
                circle.u(center);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setCenter");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setFillColor(int fillColor) {
        try {
            if (circle == null) {
                return;
            } else {
                circle.i(fillColor);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setFillColor");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setRadius(double radius)  {
        try {
            if (circle == null) {
                return;
            } else {
                // The radius passes through with no range check, so negative or NaN values are
                // left to the wrapped circle.
                circle.w(radius);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setRadius");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setStrokeColor(int color)
    {
        try {
            if (circle == null) {
                return;
            } else {
                circle.k(color);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setStrokeColor");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setStrokeWidth(float width) {
        try {
            if (circle == null) {
                return;
            } else {
                circle.n(width);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setStrokeWidth");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setVisible(boolean visible) {
        try {
            if (circle == null) {
                return;
            } else {
                circle.setVisible(visible);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setVisible");
              throw new RuntimeRemoteException(e);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            if (circle == null) {
                return;
            } else {
                circle.a(zIndex);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Circle", "setZIndex");
              throw new RuntimeRemoteException(e);
        }
    }
}
