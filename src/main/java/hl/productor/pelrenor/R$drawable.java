/*
 * Public static int fields holding the Android resource identifiers of the package's drawable
 * assets, one field per asset name, in a class that cannot be instantiated. The fields are not
 * final, so they are not compile-time constants: the Java compiler does not inline their values
 * into callers, each read fetches the field's current value, and the values can be reassigned at
 * runtime. Code elsewhere refers to an asset through the field name rather than the number, so a
 * resource can be renumbered without touching the callers. The numeric values are opaque
 * identifiers and carry no meaning of their own.
 */
package hl.productor.pelrenor;

public final class R$drawable {
  public static int amaro_map = 2131230807;
  
  public static int bg_transparent = 2131230907;
  
  public static int blackboard_1024 = 2131230919;
  
  public static int brannan_process_brannan_blowout_contrast_luma_screen = 2131230922;
  
  public static int dissolve_heart = 2131230996;
  
  public static int dissolve_mosaics_pic = 2131230997;
  
  public static int dissolve_round_reverse = 2131230998;
  
  public static int early_bird_curves_overlay_map_blowout_earlybird_map = 2131231480;
  
  public static int edge_burn_hefe_soft_light = 2131231481;
  
  public static int emoji_recent_navigation = 2131231486;
  
  public static int hefe_map_hefe_gradient_map = 2131231608;
  
  public static int hefe_metal = 2131231609;
  
  public static int hudson_background = 2131231610;
  
  public static int hudson_map = 2131231611;
  
  public static int kelvin_map = 2131231790;
  
  public static int lomo_map = 2131231793;
  
  public static int lookup_amatorka = 2131231794;
  
  public static int map_1977 = 2131231804;
  
  public static int mosaics_baiyechuang = 2131231874;
  
  public static int movie_lines = 2131231875;
  
  public static int movie_noise = 2131231876;
  
  public static int nashville_map = 2131231887;
  
  public static int overlay_map = 2131231903;
  
  public static int rise_map = 2131231931;
  
  public static int sierra_map = 2131231957;
  
  public static int sierra_vignette = 2131231958;
  
  public static int soft_light_sutro_edge_burn = 2131231959;
  
  public static int sutro_curves = 2131231960;
  
  public static int toaster_curves_toaster_color_shift = 2131231998;
  
  public static int toaster_metal_toaster_soft_light = 2131231999;
  
  public static int toaster_overlay_map_warm = 2131232000;
  
  public static int tonecurve256 = 2131232001;
  
  public static int valencia_gradient_map = 2131232025;
  
  public static int valencia_map = 2131232026;
  
  public static int vignette_map = 2131232056;
  
  public static int vignette_map_sutro_metal = 2131232057;
  
  public static int walden_map = 2131232061;
  
  public static int xpro_map = 2131232066;
  
  /**
   * The private constructor blocks instantiation, so the class is only a holder of static fields.
   */
  private R$drawable() {}
}
