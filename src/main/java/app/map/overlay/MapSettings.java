/*
 * Holds a map type and a center point; the deprecated constants MODE_0 to MODE_8 cover exactly the
 * nine values setMapType accepts.
 */
package app.map.overlay;

import com.amap.api.maps2d.model.LatLng;

public class MapSettings {

	@Deprecated
	public static final int MODE_0 = 0;
	@Deprecated
	public static final int MODE_1 = 1;
	@Deprecated
	public static final int MODE_2 = 2;
	@Deprecated
	public static final int MODE_3 = 3;
	@Deprecated
	public static final int MODE_4 = 4;
	@Deprecated
	public static final int MODE_5 = 5;
	@Deprecated
	public static final int MODE_6 = 6;
	@Deprecated
	public static final int MODE_7 = 7;
	@Deprecated
	public static final int MODE_8 = 8;

	public int mapType = 0;
	public LatLng center;

	public int getMapType(){
		return mapType;
	}

	public LatLng getCenter()
	{
		return center;
	}

	public void setMapType(int mapType) {
		// Out-of-range values are ignored silently: setMapType(9) or setMapType(-1) keeps the
		// previous type, and writing the public field directly skips this check.
		if ((mapType < 0) || (mapType >= 9))
			return;

		this.mapType = mapType;
	}

	public void setCenter(LatLng center)
	{
		this.center = center;
	}

}
