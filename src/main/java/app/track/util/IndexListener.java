/*
 * Single callback that reports a newly changed integer index value.
 */
package app.track.util;

public interface IndexListener {

  void onIndexChanged(int index);
}
