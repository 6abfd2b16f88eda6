/*
 * Holds a fixed table of 1579 public static int fields, one for each name, so other code can refer
 * to every string entry by a Java identifier rather than by a raw number. The fields are ordered
 * by the code points of their names, with uppercase names first. Their values rise by exactly one
 * from each field to the next, from 2131886080 to 2131887658, so no two names share a value.
 * Nothing in the class reads or changes the values; callers fetch them by name, and the private
 * constructor means the class is never instantiated.
 */
package com.prirara.retouch;

/**
 * The class is final and its only constructor is private, so code elsewhere can neither subclass
 * it nor create an instance. Every member is static and is reached through the class name, as in
 * R$string.app_name. The list is flat, so the main rule to keep when editing is its numbering: a
 * field's value minus 2131886080 gives its zero-based position. For example, app_name holds
 * 2131886692, and 2131886692 − 2131886080 = 612, so it is the 613th field.
 */
public final class R$string {

  /**
   * Empty and private, and no code in this class calls it, so no instance is ever created; the
   * static fields are the whole interface of the type.
   */
  private R$string() {
  }

  /**
   * The three capitalized names take the first three values, 2131886080 to 2131886082. They come
   * ahead of every lowercase name because the uppercase letters A to Z (code points 65 to 90) sort
   * below the lowercase letters a to z (97 to 122). So Continue sorts before a001 even though C
   * comes after a in the alphabet.
   */
  public static int Continue = 2131886080;

  /**
   * No field here is declared final, so none of them is a compile-time constant under the Java
   * rules. Each use reads the field at run time instead of having the number inlined. For the same
   * reason a field cannot be used as a switch case label or as an annotation element value.
   * Because the fields are public and writable, any assignment from other code changes the value
   * that later readers of the same field will see.
   */
  public static int Format = 2131886081;

  /**
   * Size holds 2131886082 and is a different field from the lowercase size further down, which
   * holds 2131887532. Java identifiers are case sensitive, so the two never clash. The 1450
   * positions between them come from the capital S sorting before every lowercase name.
   */
  public static int Size = 2131886082;

  /**
   * The a-numbered run has 113 fields, from a001 at 2131886083 to a316 at 2131886195. The suffixes
   * skip freely (a001, a004, a005, a006, a009), but the values do not: each field takes the next
   * value, so a004 is 2131886084, only one above a001. A suffix therefore gives no way to work out
   * a value; only the field itself does.
   */
  public static int a001 = 2131886083;

  public static int a004 = 2131886084;

  public static int a005 = 2131886085;

  public static int a006 = 2131886086;

  public static int a009 = 2131886087;

  public static int a013 = 2131886088;

  public static int a015 = 2131886089;

  public static int a016 = 2131886090;

  public static int a017 = 2131886091;

  public static int a018 = 2131886092;

  public static int a021 = 2131886093;

  public static int a022 = 2131886094;

  public static int a027 = 2131886095;

  public static int a028 = 2131886096;

  public static int a029 = 2131886097;

  public static int a030 = 2131886098;

  public static int a051 = 2131886099;

  public static int a057 = 2131886100;

  public static int a058 = 2131886101;

  public static int a059 = 2131886102;

  public static int a060 = 2131886103;

  public static int a066 = 2131886104;

  public static int a067 = 2131886105;

  public static int a076 = 2131886106;

  public static int a077 = 2131886107;

  public static int a085 = 2131886108;

  public static int a093 = 2131886109;

  public static int a098 = 2131886110;

  public static int a099 = 2131886111;

  public static int a100 = 2131886112;

  public static int a102 = 2131886113;

  public static int a103 = 2131886114;

  public static int a106 = 2131886115;

  public static int a107 = 2131886116;

  public static int a109 = 2131886117;

  public static int a110 = 2131886118;

  public static int a111 = 2131886119;

  public static int a112 = 2131886120;

  public static int a113 = 2131886121;

  public static int a114 = 2131886122;

  public static int a120 = 2131886123;

  public static int a121 = 2131886124;

  public static int a122 = 2131886125;

  public static int a123 = 2131886126;

  public static int a124 = 2131886127;

  public static int a125 = 2131886128;

  public static int a126 = 2131886129;

  public static int a127 = 2131886130;

  public static int a130 = 2131886131;

  public static int a131 = 2131886132;

  public static int a134 = 2131886133;

  public static int a138 = 2131886134;

  public static int a147 = 2131886135;

  /**
   * The suffixes in this run are all three digits with leading zeros, so character order and
   * numeric order agree inside it. a152 (2131886136) comes just before a181 (2131886137), and a
   * numeric sort would give the same order. The collage_ and compress_ runs further down show
   * where the two orders part.
   */
  public static int a152 = 2131886136;

  public static int a181 = 2131886137;

  public static int a188 = 2131886138;

  public static int a189 = 2131886139;

  public static int a191 = 2131886140;

  public static int a192 = 2131886141;

  public static int a193 = 2131886142;

  public static int a196 = 2131886143;

  public static int a198 = 2131886144;

  public static int a202 = 2131886145;

  public static int a203 = 2131886146;

  public static int a204 = 2131886147;

  public static int a205 = 2131886148;

  public static int a206 = 2131886149;

  public static int a209 = 2131886150;

  public static int a212 = 2131886151;

  public static int a213 = 2131886152;

  public static int a214 = 2131886153;

  public static int a215 = 2131886154;

  public static int a216 = 2131886155;

  public static int a217 = 2131886156;

  public static int a218 = 2131886157;

  public static int a221 = 2131886158;

  public static int a222 = 2131886159;

  public static int a223 = 2131886160;

  public static int a224 = 2131886161;

  public static int a225 = 2131886162;

  public static int a229 = 2131886163;

  public static int a232 = 2131886164;

  public static int a233 = 2131886165;

  public static int a234 = 2131886166;

  public static int a235 = 2131886167;

  public static int a236 = 2131886168;

  public static int a244 = 2131886169;

  public static int a250 = 2131886170;

  public static int a251 = 2131886171;

  public static int a254 = 2131886172;

  public static int a259 = 2131886173;

  public static int a260 = 2131886174;

  public static int a261 = 2131886175;

  public static int a262 = 2131886176;

  public static int a263 = 2131886177;

  public static int a264 = 2131886178;

  public static int a265 = 2131886179;

  public static int a266 = 2131886180;

  public static int a267 = 2131886181;

  public static int a268 = 2131886182;

  public static int a269 = 2131886183;

  public static int a270 = 2131886184;

  public static int a271 = 2131886185;

  public static int a272 = 2131886186;

  public static int a275 = 2131886187;

  public static int a277 = 2131886188;

  public static int a278 = 2131886189;

  public static int a279 = 2131886190;

  public static int a281 = 2131886191;

  public static int a288 = 2131886192;

  public static int a289 = 2131886193;

  public static int a315 = 2131886194;

  /**
   * a316 is the last of the a-numbered run. The next name, abc_action_bar_home_description,
   * follows it because the digit 3 (51) sorts below the letter b (98). Its value continues
   * straight on at 2131886196 with no gap, as happens at every boundary between prefixes.
   */
  public static int a316 = 2131886195;

  /**
   * The abc_ block holds 27 fields, from 2131886196 to abc_toolbar_collapse_description at
   * 2131886222. As a worked offset, the first one sits at position 2131886196 − 2131886080 = 116
   * counting from zero, so 116 fields come before it.
   */
  public static int abc_action_bar_home_description = 2131886196;

  public static int abc_action_bar_up_description = 2131886197;

  public static int abc_action_menu_overflow_description = 2131886198;

  public static int abc_action_mode_done = 2131886199;

  public static int abc_activity_chooser_view_see_all = 2131886200;

  public static int abc_activitychooserview_choose_application = 2131886201;

  public static int abc_capital_off = 2131886202;

  public static int abc_capital_on = 2131886203;

  public static int abc_menu_alt_shortcut_label = 2131886204;

  public static int abc_menu_ctrl_shortcut_label = 2131886205;

  public static int abc_menu_delete_shortcut_label = 2131886206;

  public static int abc_menu_enter_shortcut_label = 2131886207;

  public static int abc_menu_function_shortcut_label = 2131886208;

  public static int abc_menu_meta_shortcut_label = 2131886209;

  public static int abc_menu_shift_shortcut_label = 2131886210;

  public static int abc_menu_space_shortcut_label = 2131886211;

  public static int abc_menu_sym_shortcut_label = 2131886212;

  public static int abc_prepend_shortcut_label = 2131886213;

  public static int abc_search_hint = 2131886214;

  public static int abc_searchview_description_clear = 2131886215;

  public static int abc_searchview_description_query = 2131886216;

  public static int abc_searchview_description_search = 2131886217;

  public static int abc_searchview_description_submit = 2131886218;

  public static int abc_searchview_description_voice = 2131886219;

  public static int abc_shareactionprovider_share_with = 2131886220;

  public static int abc_shareactionprovider_share_with_application = 2131886221;

  public static int abc_toolbar_collapse_description = 2131886222;

  /**
   * After abc_ the list moves on to ac, ad, af and ag in strict code-point order; abc_ comes first
   * because b sorts below c. Names ending in _activity are scattered through the whole list by
   * their first letters, not kept together. A search by suffix is the only way to gather them all.
   */
  public static int activate_member_activity = 2131886223;

  public static int advanced_tools = 2131886224;

  public static int afraid = 2131886225;

  public static int agree = 2131886226;

  public static int ai_learn_plan = 2131886227;

  public static int ai_learn_plan_terms_service = 2131886228;

  public static int ai_start = 2131886229;

  public static int ai_tips = 2131886230;

  public static int alipay_auto_sub_tips = 2131886231;

  /**
   * all_tools_activity (2131886232) comes before allow (2131886233) because the underscore (95)
   * sorts below the letter o (111). The same rule puts every name of the form word_ ahead of any
   * longer word that shares the same start.
   */
  public static int all_tools_activity = 2131886232;

  public static int allow = 2131886233;

  /**
   * The anal_ block is the largest in the class: 450 fields, from anal_ad_dialog at 2131886234 to
   * anal_works at 2131886683. anal_ad_dialog comes before anal_add because the next characters
   * after anal_ad are an underscore (95) and a d (100).
   */
  public static int anal_ad_dialog = 2131886234;

  public static int anal_add = 2131886235;

  /**
   * anal_add_1, _2 and _3 come out in numeric order only because each suffix is a single digit.
   * Once a run mixes one-digit and two-digit suffixes, character order and numeric order part, as
   * the anal_cutout_ and anal_editor_ fields below show.
   */
  public static int anal_add_1 = 2131886236;

  public static int anal_add_2 = 2131886237;

  public static int anal_add_3 = 2131886238;

  public static int anal_add_click = 2131886239;

  public static int anal_add_success = 2131886240;

  public static int anal_adjust = 2131886241;

  public static int anal_adjust_1 = 2131886242;

  public static int anal_adjust_2 = 2131886243;

  public static int anal_adjust_3 = 2131886244;

  public static int anal_adjust_4 = 2131886245;

  public static int anal_adjust_blur = 2131886246;

  public static int anal_adjust_feather = 2131886247;

  public static int anal_adjust_fusion = 2131886248;

  public static int anal_adjust_ghosting = 2131886249;

  public static int anal_adjust_hsl = 2131886250;

  public static int anal_adjust_stroke = 2131886251;

  public static int anal_all_effects = 2131886252;

  public static int anal_art_filter = 2131886253;

