/*
 * Declares a package-private class that has no fields or methods.
 */
package at.norvario.ble.cache;

class EmptyMarker {
}
