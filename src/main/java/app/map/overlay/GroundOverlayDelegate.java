/*
 * Adapts a ground-overlay object of type ai so that callers see no checked exceptions, forwarding
 * each call to one wrapped reference. With no wrapped object, getters return false, null, 0 or an
 * empty string, and setters return at once. A RemoteException from the wrapped object is passed to
 * f1_2.l with the tag "GroundOverlay" and the calling method's name, then rethrown as the
 * unchecked RuntimeRemoteException. Equals and hashCode depart from this pattern: they use the
 * wrapped object's own equals and hashCode, which as Object overrides cannot throw
 * RemoteException. The field is public and not final, so the wrapped object can be replaced after
 * construction.
 */
package app.map.overlay;

import android.os.RemoteException;

import com.amap.api.col._2sl.ai;
import com.amap.api.col._2sl.f1_2;
import com.amap.api.interfaces.IGroundOverlay;
import com.amap.api.interfaces.IOverlay;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.RuntimeRemoteException;

/**
 * <p>Wraps a ground overlay and turns remote failures into {@link RuntimeRemoteException}.</p>
 */
public final class GroundOverlayDelegate {
    /**
     * The wrapped ground overlay, may be null
     */
    public ai overlay;

    /**
     * @param groundOverLay the wrapped ground overlay
     */
    public GroundOverlayDelegate(ai groundOverLay) {
        // There is no null check here. A null reference selects every method's default branch
        // until the public field is reassigned.
        this.overlay = groundOverLay;
    }

    public  float getBearing() {
        try {
            if (overlay == null) {
                return 0;
            } else {
                // Returns 0 for no overlay, so a stored bearing of 0 and a missing overlay look
                // the same to the caller.
                return overlay.H();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getBearing");
              throw new RuntimeRemoteException(e);
        }
    }

    public LatLngBounds getBounds()
    {
        try {
            if (overlay == null) {
                return null;
            } else {
                return overlay.getBounds();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getBounds");
              throw new RuntimeRemoteException(e);
        }
    }

    public float getHeight()
    {
        try {
            if (overlay == null) {
                return 0;
            } else {
                return overlay.getHeight();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getHeight");
              throw new RuntimeRemoteException(e);
        }
    }

    public String getId() {
        try {
            if (overlay == null) {
                // An empty string, not null, is the "no overlay" id, matching CircleDelegate.
                return "";
            } else {
                return overlay.getId();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getId");
              throw new RuntimeRemoteException(e);
        }
    }

    public LatLng getPosition() {
        try {
            if (overlay == null) {
                return null;
            } else {
                return overlay.getPosition();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getPosition");
              throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Two delegates are equal when they wrap equal ground overlays, or both wrap none.
     */
    @Override
    public boolean equals(Object obj)   {
        // Null and non-delegates return false. A GroundOverlayDelegate argument is compared by
        // its wrapped overlay.
        if(!(obj instanceof  GroundOverlayDelegate)) {
            return false;
        }
        // The argument's overlay may be null. When this overlay is also null, the result is true
        // only if the other is null too, so two delegates built with null compare equal.
        ai other = ((GroundOverlayDelegate) obj).overlay;
        if (overlay == null) {
            return other == null;
        }
        // This is a plain equals on the wrapped object, not a remote call, so no RemoteException
        // can arise and no try block is needed.
        return overlay.equals(other);

    }

    public float  getTransparency()
    {
        try {
            if (overlay == null) {
                return 0;
            } else {
                return overlay.s();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getTransparency");
              throw new RuntimeRemoteException(e);
        }
     }

    public float getWidth()
    {
        try {
            if (overlay == null) {
                return 0;
            } else {
                return overlay.getWidth();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getWidth");
              throw new RuntimeRemoteException(e);
        }
    }

    public  float getZIndex() {
        try {
            if (overlay == null) {
                return 0;
            } else {
                return overlay.d();
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "getZIndex");
              throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode()   {
        // Agrees with equals: two delegates wrapping nothing both hash to 0. Equal wrapped objects
        // hash alike as long as their own equals and hashCode agree.
        if(overlay==null){
            return 0;
        }else{
            return overlay.hashCode();
        }
    }

	public boolean isVisible(){
		try {
			if (overlay == null) {
				return false;
			} else {
				return overlay.isVisible();
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "isVisible");
			throw new RuntimeRemoteException(e);
		}

	}

	/**
	 * The field is not cleared after removal, so later getters still query the same wrapped
	 * object.
	 */
	public void remove(){
		try {
			if (overlay == null) {
				return;
			} else {
				overlay.remove();
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "remove");
			throw new RuntimeRemoteException(e);
		}
	}

	public void setBearing(float bearing) {
		try {
			if (overlay == null) {
				return;
			} else {
				overlay.r(bearing);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setBearing");
			throw new RuntimeRemoteException(e);
		}

	}

	/**
	 * The one-argument overload forwards a single float to D(). Its catch reuses the tag
	 * "setDimensions", so the log does not show which overload failed.
	 */
	public void setDimensions(float height)
	{
		try {
			if (overlay == null) {
				return;
			} else {
				overlay.D(height);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setDimensions");
			throw new RuntimeRemoteException(e);
		}
	}

	public void setDimensions(float width, float height)
	{
		try {
			if (overlay == null) {
				return;
			} else {
				// Both values go to E() unchecked, so zero or negative sizes are left to the
				// wrapped object.
				overlay.E(width, height);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setDimensions");
			throw new RuntimeRemoteException(e);
		}
    }

	public void setImage(BitmapDescriptor image) {
		try {
			if (overlay == null) {
				return;
			} else {
				// A null image is forwarded as given; only a null wrapped overlay stops the call.
				overlay.y(image);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setImage");
			throw new RuntimeRemoteException(e);
		}
	}

	public void setPosition(LatLng position){
		try {
			if (overlay == null) {
				return;
			} else {
				overlay.c(position);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setPosition");
			throw new RuntimeRemoteException(e);
		}
	}

	public void setPositionFromBounds(LatLngBounds bounds)
	{
		try {
			if (overlay == null) {
				return;
			} else {
				// The bounds are handed over whole to v(); this class does not derive a position
				// or size from them itself.
				overlay.v(bounds);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setPositionFromBounds");
			throw new RuntimeRemoteException(e);
		}
	}

	public void setTransparency(float transparency)
	{
		try {
			if (overlay == null) {
				return;
			} else {
				// No range check is made on the transparency value. The getter returns 0 for no
				// overlay, the same as a stored 0.
				overlay.A(transparency);
			}
		} catch (RemoteException e) {
			f1_2.l(e, "GroundOverlay", "setTransparency");
			throw new RuntimeRemoteException(e);
		}
	}

    public void setVisible(boolean visible) {
        try {
            if (overlay == null) {
                return;
            } else {
                overlay.setVisible(visible);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "setVisible");
              throw new RuntimeRemoteException(e);
        }

    }

    public void setZIndex(float zIndex) {
        try {
            if (overlay == null) {
                return;
            } else {
                overlay.a(zIndex);
            }
        } catch (RemoteException e) {
        	f1_2.l(e, "GroundOverlay", "setZIndex");
              throw new RuntimeRemoteException(e);
        }
    }
}