  public static int anal_art_filter_1 = 2131886254;

  public static int anal_art_filter_2 = 2131886255;

  public static int anal_art_filter_fail = 2131886256;

  public static int anal_art_filter_photo_frame = 2131886257;

  public static int anal_art_filter_start = 2131886258;

  public static int anal_art_filter_style = 2131886259;

  public static int anal_art_filter_success = 2131886260;

  public static int anal_atmosphere = 2131886261;

  public static int anal_atmosphere_material = 2131886262;

  public static int anal_back = 2131886263;

  public static int anal_ballpoint_effects = 2131886264;

  public static int anal_bg = 2131886265;

  public static int anal_bg_material = 2131886266;

  public static int anal_bias_color_contrast = 2131886267;

  public static int anal_blemish = 2131886268;

  public static int anal_blur = 2131886269;

  public static int anal_blur_1 = 2131886270;

  public static int anal_blur_2 = 2131886271;

  public static int anal_blur_3 = 2131886272;

  public static int anal_blur_image = 2131886273;

  public static int anal_brush_open = 2131886274;

  public static int anal_built_in = 2131886275;

  public static int anal_buy = 2131886276;

  public static int anal_c1 = 2131886277;

  public static int anal_c2 = 2131886278;

  public static int anal_c3 = 2131886279;

  public static int anal_c4 = 2131886280;

  public static int anal_camera = 2131886281;

  public static int anal_cancel = 2131886282;

  public static int anal_cartoon_contrast = 2131886283;

  public static int anal_chalk_drawing_contrast = 2131886284;

  public static int anal_click = 2131886285;

  public static int anal_click_export = 2131886286;

  public static int anal_clipboard = 2131886287;

  public static int anal_clipboard_1 = 2131886288;

  public static int anal_clipboard_2 = 2131886289;

  public static int anal_clipboard_3 = 2131886290;

  public static int anal_clipboard_4 = 2131886291;

  public static int anal_clipboard_5 = 2131886292;

  public static int anal_clipboard_6 = 2131886293;

  public static int anal_clipboard_bg = 2131886294;

  public static int anal_clipboard_no_watermark_save_click = 2131886295;

  public static int anal_clipboard_photo_frame = 2131886296;

  public static int anal_clipboard_save_click = 2131886297;

  public static int anal_clipboard_watermark_save_click = 2131886298;

  public static int anal_clone = 2131886299;

  public static int anal_collect = 2131886300;

  public static int anal_color_sketch_contrast = 2131886301;

  public static int anal_colorize = 2131886302;

  public static int anal_colorize_stop = 2131886303;

  /**
   * anal_com_editor and its 12 longer relatives come after anal_colorize_stop because colo sorts
   * below com_, the l (108) being below the m (109). The relatives run from 2131886305 to
   * 2131886316. anal_complete follows at 2131886317 because the underscore after com sorts below
   * the p in complete.
   */
  public static int anal_com_editor = 2131886304;

  public static int anal_com_editor_adjust_hsl = 2131886305;

  public static int anal_com_editor_cutout = 2131886306;

  public static int anal_com_editor_export = 2131886307;

  public static int anal_com_editor_face_meifa = 2131886308;

  public static int anal_com_editor_face_meixing = 2131886309;

  public static int anal_com_editor_filter = 2131886310;

  public static int anal_com_editor_font = 2131886311;

  public static int anal_com_editor_frame_material = 2131886312;

  public static int anal_com_editor_frame_material_page_close = 2131886313;

  public static int anal_com_editor_main = 2131886314;

  public static int anal_com_editor_mosaic_1 = 2131886315;

  public static int anal_com_editor_sticker = 2131886316;

  public static int anal_complete = 2131886317;

  public static int anal_confirm = 2131886318;

  public static int anal_convert = 2131886319;

  public static int anal_correct = 2131886320;

  public static int anal_crop = 2131886321;

  public static int anal_curve = 2131886322;

  public static int anal_curve_click = 2131886323;

  public static int anal_curve_close = 2131886324;

  public static int anal_cutout = 2131886325;

  /**
   * anal_cutout_10, _11 and _12 (2131886326 to 2131886328) come before anal_cutout_6 (2131886329)
   * because the digit 1 sorts below 6. anal_cutout_b8 and _b9 follow anal_cutout_9 because digits
   * sort below letters. A sort by numeric value would not reproduce this order.
   */
  public static int anal_cutout_10 = 2131886326;

  public static int anal_cutout_11 = 2131886327;

  public static int anal_cutout_12 = 2131886328;

  public static int anal_cutout_6 = 2131886329;

  public static int anal_cutout_7 = 2131886330;

  public static int anal_cutout_8 = 2131886331;

  public static int anal_cutout_9 = 2131886332;

  public static int anal_cutout_b8 = 2131886333;

  public static int anal_cutout_b9 = 2131886334;

  public static int anal_cutout_image_1 = 2131886335;

  public static int anal_cutout_image_2 = 2131886336;

  public static int anal_cutout_image_3 = 2131886337;

  public static int anal_cutout_material = 2131886338;

  public static int anal_cutout_replace_bg = 2131886339;

  public static int anal_cutout_replace_bg_online_search = 2131886340;

  public static int anal_cyberpunk_tone = 2131886341;

  public static int anal_dark_eye = 2131886342;

  public static int anal_delete = 2131886343;

  public static int anal_delete_text = 2131886344;

  public static int anal_dislike = 2131886345;

  public static int anal_display = 2131886346;

  public static int anal_double_click_open = 2131886347;

  /**
   * anal_double_exposure comes before its numbered forms _1, _2 and _3 because it is their prefix.
   * The set takes four consecutive values, 2131886348 to 2131886351. anal_download_start follows
   * because the u in double sorts below the w in download.
   */
  public static int anal_double_exposure = 2131886348;

  public static int anal_double_exposure_1 = 2131886349;

  public static int anal_double_exposure_2 = 2131886350;

  public static int anal_double_exposure_3 = 2131886351;

  public static int anal_download_start = 2131886352;

  public static int anal_download_success = 2131886353;

  public static int anal_draft = 2131886354;

  public static int anal_dynamic_close = 2131886355;

  public static int anal_dynamic_delete_music = 2131886356;

  public static int anal_dynamic_download = 2131886357;

  public static int anal_dynamic_download_click = 2131886358;

  public static int anal_dynamic_download_success = 2131886359;

  public static int anal_dynamic_face = 2131886360;

  public static int anal_dynamic_face_stop = 2131886361;

  public static int anal_dynamic_music_close = 2131886362;

  public static int anal_dynamic_music_download_click = 2131886363;

  public static int anal_dynamic_music_download_success = 2131886364;

  public static int anal_dynamic_music_open = 2131886365;

  public static int anal_dynamic_select_music = 2131886366;

  public static int anal_edit = 2131886367;

  public static int anal_edit_material = 2131886368;

  public static int anal_edit_photo = 2131886369;

  public static int anal_edit_photo_download_success = 2131886370;

  public static int anal_edit_photo_exit_click = 2131886371;

  public static int anal_edit_photo_export_click = 2131886372;

  public static int anal_edit_photo_material = 2131886373;

  public static int anal_edit_photo_page_close = 2131886374;

  public static int anal_edit_photo_page_start = 2131886375;

  public static int anal_edit_photo_save_click = 2131886376;

  public static int anal_edit_photo_start_download = 2131886377;

  /**
   * anal_edit_picture (2131886378) comes after the anal_edit_photo_ fields because ph sorts before
   * pi. Next come the anal_edit_tool_ group and then anal_editor. anal_editor follows every
   * anal_edit_ name because the underscore (95) is below the o (111) of editor.
   */
  public static int anal_edit_picture = 2131886378;

  public static int anal_edit_tool_clip = 2131886379;

  public static int anal_edit_tool_filter = 2131886380;

  public static int anal_edit_tool_sticker = 2131886381;

  public static int anal_edit_tool_template = 2131886382;

  public static int anal_edit_tool_texture = 2131886383;

  public static int anal_editor = 2131886384;

  /**
   * anal_editor_1 holds 2131886385 and anal_editor_10 holds 2131886386, both ahead of
   * anal_editor_2 at 2131886387. The suffix 10 therefore gives the second value of the numbered
   * set, not the tenth. The numbered set ends with anal_editor_9 at 2131886394, and the lettered
   * names such as anal_editor_add follow it.
   */
  public static int anal_editor_1 = 2131886385;

  public static int anal_editor_10 = 2131886386;

  public static int anal_editor_2 = 2131886387;

  public static int anal_editor_3 = 2131886388;

  public static int anal_editor_4 = 2131886389;

  public static int anal_editor_5 = 2131886390;

  public static int anal_editor_6 = 2131886391;

  public static int anal_editor_7 = 2131886392;

  public static int anal_editor_8 = 2131886393;

  public static int anal_editor_9 = 2131886394;

  public static int anal_editor_add = 2131886395;

  public static int anal_editor_atmosphere = 2131886396;

  public static int anal_editor_bg = 2131886397;

  public static int anal_editor_bg_material = 2131886398;

  public static int anal_editor_clipboard = 2131886399;

  public static int anal_editor_clipboard_bg = 2131886400;

  public static int anal_editor_clipboard_photo_frame = 2131886401;

  public static int anal_editor_clipboard_photo_mask_shape = 2131886402;

  public static int anal_editor_double_exp = 2131886403;

  public static int anal_editor_double_exp_material = 2131886404;

  public static int anal_editor_filter_material = 2131886405;

  public static int anal_editor_font_material = 2131886406;

  public static int anal_editor_image = 2131886407;

  public static int anal_editor_photo_frame = 2131886408;

  public static int anal_editor_sticker_material = 2131886409;

  public static int anal_enhance = 2131886410;

  public static int anal_enhance_1 = 2131886411;

  public static int anal_enhance_export = 2131886412;

  public static int anal_enhance_stop = 2131886413;

  public static int anal_evaluation = 2131886414;

  public static int anal_evaluation_no = 2131886415;

  public static int anal_exit = 2131886416;

  public static int anal_exit_confirm_button = 2131886417;

  /**
   * anal_export and its longer relatives span 25 values, 2131886418 to anal_export_success at
   * 2131886442. anal_extend_image comes next at 2131886443 because expo sorts below exte, the p
   * being below the t.
   */
  public static int anal_export = 2131886418;

  public static int anal_export_1 = 2131886419;

  public static int anal_export_2 = 2131886420;

  public static int anal_export_3 = 2131886421;

  public static int anal_export_4 = 2131886422;

  public static int anal_export_5 = 2131886423;

  public static int anal_export_back = 2131886424;

  public static int anal_export_click = 2131886425;

  public static int anal_export_close = 2131886426;

  public static int anal_export_confirm = 2131886427;

  public static int anal_export_continue = 2131886428;

  public static int anal_export_enhance_cancel = 2131886429;

  public static int anal_export_enhance_fail = 2131886430;

  public static int anal_export_enhance_success = 2131886431;

  public static int anal_export_enhance_update = 2131886432;

  public static int anal_export_format_jpg = 2131886433;

  public static int anal_export_format_png = 2131886434;

  public static int anal_export_home = 2131886435;

  public static int anal_export_image = 2131886436;

  public static int anal_export_in = 2131886437;

  public static int anal_export_page_start = 2131886438;

  public static int anal_export_quality_high = 2131886439;

  public static int anal_export_quality_low = 2131886440;

  public static int anal_export_quality_medium = 2131886441;

