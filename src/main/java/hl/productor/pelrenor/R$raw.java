/*
 * Non-final static int fields holding resource identifiers for the package's raw assets, read by
 * field name.
 */
package hl.productor.pelrenor;

public final class R$raw {
  public static int heart = 2131820556;
  
  public static int heart_sdf = 2131820557;
  
  public static int heart_sdf16 = 2131820558;
  
  public static int star = 2131820586;
  
  public static int star_sdf = 2131820587;
  
  public static int star_sdf16 = 2131820588;
  
  private R$raw() {}
}
