/*
 * Holds a LatLng position and a String title as public fields with getters and setters; both are
 * null until set.
 */
package app.map.overlay;

import com.amap.api.maps2d.model.LatLng;

public class InfoWindowData {

	public LatLng position;
	public String title;
	
	public LatLng getPosition(){
		return position;
	}
	public String getTitle(){
		return title;
	}
	public void setPosition(LatLng position){
		this.position = position;
	}
	public void setTitle(String title){
		this.title = title;
	}
 
}