  public static int anal_export_success = 2131886442;

  public static int anal_extend_image = 2131886443;

  public static int anal_extend_result_image = 2131886444;

  public static int anal_face = 2131886445;

  public static int anal_face_meifa = 2131886446;

  public static int anal_face_meixing = 2131886447;

  public static int anal_fail = 2131886448;

  public static int anal_favorite = 2131886449;

  public static int anal_feedback = 2131886450;

  /**
   * Three parallel sets of five numbered feedback fields come in the order plain, negative,
   * positive. After submit_ the digit 1 sorts below n, and n sorts below p. Values 2131886451 to
   * 2131886465 cover all fifteen, so anal_feedback_submit_positive_5 ends the set.
   */
  public static int anal_feedback_submit_1 = 2131886451;

  public static int anal_feedback_submit_2 = 2131886452;

  public static int anal_feedback_submit_3 = 2131886453;

  public static int anal_feedback_submit_4 = 2131886454;

  public static int anal_feedback_submit_5 = 2131886455;

  public static int anal_feedback_submit_negative_1 = 2131886456;

  public static int anal_feedback_submit_negative_2 = 2131886457;

  public static int anal_feedback_submit_negative_3 = 2131886458;

  public static int anal_feedback_submit_negative_4 = 2131886459;

  public static int anal_feedback_submit_negative_5 = 2131886460;

  public static int anal_feedback_submit_positive_1 = 2131886461;

  public static int anal_feedback_submit_positive_2 = 2131886462;

  public static int anal_feedback_submit_positive_3 = 2131886463;

  public static int anal_feedback_submit_positive_4 = 2131886464;

  public static int anal_feedback_submit_positive_5 = 2131886465;

  public static int anal_filter = 2131886466;

  public static int anal_filter_material = 2131886467;

  public static int anal_filter_material_shop = 2131886468;

  public static int anal_first_filter = 2131886469;

  public static int anal_font_1 = 2131886470;

  public static int anal_font_2 = 2131886471;

  public static int anal_font_3 = 2131886472;

  public static int anal_font_shop = 2131886473;

  public static int anal_frame = 2131886474;

  public static int anal_free_trial = 2131886475;

  public static int anal_gallery = 2131886476;

  public static int anal_go = 2131886477;

  public static int anal_go_click = 2131886478;

  public static int anal_graffiti = 2131886479;

  public static int anal_graffiti_edit = 2131886480;

  public static int anal_graffiti_material = 2131886481;

  public static int anal_has_watermark_click = 2131886482;

  public static int anal_home = 2131886483;

  public static int anal_home_vip_icon = 2131886484;

  public static int anal_home_vip_show = 2131886485;

  public static int anal_hsl = 2131886486;

  public static int anal_hsl_click = 2131886487;

  public static int anal_hsl_close = 2131886488;

  public static int anal_icon_click = 2131886489;

  public static int anal_in = 2131886490;

  public static int anal_inspiration = 2131886491;

  public static int anal_large_picture = 2131886492;

  public static int anal_like = 2131886493;

  public static int anal_local_edit = 2131886494;

  public static int anal_look_for_inspiration_close = 2131886495;

  public static int anal_look_for_inspiration_got_it_click = 2131886496;

  public static int anal_look_for_inspiration_open = 2131886497;

  public static int anal_look_for_inspiration_video_name = 2131886498;

  public static int anal_magnifier_effects = 2131886499;

  public static int anal_main = 2131886500;

  public static int anal_manager_subscription = 2131886501;

  public static int anal_mask = 2131886502;

  public static int anal_mask_click = 2131886503;

  public static int anal_mask_close = 2131886504;

  public static int anal_mask_open = 2131886505;

  public static int anal_material_center = 2131886506;

  public static int anal_material_display = 2131886507;

  public static int anal_material_download = 2131886508;

  public static int anal_material_export = 2131886509;

  public static int anal_meifa = 2131886510;

  public static int anal_meixing = 2131886511;

  public static int anal_mosaic = 2131886512;

  public static int anal_nasolabial = 2131886513;

  public static int anal_next = 2131886514;

  public static int anal_next_day_sale = 2131886515;

  public static int anal_no_watermark_click = 2131886516;

  public static int anal_one_time_payment = 2131886517;

  public static int anal_online_search_image_click = 2131886518;

  public static int anal_online_search_image_select = 2131886519;

  /**
   * anal_other_app_open_1 through _11 hold 2131886520 to 2131886530 in the order 1, 10, 11, 2 and
   * on to 9. So anal_other_app_open_10 is 2131886521, the second value of the set, and
   * anal_other_app_open_2 is 2131886523.
   */
  public static int anal_other_app_open_1 = 2131886520;

  public static int anal_other_app_open_10 = 2131886521;

  public static int anal_other_app_open_11 = 2131886522;

  public static int anal_other_app_open_2 = 2131886523;

  public static int anal_other_app_open_3 = 2131886524;

  public static int anal_other_app_open_4 = 2131886525;

  public static int anal_other_app_open_5 = 2131886526;

  public static int anal_other_app_open_6 = 2131886527;

  public static int anal_other_app_open_7 = 2131886528;

  public static int anal_other_app_open_8 = 2131886529;

  public static int anal_other_app_open_9 = 2131886530;

  public static int anal_output_page = 2131886531;

  public static int anal_page_close = 2131886532;

  public static int anal_page_open = 2131886533;

  public static int anal_page_start = 2131886534;

  public static int anal_paper = 2131886535;

  public static int anal_paper_contrast = 2131886536;

  public static int anal_paste = 2131886537;

  public static int anal_pay = 2131886538;

  public static int anal_pay_confirm = 2131886539;

  public static int anal_payment_recovery = 2131886540;

  public static int anal_payment_retry = 2131886541;

  public static int anal_pencil_effect = 2131886542;

  public static int anal_photo_folder = 2131886543;

  public static int anal_photo_lab = 2131886544;

  public static int anal_photo_lab_preview = 2131886545;

  public static int anal_photo_lab_size = 2131886546;

  public static int anal_photo_lab_work_preview = 2131886547;

  public static int anal_photo_mask = 2131886548;

  public static int anal_photo_mask1 = 2131886549;

  public static int anal_photo_mask_material = 2131886550;

  public static int anal_photo_mask_material_pattern = 2131886551;

  public static int anal_photo_mask_material_shape = 2131886552;

  public static int anal_play = 2131886553;

  public static int anal_play_complete = 2131886554;

  public static int anal_popular_material = 2131886555;

  public static int anal_pos_scratch_enhance_stop = 2131886556;

  public static int anal_promotion = 2131886557;

  public static int anal_propaganda = 2131886558;

  public static int anal_quick_art = 2131886559;

  public static int anal_quick_beauty = 2131886560;

  public static int anal_radical_contrast = 2131886561;

  /**
   * anal_rating comes before anal_rating_1 to _8 because it is their prefix. anal_rating_select,
   * _star, _star_num and _star_select follow. anal_rating_star_num (2131886573) sits ahead of
   * anal_rating_star_select (2131886574) because n sorts below s.
   */
  public static int anal_rating = 2131886562;

  public static int anal_rating_1 = 2131886563;

  public static int anal_rating_2 = 2131886564;

  public static int anal_rating_3 = 2131886565;

  public static int anal_rating_4 = 2131886566;

  public static int anal_rating_5 = 2131886567;

  public static int anal_rating_6 = 2131886568;

  public static int anal_rating_7 = 2131886569;

  public static int anal_rating_8 = 2131886570;

  public static int anal_rating_select = 2131886571;

  public static int anal_rating_star = 2131886572;

  public static int anal_rating_star_num = 2131886573;

  public static int anal_rating_star_select = 2131886574;

  public static int anal_recommend = 2131886575;

  public static int anal_rectification = 2131886576;

  public static int anal_remove = 2131886577;

  public static int anal_remove_ad = 2131886578;

  public static int anal_remove_brush_stop = 2131886579;

  public static int anal_remove_scratch = 2131886580;

  public static int anal_remove_scratch_enhance = 2131886581;

  public static int anal_remove_scratch_stop = 2131886582;

  public static int anal_remove_smart = 2131886583;

  public static int anal_replace_id_bg = 2131886584;

  public static int anal_replace_sky = 2131886585;

  public static int anal_replace_sky1 = 2131886586;

  public static int anal_replace_sky_click_back = 2131886587;

  public static int anal_rescue_backlight_photo = 2131886588;

  public static int anal_reselect_photo = 2131886589;

  public static int anal_reset_free_plan_success = 2131886590;

  public static int anal_reward = 2131886591;

  public static int anal_rosy = 2131886592;

  public static int anal_router = 2131886593;

  public static int anal_rp_bg = 2131886594;

  public static int anal_rp_bg_edit_photo = 2131886595;

  public static int anal_save = 2131886596;

  public static int anal_save_btn = 2131886597;

  public static int anal_save_click = 2131886598;

  public static int anal_save_click1 = 2131886599;

  public static int anal_select_a_picture = 2131886600;

  public static int anal_select_art_id = 2131886601;

  /**
   * The 18 anal_select_fun_ fields run from 2131886602 to 2131886619. anal_select_fun_repalce_bg,
   * used here as spelt, sorts before anal_select_fun_replace_sky because its a comes before l at
   * the fourth letter of the word. Changing either name would change its place in this order.
   */
  public static int anal_select_fun_blemish = 2131886602;

  public static int anal_select_fun_blur = 2131886603;

  public static int anal_select_fun_clone = 2131886604;

  public static int anal_select_fun_colorize = 2131886605;

  public static int anal_select_fun_double_exposure_contrast = 2131886606;

  public static int anal_select_fun_dynamic_face = 2131886607;

  public static int anal_select_fun_editor = 2131886608;

  public static int anal_select_fun_enhance = 2131886609;

  public static int anal_select_fun_local_edit = 2131886610;

  public static int anal_select_fun_paste = 2131886611;

  public static int anal_select_fun_radical_contrast = 2131886612;

  public static int anal_select_fun_rectification = 2131886613;

  public static int anal_select_fun_remove = 2131886614;

  public static int anal_select_fun_repalce_bg = 2131886615;

  public static int anal_select_fun_replace_sky = 2131886616;

  public static int anal_select_fun_rp_bg = 2131886617;

  public static int anal_select_fun_scratch = 2131886618;

  public static int anal_select_fun_spiral_contrast = 2131886619;

  public static int anal_select_photo = 2131886620;

  public static int anal_select_picture = 2131886621;

  public static int anal_select_work = 2131886622;

  public static int anal_service_cutout_image_success = 2131886623;

  public static int anal_set_wallpaper = 2131886624;

  public static int anal_setting = 2131886625;

  public static int anal_setting_remove_ads = 2131886626;

  public static int anal_share = 2131886627;

  public static int anal_sharpen = 2131886628;

  public static int anal_simple_color_contrast = 2131886629;

  /**
   * anal_simple_double_exp_contrast (2131886630) and anal_simple_double_exposure_contrast
   * (2131886631) are separate fields with separate values, even though one name's stem extends the
   * other's. Code that reads one is unaffected by the other. They sort in this order because the
   * underscore after exp is below the o of exposure.
   */
  public static int anal_simple_double_exp_contrast = 2131886630;

  public static int anal_simple_double_exposure_contrast = 2131886631;

  public static int anal_simple_spiral_contrast = 2131886632;

  public static int anal_sketch_effects = 2131886633;

  public static int anal_smooth = 2131886634;

