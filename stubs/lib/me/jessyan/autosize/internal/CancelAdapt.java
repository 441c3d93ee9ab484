// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls.
// Marker: an activity or fragment that implements it is left at the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
