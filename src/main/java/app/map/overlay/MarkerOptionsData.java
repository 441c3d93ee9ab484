/*
 * Holds marker data as public fields with getters and setters; two setters range-check their input
 * and silently ignore anything outside it.
 */
package app.map.overlay;

import com.amap.api.maps2d.model.LatLng;

public class MarkerOptionsData {
	 public int mapType = 0;
	  public LatLng endPosition;
	  public LatLng position;
	  public String snippet;
	  public String title;
	  public int alignment = 0;
	  
	  public int getMapType()
	  {
	    return this.mapType;
	  }

	  public String getTitle()
	  {
	    return this.title;
	  }

	  public LatLng getEndPosition()
	  {
	    return this.endPosition;
	  }

	  public String getSnippet()
	  {
	    return this.snippet;
	  }

	  public LatLng getPosition()
	  {
	    return this.position;
	  }

	  public int getAlignment()
	  {
	    return this.alignment;
	  }

	  public void setMapType(int mapType)
	  {
	    // Accepts 0 to 8, matching MapSettings.setMapType; for example 9 leaves the current value
	    // unchanged.
	    if ((mapType < 0) || (mapType >= 9))
	      return;

	    this.mapType = mapType;
	  }

	  public void setTitle(String title)
	  {
	    this.title = title;
	  }

	  public void setEndPosition(LatLng endPosition)
	  {
	    this.endPosition = endPosition;
	  }

	  public void setSnippet(String snippet)
	  {
	    this.snippet = snippet;
	  }

	  public void setPosition(LatLng position)
	  {
	    this.position = position;
	  }

	  public void setAlignment(int alignment)
	  {
	    // Accepts 0 to 5, so setAlignment(6) is ignored; assigning the public field directly
	    // bypasses the check.
	    if ((alignment < 0) || (alignment >= 6))
	      return;

	    this.alignment = alignment;
	  }
}