  public static int anal_special_effects = 2131886635;

  public static int anal_starry_avatar = 2131886636;

  public static int anal_start = 2131886637;

  public static int anal_sticker = 2131886638;

  public static int anal_sticker_1 = 2131886639;

  public static int anal_sticker_2 = 2131886640;

  public static int anal_sticker_3 = 2131886641;

  public static int anal_sticker_shop = 2131886642;

  public static int anal_sub_success = 2131886643;

  public static int anal_submit = 2131886644;

  public static int anal_success = 2131886645;

  public static int anal_success_rate = 2131886646;

  public static int anal_suggest_app = 2131886647;

  public static int anal_take_a_picture = 2131886648;

  public static int anal_teeth = 2131886649;

  public static int anal_template_1 = 2131886650;

  public static int anal_template_text_2 = 2131886651;

  public static int anal_template_text_3 = 2131886652;

  public static int anal_template_text_4 = 2131886653;

  public static int anal_template_text_5 = 2131886654;

  public static int anal_test_close = 2131886655;

  public static int anal_test_login_failed = 2131886656;

  public static int anal_test_login_success = 2131886657;

  public static int anal_test_open = 2131886658;

  public static int anal_text_edit = 2131886659;

  public static int anal_text_editor_1 = 2131886660;

  public static int anal_text_input = 2131886661;

  public static int anal_toast = 2131886662;

  public static int anal_tutorial_click = 2131886663;

  public static int anal_unlock_success = 2131886664;

  public static int anal_upload_cutout_image = 2131886665;

  public static int anal_view_all = 2131886666;

  /**
   * anal_vip through anal_vip_subscription_manager_click take 12 values, 2131886667 to 2131886678.
   * anal_vip_in comes before anal_vip_in_1 because it is the shorter prefix. anal_vip_pay_1 comes
   * before anal_vip_pay_cancel because digits sort below letters.
   */
  public static int anal_vip = 2131886667;

  public static int anal_vip_1 = 2131886668;

  public static int anal_vip_2 = 2131886669;

  public static int anal_vip_3 = 2131886670;

  public static int anal_vip_guide = 2131886671;

  public static int anal_vip_in = 2131886672;

  public static int anal_vip_in_1 = 2131886673;

  public static int anal_vip_pay_1 = 2131886674;

  public static int anal_vip_pay_cancel = 2131886675;

  public static int anal_vip_pay_fail = 2131886676;

  public static int anal_vip_pay_success = 2131886677;

  public static int anal_vip_subscription_manager_click = 2131886678;

  public static int anal_watermark_click = 2131886679;

  public static int anal_whiten = 2131886680;

  public static int anal_word = 2131886681;

  public static int anal_work_reveal = 2131886682;

  /**
   * anal_works is the last anal_ field, at 2131886683. anal_work_reveal comes just before it
   * because the underscore after work sorts below s. androidx_startup follows at 2131886684
   * because anal sorts below andr, the a being below the d.
   */
  public static int anal_works = 2131886683;

  public static int androidx_startup = 2131886684;

  public static int angry = 2131886685;

  public static int animal = 2131886686;

  public static int apology = 2131886687;

  /**
   * Eight app_ fields hold 2131886688 to 2131886695. appbar_scrolling_view_behavior follows at
   * 2131886696, after app_yes, because the underscore sorts below b.
   */
  public static int app_all = 2131886688;

  public static int app_cancel = 2131886689;

  public static int app_confirm = 2131886690;

  public static int app_delete = 2131886691;

  public static int app_name = 2131886692;

  public static int app_no = 2131886693;

  public static int app_share = 2131886694;

  public static int app_yes = 2131886695;

  public static int appbar_scrolling_view_behavior = 2131886696;

  public static int art_filter = 2131886697;

  public static int art_filter_access_all_features = 2131886698;

  public static int art_filter_my_download = 2131886699;

  public static int art_filter_origin = 2131886700;

  public static int automatic_image_recognition = 2131886701;

  /**
   * The 14 aweme_ fields hold 2131886702 to 2131886715. The aweme_open_ssl_ names follow the
   * aweme_open_network_ ones because n sorts below s. Inside the ssl set, aweme_open_ssl_cancel
   * and _continue come first because c is the lowest of their leading letters.
   */
  public static int aweme_loading = 2131886702;

  public static int aweme_open_error_tips_cancel = 2131886703;

  public static int aweme_open_network_error_confirm = 2131886704;

  public static int aweme_open_network_error_tips = 2131886705;

  public static int aweme_open_network_error_title = 2131886706;

  public static int aweme_open_ssl_cancel = 2131886707;

  public static int aweme_open_ssl_continue = 2131886708;

  public static int aweme_open_ssl_error = 2131886709;

  public static int aweme_open_ssl_expired = 2131886710;

  public static int aweme_open_ssl_mismatched = 2131886711;

  public static int aweme_open_ssl_notyetvalid = 2131886712;

  public static int aweme_open_ssl_ok = 2131886713;

  public static int aweme_open_ssl_untrusted = 2131886714;

  public static int aweme_open_ssl_warning = 2131886715;

  /**
   * back (2131886716) comes before background_color (2131886717) because it is that name's prefix.
   * The bend and bias names sort later by their second letters.
   */
  public static int back = 2131886716;

  public static int background_color = 2131886717;

  public static int ballpoint_pen_desc_content = 2131886718;

  public static int ballpoint_pen_desc_title = 2131886719;

  public static int ballpoint_pen_effect = 2131886720;

  public static int banner_adapter_null_error = 2131886721;

  public static int banner_adapter_use_error = 2131886722;

  public static int base = 2131886723;

  public static int bend = 2131886724;

  public static int bias_color_contrast = 2131886725;

  public static int bias_color_desc_content = 2131886726;

  public static int bias_color_desc_title = 2131886727;

  public static int blemish_remover = 2131886728;

  public static int border = 2131886729;

  public static int bottom_sheet_behavior = 2131886730;

  public static int bottomsheet_action_expand_halfway = 2131886731;

  /**
   * The four brvah_ fields hold 2131886732 to 2131886735. brvah_load_complete, brvah_load_end and
   * brvah_load_failed come before brvah_loading because the underscore after load sorts below i.
   */
  public static int brvah_load_complete = 2131886732;

  public static int brvah_load_end = 2131886733;

  public static int brvah_load_failed = 2131886734;

  public static int brvah_loading = 2131886735;

  public static int bye = 2131886736;

  /**
   * The c-numbered run has 15 fields, from c100 at 2131886737 to c151 at 2131886751. As in the a
   * run, the suffixes jump while the values rise by one, so c111 sits only three values above
   * c100. call_notification_ follows because the digit 1 sorts below a.
   */
  public static int c100 = 2131886737;

  public static int c101 = 2131886738;

  public static int c102 = 2131886739;

  public static int c111 = 2131886740;

  public static int c112 = 2131886741;

  public static int c113 = 2131886742;

  public static int c114 = 2131886743;

  public static int c115 = 2131886744;

  public static int c116 = 2131886745;

  public static int c117 = 2131886746;

  public static int c118 = 2131886747;

  public static int c120 = 2131886748;

  public static int c121 = 2131886749;

  public static int c123 = 2131886750;

  public static int c151 = 2131886751;

  /**
   * The seven call_notification_ fields hold 2131886752 to 2131886758. The four names ending in
   * _action come first because a sorts below i and o. call_notification_screening_text is last
   * because s is the highest of the leading letters.
   */
  public static int call_notification_answer_action = 2131886752;

  public static int call_notification_answer_video_action = 2131886753;

  public static int call_notification_decline_action = 2131886754;

  public static int call_notification_hang_up_action = 2131886755;

  public static int call_notification_incoming_text = 2131886756;

  public static int call_notification_ongoing_text = 2131886757;

  public static int call_notification_screening_text = 2131886758;

  public static int cancel_anytime = 2131886759;

  public static int cartoon_contrast = 2131886760;

  public static int cartoon_desc_content = 2131886761;

  public static int chalk_drawing_contrast = 2131886762;

  public static int chalk_drawing_desc_content = 2131886763;

  public static int chalk_drawing_desc_title = 2131886764;

  public static int character_counter_content_description = 2131886765;

  public static int character_counter_overflowed_content_description = 2131886766;

  public static int character_counter_pattern = 2131886767;

  public static int check_net = 2131886768;

  public static int chip_text = 2131886769;

  public static int circle = 2131886770;

  public static int clear_text_end_icon_content_description = 2131886771;

  public static int clipboard = 2131886772;

  /**
   * collage_a1, a11, a13, a19, a5 and a8 take 2131886773 to 2131886778. The two-digit suffixes
   * that start with 1 come before a5 because only the first differing character decides the order,
   * so collage_a5 is the fifth value of the set, not the second.
   */
  public static int collage_a1 = 2131886773;

  public static int collage_a11 = 2131886774;

  public static int collage_a13 = 2131886775;

  public static int collage_a19 = 2131886776;

  public static int collage_a5 = 2131886777;

  public static int collage_a8 = 2131886778;

  public static int color_default_0 = 2131886779;

  public static int color_sketch_contrast = 2131886780;

  public static int color_sketch_desc_content = 2131886781;

  public static int color_sketch_desc_title = 2131886782;

  public static int color_value_incomplete = 2131886783;

  public static int colour = 2131886784;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131886785;

  /**
   * common (2131886786) comes right after com_google_firebase_crashlytics_mapping_file_id because
   * the underscore after com sorts below m. common is then a prefix of the 15
   * common_google_play_services_ fields that follow, from 2131886787 to 2131886801.
   */
  public static int common = 2131886786;

  public static int common_google_play_services_enable_button = 2131886787;

  public static int common_google_play_services_enable_text = 2131886788;

  public static int common_google_play_services_enable_title = 2131886789;

  public static int common_google_play_services_install_button = 2131886790;

  public static int common_google_play_services_install_text = 2131886791;

  public static int common_google_play_services_install_title = 2131886792;

  public static int common_google_play_services_notification_channel_name = 2131886793;

  public static int common_google_play_services_notification_ticker = 2131886794;

  public static int common_google_play_services_unknown_issue = 2131886795;

  public static int common_google_play_services_unsupported_text = 2131886796;

  public static int common_google_play_services_update_button = 2131886797;

  public static int common_google_play_services_update_text = 2131886798;

  public static int common_google_play_services_update_title = 2131886799;

  public static int common_google_play_services_updating_text = 2131886800;

  public static int common_google_play_services_wear_update_text = 2131886801;

  public static int common_open_on_phone = 2131886802;

  public static int common_signin_button_text = 2131886803;

  public static int common_signin_button_text_long = 2131886804;

  public static int community_1 = 2131886805;

  public static int community_2 = 2131886806;

  /**
   * compress_p1080 (2131886807) comes before compress_p240, p320, p480 and p720 because 1 sorts
   * below 2. The order of these five therefore does not follow the numeric value of their
   * suffixes, and code that steps through their values in order meets p1080 first.
   */
  public static int compress_p1080 = 2131886807;

  public static int compress_p240 = 2131886808;

  public static int compress_p320 = 2131886809;

  public static int compress_p480 = 2131886810;

  public static int compress_p720 = 2131886811;

  public static int copy_toast_msg = 2131886812;

  public static int cpb_default_rotation_speed = 2131886813;

  public static int cpb_default_sweep_speed = 2131886814;

  public static int crop_activity = 2131886815;

  public static int cry = 2131886816;

  public static int custom = 2131886817;

  public static int cute = 2131886818;

