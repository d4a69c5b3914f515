// Stand-in for Facebook Audience Network's AdError: there is no ad network here, so none is ever made.
package com.facebook.ads;

public class AdError {
}
