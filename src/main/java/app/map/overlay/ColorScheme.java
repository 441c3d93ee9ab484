/*
 * Holds four int color values as public fields with plain getters and setters; the setters accept
 * any int without checks, and direct field writes behave the same way.
 */
package app.map.overlay;

public class ColorScheme
{
  /**
   * Defaults are fixed packed int values applied at construction.
   */
  public int accentColor = -16735735;
  public int strokeColor = -35576;
  public int textColor = -1441006;
  public int fillColor = -7208950;

  public int getAccentColor()
  {
    return this.accentColor;
  }

  public int getTextColor()
  {
    return this.textColor;
  }

  public int getStrokeColor()
  {
    return this.strokeColor;
  }

  public int getFillColor()
  {
    return this.fillColor;
  }

  public void setAccentColor(int color)
  {
    this.accentColor = color;
  }

  public void setTextColor(int color)
  {
    this.textColor = color;
  }

  public void setStrokeColor(int color)
  {
    this.strokeColor = color;
  }

  public void setFillColor(int color)
  {
    this.fillColor = color;
  }
}
