/*
 * Stand-in for the ad service's load error: the stand-in hands one to every load callback,
 * since it serves no ad.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
