// Stand-in for Facebook Audience Network's Ad: there is no ad network here.
package com.facebook.ads;

public interface Ad {
}