  public static int cutout_activity = 2131886819;

  public static int day = 2131886820;

  public static int days = 2131886821;

  public static int default_notification_channel_id = 2131886822;

  /**
   * The seven dialog_ fields, dialog_10 to dialog_21, hold 2131886823 to 2131886829. All their
   * suffixes have two digits, so here character order matches numeric order.
   */
  public static int dialog_10 = 2131886823;

  public static int dialog_11 = 2131886824;

  public static int dialog_12 = 2131886825;

  public static int dialog_13 = 2131886826;

  public static int dialog_14 = 2131886827;

  public static int dialog_15 = 2131886828;

  public static int dialog_21 = 2131886829;

  public static int disagree = 2131886830;

  public static int dizzy = 2131886831;

  public static int done = 2131886832;

  public static int double_exp_material = 2131886833;

  public static int doutu = 2131886834;

  public static int doutu_activity = 2131886835;

  public static int doutu_bg = 2131886836;

  public static int download = 2131886837;

  public static int download_fail_tips = 2131886838;

  public static int download_update_activity = 2131886839;

  /**
   * The e_ names form a run of 130 fields, from e_a00 at 2131886840 to e_width at 2131886969. It
   * opens with e_a00 to e_a18, nineteen zero-padded names whose values, 2131886840 to 2131886858,
   * follow the order of their suffixes.
   */
  public static int e_a00 = 2131886840;

  public static int e_a01 = 2131886841;

  public static int e_a02 = 2131886842;

  public static int e_a03 = 2131886843;

  public static int e_a04 = 2131886844;

  public static int e_a05 = 2131886845;

  public static int e_a06 = 2131886846;

  public static int e_a07 = 2131886847;

  public static int e_a08 = 2131886848;

  public static int e_a09 = 2131886849;

  public static int e_a10 = 2131886850;

  public static int e_a11 = 2131886851;

  public static int e_a12 = 2131886852;

  public static int e_a13 = 2131886853;

  public static int e_a14 = 2131886854;

  public static int e_a15 = 2131886855;

  public static int e_a16 = 2131886856;

  public static int e_a17 = 2131886857;

  public static int e_a18 = 2131886858;

  public static int e_adjust_contrast = 2131886859;

  public static int e_adjust_tone = 2131886860;

  public static int e_af = 2131886861;

  public static int e_app_accent_color = 2131886862;

  public static int e_aq = 2131886863;

  public static int e_as = 2131886864;

  public static int e_auto = 2131886865;

  public static int e_axis_x = 2131886866;

  public static int e_axis_y = 2131886867;

  public static int e_bend = 2131886868;

  public static int e_bis = 2131886869;

  /**
   * The seven e_blend_mode_ fields hold 2131886870 to 2131886876 in the order add, dark, light,
   * multiply, normal, overlay, screen. This is plain letter order, so inserting a name between
   * them would shift every later value if the one-per-field run is to stay unbroken.
   */
  public static int e_blend_mode_add = 2131886870;

  public static int e_blend_mode_dark = 2131886871;

  public static int e_blend_mode_light = 2131886872;

  public static int e_blend_mode_multiply = 2131886873;

  public static int e_blend_mode_normal = 2131886874;

  public static int e_blend_mode_overlay = 2131886875;

  public static int e_blend_mode_screen = 2131886876;

  public static int e_bw = 2131886877;

  public static int e_column_spacing = 2131886878;

  public static int e_complete = 2131886879;

  /**
   * The 25 e_crop_ fields hold 2131886880 to 2131886904. e_crop_1080p, e_crop_16_9 and e_crop_1_1
   * come in that order because 0 (48) and 6 (54) sort below the underscore (95). e_crop_4K comes
   * before e_crop_4_3 because the capital K (75) is also below the underscore.
   */
  public static int e_crop_1080p = 2131886880;

  public static int e_crop_16_9 = 2131886881;

  public static int e_crop_1_1 = 2131886882;

  public static int e_crop_1_2 = 2131886883;

  public static int e_crop_2_1 = 2131886884;

  public static int e_crop_3_1 = 2131886885;

  public static int e_crop_3_2 = 2131886886;

  public static int e_crop_4K = 2131886887;

  public static int e_crop_4_3 = 2131886888;

  public static int e_crop_5_4 = 2131886889;

  public static int e_crop_720p = 2131886890;

  public static int e_crop_a4 = 2131886891;

  public static int e_crop_a5 = 2131886892;

  public static int e_crop_card = 2131886893;

  public static int e_crop_fb = 2131886894;

  public static int e_crop_fb_cover = 2131886895;

  public static int e_crop_fb_profile = 2131886896;

  public static int e_crop_free = 2131886897;

  public static int e_crop_header = 2131886898;

  public static int e_crop_ins = 2131886899;

  public static int e_crop_post = 2131886900;

  public static int e_crop_postcard = 2131886901;

  public static int e_crop_story = 2131886902;

  public static int e_crop_twitter = 2131886903;

  public static int e_crop_web_s = 2131886904;

  public static int e_default_search_key = 2131886905;

  public static int e_deform = 2131886906;

  public static int e_detail = 2131886907;

  /**
   * e_e8, e_er, e_erase, e_eu and e_ev show plain character order with digits and letters mixed.
   * The 8 sorts below r, and e_er comes before e_erase because it is its prefix. Their values run
   * from 2131886908 to 2131886912.
   */
  public static int e_e8 = 2131886908;

  public static int e_er = 2131886909;

  public static int e_erase = 2131886910;

  public static int e_eu = 2131886911;

  public static int e_ev = 2131886912;

  public static int e_export = 2131886913;

  public static int e_f8 = 2131886914;

  public static int e_flip_horizontal = 2131886915;

  public static int e_flip_vertical = 2131886916;

  public static int e_font_show_text = 2131886917;

  public static int e_fp = 2131886918;

  public static int e_fr = 2131886919;

  public static int e_gd = 2131886920;

  public static int e_hsl_tutorial_1_desc = 2131886921;

  public static int e_hsl_tutorial_1_title = 2131886922;

  public static int e_image = 2131886923;

  public static int e_image_adjust = 2131886924;

  public static int e_image_blend = 2131886925;

  public static int e_image_convert = 2131886926;

  public static int e_image_crop = 2131886927;

  public static int e_image_filter = 2131886928;

  public static int e_input_text_tip = 2131886929;

  public static int e_line_spacing = 2131886930;

  public static int e_margin = 2131886931;

  public static int e_memory_low = 2131886932;

  public static int e_mine = 2131886933;

  public static int e_more = 2131886934;

  public static int e_mq = 2131886935;

  public static int e_nf = 2131886936;

  public static int e_opacity = 2131886937;

  public static int e_ot = 2131886938;

  public static int e_oy = 2131886939;

  public static int e_pj = 2131886940;

  public static int e_pupae = 2131886941;

  public static int e_q5 = 2131886942;

  public static int e_q6 = 2131886943;

  public static int e_q7 = 2131886944;

  public static int e_restore = 2131886945;

  public static int e_reverse = 2131886946;

  public static int e_rotation = 2131886947;

  public static int e_shut_down = 2131886948;

  public static int e_smart = 2131886949;

  public static int e_smiley = 2131886950;

  public static int e_sticker = 2131886951;

  public static int e_sticker_blend = 2131886952;

  public static int e_sticker_convert = 2131886953;

  public static int e_sticker_layer = 2131886954;

  public static int e_sticker_sticker = 2131886955;

  public static int e_text = 2131886956;

  public static int e_text_blend = 2131886957;

  public static int e_text_color = 2131886958;

  public static int e_text_convert = 2131886959;

  public static int e_text_edit = 2131886960;

  public static int e_text_font = 2131886961;

  public static int e_text_shadow = 2131886962;

  public static int e_text_spacing = 2131886963;

  public static int e_text_stroke = 2131886964;

  public static int e_text_underline = 2131886965;

  public static int e_tolerance = 2131886966;

  public static int e_turn_on = 2131886967;

  public static int e_web_image = 2131886968;

  public static int e_width = 2131886969;

  /**
   * The edit_ fields start at 2131886970, straight after e_width, because e_ sorts below ed: the
   * underscore (95) is below the d (100). The 28 edit_ fields run up to edit_tool_text at
   * 2131886997.
   */
  public static int edit_adjust_activity = 2131886970;

  public static int edit_adjust_blur = 2131886971;

  public static int edit_blur_activity = 2131886972;

  public static int edit_bright_activity = 2131886973;

  public static int edit_filter_activity = 2131886974;

  public static int edit_frame_activity = 2131886975;

  public static int edit_graffiti_activity = 2131886976;

  public static int edit_graffiti_eraser = 2131886977;

  public static int edit_list_background = 2131886978;

  public static int edit_mirror_activity = 2131886979;

  public static int edit_mosaic_activity = 2131886980;

  public static int edit_smooth_activity = 2131886981;

  public static int edit_sticker_activity = 2131886982;

  public static int edit_template_activity = 2131886983;

  public static int edit_text_activity = 2131886984;

  public static int edit_text_bold = 2131886985;

  public static int edit_text_italic = 2131886986;

  public static int edit_text_shadow = 2131886987;

  public static int edit_texture_activity = 2131886988;

  public static int edit_texture_halo = 2131886989;

  public static int edit_texture_leak = 2131886990;

  public static int edit_texture_spot = 2131886991;

  public static int edit_texture_swatches = 2131886992;

  public static int edit_tool_adjust = 2131886993;

  public static int edit_tool_frame = 2131886994;

  public static int edit_tool_fusion = 2131886995;

  public static int edit_tool_graffiti = 2131886996;

  public static int edit_tool_text = 2131886997;

  public static int environment = 2131886998;

  public static int error_icon_content_description = 2131886999;

  public static int exit = 2131887000;

  public static int exit_tips = 2131887001;

  /**
   * The 51 exo_ fields hold 2131887002 to 2131887052. They fall into exo_controls_, exo_download_,
   * exo_item_list and exo_track_ groups, ordered by the letter that follows exo_.
   */
  public static int exo_controls_cc_disabled_description = 2131887002;

  public static int exo_controls_cc_enabled_description = 2131887003;

  public static int exo_controls_custom_playback_speed = 2131887004;

  public static int exo_controls_fastforward_description = 2131887005;

  public static int exo_controls_fullscreen_enter_description = 2131887006;

  public static int exo_controls_fullscreen_exit_description = 2131887007;

  public static int exo_controls_hide = 2131887008;

  public static int exo_controls_next_description = 2131887009;

  public static int exo_controls_overflow_hide_description = 2131887010;

  public static int exo_controls_overflow_show_description = 2131887011;

  public static int exo_controls_pause_description = 2131887012;

  public static int exo_controls_play_description = 2131887013;

  public static int exo_controls_playback_speed = 2131887014;

  public static int exo_controls_playback_speed_normal = 2131887015;

  public static int exo_controls_previous_description = 2131887016;

  public static int exo_controls_repeat_all_description = 2131887017;

  public static int exo_controls_repeat_off_description = 2131887018;

  public static int exo_controls_repeat_one_description = 2131887019;

  public static int exo_controls_rewind_description = 2131887020;

  public static int exo_controls_seek_bar_description = 2131887021;

  public static int exo_controls_settings_description = 2131887022;

  public static int exo_controls_show = 2131887023;

  public static int exo_controls_shuffle_off_description = 2131887024;

  public static int exo_controls_shuffle_on_description = 2131887025;

