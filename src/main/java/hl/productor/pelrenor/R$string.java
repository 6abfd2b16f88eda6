/*
 * Holds one non-final static resource identifier for a string resource.
 */
package hl.productor.pelrenor;

public final class R$string {
  public static int ijkplayer_dummy = 2131887113;
  
  private R$string() {}
}
