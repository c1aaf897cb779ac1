/*
 * Marker type for extra detail a Branch can carry; it declares no methods.
 */
package de.ralvitro.android.smarttanken;

public interface IBranchChild {

}
