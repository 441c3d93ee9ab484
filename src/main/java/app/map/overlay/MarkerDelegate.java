/*
 * Adapts an IMarker so that callers see no checked exceptions, holding the wrapped reference in
 * one public, non-final field. Most methods here have no try block, because the wrapped methods
 * they use cannot throw RemoteException. Those methods guard against a null marker and fall back
 * to null, false, 0 or no action. GetIcons, getPeriod, setIcons, setPeriod and setRotateAngle log
 * a RemoteException with the tag "Marker" and rethrow it as RuntimeRemoteException. Destroy,
 * remove and setPositionByPixels only log their failures and then return normally.
 */
package app.map.overlay;

import android.os.RemoteException;

import com.amap.api.col._2sl.f1_2;
import com.amap.api.interfaces.IMarker;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import java.util.ArrayList;

/**
 * <p>Wraps an {@link IMarker} on the map.</p>
 */
public final class MarkerDelegate {

    /**
     * The options are not applied; the wrapped marker stays unset.
     * @param options marker options
     */
    public MarkerDelegate(MarkerOptions options) {
    }

    /**
     * @param mark the wrapped marker
     */
    public MarkerDelegate(IMarker mark) {
        // Stored without a null check; a null makes every guarded method return its default.
        marker = mark;
    }

    /**
     * The options constructor leaves this null. Because the field is public and reassignable, a
     * marker can be attached later.
     */
    public IMarker marker;

    public void setZIndex(float zIndex ) {
        if (marker != null) {
            marker.a(zIndex);
        }
    }

    public void refresh() {
        if (marker != null) {
            marker.r();
        }
    }

    /**
     * Failures are only logged.
     */
    public void destroy() {
        // Catches every Exception, not only RemoteException, so destroy never throws from the
        // wrapped call. The field is not cleared afterwards.
        try {
            if (marker != null) {
                marker.destroy();
            }
        } catch (Exception e) {
        	f1_2.l(e, "Marker", "destroy");
        }
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        try {
            // There is no null guard here, so an unset marker raises NullPointerException, which
            // this catch does not intercept.
            return marker.q();
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "getIcons");
        	throw new RuntimeRemoteException(e);
        }
    }

    public String getId() {
        if (marker == null) {
            return null;
        }
        return marker.getId();
    }

    public Object getObject() {
        if (marker != null) {
            return marker.j();
        }
        return null;
    }

    public int getPeriod() {
        try {
            // Like getIcons, this calls the marker directly, so a null marker throws instead of
            // returning 0.
            return marker.w();
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "getPeriod");
        	throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MarkerDelegate)) {
            return false;
        }
        if (marker == null) {
            return false;
        }
        // A null marker gives false for every argument. Otherwise u() receives the other
        // delegate's marker, which may be null.
        return marker.u(((MarkerDelegate) object).marker);
    }

    public LatLng getPosition() {
        if (marker == null) {
            return null;
        }
        return marker.getPosition();
    }

    public String getSnippet() {
        if (marker == null) {
            return null;
        }
        return marker.B();
    }

    public String getTitle() {
        if (marker == null) {
            return null;
        }
        return marker.getTitle();
    }

    @Override
    public int hashCode() {
        if (marker == null) {
            // Without a marker, this falls back to the identity hash, so delegates wrapping
            // nothing hash per instance.
            return super.hashCode();
        }
        return marker.e();
    }

    public float getZIndex() {
        if (marker == null) {
            return 0;
        }
        return marker.d();
    }

    public void showInfoWindow() {
        if (marker != null) {
            marker.l();
        }
    }

    public boolean isInfoWindowShown() {
        if (marker == null) {
            return false;
        }
        return marker.m();
    }

    public boolean isFlat() {
        if (marker == null) {
            return false;
        }
        return marker.n();
    }

    public boolean isVisible() {
        if (marker == null) {
            return false;
        }
        return marker.isVisible();
    }

    /**
     * Failures are only logged.
     */
    public void remove() {
        // Any exception from the wrapped remove is logged and swallowed, so callers cannot tell
        // whether removal happened.
        try {
            if (marker != null) {
                marker.remove();
            }
        } catch (Exception e) {
        	f1_2.l(e, "Marker", "remove");
        }
    }

    public void setAnchor(float anchorU, float anchorV) {
        if (marker != null) {
            marker.g(anchorU, anchorV);
        }
    }

    public void setFlat(boolean flat) {
        if (marker != null) {
            marker.s(flat);
        }
    }

    /**
     * A null icon is ignored.
     */
    public void setIcon(BitmapDescriptor bitmapDes) {
        if (marker != null && bitmapDes != null) {
        	marker.x(bitmapDes);
        }
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        try {
            // There is no null guard; with no marker this throws NullPointerException before any
            // RemoteException could occur.
            marker.t(icons);
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "setIcons");
        	throw new RuntimeRemoteException(e);
        }
    }

    public void setObject(Object object) {
        if (marker != null) {
        	marker.i(object);
        }
    }

    public void setPeriod(int period) {
        try {
            // The null check sits inside the try, so a null marker returns normally here, unlike
            // in getPeriod.
            if (marker != null) {
            	marker.A(period);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "setPeriod");
        	throw new RuntimeRemoteException(e);
        }
    }

    public void setPosition(LatLng position) {
        if (marker != null) {
        	marker.c(position);
        }
    }

    /**
     * Failures are logged and printed, not rethrown.
     */
    public void setPositionByPixels(int x, int y) {
        try {
            if (marker != null) {
            	marker.v(x, y);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "setPositionByPixels");
            // After logging, the stack trace also goes to standard error, and the method returns
            // as if the move succeeded.
            e.printStackTrace();
        }
    }

	public void setRotateAngle(float rotateAngle) {
        try {
            // There is no null guard; a null marker throws NullPointerException, which the catch
            // does not handle.
            marker.z(rotateAngle);
        } catch (RemoteException e) {
        	f1_2.l(e, "Marker", "setRotateAngle");
        	throw new RuntimeRemoteException(e);
        }
    }

    public void setSnippet(String str) {
        if (marker != null) {
        	marker.y(str);
        }
    }

    public void setTitle(String str) {
        if (marker != null) {
        	marker.setTitle(str);
        }
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
        	marker.setVisible(visible);
        }
    }
}