  public static int exo_controls_stop_description = 2131887026;

  public static int exo_controls_time_placeholder = 2131887027;

  public static int exo_controls_vr_description = 2131887028;

  public static int exo_download_completed = 2131887029;

  public static int exo_download_description = 2131887030;

  public static int exo_download_downloading = 2131887031;

  public static int exo_download_failed = 2131887032;

  public static int exo_download_notification_channel_name = 2131887033;

  public static int exo_download_removing = 2131887034;

  public static int exo_item_list = 2131887035;

  public static int exo_track_bitrate = 2131887036;

  public static int exo_track_mono = 2131887037;

  public static int exo_track_resolution = 2131887038;

  public static int exo_track_role_alternate = 2131887039;

  public static int exo_track_role_closed_captions = 2131887040;

  public static int exo_track_role_commentary = 2131887041;

  public static int exo_track_role_supplementary = 2131887042;

  public static int exo_track_selection_auto = 2131887043;

  public static int exo_track_selection_none = 2131887044;

  public static int exo_track_selection_title_audio = 2131887045;

  public static int exo_track_selection_title_text = 2131887046;

  public static int exo_track_selection_title_video = 2131887047;

  public static int exo_track_stereo = 2131887048;

  public static int exo_track_surround = 2131887049;

  public static int exo_track_surround_5_point_1 = 2131887050;

  public static int exo_track_surround_7_point_1 = 2131887051;

  public static int exo_track_unknown = 2131887052;

  /**
   * The nine export_ fields hold 2131887053 to 2131887061.
   * exposed_dropdown_menu_content_description follows at 2131887062 because, after expo, the r of
   * export sorts below the s of exposed.
   */
  public static int export_info = 2131887053;

  public static int export_outofmemory = 2131887054;

  public static int export_output_bg = 2131887055;

  public static int export_output_faild = 2131887056;

  public static int export_output_init = 2131887057;

  public static int export_output_set = 2131887058;

  public static int export_output_stop = 2131887059;

  public static int export_output_success = 2131887060;

  public static int export_output_title = 2131887061;

  public static int exposed_dropdown_menu_content_description = 2131887062;

  public static int fab_transformation_scrim_behavior = 2131887063;

  public static int fab_transformation_sheet_behavior = 2131887064;

  public static int fallback_menu_item_copy_link = 2131887065;

  public static int fallback_menu_item_open_in_browser = 2131887066;

  public static int fallback_menu_item_share_link = 2131887067;

  public static int favorites = 2131887068;

  public static int fcm_fallback_notification_channel_label = 2131887069;

  public static int feedback = 2131887070;

  public static int feedback_activity = 2131887071;

  public static int festival_activity_page_name = 2131887072;

  public static int first_activity = 2131887073;

  public static int first_three_days_free = 2131887074;

  public static int foodie = 2131887075;

  public static int frame = 2131887076;

  public static int free = 2131887077;

  public static int free_trial = 2131887078;

  public static int free_trial_1 = 2131887079;

  public static int fusion_activity = 2131887080;

  public static int g100 = 2131887081;

  public static int g109 = 2131887082;

  public static int gallery = 2131887083;

  public static int gallery_activity = 2131887084;

  public static int gallery_image_transition_name = 2131887085;

  /**
   * gcm_defaultSenderId is one of the few names with capitals inside it, and lookups must match
   * that case exactly. Its place, after gallery_image_transition_name and before get_detail, is
   * set by gc against ge, so the capitals play no part in where it sits.
   */
  public static int gcm_defaultSenderId = 2131887086;

  public static int get_detail = 2131887087;

  public static int give_up = 2131887088;

  public static int google_api_key = 2131887089;

  public static int google_app_id = 2131887090;

  public static int google_crash_reporting_api_key = 2131887091;

  public static int google_storage_bucket = 2131887092;

  public static int got = 2131887093;

  public static int got_it = 2131887094;

  public static int graffiti_edit = 2131887095;

  public static int happy = 2131887096;

  public static int help = 2131887097;

  public static int helpless = 2131887098;

  public static int hide_bottom_view_on_scroll_behavior = 2131887099;

  /**
   * home is the prefix of home_7, home_activity and home_remove, so it takes the lowest of their
   * values, 2131887100. home_7 comes next at 2131887101 because the digit 7 sorts below the
   * letters a and r.
   */
  public static int home = 2131887100;

  public static int home_7 = 2131887101;

  public static int home_activity = 2131887102;

  public static int home_remove = 2131887103;

  public static int hundred_filter = 2131887104;

  public static int icon_content_description = 2131887105;

  public static int id_photo = 2131887106;

  public static int id_photo_camera_activity = 2131887107;

  public static int id_photo_edit_activity = 2131887108;

  public static int id_photo_gallery_activity = 2131887109;

  public static int id_photo_list_activity = 2131887110;

  public static int id_photo_preview_activity = 2131887111;

  public static int if_you_want_to_save_picture_without_watermark = 2131887112;

  public static int ijkplayer_dummy = 2131887113;

  public static int inch = 2131887114;

  public static int indicator_color_error = 2131887115;

  public static int indicator_null_error = 2131887116;

  public static int install = 2131887117;

  public static int intensity_adjustment = 2131887118;

  public static int item_view_role_description = 2131887119;

  public static int jump_ad = 2131887120;

  public static int label = 2131887121;

  public static int language = 2131887122;

  public static int layer_vip_3_day_free_trial = 2131887123;

  public static int line = 2131887124;

  public static int load_error = 2131887125;

  public static int local = 2131887126;

  /**
   * The lp-numbered run has 41 fields, from lp1027 at 2131887127 to lp1818 at 2131887167. All the
   * suffixes are four digits, so character order and numeric order agree here, though the suffixes
   * jump while the values do not.
   */
  public static int lp1027 = 2131887127;

  public static int lp1049 = 2131887128;

  public static int lp1050 = 2131887129;

  public static int lp1063 = 2131887130;

  public static int lp1064 = 2131887131;

  public static int lp1065 = 2131887132;

  public static int lp1066 = 2131887133;

  public static int lp1067 = 2131887134;

  public static int lp1185 = 2131887135;

  public static int lp1202 = 2131887136;

  public static int lp1203 = 2131887137;

  public static int lp1204 = 2131887138;

  public static int lp1205 = 2131887139;

  public static int lp1206 = 2131887140;

  public static int lp1240 = 2131887141;

  public static int lp1241 = 2131887142;

  public static int lp1244 = 2131887143;

  public static int lp1255 = 2131887144;

  public static int lp1256 = 2131887145;

  public static int lp1257 = 2131887146;

  public static int lp1258 = 2131887147;

  public static int lp1259 = 2131887148;

  public static int lp1281 = 2131887149;

  public static int lp1282 = 2131887150;

  public static int lp1283 = 2131887151;

  public static int lp1284 = 2131887152;

  public static int lp1285 = 2131887153;

  public static int lp1286 = 2131887154;

  public static int lp1308 = 2131887155;

  public static int lp1309 = 2131887156;

  public static int lp1314 = 2131887157;

  public static int lp1385 = 2131887158;

  public static int lp1386 = 2131887159;

  public static int lp1387 = 2131887160;

  public static int lp1388 = 2131887161;

  public static int lp1389 = 2131887162;

  public static int lp1390 = 2131887163;

  public static int lp1815 = 2131887164;

  public static int lp1816 = 2131887165;

  public static int lp1817 = 2131887166;

  public static int lp1818 = 2131887167;

  /**
   * The 15 m3_ fields hold 2131887168 to 2131887182. They come before main_body because the digit
   * 3 sorts below the letter a.
   */
  public static int m3_ref_typeface_brand_medium = 2131887168;

  public static int m3_ref_typeface_brand_regular = 2131887169;

  public static int m3_ref_typeface_plain_medium = 2131887170;

  public static int m3_ref_typeface_plain_regular = 2131887171;

  public static int m3_sys_motion_easing_emphasized = 2131887172;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131887173;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131887174;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131887175;

  public static int m3_sys_motion_easing_legacy = 2131887176;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131887177;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131887178;

  public static int m3_sys_motion_easing_linear = 2131887179;

  public static int m3_sys_motion_easing_standard = 2131887180;

  public static int m3_sys_motion_easing_standard_accelerate = 2131887181;

  public static int m3_sys_motion_easing_standard_decelerate = 2131887182;

  public static int main_body = 2131887183;

  public static int mall_category_6 = 2131887184;

  /**
   * The material_ run has 42 fields, from 2131887185 to 2131887226. materials_activity and its
   * three relatives follow at 2131887227 to 2131887230 because the underscore sorts below s. That
   * makes material_xx_stickers and materials_activity neighbours in the list.
   */
  public static int material_anal_home_tutorial = 2131887185;

  public static int material_anal_multiple_manage = 2131887186;

  public static int material_anal_page_close = 2131887187;

  public static int material_anal_page_start = 2131887188;

  public static int material_anal_shop = 2131887189;

  public static int material_anal_shop_atmosphere = 2131887190;

  public static int material_anal_shop_bg = 2131887191;

  public static int material_anal_shop_filter = 2131887192;

  public static int material_anal_shop_frame = 2131887193;

  public static int material_anal_shop_graffiti = 2131887194;

  public static int material_anal_shop_sticker = 2131887195;

  public static int material_anal_show_export_page = 2131887196;

  public static int material_clock_display_divider = 2131887197;

  public static int material_clock_toggle_content_description = 2131887198;

  public static int material_email_report = 2131887199;

  public static int material_hour_selection = 2131887200;

  public static int material_hour_suffix = 2131887201;

  public static int material_minute_selection = 2131887202;

  public static int material_minute_suffix = 2131887203;

  public static int material_motion_easing_accelerated = 2131887204;

  public static int material_motion_easing_decelerated = 2131887205;

  public static int material_motion_easing_emphasized = 2131887206;

  public static int material_motion_easing_linear = 2131887207;

  public static int material_motion_easing_standard = 2131887208;

  public static int material_page_detail = 2131887209;

  public static int material_page_list = 2131887210;

  public static int material_page_material_center = 2131887211;

  public static int material_page_multiple_type_material_center = 2131887212;

  public static int material_page_multiple_type_material_center_manager = 2131887213;

  public static int material_slider_range_end = 2131887214;

  public static int material_slider_range_start = 2131887215;

  public static int material_timepicker_am = 2131887216;

  public static int material_timepicker_clock_mode_description = 2131887217;

  public static int material_timepicker_hour = 2131887218;

  public static int material_timepicker_minute = 2131887219;

  public static int material_timepicker_pm = 2131887220;

  public static int material_timepicker_select_time = 2131887221;

  public static int material_timepicker_text_input_mode_description = 2131887222;

  public static int material_xx_background = 2131887223;

  public static int material_xx_filters = 2131887224;

  public static int material_xx_materials = 2131887225;

  public static int material_xx_stickers = 2131887226;

  public static int materials_activity = 2131887227;

  public static int materials_detail_activity = 2131887228;

  public static int materials_detail_picture_preview_activity = 2131887229;

  public static int materials_management_activity = 2131887230;

  public static int merge_info = 2131887231;

  public static int month = 2131887232;

  public static int more = 2131887233;

  public static int mosaic = 2131887234;

  /**
   * The 36 mtrl_ fields hold 2131887235 to 2131887270. The mtrl_picker_ names make up most of
   * them, and mtrl_timepicker_confirm closes the set because t sorts above p.
   */
  public static int mtrl_badge_numberless_content_description = 2131887235;

