/*
 * A subclass of aw that declares no members of its own.
 */
package android.support.v4.d;

class ax extends aw {
}
