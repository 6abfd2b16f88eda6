/*
 * Holds a flat table of named int values: each public static field gets one number when the class
 * is initialized, and other code reads it as R$style.Name. The class has no behavior of its own
 * and serves only as a namespace for these integers. Fields are listed in character-code order of
 * their names, while the numbers follow a slightly different order, so textual order and numeric
 * order diverge at the points marked below. No field is final, so every reader gets the field's
 * current value at run time rather than a constant copied into its own class.
 */
package com.prirara.retouch;

/**
 * Because none of the fields is declared final, none is a compile-time constant expression. A
 * field here cannot be used as a switch case label, and javac does not inline its number into the
 * classes that refer to it, so each use reads the field when it runs. Assigning a new value to a
 * field would therefore be seen by every later reader.
 */
public final class R$style {
    /**
     * The first field holds 2131951616, and the values rise by one per line up to
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 2131951705. That makes 90 consecutive
     * numbers for the first 90 fields. If two names held the same number, no comparison of the
     * ints could tell them apart, so a new entry needs a number no other field uses.
     */
    public static int AlertDialog_AppCompat = 2131951616;
    public static int AlertDialog_AppCompat_Light = 2131951617;
    public static int AndroidThemeColorAccentYellow = 2131951618;
    public static int Animation_AppCompat_Dialog = 2131951619;
    public static int Animation_AppCompat_DropDownUp = 2131951620;
    public static int Animation_AppCompat_Tooltip = 2131951621;
    public static int Animation_Design_BottomSheetDialog = 2131951622;
    public static int Animation_MaterialComponents_BottomSheetDialog = 2131951623;
    /**
     * Names that share the AppTheme prefix sit next to each other in both orders, from 2131951624
     * to 2131951642. For example, AppTheme_Dialog is 2131951627 and
     * AppTheme_Dialog_TransparentDialog follows at 2131951628.
     */
    public static int AppTheme = 2131951624;
    public static int AppTheme_DarkTheme = 2131951625;
    public static int AppTheme_DarkTheme_VipMainSubActivityStyle = 2131951626;
    public static int AppTheme_Dialog = 2131951627;
    public static int AppTheme_Dialog_TransparentDialog = 2131951628;
    public static int AppTheme_Dialog_TransparentDialog_AlphaAnimation = 2131951629;
    public static int AppTheme_EditorActivity = 2131951630;
    public static int AppTheme_ExportActivityStyle = 2131951631;
    public static int AppTheme_FeedbackActivity = 2131951632;
    public static int AppTheme_FuncActivityStyle = 2131951633;
    public static int AppTheme_LightTheme = 2131951634;
    public static int AppTheme_PreviewActivityStyle = 2131951635;
    public static int AppTheme_ToolBar = 2131951636;
    public static int AppTheme_ToolBar_DarkToolBar = 2131951637;
    public static int AppTheme_VipDialogStyle = 2131951638;
    public static int AppTheme_VipDialogStyle_AlphaAnimStyle = 2131951639;
    public static int AppTheme_VipDialogStyle_VipPromotionActivity = 2131951640;
    public static int AppTheme_VipDialogStyle_WindowAnimStyle = 2131951641;
    public static int AppTheme_VipDialogStyle_WindowAnimStyle_Alpha = 2131951642;
    /**
     * The Base_ names start at 2131951643, one past the last AppTheme_ value of 2131951642, so the
     * count continues without a break.
     */
    public static int Base_AlertDialog_AppCompat = 2131951643;
    public static int Base_AlertDialog_AppCompat_Light = 2131951644;
    public static int Base_Animation_AppCompat_Dialog = 2131951645;
    public static int Base_Animation_AppCompat_DropDownUp = 2131951646;
    public static int Base_Animation_AppCompat_Tooltip = 2131951647;
    public static int Base_CardView = 2131951648;
    public static int Base_DialogWindowTitle_AppCompat = 2131951649;
    public static int Base_DialogWindowTitleBackground_AppCompat = 2131951650;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951651;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951652;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951653;
    public static int Base_TextAppearance_AppCompat = 2131951654;
    public static int Base_TextAppearance_AppCompat_Body1 = 2131951655;
    public static int Base_TextAppearance_AppCompat_Body2 = 2131951656;
    public static int Base_TextAppearance_AppCompat_Button = 2131951657;
    public static int Base_TextAppearance_AppCompat_Caption = 2131951658;
    public static int Base_TextAppearance_AppCompat_Display1 = 2131951659;
    public static int Base_TextAppearance_AppCompat_Display2 = 2131951660;
    public static int Base_TextAppearance_AppCompat_Display3 = 2131951661;
    public static int Base_TextAppearance_AppCompat_Display4 = 2131951662;
    public static int Base_TextAppearance_AppCompat_Headline = 2131951663;
    public static int Base_TextAppearance_AppCompat_Inverse = 2131951664;
    public static int Base_TextAppearance_AppCompat_Large = 2131951665;
    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2131951666;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951667;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951668;
    public static int Base_TextAppearance_AppCompat_Medium = 2131951669;
    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951670;
    public static int Base_TextAppearance_AppCompat_Menu = 2131951671;
    public static int Base_TextAppearance_AppCompat_SearchResult = 2131951672;
    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951673;
    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951674;
    public static int Base_TextAppearance_AppCompat_Small = 2131951675;
    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2131951676;
    public static int Base_TextAppearance_AppCompat_Subhead = 2131951677;
    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951678;
    public static int Base_TextAppearance_AppCompat_Title = 2131951679;
    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2131951680;
    public static int Base_TextAppearance_AppCompat_Tooltip = 2131951681;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951682;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951683;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951684;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951685;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951686;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951687;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951688;
    public static int Base_TextAppearance_AppCompat_Widget_Button = 2131951689;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951690;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951691;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951692;
    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951693;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951694;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951695;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951696;
    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2131951697;
    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951698;
    public static int Base_TextAppearance_MaterialComponents_Badge = 2131951699;
    public static int Base_TextAppearance_MaterialComponents_Button = 2131951700;
    public static int Base_TextAppearance_MaterialComponents_Headline6 = 2131951701;
    public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951702;
    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951703;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951704;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951705;
    /**
     * Here the numbering jumps ahead. The Base_ThemeOverlay_ fields take 2131951748 to 2131951763,
     * while the Base_Theme_ fields listed after them take the lower block 2131951706 to
     * 2131951747. In character codes the letter O (79) sorts before the underscore (95), so
     * ThemeOverlay comes first in the text, but the numbers put Theme_ first. Position in the file
     * is therefore no guide to numeric order.
     */
    public static int Base_ThemeOverlay_AppCompat = 2131951748;
    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2131951749;
    public static int Base_ThemeOverlay_AppCompat_Dark = 2131951750;
    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951751;
    public static int Base_ThemeOverlay_AppCompat_Dialog = 2131951752;
    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951753;
    public static int Base_ThemeOverlay_AppCompat_Light = 2131951754;
    public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131951755;
    public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131951756;
    public static int Base_ThemeOverlay_Material3_Dialog = 2131951757;
    public static int Base_ThemeOverlay_Material3_TextInputEditText = 2131951758;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951759;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951760;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951761;
    public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951762;
    public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951763;
    /**
     * Base_Theme_AppCompat picks up at 2131951706, one past the 2131951705 that ended the
     * Base_TextAppearance run. The 42 fields from here to Base_Theme_SplashScreen_Light
     * (2131951747) exactly fill the range below the Base_ThemeOverlay_ block that starts at
     * 2131951748.
     */
    public static int Base_Theme_AppCompat = 2131951706;
    public static int Base_Theme_AppCompat_CompactMenu = 2131951707;
    public static int Base_Theme_AppCompat_Dialog = 2131951708;
    /**
     * This is a smaller reordering of the same kind. DialogWhenLarge is 2131951712 even though it
     * is listed between Dialog (2131951708) and Dialog_Alert (2131951709). In the text W (87)
     * comes before _ (95), but the numbering assigns Dialog_Alert, Dialog_FixedSize and
     * Dialog_MinWidth first, as 2131951709 to 2131951711.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2131951712;
    public static int Base_Theme_AppCompat_Dialog_Alert = 2131951709;
    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2131951710;
    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2131951711;
    public static int Base_Theme_AppCompat_Light = 2131951713;
    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2131951714;
    public static int Base_Theme_AppCompat_Light_Dialog = 2131951715;
    /**
     * The Light variant repeats the pattern. Light_DialogWhenLarge is 2131951719, while the three
     * Light_Dialog_ entries listed after it hold 2131951716 to 2131951718.
     */
    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951719;
    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951716;
    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951717;
    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951718;
    public static int Base_Theme_Material3_Dark = 2131951720;
    public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2131951721;
    public static int Base_Theme_Material3_Dark_Dialog = 2131951722;
    public static int Base_Theme_Material3_Light = 2131951723;
    public static int Base_Theme_Material3_Light_BottomSheetDialog = 2131951724;
    public static int Base_Theme_Material3_Light_Dialog = 2131951725;
    public static int Base_Theme_MaterialComponents = 2131951726;
    public static int Base_Theme_MaterialComponents_Bridge = 2131951727;
    public static int Base_Theme_MaterialComponents_CompactMenu = 2131951728;
    public static int Base_Theme_MaterialComponents_Dialog = 2131951729;
    /**
     * The same pattern appears once more. Base_Theme_MaterialComponents_DialogWhenLarge is
     * 2131951734 but is listed before four Dialog_ entries numbered 2131951730 to 2131951733.
     * Likewise, the Light DialogWhenLarge at 2131951744 precedes entries numbered 2131951740 to
     * 2131951743.
     */
    public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951734;
    public static int Base_Theme_MaterialComponents_Dialog_Alert = 2131951730;
    public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951731;
    public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951732;
    public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951733;
    public static int Base_Theme_MaterialComponents_Light = 2131951735;
    public static int Base_Theme_MaterialComponents_Light_Bridge = 2131951736;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951737;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951738;
    public static int Base_Theme_MaterialComponents_Light_Dialog = 2131951739;
    public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951744;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951740;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951741;
    public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951742;
    public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951743;
    /**
     * These three fields close the Base_Theme_ block at 2131951745 to 2131951747. The next number,
     * 2131951748, belongs to the first Base_ThemeOverlay_ field listed above.
     */
    public static int Base_Theme_SplashScreen = 2131951745;
    public static int Base_Theme_SplashScreen_DayNight = 2131951746;
    public static int Base_Theme_SplashScreen_Light = 2131951747;
    /**
     * The five V14 ThemeOverlay fields (2131951779 to 2131951783) come before the fifteen V14
     * Theme fields (2131951764 to 2131951778), again because O sorts before _. Together they fill
     * the 20 numbers from 2131951764 to 2131951783.
     */
    public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131951779;
    public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951780;
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951781;
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951782;
    public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951783;
    public static int Base_V14_Theme_Material3_Dark = 2131951764;
    public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131951765;
    public static int Base_V14_Theme_Material3_Dark_Dialog = 2131951766;
    public static int Base_V14_Theme_Material3_Light = 2131951767;
    public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131951768;
    public static int Base_V14_Theme_Material3_Light_Dialog = 2131951769;
    public static int Base_V14_Theme_MaterialComponents = 2131951770;
    public static int Base_V14_Theme_MaterialComponents_Bridge = 2131951771;
    public static int Base_V14_Theme_MaterialComponents_Dialog = 2131951772;
    public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951773;
    public static int Base_V14_Theme_MaterialComponents_Light = 2131951774;
    public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951775;
    public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951776;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951777;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951778;
    /**
     * The V21 group repeats the swap. The three overlay fields take 2131951792 to 2131951794, and
     * the eight theme fields listed after them take 2131951784 to 2131951791.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951792;
    public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131951793;
    public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951794;
    public static int Base_V21_Theme_AppCompat = 2131951784;
    public static int Base_V21_Theme_AppCompat_Dialog = 2131951785;
    public static int Base_V21_Theme_AppCompat_Light = 2131951786;
    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2131951787;
    public static int Base_V21_Theme_MaterialComponents = 2131951788;
    public static int Base_V21_Theme_MaterialComponents_Dialog = 2131951789;
    public static int Base_V21_Theme_MaterialComponents_Light = 2131951790;
    public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951791;
    /**
     * From V22 to V28 the text and the numbers agree, rising from 2131951795 to 2131951807 with no
     * name in between that differs only by Overlay versus underscore.
     */
    public static int Base_V22_Theme_AppCompat = 2131951795;
    public static int Base_V22_Theme_AppCompat_Light = 2131951796;
    public static int Base_V23_Theme_AppCompat = 2131951797;
    public static int Base_V23_Theme_AppCompat_Light = 2131951798;
    public static int Base_V24_Theme_Material3_Dark = 2131951799;
    public static int Base_V24_Theme_Material3_Dark_Dialog = 2131951800;
    public static int Base_V24_Theme_Material3_Light = 2131951801;
    public static int Base_V24_Theme_Material3_Light_Dialog = 2131951802;
    public static int Base_V26_Theme_AppCompat = 2131951803;
    public static int Base_V26_Theme_AppCompat_Light = 2131951804;
    public static int Base_V26_Widget_AppCompat_Toolbar = 2131951805;
    public static int Base_V28_Theme_AppCompat = 2131951806;
    public static int Base_V28_Theme_AppCompat_Light = 2131951807;
    /**
     * The single V7 overlay field, 2131951812, sits above the four V7 theme fields (2131951808 to
     * 2131951811). The three V7 widget fields then continue at 2131951813 to 2131951815.
     */
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951812;
    public static int Base_V7_Theme_AppCompat = 2131951808;
    public static int Base_V7_Theme_AppCompat_Dialog = 2131951809;
    public static int Base_V7_Theme_AppCompat_Light = 2131951810;
    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2131951811;
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951813;
    public static int Base_V7_Widget_AppCompat_EditText = 2131951814;
    public static int Base_V7_Widget_AppCompat_Toolbar = 2131951815;
    /**
     * The Base_Widget_AppCompat_ run starts at 2131951816, one past
     * Base_V7_Widget_AppCompat_Toolbar at 2131951815.
     */
    public static int Base_Widget_AppCompat_ActionBar = 2131951816;
    public static int Base_Widget_AppCompat_ActionBar_Solid = 2131951817;
    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2131951818;
    public static int Base_Widget_AppCompat_ActionBar_TabText = 2131951819;
    public static int Base_Widget_AppCompat_ActionBar_TabView = 2131951820;
    public static int Base_Widget_AppCompat_ActionButton = 2131951821;
    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951822;
    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2131951823;
    public static int Base_Widget_AppCompat_ActionMode = 2131951824;
    public static int Base_Widget_AppCompat_ActivityChooserView = 2131951825;
    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2131951826;
    public static int Base_Widget_AppCompat_Button = 2131951827;
    /**
     * ButtonBar (2131951833) and ButtonBar_AlertDialog (2131951834) are listed before the Button_
     * entries because B (66) sorts before _ (95). The numbering gives the five Button_ entries
     * 2131951828 to 2131951832 first, and CompoundButton_CheckBox resumes at 2131951835.
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2131951833;
    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951834;
    public static int Base_Widget_AppCompat_Button_Borderless = 2131951828;
    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951829;
    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951830;
    public static int Base_Widget_AppCompat_Button_Colored = 2131951831;
    public static int Base_Widget_AppCompat_Button_Small = 2131951832;
    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951835;
    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951836;
    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2131951837;
    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131951838;
    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951839;
    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951840;
    public static int Base_Widget_AppCompat_EditText = 2131951841;
    public static int Base_Widget_AppCompat_ImageButton = 2131951842;
    public static int Base_Widget_AppCompat_Light_ActionBar = 2131951843;
    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951844;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951845;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951846;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951847;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951848;
    public static int Base_Widget_AppCompat_Light_PopupMenu = 2131951849;
    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951850;
    public static int Base_Widget_AppCompat_ListMenuView = 2131951851;
    public static int Base_Widget_AppCompat_ListPopupWindow = 2131951852;
    public static int Base_Widget_AppCompat_ListView = 2131951853;
    public static int Base_Widget_AppCompat_ListView_DropDown = 2131951854;
    public static int Base_Widget_AppCompat_ListView_Menu = 2131951855;
    public static int Base_Widget_AppCompat_PopupMenu = 2131951856;
    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951857;
    public static int Base_Widget_AppCompat_PopupWindow = 2131951858;
    public static int Base_Widget_AppCompat_ProgressBar = 2131951859;
    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951860;
    public static int Base_Widget_AppCompat_RatingBar = 2131951861;
    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2131951862;
    public static int Base_Widget_AppCompat_RatingBar_Small = 2131951863;
    public static int Base_Widget_AppCompat_SearchView = 2131951864;
    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2131951865;
    public static int Base_Widget_AppCompat_SeekBar = 2131951866;
    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2131951867;
    public static int Base_Widget_AppCompat_Spinner = 2131951868;
    public static int Base_Widget_AppCompat_Spinner_Underlined = 2131951869;
    public static int Base_Widget_AppCompat_TextView = 2131951870;
    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951871;
    public static int Base_Widget_AppCompat_Toolbar = 2131951872;
    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951873;
    public static int Base_Widget_Design_TabLayout = 2131951874;
    /**
     * The Material3 widget fields run from 2131951875 to 2131951892, and the MaterialComponents
     * ones continue directly from 2131951893 to 2131951906, in step with the text.
     */
    public static int Base_Widget_Material3_ActionBar_Solid = 2131951875;
    public static int Base_Widget_Material3_ActionMode = 2131951876;
    public static int Base_Widget_Material3_CardView = 2131951877;
    public static int Base_Widget_Material3_Chip = 2131951878;
    public static int Base_Widget_Material3_CollapsingToolbar = 2131951879;
    public static int Base_Widget_Material3_CompoundButton_CheckBox = 2131951880;
    public static int Base_Widget_Material3_CompoundButton_RadioButton = 2131951881;
    public static int Base_Widget_Material3_CompoundButton_Switch = 2131951882;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2131951883;
    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131951884;
    public static int Base_Widget_Material3_FloatingActionButton = 2131951885;
    public static int Base_Widget_Material3_FloatingActionButton_Large = 2131951886;
    public static int Base_Widget_Material3_Light_ActionBar_Solid = 2131951887;
    public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131951888;
    public static int Base_Widget_Material3_Snackbar = 2131951889;
    public static int Base_Widget_Material3_TabLayout = 2131951890;
    public static int Base_Widget_Material3_TabLayout_OnSurface = 2131951891;
    public static int Base_Widget_Material3_TabLayout_Secondary = 2131951892;
    public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951893;
    public static int Base_Widget_MaterialComponents_CheckedTextView = 2131951894;
    public static int Base_Widget_MaterialComponents_Chip = 2131951895;
    public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131951896;
    public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131951897;
    public static int Base_Widget_MaterialComponents_PopupMenu = 2131951898;
    public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951899;
    public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951900;
    public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951901;
    public static int Base_Widget_MaterialComponents_Slider = 2131951902;
    public static int Base_Widget_MaterialComponents_Snackbar = 2131951903;
    public static int Base_Widget_MaterialComponents_TextInputEditText = 2131951904;
    public static int Base_Widget_MaterialComponents_TextInputLayout = 2131951905;
    public static int Base_Widget_MaterialComponents_TextView = 2131951906;
    /**
     * The lowercase v in Base_v21 and Base_v27 (118) sorts after the uppercase W of Base_Widget
     * (87), so these four fields come last among the Base_ names. Their values, 2131951907 to
     * 2131951910, also follow 2131951906, so here both orders agree.
     */
    public static int Base_v21_Theme_SplashScreen = 2131951907;
    public static int Base_v21_Theme_SplashScreen_Light = 2131951908;
    public static int Base_v27_Theme_SplashScreen = 2131951909;
    public static int Base_v27_Theme_SplashScreen_Light = 2131951910;
    /**
     * Names outside the Base_ prefix continue the count at 2131951911, one past the last Base_
     * value.
     */
    public static int CPB = 2131951911;
    public static int CardView = 2131951912;
    public static int CardView_Dark = 2131951913;
    public static int CardView_Light = 2131951914;
    public static int CircleStyle = 2131951915;
    public static int CircularProgressBar = 2131951916;
    public static int ColorPickerStyle = 2131951917;
    public static int ColorPickerStyle_Light = 2131951918;
    public static int DialogAnimation = 2131951919;
    public static int DialogAnimation_Alpha = 2131951920;
    public static int DialogTranslateAnimation = 2131951921;
    public static int EmptyTheme = 2131951922;
    public static int EnterFromBottomDialogStyle = 2131951923;
    /**
     * The ExoMediaButton fields take eight consecutive numbers, 2131951924 to 2131951931, in the
     * same order as the text.
     */
    public static int ExoMediaButton = 2131951924;
    public static int ExoMediaButton_FastForward = 2131951925;
    public static int ExoMediaButton_Next = 2131951926;
    public static int ExoMediaButton_Pause = 2131951927;
    public static int ExoMediaButton_Play = 2131951928;
    public static int ExoMediaButton_Previous = 2131951929;
    public static int ExoMediaButton_Rewind = 2131951930;
    public static int ExoMediaButton_VR = 2131951931;
    public static int ExoStyledControls = 2131951932;
    public static int ExoStyledControls_Button = 2131951933;
    /**
     * ExoStyledControls_ButtonText is 2131951951, although it is listed before Button_Bottom
     * (2131951934), because T (84) sorts before _ (95). The 17 Button_ entries, from Button_Bottom
     * to Button_Center_RewWithAmount, take 2131951934 to 2131951950 first, and TimeBar resumes at
     * 2131951952.
     */
    public static int ExoStyledControls_ButtonText = 2131951951;
    public static int ExoStyledControls_Button_Bottom = 2131951934;
    public static int ExoStyledControls_Button_Bottom_AudioTrack = 2131951935;
    public static int ExoStyledControls_Button_Bottom_CC = 2131951936;
    public static int ExoStyledControls_Button_Bottom_FullScreen = 2131951937;
    public static int ExoStyledControls_Button_Bottom_OverflowHide = 2131951938;
    public static int ExoStyledControls_Button_Bottom_OverflowShow = 2131951939;
    public static int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2131951940;
    public static int ExoStyledControls_Button_Bottom_RepeatToggle = 2131951941;
    public static int ExoStyledControls_Button_Bottom_Settings = 2131951942;
    public static int ExoStyledControls_Button_Bottom_Shuffle = 2131951943;
    public static int ExoStyledControls_Button_Bottom_VR = 2131951944;
    public static int ExoStyledControls_Button_Center = 2131951945;
    public static int ExoStyledControls_Button_Center_FfwdWithAmount = 2131951946;
    public static int ExoStyledControls_Button_Center_Next = 2131951947;
    public static int ExoStyledControls_Button_Center_PlayPause = 2131951948;
    public static int ExoStyledControls_Button_Center_Previous = 2131951949;
    public static int ExoStyledControls_Button_Center_RewWithAmount = 2131951950;
    public static int ExoStyledControls_TimeBar = 2131951952;
    public static int ExoStyledControls_TimeText = 2131951953;
    public static int ExoStyledControls_TimeText_Duration = 2131951954;
    public static int ExoStyledControls_TimeText_Position = 2131951955;
    public static int ExoStyledControls_TimeText_Separator = 2131951956;
    public static int FirstTheme = 2131951957;
    public static int GuideBottomViewStyle = 2131951958;
    public static int IndicatorViewItemStyle = 2131951959;
    public static int MaterialAdAttribution = 2131951960;
    /**
     * The MaterialAlertDialog_ fields rise one per line from 2131951961 to 2131951979, with no
     * reordering inside the group.
     */
    public static int MaterialAlertDialog_Material3 = 2131951961;
    public static int MaterialAlertDialog_Material3_Body_Text = 2131951962;
    public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131951963;
    public static int MaterialAlertDialog_Material3_Title_Icon = 2131951964;
    public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131951965;
    public static int MaterialAlertDialog_Material3_Title_Panel = 2131951966;
    public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131951967;
    public static int MaterialAlertDialog_Material3_Title_Text = 2131951968;
    public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131951969;
    public static int MaterialAlertDialog_MaterialComponents = 2131951970;
    public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951971;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951972;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951973;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951974;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951975;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951976;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951977;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951978;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951979;
    /**
     * The MaterialAppTheme fields take 2131951980 to 2131951987. MaterialTabLayoutTextAppearance
     * follows at 2131951988 because M-a-t-e-r-i-a-l-A sorts before M-a-t-e-r-i-a-l-T in both
     * orders.
     */
    public static int MaterialAppTheme = 2131951980;
    public static int MaterialAppTheme_Dark = 2131951981;
    public static int MaterialAppTheme_DarkTheme_TabLayout = 2131951982;
    public static int MaterialAppTheme_LightBackground = 2131951983;
    public static int MaterialAppTheme_LightDialog = 2131951984;
    public static int MaterialAppTheme_OrangeSeekBar = 2131951985;
    public static int MaterialAppTheme_ToolBar = 2131951986;
    public static int MaterialAppTheme_ToolBar_DarkToolBar = 2131951987;
    public static int MaterialTabLayoutTextAppearance = 2131951988;
    public static int OneTimeDialogStyle = 2131951989;
    /**
     * The Platform_ fields form an unbroken run from 2131951990 to 2131952003.
     */
    public static int Platform_AppCompat = 2131951990;
    public static int Platform_AppCompat_Light = 2131951991;
    public static int Platform_MaterialComponents = 2131951992;
    public static int Platform_MaterialComponents_Dialog = 2131951993;
    public static int Platform_MaterialComponents_Light = 2131951994;
    public static int Platform_MaterialComponents_Light_Dialog = 2131951995;
    public static int Platform_ThemeOverlay_AppCompat = 2131951996;
    public static int Platform_ThemeOverlay_AppCompat_Dark = 2131951997;
    public static int Platform_ThemeOverlay_AppCompat_Light = 2131951998;
    public static int Platform_V21_AppCompat = 2131951999;
    public static int Platform_V21_AppCompat_Light = 2131952000;
    public static int Platform_V25_AppCompat = 2131952001;
    public static int Platform_V25_AppCompat_Light = 2131952002;
    public static int Platform_Widget_AppCompat_Spinner = 2131952003;
    public static int RoundedStyle = 2131952004;
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2131952005;
    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131952006;
    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131952007;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131952008;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131952009;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131952010;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131952011;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131952012;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131952013;
    /**
     * SearchView_MagIcon (2131952019) is listed before the five Search_DropDown entries
     * (2131952014 to 2131952018) because V (86) sorts before _. RtlUnderlay then resumes at
     * 2131952020.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131952019;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131952014;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131952015;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131952016;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131952017;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131952018;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131952020;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131952021;
    public static int SettingsIconStyle = 2131952022;
    public static int SettingsTextStyle = 2131952023;
    /**
     * The 21 ShapeAppearanceOverlay fields (2131952053 to 2131952073) come first in the text, but
     * the 29 ShapeAppearance_ fields below hold the lower numbers, 2131952024 to 2131952052.
     * SplashStyle at 2131952074 follows the top of the overlay block.
     */
    public static int ShapeAppearanceOverlay = 2131952053;
    public static int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131952054;
    public static int ShapeAppearanceOverlay_BottomRightCut = 2131952055;
    public static int ShapeAppearanceOverlay_Cut = 2131952056;
    public static int ShapeAppearanceOverlay_DifferentCornerSize = 2131952057;
    public static int ShapeAppearanceOverlay_Material3_Button = 2131952058;
    public static int ShapeAppearanceOverlay_Material3_Chip = 2131952059;
    public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131952060;
    public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131952061;
    public static int ShapeAppearanceOverlay_Material3_TextField_Filled = 2131952062;
    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131952063;
    public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131952064;
    public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131952065;
    public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131952066;
    public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131952067;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952068;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131952069;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131952070;
    public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131952071;
    public static int ShapeAppearanceOverlay_TopLeftCut = 2131952072;
    public static int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131952073;
    /**
     * ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge takes 2131952024, one past SettingsTextStyle
     * at 2131952023, so this lower block starts straight after the fields listed before the
     * overlay group.
     */
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2131952024;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 2131952025;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2131952026;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 2131952027;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2131952028;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2131952029;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 2131952030;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 2131952031;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2131952032;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2131952033;
    public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2131952034;
    public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2131952035;
    public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2131952036;
    public static int ShapeAppearance_Material3_Corner_Full = 2131952037;
    public static int ShapeAppearance_Material3_Corner_Large = 2131952038;
    public static int ShapeAppearance_Material3_Corner_Medium = 2131952039;
    public static int ShapeAppearance_Material3_Corner_None = 2131952040;
    public static int ShapeAppearance_Material3_Corner_Small = 2131952041;
    public static int ShapeAppearance_Material3_LargeComponent = 2131952042;
    public static int ShapeAppearance_Material3_MediumComponent = 2131952043;
    public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131952044;
    public static int ShapeAppearance_Material3_SmallComponent = 2131952045;
    public static int ShapeAppearance_Material3_Tooltip = 2131952046;
    public static int ShapeAppearance_MaterialComponents = 2131952047;
    public static int ShapeAppearance_MaterialComponents_LargeComponent = 2131952048;
    public static int ShapeAppearance_MaterialComponents_MediumComponent = 2131952049;
    public static int ShapeAppearance_MaterialComponents_SmallComponent = 2131952050;
    public static int ShapeAppearance_MaterialComponents_Test = 2131952051;
    public static int ShapeAppearance_MaterialComponents_Tooltip = 2131952052;
    public static int SplashStyle = 2131952074;
    public static int TabLayoutTextAppearance = 2131952075;
    /**
     * The six TestStyle and TestTheme fields (2131952081 to 2131952086) are listed before the
     * Test_ fields because S (83) and T (84) both sort before _. The five Test_ fields hold
     * 2131952076 to 2131952080, and TextAppearance_AppCompat resumes at 2131952087.
     */
    public static int TestStyleWithLineHeight = 2131952081;
    public static int TestStyleWithLineHeightAppearance = 2131952082;
    public static int TestStyleWithThemeLineHeightAttribute = 2131952083;
    public static int TestStyleWithoutLineHeight = 2131952084;
    public static int TestThemeWithLineHeight = 2131952085;
    public static int TestThemeWithLineHeightDisabled = 2131952086;
    public static int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952076;
    public static int Test_Theme_MaterialComponents_MaterialCalendar = 2131952077;
    public static int Test_Widget_MaterialComponents_MaterialCalendar = 2131952078;
    public static int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131952079;
    public static int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952080;
    /**
     * From here through TextAppearance_Widget_AppCompat_Toolbar_Title, 125 fields rise one per
     * line from 2131952087 to 2131952211, with no reordering.
     */
    public static int TextAppearance_AppCompat = 2131952087;
    public static int TextAppearance_AppCompat_Body1 = 2131952088;
    public static int TextAppearance_AppCompat_Body2 = 2131952089;
    public static int TextAppearance_AppCompat_Button = 2131952090;
    public static int TextAppearance_AppCompat_Caption = 2131952091;
    public static int TextAppearance_AppCompat_Display1 = 2131952092;
    public static int TextAppearance_AppCompat_Display2 = 2131952093;
    public static int TextAppearance_AppCompat_Display3 = 2131952094;
    public static int TextAppearance_AppCompat_Display4 = 2131952095;
    public static int TextAppearance_AppCompat_Headline = 2131952096;
    public static int TextAppearance_AppCompat_Inverse = 2131952097;
    public static int TextAppearance_AppCompat_Large = 2131952098;
    public static int TextAppearance_AppCompat_Large_Inverse = 2131952099;
    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952100;
    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952101;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952102;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952103;
    public static int TextAppearance_AppCompat_Medium = 2131952104;
    public static int TextAppearance_AppCompat_Medium_Inverse = 2131952105;
    public static int TextAppearance_AppCompat_Menu = 2131952106;
    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952107;
    public static int TextAppearance_AppCompat_SearchResult_Title = 2131952108;
    public static int TextAppearance_AppCompat_Small = 2131952109;
    public static int TextAppearance_AppCompat_Small_Inverse = 2131952110;
    public static int TextAppearance_AppCompat_Subhead = 2131952111;
    public static int TextAppearance_AppCompat_Subhead_Inverse = 2131952112;
    public static int TextAppearance_AppCompat_Title = 2131952113;
    public static int TextAppearance_AppCompat_Title_Inverse = 2131952114;
    public static int TextAppearance_AppCompat_Tooltip = 2131952115;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952116;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952117;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952118;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952119;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952120;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952121;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952122;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952123;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952124;
    public static int TextAppearance_AppCompat_Widget_Button = 2131952125;
    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952126;
    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2131952127;
    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952128;
    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131952129;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952130;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952131;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952132;
    public static int TextAppearance_AppCompat_Widget_Switch = 2131952133;
    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952134;
    public static int TextAppearance_Compat_Notification = 2131952135;
    public static int TextAppearance_Compat_Notification_Info = 2131952136;
    public static int TextAppearance_Compat_Notification_Info_Media = 2131952137;
    public static int TextAppearance_Compat_Notification_Line2 = 2131952138;
    public static int TextAppearance_Compat_Notification_Line2_Media = 2131952139;
    public static int TextAppearance_Compat_Notification_Media = 2131952140;
    public static int TextAppearance_Compat_Notification_Time = 2131952141;
    public static int TextAppearance_Compat_Notification_Time_Media = 2131952142;
    public static int TextAppearance_Compat_Notification_Title = 2131952143;
    public static int TextAppearance_Compat_Notification_Title_Media = 2131952144;
    public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952145;
    public static int TextAppearance_Design_Counter = 2131952146;
    public static int TextAppearance_Design_Counter_Overflow = 2131952147;
    public static int TextAppearance_Design_Error = 2131952148;
    public static int TextAppearance_Design_HelperText = 2131952149;
    public static int TextAppearance_Design_Hint = 2131952150;
    public static int TextAppearance_Design_Placeholder = 2131952151;
    public static int TextAppearance_Design_Prefix = 2131952152;
    public static int TextAppearance_Design_Snackbar_Message = 2131952153;
    public static int TextAppearance_Design_Suffix = 2131952154;
    public static int TextAppearance_Design_Tab = 2131952155;
    /**
     * The TextAppearance_M3_Sys_Typescale_ fields take 2131952156 to 2131952170. The Material3
     * ones follow at 2131952171 to 2131952188 and the MaterialComponents ones at 2131952189 to
     * 2131952205, still one per line.
     */
    public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2131952156;
    public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2131952157;
    public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2131952158;
    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2131952159;
    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2131952160;
    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2131952161;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2131952162;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2131952163;
    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2131952164;
    public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2131952165;
    public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2131952166;
    public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2131952167;
    public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2131952168;
    public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2131952169;
    public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2131952170;
    public static int TextAppearance_Material3_ActionBar_Subtitle = 2131952171;
    public static int TextAppearance_Material3_ActionBar_Title = 2131952172;
    public static int TextAppearance_Material3_BodyLarge = 2131952173;
    public static int TextAppearance_Material3_BodyMedium = 2131952174;
    public static int TextAppearance_Material3_BodySmall = 2131952175;
    public static int TextAppearance_Material3_DisplayLarge = 2131952176;
    public static int TextAppearance_Material3_DisplayMedium = 2131952177;
    public static int TextAppearance_Material3_DisplaySmall = 2131952178;
    public static int TextAppearance_Material3_HeadlineLarge = 2131952179;
    public static int TextAppearance_Material3_HeadlineMedium = 2131952180;
    public static int TextAppearance_Material3_HeadlineSmall = 2131952181;
    public static int TextAppearance_Material3_LabelLarge = 2131952182;
    public static int TextAppearance_Material3_LabelMedium = 2131952183;
    public static int TextAppearance_Material3_LabelSmall = 2131952184;
    public static int TextAppearance_Material3_MaterialTimePicker_Title = 2131952185;
    public static int TextAppearance_Material3_TitleLarge = 2131952186;
    public static int TextAppearance_Material3_TitleMedium = 2131952187;
    public static int TextAppearance_Material3_TitleSmall = 2131952188;
    public static int TextAppearance_MaterialComponents_Badge = 2131952189;
    public static int TextAppearance_MaterialComponents_Body1 = 2131952190;
    public static int TextAppearance_MaterialComponents_Body2 = 2131952191;
    public static int TextAppearance_MaterialComponents_Button = 2131952192;
    public static int TextAppearance_MaterialComponents_Caption = 2131952193;
    public static int TextAppearance_MaterialComponents_Chip = 2131952194;
    public static int TextAppearance_MaterialComponents_Headline1 = 2131952195;
    public static int TextAppearance_MaterialComponents_Headline2 = 2131952196;
    public static int TextAppearance_MaterialComponents_Headline3 = 2131952197;
    public static int TextAppearance_MaterialComponents_Headline4 = 2131952198;
    public static int TextAppearance_MaterialComponents_Headline5 = 2131952199;
    public static int TextAppearance_MaterialComponents_Headline6 = 2131952200;
    public static int TextAppearance_MaterialComponents_Overline = 2131952201;
    public static int TextAppearance_MaterialComponents_Subtitle1 = 2131952202;
    public static int TextAppearance_MaterialComponents_Subtitle2 = 2131952203;
    public static int TextAppearance_MaterialComponents_TimePicker_Title = 2131952204;
    public static int TextAppearance_MaterialComponents_Tooltip = 2131952205;
    public static int TextAppearance_Test_NoTextSize = 2131952206;
    public static int TextAppearance_Test_UsesDp = 2131952207;
    public static int TextAppearance_Test_UsesSP = 2131952208;
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952209;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952210;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952211;
    public static int TextGreatSettingSeekBar = 2131952212;
    public static int TextViewStyle = 2131952213;
    /**
     * ThemeOverlayColorAccentRed is listed first because C (67) sorts before _ (95), yet it holds
     * 2131952419. That number comes after all 99 ThemeOverlay_ fields (2131952320 to 2131952418),
     * and VipInfoContent continues at 2131952420.
     */
    public static int ThemeOverlayColorAccentRed = 2131952419;
    /**
     * The ThemeOverlay_ block starts at 2131952320, one past Theme_SplashScreen_IconBackground at
     * 2131952319. All of its numbers lie above the Theme_ fields listed after it.
     */
    public static int ThemeOverlay_AppCompat = 2131952320;
    public static int ThemeOverlay_AppCompat_ActionBar = 2131952321;
    public static int ThemeOverlay_AppCompat_Dark = 2131952322;
    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952323;
    public static int ThemeOverlay_AppCompat_DayNight = 2131952324;
    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952325;
    public static int ThemeOverlay_AppCompat_Dialog = 2131952326;
    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2131952327;
    public static int ThemeOverlay_AppCompat_Light = 2131952328;
    public static int ThemeOverlay_Design_TextInputEditText = 2131952329;
    public static int ThemeOverlay_Material3 = 2131952330;
    public static int ThemeOverlay_Material3_ActionBar = 2131952331;
    public static int ThemeOverlay_Material3_AutoCompleteTextView = 2131952332;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131952333;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952334;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131952335;
    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952336;
    public static int ThemeOverlay_Material3_BottomAppBar = 2131952337;
    public static int ThemeOverlay_Material3_BottomSheetDialog = 2131952338;
    public static int ThemeOverlay_Material3_Button = 2131952339;
    public static int ThemeOverlay_Material3_Button_ElevatedButton = 2131952340;
    public static int ThemeOverlay_Material3_Button_TextButton = 2131952341;
    public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131952342;
    public static int ThemeOverlay_Material3_Button_TonalButton = 2131952343;
    public static int ThemeOverlay_Material3_Chip = 2131952344;
    public static int ThemeOverlay_Material3_Chip_Assist = 2131952345;
    public static int ThemeOverlay_Material3_Dark = 2131952346;
    public static int ThemeOverlay_Material3_Dark_ActionBar = 2131952347;
    public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131952348;
    public static int ThemeOverlay_Material3_Dialog = 2131952349;
    public static int ThemeOverlay_Material3_Dialog_Alert = 2131952350;
    public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131952351;
    public static int ThemeOverlay_Material3_DynamicColors_Dark = 2131952352;
    public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2131952353;
    public static int ThemeOverlay_Material3_DynamicColors_Light = 2131952354;
    public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131952355;
    public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131952356;
    public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131952357;
    public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131952358;
    public static int ThemeOverlay_Material3_HarmonizedColors = 2131952359;
    public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2131952360;
    public static int ThemeOverlay_Material3_Light = 2131952361;
    public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131952362;
    public static int ThemeOverlay_Material3_MaterialAlertDialog = 2131952363;
    public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131952364;
    public static int ThemeOverlay_Material3_MaterialCalendar = 2131952365;
    public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131952366;
    public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131952367;
    public static int ThemeOverlay_Material3_MaterialTimePicker = 2131952368;
    public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952369;
    public static int ThemeOverlay_Material3_NavigationView = 2131952370;
    public static int ThemeOverlay_Material3_Snackbar = 2131952371;
    public static int ThemeOverlay_Material3_TextInputEditText = 2131952372;
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131952373;
    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131952374;
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131952375;
    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131952376;
    public static int ThemeOverlay_Material3_Toolbar_Surface = 2131952377;
    public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131952378;
    public static int ThemeOverlay_MaterialComponents = 2131952379;
    public static int ThemeOverlay_MaterialComponents_ActionBar = 2131952380;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952381;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952382;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952383;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952384;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952385;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952386;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952387;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952388;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952389;
    public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952390;
    public static int ThemeOverlay_MaterialComponents_Dark = 2131952391;
    public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952392;
    public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952393;
    public static int ThemeOverlay_MaterialComponents_Dialog = 2131952394;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952395;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952396;
    public static int ThemeOverlay_MaterialComponents_Light = 2131952397;
    public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952398;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952399;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952400;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952401;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952402;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952403;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952404;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952405;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952406;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952407;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952408;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952409;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952410;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952411;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952412;
    public static int ThemeOverlay_MaterialComponents_TimePicker = 2131952413;
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131952414;
    public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952415;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131952416;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952417;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952418;
    /**
     * Theme_AppCompat takes 2131952214, one past TextViewStyle at 2131952213. The 106 Theme_
     * fields run from here to 2131952319.
     */
    public static int Theme_AppCompat = 2131952214;
    public static int Theme_AppCompat_CompactMenu = 2131952215;
    public static int Theme_AppCompat_DayNight = 2131952216;
    public static int Theme_AppCompat_DayNight_DarkActionBar = 2131952217;
    public static int Theme_AppCompat_DayNight_Dialog = 2131952218;
    /**
     * The DialogWhenLarge swap recurs here. DayNight_DialogWhenLarge is 2131952221, while
     * DayNight_Dialog_Alert and DayNight_Dialog_MinWidth listed after it hold 2131952219 and
     * 2131952220.
     */
    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952221;
    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2131952219;
    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952220;
    public static int Theme_AppCompat_DayNight_NoActionBar = 2131952222;
    public static int Theme_AppCompat_Dialog = 2131952223;
    public static int Theme_AppCompat_DialogWhenLarge = 2131952226;
    public static int Theme_AppCompat_Dialog_Alert = 2131952224;
    public static int Theme_AppCompat_Dialog_MinWidth = 2131952225;
    public static int Theme_AppCompat_Empty = 2131952227;
    public static int Theme_AppCompat_Light = 2131952228;
    public static int Theme_AppCompat_Light_DarkActionBar = 2131952229;
    public static int Theme_AppCompat_Light_Dialog = 2131952230;
    public static int Theme_AppCompat_Light_DialogWhenLarge = 2131952233;
    public static int Theme_AppCompat_Light_Dialog_Alert = 2131952231;
    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2131952232;
    public static int Theme_AppCompat_Light_NoActionBar = 2131952234;
    public static int Theme_AppCompat_NoActionBar = 2131952235;
    public static int Theme_Design = 2131952236;
    public static int Theme_Design_BottomSheetDialog = 2131952237;
    public static int Theme_Design_Light = 2131952238;
    public static int Theme_Design_Light_BottomSheetDialog = 2131952239;
    public static int Theme_Design_Light_NoActionBar = 2131952240;
    public static int Theme_Design_NoActionBar = 2131952241;
    public static int Theme_Material3_Dark = 2131952242;
    public static int Theme_Material3_Dark_BottomSheetDialog = 2131952243;
    public static int Theme_Material3_Dark_Dialog = 2131952244;
    public static int Theme_Material3_Dark_DialogWhenLarge = 2131952247;
    public static int Theme_Material3_Dark_Dialog_Alert = 2131952245;
    public static int Theme_Material3_Dark_Dialog_MinWidth = 2131952246;
    public static int Theme_Material3_Dark_NoActionBar = 2131952248;
    public static int Theme_Material3_DayNight = 2131952249;
    public static int Theme_Material3_DayNight_BottomSheetDialog = 2131952250;
    public static int Theme_Material3_DayNight_Dialog = 2131952251;
    public static int Theme_Material3_DayNight_DialogWhenLarge = 2131952254;
    public static int Theme_Material3_DayNight_Dialog_Alert = 2131952252;
    public static int Theme_Material3_DayNight_Dialog_MinWidth = 2131952253;
    public static int Theme_Material3_DayNight_NoActionBar = 2131952255;
    public static int Theme_Material3_DynamicColors_Dark = 2131952256;
    public static int Theme_Material3_DynamicColors_DayNight = 2131952257;
    public static int Theme_Material3_DynamicColors_Light = 2131952258;
    public static int Theme_Material3_Light = 2131952259;
    public static int Theme_Material3_Light_BottomSheetDialog = 2131952260;
    public static int Theme_Material3_Light_Dialog = 2131952261;
    public static int Theme_Material3_Light_DialogWhenLarge = 2131952264;
    public static int Theme_Material3_Light_Dialog_Alert = 2131952262;
    public static int Theme_Material3_Light_Dialog_MinWidth = 2131952263;
    public static int Theme_Material3_Light_NoActionBar = 2131952265;
    public static int Theme_MaterialComponents = 2131952266;
    public static int Theme_MaterialComponents_BottomSheetDialog = 2131952267;
    public static int Theme_MaterialComponents_Bridge = 2131952268;
    public static int Theme_MaterialComponents_CompactMenu = 2131952269;
    public static int Theme_MaterialComponents_DayNight = 2131952270;
    public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952271;
    public static int Theme_MaterialComponents_DayNight_Bridge = 2131952272;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952273;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952274;
    public static int Theme_MaterialComponents_DayNight_Dialog = 2131952275;
    /**
     * DayNight_DialogWhenLarge is 2131952283 and precedes seven DayNight_Dialog_ entries numbered
     * 2131952276 to 2131952282. NoActionBar then resumes at 2131952284.
     */
    public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952283;
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952276;
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952277;
    public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952278;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952279;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952280;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952281;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952282;
    public static int Theme_MaterialComponents_DayNight_NoActionBar = 2131952284;
    public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952285;
    public static int Theme_MaterialComponents_Dialog = 2131952286;
    /**
     * Theme_MaterialComponents_DialogWhenLarge (2131952294) sits ahead of seven Dialog_ entries
     * numbered 2131952287 to 2131952293. Light_DialogWhenLarge at 2131952309 likewise sits ahead
     * of entries numbered 2131952302 to 2131952308.
     */
    public static int Theme_MaterialComponents_DialogWhenLarge = 2131952294;
    public static int Theme_MaterialComponents_Dialog_Alert = 2131952287;
    public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952288;
    public static int Theme_MaterialComponents_Dialog_Bridge = 2131952289;
    public static int Theme_MaterialComponents_Dialog_FixedSize = 2131952290;
    public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952291;
    public static int Theme_MaterialComponents_Dialog_MinWidth = 2131952292;
    public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952293;
    public static int Theme_MaterialComponents_Light = 2131952295;
    public static int Theme_MaterialComponents_Light_BarSize = 2131952296;
    public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952297;
    public static int Theme_MaterialComponents_Light_Bridge = 2131952298;
    public static int Theme_MaterialComponents_Light_DarkActionBar = 2131952299;
    public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952300;
    public static int Theme_MaterialComponents_Light_Dialog = 2131952301;
    public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952309;
    public static int Theme_MaterialComponents_Light_Dialog_Alert = 2131952302;
    public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952303;
    public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952304;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952305;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952306;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952307;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952308;
    public static int Theme_MaterialComponents_Light_LargeTouch = 2131952310;
    public static int Theme_MaterialComponents_Light_NoActionBar = 2131952311;
    public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952312;
    public static int Theme_MaterialComponents_NoActionBar = 2131952313;
    public static int Theme_MaterialComponents_NoActionBar_Bridge = 2131952314;
    /**
     * The last five Theme_ fields take 2131952315 to 2131952319. The next number, 2131952320, is
     * the first ThemeOverlay_ value listed above.
     */
    public static int Theme_PlayCore_Transparent = 2131952315;
    public static int Theme_SmoothProgressBarDefaults = 2131952316;
    public static int Theme_SplashScreen = 2131952317;
    public static int Theme_SplashScreen_Common = 2131952318;
    public static int Theme_SplashScreen_IconBackground = 2131952319;
    /**
     * VipInfoContent is 2131952420, one past ThemeOverlayColorAccentRed at 2131952419. From here
     * the Widget_ fields continue upward from 2131952422.
     */
    public static int VipInfoContent = 2131952420;
    public static int VipInfoContent_Small = 2131952421;
    public static int Widget_AppCompat_ActionBar = 2131952422;
    public static int Widget_AppCompat_ActionBar_Solid = 2131952423;
    public static int Widget_AppCompat_ActionBar_TabBar = 2131952424;
    public static int Widget_AppCompat_ActionBar_TabText = 2131952425;
    public static int Widget_AppCompat_ActionBar_TabView = 2131952426;
    public static int Widget_AppCompat_ActionButton = 2131952427;
    public static int Widget_AppCompat_ActionButton_CloseMode = 2131952428;
    public static int Widget_AppCompat_ActionButton_Overflow = 2131952429;
    public static int Widget_AppCompat_ActionMode = 2131952430;
    public static int Widget_AppCompat_ActivityChooserView = 2131952431;
    public static int Widget_AppCompat_AutoCompleteTextView = 2131952432;
    public static int Widget_AppCompat_Button = 2131952433;
    /**
     * As in the Base_ group, ButtonBar (2131952439) and ButtonBar_AlertDialog (2131952440) are
     * listed before the five Button_ entries numbered 2131952434 to 2131952438.
     */
    public static int Widget_AppCompat_ButtonBar = 2131952439;
    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2131952440;
    public static int Widget_AppCompat_Button_Borderless = 2131952434;
    public static int Widget_AppCompat_Button_Borderless_Colored = 2131952435;
    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952436;
    public static int Widget_AppCompat_Button_Colored = 2131952437;
    public static int Widget_AppCompat_Button_Small = 2131952438;
    public static int Widget_AppCompat_CompoundButton_CheckBox = 2131952441;
    public static int Widget_AppCompat_CompoundButton_RadioButton = 2131952442;
    public static int Widget_AppCompat_CompoundButton_Switch = 2131952443;
    public static int Widget_AppCompat_DrawerArrowToggle = 2131952444;
    public static int Widget_AppCompat_DropDownItem_Spinner = 2131952445;
    public static int Widget_AppCompat_EditText = 2131952446;
    public static int Widget_AppCompat_ImageButton = 2131952447;
    public static int Widget_AppCompat_Light_ActionBar = 2131952448;
    public static int Widget_AppCompat_Light_ActionBar_Solid = 2131952449;
    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952450;
    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131952451;
    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952452;
    public static int Widget_AppCompat_Light_ActionBar_TabText = 2131952453;
    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952454;
    public static int Widget_AppCompat_Light_ActionBar_TabView = 2131952455;
    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952456;
    public static int Widget_AppCompat_Light_ActionButton = 2131952457;
    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952458;
    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131952459;
    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131952460;
    public static int Widget_AppCompat_Light_ActivityChooserView = 2131952461;
    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131952462;
    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952463;
    public static int Widget_AppCompat_Light_ListPopupWindow = 2131952464;
    public static int Widget_AppCompat_Light_ListView_DropDown = 2131952465;
    public static int Widget_AppCompat_Light_PopupMenu = 2131952466;
    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952467;
    public static int Widget_AppCompat_Light_SearchView = 2131952468;
    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952469;
    public static int Widget_AppCompat_ListMenuView = 2131952470;
    public static int Widget_AppCompat_ListPopupWindow = 2131952471;
    public static int Widget_AppCompat_ListView = 2131952472;
    public static int Widget_AppCompat_ListView_DropDown = 2131952473;
    public static int Widget_AppCompat_ListView_Menu = 2131952474;
    public static int Widget_AppCompat_PopupMenu = 2131952475;
    public static int Widget_AppCompat_PopupMenu_Overflow = 2131952476;
    public static int Widget_AppCompat_PopupWindow = 2131952477;
    public static int Widget_AppCompat_ProgressBar = 2131952478;
    public static int Widget_AppCompat_ProgressBar_Horizontal = 2131952479;
    public static int Widget_AppCompat_RatingBar = 2131952480;
    public static int Widget_AppCompat_RatingBar_Indicator = 2131952481;
    public static int Widget_AppCompat_RatingBar_Small = 2131952482;
    public static int Widget_AppCompat_SearchView = 2131952483;
    public static int Widget_AppCompat_SearchView_ActionBar = 2131952484;
    public static int Widget_AppCompat_SeekBar = 2131952485;
    public static int Widget_AppCompat_SeekBar_Discrete = 2131952486;
    public static int Widget_AppCompat_Spinner = 2131952487;
    public static int Widget_AppCompat_Spinner_DropDown = 2131952488;
    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952489;
    public static int Widget_AppCompat_Spinner_Underlined = 2131952490;
    public static int Widget_AppCompat_TextView = 2131952491;
    public static int Widget_AppCompat_TextView_SpinnerItem = 2131952492;
    public static int Widget_AppCompat_Toolbar = 2131952493;
    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2131952494;
    public static int Widget_Compat_NotificationActionContainer = 2131952495;
    public static int Widget_Compat_NotificationActionText = 2131952496;
    public static int Widget_Design_AppBarLayout = 2131952497;
    public static int Widget_Design_BottomNavigationView = 2131952498;
    public static int Widget_Design_BottomSheet_Modal = 2131952499;
    public static int Widget_Design_CollapsingToolbar = 2131952500;
    public static int Widget_Design_FloatingActionButton = 2131952501;
    public static int Widget_Design_NavigationView = 2131952502;
    public static int Widget_Design_ScrimInsetsFrameLayout = 2131952503;
    public static int Widget_Design_Snackbar = 2131952504;
    public static int Widget_Design_TabLayout = 2131952505;
    public static int Widget_Design_TextInputEditText = 2131952506;
    public static int Widget_Design_TextInputLayout = 2131952507;
    public static int Widget_DiscreteIndicatorTextAppearance = 2131952508;
    public static int Widget_DiscreteSeekBar = 2131952509;
    /**
     * The Widget_Material3_ fields start at 2131952510, two past
     * Widget_DiscreteIndicatorTextAppearance at 2131952508, with Widget_DiscreteSeekBar at
     * 2131952509 in between.
     */
    public static int Widget_Material3_ActionBar_Solid = 2131952510;
    public static int Widget_Material3_ActionMode = 2131952511;
    public static int Widget_Material3_AppBarLayout = 2131952512;
    public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2131952513;
    public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952514;
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131952515;
    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952516;
    public static int Widget_Material3_Badge = 2131952517;
    public static int Widget_Material3_BottomAppBar = 2131952518;
    public static int Widget_Material3_BottomNavigationView = 2131952519;
    public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131952520;
    public static int Widget_Material3_BottomSheet = 2131952521;
    public static int Widget_Material3_BottomSheet_Modal = 2131952522;
    public static int Widget_Material3_Button = 2131952523;
    public static int Widget_Material3_Button_ElevatedButton = 2131952524;
    public static int Widget_Material3_Button_ElevatedButton_Icon = 2131952525;
    public static int Widget_Material3_Button_Icon = 2131952526;
    public static int Widget_Material3_Button_IconButton = 2131952527;
    public static int Widget_Material3_Button_OutlinedButton = 2131952528;
    public static int Widget_Material3_Button_OutlinedButton_Icon = 2131952529;
    public static int Widget_Material3_Button_TextButton = 2131952530;
    public static int Widget_Material3_Button_TextButton_Dialog = 2131952531;
    public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2131952532;
    public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2131952533;
    public static int Widget_Material3_Button_TextButton_Icon = 2131952534;
    public static int Widget_Material3_Button_TextButton_Snackbar = 2131952535;
    public static int Widget_Material3_Button_TonalButton = 2131952536;
    public static int Widget_Material3_Button_TonalButton_Icon = 2131952537;
    public static int Widget_Material3_Button_UnelevatedButton = 2131952538;
    public static int Widget_Material3_CardView_Elevated = 2131952539;
    public static int Widget_Material3_CardView_Filled = 2131952540;
    public static int Widget_Material3_CardView_Outlined = 2131952541;
    public static int Widget_Material3_CheckedTextView = 2131952542;
    /**
     * ChipGroup (2131952553) is listed before ten Chip_ entries (2131952543 to 2131952552) because
     * G (71) sorts before _. CircularProgressIndicator resumes at 2131952554.
     */
    public static int Widget_Material3_ChipGroup = 2131952553;
    public static int Widget_Material3_Chip_Assist = 2131952543;
    public static int Widget_Material3_Chip_Assist_Elevated = 2131952544;
    public static int Widget_Material3_Chip_Filter = 2131952545;
    public static int Widget_Material3_Chip_Filter_Elevated = 2131952546;
    public static int Widget_Material3_Chip_Input = 2131952547;
    public static int Widget_Material3_Chip_Input_Elevated = 2131952548;
    public static int Widget_Material3_Chip_Input_Icon = 2131952549;
    public static int Widget_Material3_Chip_Input_Icon_Elevated = 2131952550;
    public static int Widget_Material3_Chip_Suggestion = 2131952551;
    public static int Widget_Material3_Chip_Suggestion_Elevated = 2131952552;
    public static int Widget_Material3_CircularProgressIndicator = 2131952554;
    public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131952555;
    public static int Widget_Material3_CircularProgressIndicator_Medium = 2131952556;
    public static int Widget_Material3_CircularProgressIndicator_Small = 2131952557;
    public static int Widget_Material3_CollapsingToolbar = 2131952558;
    public static int Widget_Material3_CollapsingToolbar_Large = 2131952559;
    public static int Widget_Material3_CollapsingToolbar_Medium = 2131952560;
    public static int Widget_Material3_CompoundButton_CheckBox = 2131952561;
    public static int Widget_Material3_CompoundButton_RadioButton = 2131952562;
    public static int Widget_Material3_CompoundButton_Switch = 2131952563;
    public static int Widget_Material3_DrawerLayout = 2131952564;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131952565;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131952566;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131952567;
    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131952568;
    public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131952569;
    public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131952570;
    public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131952571;
    public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131952572;
    public static int Widget_Material3_FloatingActionButton_Large_Primary = 2131952573;
    public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2131952574;
    public static int Widget_Material3_FloatingActionButton_Large_Surface = 2131952575;
    public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131952576;
    public static int Widget_Material3_FloatingActionButton_Primary = 2131952577;
    public static int Widget_Material3_FloatingActionButton_Secondary = 2131952578;
    public static int Widget_Material3_FloatingActionButton_Surface = 2131952579;
    public static int Widget_Material3_FloatingActionButton_Tertiary = 2131952580;
    public static int Widget_Material3_Light_ActionBar_Solid = 2131952581;
    public static int Widget_Material3_LinearProgressIndicator = 2131952582;
    public static int Widget_Material3_MaterialCalendar = 2131952583;
    public static int Widget_Material3_MaterialCalendar_Day = 2131952584;
    /**
     * DayOfWeekLabel (2131952588) and DayTextView (2131952589) come before Day_Invalid,
     * Day_Selected and Day_Today in the text, yet those three hold the lower numbers 2131952585 to
     * 2131952587. Fullscreen then continues at 2131952590.
     */
    public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131952588;
    public static int Widget_Material3_MaterialCalendar_DayTextView = 2131952589;
    public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2131952585;
    public static int Widget_Material3_MaterialCalendar_Day_Selected = 2131952586;
    public static int Widget_Material3_MaterialCalendar_Day_Today = 2131952587;
    public static int Widget_Material3_MaterialCalendar_Fullscreen = 2131952590;
    public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131952591;
    public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2131952592;
    public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2131952593;
    public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2131952594;
    public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131952595;
    public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2131952596;
    public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131952597;
    public static int Widget_Material3_MaterialCalendar_Item = 2131952598;
    public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131952599;
    public static int Widget_Material3_MaterialCalendar_MonthTextView = 2131952600;
    public static int Widget_Material3_MaterialCalendar_Year = 2131952601;
    /**
     * YearNavigationButton is 2131952604 but is listed before Year_Selected (2131952602) and
     * Year_Today (2131952603). MaterialDivider resumes at 2131952605.
     */
    public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131952604;
    public static int Widget_Material3_MaterialCalendar_Year_Selected = 2131952602;
    public static int Widget_Material3_MaterialCalendar_Year_Today = 2131952603;
    public static int Widget_Material3_MaterialDivider = 2131952605;
    public static int Widget_Material3_MaterialDivider_Heavy = 2131952606;
    public static int Widget_Material3_MaterialTimePicker = 2131952607;
    public static int Widget_Material3_MaterialTimePicker_Button = 2131952608;
    public static int Widget_Material3_MaterialTimePicker_Clock = 2131952609;
    public static int Widget_Material3_MaterialTimePicker_Display = 2131952610;
    public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2131952611;
    public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131952612;
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952613;
    public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131952614;
    public static int Widget_Material3_MaterialTimePicker_ImageButton = 2131952615;
    public static int Widget_Material3_NavigationRailView = 2131952616;
    public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2131952617;
    public static int Widget_Material3_NavigationView = 2131952618;
    public static int Widget_Material3_PopupMenu = 2131952619;
    public static int Widget_Material3_PopupMenu_ContextMenu = 2131952620;
    public static int Widget_Material3_PopupMenu_ListPopupWindow = 2131952621;
    public static int Widget_Material3_PopupMenu_Overflow = 2131952622;
    public static int Widget_Material3_Slider = 2131952623;
    public static int Widget_Material3_Snackbar = 2131952624;
    public static int Widget_Material3_Snackbar_FullWidth = 2131952625;
    public static int Widget_Material3_Snackbar_TextView = 2131952626;
    public static int Widget_Material3_TabLayout = 2131952627;
    public static int Widget_Material3_TabLayout_OnSurface = 2131952628;
    public static int Widget_Material3_TabLayout_Secondary = 2131952629;
    public static int Widget_Material3_TextInputEditText_FilledBox = 2131952630;
    public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131952631;
    public static int Widget_Material3_TextInputEditText_OutlinedBox = 2131952632;
    public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131952633;
    public static int Widget_Material3_TextInputLayout_FilledBox = 2131952634;
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131952635;
    public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952636;
    public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952637;
    public static int Widget_Material3_TextInputLayout_OutlinedBox = 2131952638;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131952639;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952640;
    public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952641;
    public static int Widget_Material3_Toolbar = 2131952642;
    public static int Widget_Material3_Toolbar_OnSurface = 2131952643;
    public static int Widget_Material3_Toolbar_Surface = 2131952644;
    public static int Widget_Material3_Tooltip = 2131952645;
    /**
     * The Widget_MaterialComponents_ fields start at 2131952646, one past Widget_Material3_Tooltip
     * at 2131952645.
     */
    public static int Widget_MaterialComponents_ActionBar_Primary = 2131952646;
    public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952647;
    public static int Widget_MaterialComponents_ActionBar_Solid = 2131952648;
    public static int Widget_MaterialComponents_ActionBar_Surface = 2131952649;
    public static int Widget_MaterialComponents_ActionMode = 2131952650;
    public static int Widget_MaterialComponents_AppBarLayout_Primary = 2131952651;
    public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952652;
    public static int Widget_MaterialComponents_AppBarLayout_Surface = 2131952653;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952654;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952655;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952656;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952657;
    public static int Widget_MaterialComponents_Badge = 2131952658;
    public static int Widget_MaterialComponents_BottomAppBar = 2131952659;
    public static int Widget_MaterialComponents_BottomAppBar_Colored = 2131952660;
    public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952661;
    public static int Widget_MaterialComponents_BottomNavigationView = 2131952662;
    public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952663;
    public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952664;
    public static int Widget_MaterialComponents_BottomSheet = 2131952665;
    public static int Widget_MaterialComponents_BottomSheet_Modal = 2131952666;
    public static int Widget_MaterialComponents_Button = 2131952667;
    public static int Widget_MaterialComponents_Button_Icon = 2131952668;
    public static int Widget_MaterialComponents_Button_OutlinedButton = 2131952669;
    public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952670;
    public static int Widget_MaterialComponents_Button_TextButton = 2131952671;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952672;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952673;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952674;
    public static int Widget_MaterialComponents_Button_TextButton_Icon = 2131952675;
    public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952676;
    public static int Widget_MaterialComponents_Button_UnelevatedButton = 2131952677;
    public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952678;
    public static int Widget_MaterialComponents_CardView = 2131952679;
    public static int Widget_MaterialComponents_CheckedTextView = 2131952680;
    /**
     * The MaterialComponents ChipGroup (2131952685) is listed ahead of the four Chip_ entries
     * numbered 2131952681 to 2131952684, mirroring the Material3 group.
     */
    public static int Widget_MaterialComponents_ChipGroup = 2131952685;
    public static int Widget_MaterialComponents_Chip_Action = 2131952681;
    public static int Widget_MaterialComponents_Chip_Choice = 2131952682;
    public static int Widget_MaterialComponents_Chip_Entry = 2131952683;
    public static int Widget_MaterialComponents_Chip_Filter = 2131952684;
    public static int Widget_MaterialComponents_CircularProgressIndicator = 2131952686;
    public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131952687;
    public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131952688;
    public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131952689;
    public static int Widget_MaterialComponents_CollapsingToolbar = 2131952690;
    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952691;
    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952692;
    public static int Widget_MaterialComponents_CompoundButton_Switch = 2131952693;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952694;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952695;
    public static int Widget_MaterialComponents_FloatingActionButton = 2131952696;
    public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952697;
    public static int Widget_MaterialComponents_LinearProgressIndicator = 2131952698;
    public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952699;
    public static int Widget_MaterialComponents_MaterialCalendar = 2131952700;
    public static int Widget_MaterialComponents_MaterialCalendar_Day = 2131952701;
    /**
     * DayOfWeekLabel (2131952705) and DayTextView (2131952706) precede the three Day_ entries
     * numbered 2131952702 to 2131952704. Fullscreen continues at 2131952707.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131952705;
    public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952706;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952702;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952703;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952704;
    public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952707;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131952708;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952709;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952710;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952711;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952712;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952713;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952714;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952715;
    public static int Widget_MaterialComponents_MaterialCalendar_Item = 2131952716;
    public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131952717;
    public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131952718;
    public static int Widget_MaterialComponents_MaterialCalendar_Year = 2131952719;
    /**
     * YearNavigationButton (2131952722) precedes Year_Selected and Year_Today at 2131952720 and
     * 2131952721. MaterialDivider resumes at 2131952723.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131952722;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952720;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952721;
    public static int Widget_MaterialComponents_MaterialDivider = 2131952723;
    public static int Widget_MaterialComponents_NavigationRailView = 2131952724;
    public static int Widget_MaterialComponents_NavigationRailView_Colored = 2131952725;
    public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131952726;
    public static int Widget_MaterialComponents_NavigationRailView_Compact = 2131952727;
    public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131952728;
    public static int Widget_MaterialComponents_NavigationView = 2131952729;
    public static int Widget_MaterialComponents_PopupMenu = 2131952730;
    public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952731;
    public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952732;
    public static int Widget_MaterialComponents_PopupMenu_Overflow = 2131952733;
    public static int Widget_MaterialComponents_ProgressIndicator = 2131952734;
    public static int Widget_MaterialComponents_ShapeableImageView = 2131952735;
    public static int Widget_MaterialComponents_Slider = 2131952736;
    public static int Widget_MaterialComponents_Snackbar = 2131952737;
    public static int Widget_MaterialComponents_Snackbar_FullWidth = 2131952738;
    public static int Widget_MaterialComponents_Snackbar_TextView = 2131952739;
    public static int Widget_MaterialComponents_TabLayout = 2131952740;
    public static int Widget_MaterialComponents_TabLayout_Colored = 2131952741;
    public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952742;
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952743;
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952744;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952745;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952746;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952747;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952748;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952749;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952750;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952751;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952752;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952753;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952754;
    public static int Widget_MaterialComponents_TextView = 2131952755;
    public static int Widget_MaterialComponents_TimePicker = 2131952756;
    public static int Widget_MaterialComponents_TimePicker_Button = 2131952757;
    public static int Widget_MaterialComponents_TimePicker_Clock = 2131952758;
    public static int Widget_MaterialComponents_TimePicker_Display = 2131952759;
    public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2131952760;
    public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131952761;
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952762;
    public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131952763;
    public static int Widget_MaterialComponents_TimePicker_ImageButton = 2131952764;
    public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131952765;
    public static int Widget_MaterialComponents_Toolbar = 2131952766;
    public static int Widget_MaterialComponents_Toolbar_Primary = 2131952767;
    public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952768;
    public static int Widget_MaterialComponents_Toolbar_Surface = 2131952769;
    public static int Widget_MaterialComponents_Tooltip = 2131952770;
    /**
     * Widget_Support_CoordinatorLayout, at 2131952771, is the last field whose name begins with an
     * uppercase letter.
     */
    public static int Widget_Support_CoordinatorLayout = 2131952771;
    /**
     * Names starting with a lowercase letter come after every uppercase name in the text, because
     * lowercase letters have higher character codes. They also take the top numbers, rising from
     * 2131952772 here to 2131952812 on the last field.
     */
    public static int colorpickerAnim = 2131952772;
    public static int e_AppTheme = 2131952773;
    public static int e_AppTheme_ColorSeekBar = 2131952774;
    public static int e_AppTheme_DarkTheme = 2131952775;
    public static int e_AppTheme_DarkTheme_FunItemTextViewNormalStyle = 2131952776;
    public static int e_AppTheme_DarkTheme_PsMainItemIconStyle = 2131952777;
    public static int e_AppTheme_DarkTheme_PsMainItemTextStyle = 2131952778;
    public static int e_AppTheme_DarkTheme_TabLayout = 2131952779;
    public static int e_AppTheme_Dialog = 2131952780;
    public static int e_AppTheme_Dialog_AlphaAnimations = 2131952781;
    public static int e_AppTheme_Dialog_DarkDialog = 2131952782;
    public static int e_AppTheme_Dialog_DarkDialog_FullScreen = 2131952783;
    public static int e_AppTheme_Dialog_DarkDialog_FullScreen_BottomDialog = 2131952784;
    public static int e_AppTheme_Dialog_LightDialog = 2131952785;
    public static int e_AppTheme_Dialog_LightDialog_FullScreen = 2131952786;
    public static int e_AppTheme_Dialog_LightDialog_FullScreen_BottomDialog = 2131952787;
    public static int e_AppTheme_TabLayout = 2131952788;
    public static int e_AppTheme_ToolBar = 2131952789;
    public static int e_AppTheme_ToolBar_DarkToolBar = 2131952790;
    public static int e_Dialog_FullScreen = 2131952791;
    public static int e_GreatSeekBar = 2131952792;
    public static int e_NormalTextProgressStyle = 2131952793;
    public static int e_PsMainItemIconStyle = 2131952794;
    public static int e_PsMainItemTextStyle = 2131952795;
    public static int e_SearchEditTextStyle = 2131952796;
    public static int e_SkyGreatSeekBar = 2131952797;
    public static int e_TextStyle = 2131952798;
    public static int e_YellowSeekBar = 2131952799;
    public static int ext_AppTheme = 2131952800;
    public static int ext_AppTheme_DarkTheme = 2131952801;
    public static int ext_roundedCornerStyle = 2131952802;
    public static int great_seek_bar = 2131952803;
    public static int ucrop_ImageViewWidgetIcon = 2131952804;
    public static int ucrop_TextViewCropAspectRatio = 2131952805;
    public static int ucrop_TextViewWidget = 2131952806;
    public static int ucrop_TextViewWidgetText = 2131952807;
    public static int ucrop_WrapperIconState = 2131952808;
    public static int ucrop_WrapperRotateButton = 2131952809;
    public static int video_popup_toast_anim = 2131952810;
    public static int video_style_dialog_progress = 2131952811;
    /**
     * This is the last field, at 2131952812. The fields declared in this class number 1197, and
     * the range from 2131951616 to 2131952812 also spans 1197 values (2812 − 1616 + 1).
     */
    public static int video_vertical_progressBar = 2131952812;

    /**
     * The private constructor keeps other classes from creating instances, and the final class
     * declaration blocks subclasses. Together they leave the static fields as the only way to use
     * R$style.
     */
    private R$style() {}
}