  public static int mtrl_chip_close_icon_content_description = 2131887236;

  public static int mtrl_exceed_max_badge_number_content_description = 2131887237;

  public static int mtrl_exceed_max_badge_number_suffix = 2131887238;

  public static int mtrl_picker_a11y_next_month = 2131887239;

  public static int mtrl_picker_a11y_prev_month = 2131887240;

  public static int mtrl_picker_announce_current_selection = 2131887241;

  public static int mtrl_picker_cancel = 2131887242;

  public static int mtrl_picker_confirm = 2131887243;

  public static int mtrl_picker_date_header_selected = 2131887244;

  public static int mtrl_picker_date_header_title = 2131887245;

  public static int mtrl_picker_date_header_unselected = 2131887246;

  public static int mtrl_picker_day_of_week_column_header = 2131887247;

  public static int mtrl_picker_invalid_format = 2131887248;

  public static int mtrl_picker_invalid_format_example = 2131887249;

  public static int mtrl_picker_invalid_format_use = 2131887250;

  public static int mtrl_picker_invalid_range = 2131887251;

  public static int mtrl_picker_navigate_to_year_description = 2131887252;

  public static int mtrl_picker_out_of_range = 2131887253;

  public static int mtrl_picker_range_header_only_end_selected = 2131887254;

  public static int mtrl_picker_range_header_only_start_selected = 2131887255;

  public static int mtrl_picker_range_header_selected = 2131887256;

  public static int mtrl_picker_range_header_title = 2131887257;

  public static int mtrl_picker_range_header_unselected = 2131887258;

  public static int mtrl_picker_save = 2131887259;

  public static int mtrl_picker_text_input_date_hint = 2131887260;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131887261;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131887262;

  public static int mtrl_picker_text_input_day_abbr = 2131887263;

  public static int mtrl_picker_text_input_month_abbr = 2131887264;

  public static int mtrl_picker_text_input_year_abbr = 2131887265;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131887266;

  public static int mtrl_picker_toggle_to_day_selection = 2131887267;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131887268;

  public static int mtrl_picker_toggle_to_year_selection = 2131887269;

  public static int mtrl_timepicker_confirm = 2131887270;

  public static int mua = 2131887271;

  public static int nav_app_bar_navigate_up_description = 2131887272;

  public static int nav_app_bar_open_drawer_description = 2131887273;

  public static int net_error = 2131887274;

  public static int new_material_update = 2131887275;

  public static int next = 2131887276;

  public static int no_activity_found = 2131887277;

  public static int no_images = 2131887278;

  public static int no_net = 2131887279;

  public static int no_search_fail = 2131887280;

  public static int no_selected_photos = 2131887281;

  public static int no_url = 2131887282;

  public static int not_member = 2131887283;

  public static int opacity = 2131887284;

  public static int open_with = 2131887285;

  /**
   * or, origin, orz and other hold 2131887286 to 2131887289. or comes before origin because it is
   * its prefix, origin before orz because i is below z, and orz before other because r is below t.
   */
  public static int or = 2131887286;

  public static int origin = 2131887287;

  public static int orz = 2131887288;

  public static int other = 2131887289;

  /**
   * The p-numbered run has 79 fields, from p100 at 2131887290 to p901 at 2131887368.
   * page_doutu_diy_activity follows because the digit 9 sorts below the letter a.
   */
  public static int p100 = 2131887290;

  public static int p103 = 2131887291;

  public static int p104 = 2131887292;

  public static int p105 = 2131887293;

  public static int p106 = 2131887294;

  public static int p107 = 2131887295;

  public static int p108 = 2131887296;

  public static int p109 = 2131887297;

  public static int p111 = 2131887298;

  public static int p112 = 2131887299;

  public static int p113 = 2131887300;

  public static int p117 = 2131887301;

  public static int p136 = 2131887302;

  public static int p159 = 2131887303;

  public static int p160 = 2131887304;

  public static int p181 = 2131887305;

  public static int p182 = 2131887306;

  public static int p198 = 2131887307;

  public static int p204 = 2131887308;

  public static int p218 = 2131887309;

  public static int p221 = 2131887310;

  public static int p222 = 2131887311;

  public static int p223 = 2131887312;

  public static int p224 = 2131887313;

  public static int p225 = 2131887314;

  public static int p226 = 2131887315;

  public static int p228 = 2131887316;

  public static int p230 = 2131887317;

  public static int p233 = 2131887318;

  public static int p234 = 2131887319;

  public static int p235 = 2131887320;

  public static int p289 = 2131887321;

  public static int p318 = 2131887322;

  public static int p322 = 2131887323;

  public static int p323 = 2131887324;

  public static int p324 = 2131887325;

  public static int p325 = 2131887326;

  public static int p332 = 2131887327;

  public static int p333 = 2131887328;

  public static int p336 = 2131887329;

  public static int p347 = 2131887330;

  public static int p368 = 2131887331;

  public static int p369 = 2131887332;

  public static int p379 = 2131887333;

  public static int p390 = 2131887334;

  public static int p394 = 2131887335;

  public static int p395 = 2131887336;

  public static int p396 = 2131887337;

  public static int p424 = 2131887338;

  public static int p428 = 2131887339;

  public static int p444 = 2131887340;

  public static int p466 = 2131887341;

  public static int p467 = 2131887342;

  public static int p468 = 2131887343;

  public static int p469 = 2131887344;

  public static int p470 = 2131887345;

  public static int p472 = 2131887346;

  public static int p473 = 2131887347;

  public static int p475 = 2131887348;

  public static int p477 = 2131887349;

  public static int p479 = 2131887350;

  public static int p483 = 2131887351;

  public static int p505 = 2131887352;

  public static int p508 = 2131887353;

  public static int p510 = 2131887354;

  public static int p540 = 2131887355;

  public static int p541 = 2131887356;

  public static int p542 = 2131887357;

  public static int p543 = 2131887358;

  public static int p544 = 2131887359;

  public static int p546 = 2131887360;

  public static int p548 = 2131887361;

  public static int p549 = 2131887362;

  public static int p552 = 2131887363;

  public static int p553 = 2131887364;

  public static int p554 = 2131887365;

  public static int p556 = 2131887366;

  public static int p622 = 2131887367;

  public static int p901 = 2131887368;

  /**
   * The 49 page_ fields hold 2131887369 to 2131887417, ending with page_tinge_mix. The large
   * page_quick_art_ set inside them sorts purely by the letters after that prefix.
   */
  public static int page_doutu_diy_activity = 2131887369;

  public static int page_material_ad_tips_activity = 2131887370;

  public static int page_mlseg_preview = 2131887371;

  public static int page_mlseg_take_photo = 2131887372;

  public static int page_quick_art_ballpoint_pen_edit = 2131887373;

  public static int page_quick_art_bias_color = 2131887374;

  public static int page_quick_art_bias_color_edit = 2131887375;

  public static int page_quick_art_chalk_drawing_edit = 2131887376;

  public static int page_quick_art_change_expression = 2131887377;

  public static int page_quick_art_color_sketch_edit = 2131887378;

  public static int page_quick_art_comic_face = 2131887379;

  public static int page_quick_art_comic_face_edit = 2131887380;

  public static int page_quick_art_cont_rast = 2131887381;

  public static int page_quick_art_cont_rast_edit = 2131887382;

  public static int page_quick_art_cyberpunk = 2131887383;

  public static int page_quick_art_double_exposure_edit = 2131887384;

  public static int page_quick_art_dynamic_comics = 2131887385;

  public static int page_quick_art_gif = 2131887386;

  public static int page_quick_art_hd_photo = 2131887387;

  public static int page_quick_art_id_photo = 2131887388;

  public static int page_quick_art_image_plus = 2131887389;

  public static int page_quick_art_maginfier_edit = 2131887390;

  public static int page_quick_art_oil_paint = 2131887391;

  public static int page_quick_art_oil_paint_edit = 2131887392;

  public static int page_quick_art_oil_paint_preview = 2131887393;

  public static int page_quick_art_old_photo_report = 2131887394;

  public static int page_quick_art_paper_effect_edit = 2131887395;

  public static int page_quick_art_pencil = 2131887396;

  public static int page_quick_art_pencil_edit = 2131887397;

  public static int page_quick_art_remove_brush = 2131887398;

  public static int page_quick_art_replace_background = 2131887399;

  public static int page_quick_art_replace_background_edit = 2131887400;

  public static int page_quick_art_replace_sky = 2131887401;

  public static int page_quick_art_replace_sky_edit = 2131887402;

  public static int page_quick_art_rescue_backlight_photo = 2131887403;

  public static int page_quick_art_rescue_backlight_photo_edit = 2131887404;

  public static int page_quick_art_simple_color_edit = 2131887405;

  public static int page_quick_art_sketch = 2131887406;

  public static int page_quick_art_sketch_edit = 2131887407;

  public static int page_quick_art_social_preview = 2131887408;

  public static int page_quick_art_spiral_edit = 2131887409;

  public static int page_quick_art_starry_avatar = 2131887410;

  public static int page_quick_art_starry_avatar_edit = 2131887411;

  public static int page_quick_colorize = 2131887412;

  public static int page_quick_dynamic_comics = 2131887413;

  public static int page_quick_dynamic_face = 2131887414;

  public static int page_settings_languages = 2131887415;

  public static int page_subscribe_terms_activity = 2131887416;

  public static int page_tinge_mix = 2131887417;

  public static int paper_contrast = 2131887418;

  public static int paper_desc_content = 2131887419;

  public static int paper_desc_title = 2131887420;

  public static int password_toggle_content_description = 2131887421;

  public static int paste_photo = 2131887422;

  public static int path_password_eye = 2131887423;

  public static int path_password_eye_mask_strike_through = 2131887424;

  public static int path_password_eye_mask_visible = 2131887425;

  public static int path_password_strike_through = 2131887426;

  public static int pay_fail = 2131887427;

  public static int pencil_effect = 2131887428;

  public static int pencil_effect_desc_title = 2131887429;

  public static int photo_edit = 2131887430;

  public static int photo_edit_main_activity = 2131887431;

  public static int picture_completed = 2131887432;

  public static int picture_cut_1 = 2131887433;

  public static int picture_cut_2 = 2131887434;

  public static int picture_cut_move = 2131887435;

  public static int picture_quality = 2131887436;

  public static int please_enter = 2131887437;

  public static int please_enter_text = 2131887438;

  public static int please_reduce_the_input = 2131887439;

  public static int please_wait = 2131887440;

  public static int powerd_by = 2131887441;

  public static int praise = 2131887442;

  public static int privacy_agreement = 2131887443;

  public static int privacy_agreement_content = 2131887444;

  public static int privacy_policy = 2131887445;

  public static int privacy_url = 2131887446;

  public static int pro = 2131887447;

  public static int processing = 2131887448;

  public static int processing_image = 2131887449;

  public static int product_activity = 2131887450;

  public static int product_resume_equity = 2131887451;

  public static int project_id = 2131887452;

  public static int proud = 2131887453;

  /**
   * The six ps_ fields hold 2131887454 to 2131887459 for suffixes 1 to 5 and then 8. Because the
   * suffix 8 follows 5 directly, ps_8's value is only one above ps_5's.
   */
  public static int ps_1 = 2131887454;

  public static int ps_2 = 2131887455;

  public static int ps_3 = 2131887456;

  public static int ps_4 = 2131887457;

  public static int ps_5 = 2131887458;

  public static int ps_8 = 2131887459;

