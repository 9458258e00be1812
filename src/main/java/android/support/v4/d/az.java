/*
 * Inherits everything from ax unchanged; av selects it from Jelly Bean MR2 onward.
 */
package android.support.v4.d;

class az extends ax {
}
