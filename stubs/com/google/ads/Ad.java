// Stand-in for the old AdMob SDK (no registry serves it): what every ad is.
package com.google.ads;

public interface Ad {
}