  public static int puzzle_repalce = 2131887460;

  public static int quick_art_activity = 2131887461;

  public static int radical_contrast = 2131887462;

  public static int radical_contrast_desc_content = 2131887463;

  public static int radical_contrast_desc_title = 2131887464;

  public static int reason_of_failure = 2131887465;

  public static int recommend = 2131887466;

  public static int recommend_app_name = 2131887467;

  public static int recommend_app_weblink = 2131887468;

  public static int recommend_clipboard = 2131887469;

  public static int recommend_current_app_name = 2131887470;

  public static int refresh = 2131887471;

  public static int remove_ads = 2131887472;

  public static int remove_brush = 2131887473;

  public static int remove_brush_activity = 2131887474;

  public static int remove_brush_brush = 2131887475;

  public static int remove_brush_vip_1 = 2131887476;

  public static int remove_brush_vip_2 = 2131887477;

  public static int renews_is = 2131887478;

  public static int replace_sky = 2131887479;

  public static int replace_sky_desc_content = 2131887480;

  public static int replace_sky_desc_title = 2131887481;

  public static int report_1 = 2131887482;

  public static int request_exception = 2131887483;

  public static int rescue_backlight_photo = 2131887484;

  public static int rescue_backlight_photo_desc_content = 2131887485;

  public static int rescue_backlight_photo_desc_title = 2131887486;

  public static int restored_ok = 2131887487;

  public static int retouch_pro = 2131887488;

  public static int search = 2131887489;

  public static int search_menu_title = 2131887490;

  public static int search_no_results = 2131887491;

  /**
   * The 12 secondary_ fields hold 2131887492 to 2131887503. secondary_adjust_activity comes first
   * because adjust sorts below edit, and the secondary_edit_ fields then sort by the word that
   * follows.
   */
  public static int secondary_adjust_activity = 2131887492;

  public static int secondary_edit_activity = 2131887493;

  public static int secondary_edit_album_activity = 2131887494;

  public static int secondary_edit_art_activity = 2131887495;

  public static int secondary_edit_background_activity = 2131887496;

  public static int secondary_edit_blur_activity = 2131887497;

  public static int secondary_edit_edge_activity = 2131887498;

  public static int secondary_edit_filter_activity = 2131887499;

  public static int secondary_edit_gallery_activity = 2131887500;

  public static int secondary_edit_puzzle_activity = 2131887501;

  public static int secondary_edit_puzzle_gallery_activity = 2131887502;

  public static int secondary_edit_signature_activity = 2131887503;

  public static int select_language = 2131887504;

  public static int setting_feedback_activity = 2131887505;

  public static int settings = 2131887506;

  public static int settings_1 = 2131887507;

  public static int settings_10 = 2131887508;

  public static int settings_2 = 2131887509;

  public static int settings_activity = 2131887510;

  public static int share_4 = 2131887511;

  public static int share_activity = 2131887512;

  public static int share_continue = 2131887513;

  public static int share_picture_preview_activity = 2131887514;

  public static int shock = 2131887515;

  public static int should_retain_one_clip = 2131887516;

  public static int shy = 2131887517;

  /**
   * The 13 simple_ fields run from simple_color_contrast at 2131887518 to simple_spiral_desc_title
   * at 2131887530. Inside the color group, simple_color_restore comes last because r sorts above c
   * and d.
   */
  public static int simple_color_contrast = 2131887518;

  public static int simple_color_desc_content = 2131887519;

  public static int simple_color_desc_title = 2131887520;

  public static int simple_color_restore = 2131887521;

  public static int simple_double_exposure_contrast = 2131887522;

  public static int simple_double_exposure_desc_content = 2131887523;

  public static int simple_double_exposure_desc_title = 2131887524;

  public static int simple_magnifier_contrast = 2131887525;

  public static int simple_magnifier_desc_content = 2131887526;

  public static int simple_magnifier_desc_title = 2131887527;

  public static int simple_spiral_contrast = 2131887528;

  public static int simple_spiral_desc_content = 2131887529;

  public static int simple_spiral_desc_title = 2131887530;

  public static int six_month = 2131887531;

  /**
   * size at 2131887532 is a separate field from Size near the top of the list. It comes after
   * six_month because six sorts below siz, the x being below the z.
   */
  public static int size = 2131887532;

  public static int sketch_effects = 2131887533;

  public static int sketch_effects_desc_content = 2131887534;

  public static int sketch_effects_desc_title = 2131887535;

  public static int sky_is_necessary = 2131887536;

  public static int sleep = 2131887537;

  public static int sorry = 2131887538;

  public static int starry_avatar = 2131887539;

  public static int starry_avatar_desc_content = 2131887540;

  public static int starry_avatar_desc_title = 2131887541;

  public static int start = 2131887542;

  public static int start_your_create = 2131887543;

  public static int status_bar_notification_info_overflow = 2131887544;

  public static int strikethrough = 2131887545;

  public static int stroke = 2131887546;

  public static int terms_of_service = 2131887547;

  public static int terms_of_service_url = 2131887548;

  public static int terms_of_use = 2131887549;

  public static int test_use = 2131887550;

  public static int thank_you_choosing_app = 2131887551;

  public static int theme_clip_end_default_text = 2131887552;

  public static int theme_clip_start_default_text = 2131887553;

  public static int timeline_not_space = 2131887554;

  public static int tips_not_wifi = 2131887555;

  public static int tips_not_wifi_cancel = 2131887556;

  public static int tips_not_wifi_confirm = 2131887557;

  public static int tool_bar_dimension_ratio = 2131887558;

  /**
   * The 24 trans_new_ fields, trans_new_90001 to trans_new_90024, hold 2131887559 to 2131887582.
   * transition follows at 2131887583 because the underscore after trans sorts below i.
   */
  public static int trans_new_90001 = 2131887559;

  public static int trans_new_90002 = 2131887560;

  public static int trans_new_90003 = 2131887561;

  public static int trans_new_90004 = 2131887562;

  public static int trans_new_90005 = 2131887563;

  public static int trans_new_90006 = 2131887564;

  public static int trans_new_90007 = 2131887565;

  public static int trans_new_90008 = 2131887566;

  public static int trans_new_90009 = 2131887567;

  public static int trans_new_90010 = 2131887568;

  public static int trans_new_90011 = 2131887569;

  public static int trans_new_90012 = 2131887570;

  public static int trans_new_90013 = 2131887571;

  public static int trans_new_90014 = 2131887572;

  public static int trans_new_90015 = 2131887573;

  public static int trans_new_90016 = 2131887574;

  public static int trans_new_90017 = 2131887575;

  public static int trans_new_90018 = 2131887576;

  public static int trans_new_90019 = 2131887577;

  public static int trans_new_90020 = 2131887578;

  public static int trans_new_90021 = 2131887579;

  public static int trans_new_90022 = 2131887580;

  public static int trans_new_90023 = 2131887581;

  public static int trans_new_90024 = 2131887582;

  public static int transition = 2131887583;

  public static int trial_ends_vip_after = 2131887584;

  public static int tsundere = 2131887585;

  public static int tutorial_activity = 2131887586;

  /**
   * The eight ucrop_ fields hold 2131887587 to 2131887594. ucrop_crop comes first, and
   * ucrop_rotate and ucrop_scale come last because r and s are the highest of their leading
   * letters.
   */
  public static int ucrop_crop = 2131887587;

  public static int ucrop_error_input_data_is_absent = 2131887588;

  public static int ucrop_label_edit_photo = 2131887589;

  public static int ucrop_label_original = 2131887590;

  public static int ucrop_menu_crop = 2131887591;

  public static int ucrop_mutate_exception_hint = 2131887592;

  public static int ucrop_rotate = 2131887593;

  public static int ucrop_scale = 2131887594;

  public static int underline = 2131887595;

  public static int unlock_all_function = 2131887596;

  public static int unlock_for_free = 2131887597;

  /**
   * The four update_lib_ fields hold 2131887598 to 2131887601. update_notification_activity
   * follows at 2131887602 because the l of lib sorts below the n of notification.
   */
  public static int update_lib_cancel = 2131887598;

  public static int update_lib_default_toast = 2131887599;

  public static int update_lib_download_in_background = 2131887600;

  public static int update_lib_file_downloading = 2131887601;

  public static int update_notification_activity = 2131887602;

  public static int url_privacy_agreement = 2131887603;

  public static int url_terms_of_service = 2131887604;

  public static int user_privacy_agreement = 2131887605;

  public static int validity = 2131887606;

  public static int version = 2131887607;

  public static int video_2 = 2131887608;

  public static int video_detail_activity = 2131887609;

  public static int video_list_activity = 2131887610;

  /**
   * vip (2131887611) comes before every vip_ name because it is their prefix. The ten vip_lib_
   * fields that follow hold 2131887615 to 2131887624.
   */
  public static int vip = 2131887611;

  public static int vip_daily_attendance_activity = 2131887612;

  public static int vip_date_pattern = 2131887613;

  public static int vip_free_try_img_1 = 2131887614;

  public static int vip_lib_access_to_all_functions = 2131887615;

  public static int vip_lib_bad = 2131887616;

  public static int vip_lib_load_ad_fail = 2131887617;

  public static int vip_lib_loading = 2131887618;

  public static int vip_lib_lock_fail = 2131887619;

  public static int vip_lib_pro = 2131887620;

  public static int vip_lib_retry = 2131887621;

  public static int vip_lib_unlock_for_free = 2131887622;

  public static int vip_lib_watch = 2131887623;

  public static int vip_lib_watch_one_ad_save_image = 2131887624;

  public static int vip_material = 2131887625;

  public static int vip_number = 2131887626;

  public static int vip_promotion_activity = 2131887627;

  public static int watch = 2131887628;

  public static int watch_ad_save_image = 2131887629;

  public static int watch_short_video = 2131887630;

  public static int week = 2131887631;

  public static int what_news = 2131887632;

  public static int when_saving_add_watermark_to_image = 2131887633;

  public static int work_activity = 2131887634;

  public static int work_detail_activity = 2131887635;

  public static int work_info_activity = 2131887636;

  /**
   * works, works_14 and works_4 hold 2131887637 to 2131887639. works_14 comes before works_4
   * because 1 sorts below 4.
   */
  public static int works = 2131887637;

  public static int works_14 = 2131887638;

  public static int works_4 = 2131887639;

  public static int year = 2131887640;

  public static int you_are_a_privileged_member = 2131887641;

  public static int you_version_too_low = 2131887642;

  /**
   * The 16 z-numbered fields close the list, from z100 at 2131887643 to z203 at 2131887658. z is
   * the highest lowercase letter used to start a name, so this run ends the order.
   */
  public static int z100 = 2131887643;

  public static int z102 = 2131887644;

  public static int z103 = 2131887645;

  public static int z104 = 2131887646;

  public static int z105 = 2131887647;

  public static int z110 = 2131887648;

  public static int z118 = 2131887649;

  public static int z119 = 2131887650;

  public static int z120 = 2131887651;

  public static int z121 = 2131887652;

  public static int z125 = 2131887653;

  public static int z127 = 2131887654;

  public static int z142 = 2131887655;

  public static int z152 = 2131887656;

  public static int z164 = 2131887657;

  /**
   * z203 holds the highest value in the class. 2131887658 − 2131886080 = 1578, which with the
   * first field gives 1579 fields and no gaps. Any int outside 2131886080 to 2131887658 is not one
   * of this table's values.
   */
  public static int z203 = 2131887658;
}
