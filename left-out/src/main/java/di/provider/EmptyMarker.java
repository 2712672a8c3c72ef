/*
 * Marker implementation with no fields or methods, adding no behavior.
 */
package di.provider;

import markers.Marker;

public final class EmptyMarker implements Marker {
}
