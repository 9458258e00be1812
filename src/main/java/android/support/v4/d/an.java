/*
 * A subclass of aj that declares no members of its own.
 */
package android.support.v4.d;

class an extends aj {
}
