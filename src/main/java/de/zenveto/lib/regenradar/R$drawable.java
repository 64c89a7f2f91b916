/*
 * Maps drawable names to the int resource IDs that Android resource lookups accept, and holds only
 * static final int fields with no behaviour or instance state. Every value has the form
 * 0x7f02XXXX: a high byte 0x7f, a type byte 0x02 shared by all fields, and a 16-bit entry index,
 * so 0x7f020046 is entry 0x0046, decimal 70. Most fields are compile-time constants that javac
 * copies into each class that reads them, so an edited value reaches callers only after they are
 * recompiled. Thirty-eight fields are blank finals instead, filled in by the static initializer at
 * the end, and reading any of them initializes the class.
 */
package de.zenveto.lib.regenradar;

/**
 * Declared final and given only static fields, so it is never extended and any instance would
 * carry no state. It is a top-level class whose name contains a dollar sign, so Java source has to
 * spell it R$drawable in full. The order of declarations does not follow the numeric values, so
 * neighbouring fields need not hold neighbouring IDs, and code should never step from one ID to
 * another by arithmetic.
 */
public final class R$drawable {
  /**
   * Lowest value in the class, entry index 1. In decimal 0x7f020001 is 2130837505: 0x7f000000 is
   * 2130706432, plus 0x020000 is 131072, plus 1. That decimal form is what appears wherever the
   * int is printed in base ten. The abc_ names from here through abc_textfield_search_material
   * take the consecutive entries 0x0001 to 0x0045, one per field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f020001;
  public static final int abc_action_bar_item_background_material=0x7f020002;
  public static final int abc_btn_borderless_material=0x7f020003;
  public static final int abc_btn_check_material=0x7f020004;
  public static final int abc_btn_check_to_on_mtrl_000=0x7f020005;
  /**
   * The _mtrl_000 and _mtrl_015 names here are two separate resources with adjacent IDs,
   * 0x7f020005 and 0x7f020006, and the same holds for the radio pair and the scrubber pair below.
   * Nothing in this class links the members of a pair, so code that needs both has to read both
   * fields.
   */
  public static final int abc_btn_check_to_on_mtrl_015=0x7f020006;
  public static final int abc_btn_colored_material=0x7f020007;
  public static final int abc_btn_default_mtrl_shape=0x7f020008;
  public static final int abc_btn_radio_material=0x7f020009;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f02000a;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f02000b;
  public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f02000c;
  public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000d;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000e;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000f;
  public static final int abc_cab_background_internal_bg=0x7f020010;
  public static final int abc_cab_background_top_material=0x7f020011;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f020012;
  public static final int abc_control_background_material=0x7f020013;
  public static final int abc_dialog_material_background_dark=0x7f020014;
  public static final int abc_dialog_material_background_light=0x7f020015;
  public static final int abc_edit_text_material=0x7f020016;
  public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020017;
  public static final int abc_ic_clear_mtrl_alpha=0x7f020018;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020019;
  public static final int abc_ic_go_search_api_mtrl_alpha=0x7f02001a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f02001b;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f02001c;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f02001d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001e;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001f;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f020020;
  public static final int abc_ic_search_api_mtrl_alpha=0x7f020021;
  public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f020022;
  /**
   * Each holo_dark and holo_light pair in this run has the dark entry first and the light entry
   * one above it, for example 0x7f020023 and 0x7f020024. The class does not promise that spacing,
   * so switching themes by adding 1 to an ID depends on how the values happen to be laid out, not
   * on any rule kept here.
   */
  public static final int abc_item_background_holo_dark=0x7f020023;
  public static final int abc_item_background_holo_light=0x7f020024;
  public static final int abc_list_divider_mtrl_alpha=0x7f020025;
  public static final int abc_list_focused_holo=0x7f020026;
  public static final int abc_list_longpressed_holo=0x7f020027;
  public static final int abc_list_pressed_holo_dark=0x7f020028;
  public static final int abc_list_pressed_holo_light=0x7f020029;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f02002a;
  public static final int abc_list_selector_background_transition_holo_light=0x7f02002b;
  public static final int abc_list_selector_disabled_holo_dark=0x7f02002c;
  public static final int abc_list_selector_disabled_holo_light=0x7f02002d;
  public static final int abc_list_selector_holo_dark=0x7f02002e;
  public static final int abc_list_selector_holo_light=0x7f02002f;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f020030;
  public static final int abc_popup_background_mtrl_mult=0x7f020031;
  public static final int abc_ratingbar_full_material=0x7f020032;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f020033;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f020034;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f020035;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f020036;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f020037;
  public static final int abc_seekbar_thumb_material=0x7f020038;
  public static final int abc_seekbar_track_material=0x7f020039;
  public static final int abc_spinner_mtrl_am_alpha=0x7f02003a;
  public static final int abc_spinner_textfield_background_material=0x7f02003b;
  public static final int abc_switch_thumb_material=0x7f02003c;
  public static final int abc_switch_track_mtrl_alpha=0x7f02003d;
  public static final int abc_tab_indicator_material=0x7f02003e;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f02003f;
  public static final int abc_text_cursor_material=0x7f020040;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f020041;
  public static final int abc_textfield_default_mtrl_alpha=0x7f020042;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020043;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f020044;
  public static final int abc_textfield_search_material=0x7f020045;
  /**
   * app_header and its _dev, _op and _stage variants are four independent IDs, 0x7f020046 to
   * 0x7f020049. A caller picks a variant by choosing a field. The suffix has no numeric meaning in
   * the ID, only the position that these four entries happen to take.
   */
  public static final int app_header=0x7f020046;
  public static final int app_header_dev=0x7f020047;
  public static final int app_header_op=0x7f020048;
  public static final int app_header_stage=0x7f020049;
  /**
   * First of the image families that are built from a base name plus sized variants. The base name
   * bd____ is padded with underscores to six characters and holds 0x7f0204ac, far above its own
   * sized variants listed just below. The base names of all these families share one unbroken run
   * of entries, from 0x04ac for bd____ up to 0x0549 for wbsrs3, while the 100x70, 50x35 and 75x53
   * variants sit in a separate, lower range.
   */
  public static final int bd____=0x7f0204ac;
  /**
   * In groups such as this, the sized IDs sit at n, n+2 and n+3. Here 100x70 is 0x7f02004b, 50x35
   * is 0x7f02004d and 75x53 is 0x7f02004e. Even so, read each size from its own field rather than
   * adding offsets, because the distance from one family to the next is not constant.
   */
  public static final int bd____100x70=0x7f02004b;
  public static final int bd____50x35=0x7f02004d;
  public static final int bd____75x53=0x7f02004e;
  public static final int bdg1__=0x7f0204ad;
  /**
   * The 100x70 entry of this family, 0x7f02004f, is four above bd____100x70. That step of four
   * holds between many neighbouring families, but other resources sit between some of them;
   * mtopography_m4 is one case further down. An offset taken from one family therefore cannot be
   * trusted to locate another.
   */
  public static final int bdg1__100x70=0x7f02004f;
  public static final int bdg1__50x35=0x7f020051;
  public static final int bdg1__75x53=0x7f020052;
  public static final int bdg2__=0x7f0204ae;
  public static final int bdg2__100x70=0x7f020053;
  public static final int bdg2__50x35=0x7f020055;
  public static final int bdg2__75x53=0x7f020056;
  public static final int bdg3__=0x7f0204af;
  public static final int bdg3__100x70=0x7f020057;
  public static final int bdg3__50x35=0x7f020059;
  public static final int bdg3__75x53=0x7f02005a;
  public static final int bdgr1_=0x7f0204b0;
  public static final int bdgr1_100x70=0x7f02005b;
  public static final int bdgr1_50x35=0x7f02005d;
  public static final int bdgr1_75x53=0x7f02005e;
  public static final int bdgr2_=0x7f0204b1;
  public static final int bdgr2_100x70=0x7f02005f;
  public static final int bdgr2_50x35=0x7f020061;
  public static final int bdgr2_75x53=0x7f020062;
  public static final int bdr1__=0x7f0204b2;
  public static final int bdr1__100x70=0x7f020063;
  public static final int bdr1__50x35=0x7f020065;
  public static final int bdr1__75x53=0x7f020066;
  public static final int bdr2__=0x7f0204b3;
  public static final int bdr2__100x70=0x7f020067;
  public static final int bdr2__50x35=0x7f020069;
  public static final int bdr2__75x53=0x7f02006a;
  public static final int bdr3__=0x7f0204b4;
  public static final int bdr3__100x70=0x7f02006b;
  public static final int bdr3__50x35=0x7f02006d;
  public static final int bdr3__75x53=0x7f02006e;
  public static final int bds1__=0x7f0204b5;
  public static final int bds1__100x70=0x7f02006f;
  public static final int bds1__50x35=0x7f020071;
  public static final int bds1__75x53=0x7f020072;
  public static final int bds2__=0x7f0204b6;
  public static final int bds2__100x70=0x7f020073;
  public static final int bds2__50x35=0x7f020075;
  public static final int bds2__75x53=0x7f020076;
  public static final int bds3__=0x7f0204b7;
  public static final int bds3__100x70=0x7f020077;
  public static final int bds3__50x35=0x7f020079;
  public static final int bds3__75x53=0x7f02007a;
  public static final int bdsg__=0x7f0204b8;
  public static final int bdsg__100x70=0x7f02007b;
  public static final int bdsg__50x35=0x7f02007d;
  public static final int bdsg__75x53=0x7f02007e;
  public static final int bdsn1_=0x7f0204b9;
  public static final int bdsn1_100x70=0x7f02007f;
  public static final int bdsn1_50x35=0x7f020081;
  public static final int bdsn1_75x53=0x7f020082;
  public static final int bdsn2_=0x7f0204ba;
  public static final int bdsn2_100x70=0x7f020083;
  public static final int bdsn2_50x35=0x7f020085;
  public static final int bdsn2_75x53=0x7f020086;
  public static final int bdsn3_=0x7f0204bb;
  public static final int bdsn3_100x70=0x7f020087;
  public static final int bdsn3_50x35=0x7f020089;
  public static final int bdsn3_75x53=0x7f02008a;
  public static final int bdsns1=0x7f0204bc;
  /**
   * bdsns1 already fills six characters, so its sized names add the suffix with no separator:
   * bdsns1 plus 100x70 gives bdsns1100x70. That name looks like a longer number but is still the
   * same base followed by the 100x70 size. Text that joins a base name and a size to form one of
   * these names has to concatenate the two exactly this way.
   */
  public static final int bdsns1100x70=0x7f02008b;
  public static final int bdsns150x35=0x7f02008d;
  public static final int bdsns175x53=0x7f02008e;
  public static final int bdsns2=0x7f0204bd;
  public static final int bdsns2100x70=0x7f02008f;
  public static final int bdsns250x35=0x7f020091;
  public static final int bdsns275x53=0x7f020092;
  public static final int bdsns3=0x7f0204be;
  public static final int bdsns3100x70=0x7f020093;
  public static final int bdsns350x35=0x7f020095;
  public static final int bdsns375x53=0x7f020096;
  public static final int bdsr1_=0x7f0204bf;
  public static final int bdsr1_100x70=0x7f020097;
  public static final int bdsr1_50x35=0x7f020099;
  public static final int bdsr1_75x53=0x7f02009a;
  public static final int bdsr2_=0x7f0204c0;
  public static final int bdsr2_100x70=0x7f02009b;
  public static final int bdsr2_50x35=0x7f02009d;
  public static final int bdsr2_75x53=0x7f02009e;
  public static final int bdsr3_=0x7f0204c1;
  public static final int bdsr3_100x70=0x7f02009f;
  public static final int bdsr3_50x35=0x7f0200a1;
  public static final int bdsr3_75x53=0x7f0200a2;
  public static final int bdsrs1=0x7f0204c2;
  public static final int bdsrs1100x70=0x7f0200a3;
  public static final int bdsrs150x35=0x7f0200a5;
  public static final int bdsrs175x53=0x7f0200a6;
  public static final int bdsrs2=0x7f0204c3;
  public static final int bdsrs2100x70=0x7f0200a7;
  public static final int bdsrs250x35=0x7f0200a9;
  public static final int bdsrs275x53=0x7f0200aa;
  public static final int bdsrs3=0x7f0204c4;
  public static final int bdsrs3100x70=0x7f0200ab;
  public static final int bdsrs350x35=0x7f0200ad;
  public static final int bdsrs375x53=0x7f0200ae;
  /**
   * btn_donotparticipate and btn_participate each have a _pressed partner one entry higher,
   * 0x7f0200b0 and 0x7f0200b2. The two button_*_selector entries follow at 0x7f0200b3 and
   * 0x7f0200b4. Plain images and selectors have different IDs, so swapping one field for the other
   * changes which drawable resource is loaded.
   */
  public static final int btn_donotparticipate=0x7f0200af;
  public static final int btn_donotparticipate_pressed=0x7f0200b0;
  public static final int btn_participate=0x7f0200b1;
  public static final int btn_participate_pressed=0x7f0200b2;
  public static final int button_donotparticipate_selector=0x7f0200b3;
  public static final int button_participate_selector=0x7f0200b4;
  public static final int button_text_color=0x7f0200b5;
  /**
   * bw____ starts the next family. Its base value 0x7f0204c5 comes straight after bdsrs3 at
   * 0x7f0204c4. Its sized variants carry on the lower range at 0x7f0200b6, after the button
   * entries end at 0x7f0200b5. The two ranges therefore grow in step, but from different starting
   * points.
   */
  public static final int bw____=0x7f0204c5;
  public static final int bw____100x70=0x7f0200b6;
  public static final int bw____50x35=0x7f0200b8;
  public static final int bw____75x53=0x7f0200b9;
  public static final int bwg1__=0x7f0204c6;
  public static final int bwg1__100x70=0x7f0200ba;
  public static final int bwg1__50x35=0x7f0200bc;
  public static final int bwg1__75x53=0x7f0200bd;
  public static final int bwg2__=0x7f0204c7;
  public static final int bwg2__100x70=0x7f0200be;
  public static final int bwg2__50x35=0x7f0200c0;
  public static final int bwg2__75x53=0x7f0200c1;
  public static final int bwg3__=0x7f0204c8;
  public static final int bwg3__100x70=0x7f0200c2;
  public static final int bwg3__50x35=0x7f0200c4;
  public static final int bwg3__75x53=0x7f0200c5;
  public static final int bwgr1_=0x7f0204c9;
  public static final int bwgr1_100x70=0x7f0200c6;
  public static final int bwgr1_50x35=0x7f0200c8;
  public static final int bwgr1_75x53=0x7f0200c9;
  public static final int bwgr2_=0x7f0204ca;
  public static final int bwgr2_100x70=0x7f0200ca;
  public static final int bwgr2_50x35=0x7f0200cc;
  public static final int bwgr2_75x53=0x7f0200cd;
  public static final int bwr1__=0x7f0204cb;
  public static final int bwr1__100x70=0x7f0200ce;
  public static final int bwr1__50x35=0x7f0200d0;
  public static final int bwr1__75x53=0x7f0200d1;
  public static final int bwr2__=0x7f0204cc;
  public static final int bwr2__100x70=0x7f0200d2;
  public static final int bwr2__50x35=0x7f0200d4;
  public static final int bwr2__75x53=0x7f0200d5;
  public static final int bwr3__=0x7f0204cd;
  public static final int bwr3__100x70=0x7f0200d6;
  public static final int bwr3__50x35=0x7f0200d8;
  public static final int bwr3__75x53=0x7f0200d9;
  public static final int bws1__=0x7f0204ce;
  public static final int bws1__100x70=0x7f0200da;
  public static final int bws1__50x35=0x7f0200dc;
  public static final int bws1__75x53=0x7f0200dd;
  public static final int bws2__=0x7f0204cf;
  public static final int bws2__100x70=0x7f0200de;
  public static final int bws2__50x35=0x7f0200e0;
  public static final int bws2__75x53=0x7f0200e1;
  public static final int bws3__=0x7f0204d0;
  public static final int bws3__100x70=0x7f0200e2;
  public static final int bws3__50x35=0x7f0200e4;
  public static final int bws3__75x53=0x7f0200e5;
  public static final int bwsg__=0x7f0204d1;
  public static final int bwsg__100x70=0x7f0200e6;
  public static final int bwsg__50x35=0x7f0200e8;
  public static final int bwsg__75x53=0x7f0200e9;
  public static final int bwsn1_=0x7f0204d2;
  public static final int bwsn1_100x70=0x7f0200ea;
  public static final int bwsn1_50x35=0x7f0200ec;
  public static final int bwsn1_75x53=0x7f0200ed;
  public static final int bwsn2_=0x7f0204d3;
  public static final int bwsn2_100x70=0x7f0200ee;
  public static final int bwsn2_50x35=0x7f0200f0;
  public static final int bwsn2_75x53=0x7f0200f1;
  public static final int bwsn3_=0x7f0204d4;
  public static final int bwsn3_100x70=0x7f0200f2;
  public static final int bwsn3_50x35=0x7f0200f4;
  public static final int bwsn3_75x53=0x7f0200f5;
  /**
   * Like bdsns1 above, bwsns1 fills all six characters, so its sized names are bwsns1100x70,
   * bwsns150x35 and bwsns175x53. The entries are 0x7f0200f6, 0x7f0200f8 and 0x7f0200f9, the same
   * n, n+2, n+3 spacing as the padded families.
   */
  public static final int bwsns1=0x7f0204d5;
  public static final int bwsns1100x70=0x7f0200f6;
  public static final int bwsns150x35=0x7f0200f8;
  public static final int bwsns175x53=0x7f0200f9;
  public static final int bwsns2=0x7f0204d6;
  public static final int bwsns2100x70=0x7f0200fa;
  public static final int bwsns250x35=0x7f0200fc;
  public static final int bwsns275x53=0x7f0200fd;
  public static final int bwsns3=0x7f0204d7;
  public static final int bwsns3100x70=0x7f0200fe;
  public static final int bwsns350x35=0x7f020100;
  public static final int bwsns375x53=0x7f020101;
  public static final int bwsr1_=0x7f0204d8;
  public static final int bwsr1_100x70=0x7f020102;
  public static final int bwsr1_50x35=0x7f020104;
  public static final int bwsr1_75x53=0x7f020105;
  public static final int bwsr2_=0x7f0204d9;
  public static final int bwsr2_100x70=0x7f020106;
  public static final int bwsr2_50x35=0x7f020108;
  public static final int bwsr2_75x53=0x7f020109;
  public static final int bwsr3_=0x7f0204da;
  public static final int bwsr3_100x70=0x7f02010a;
  public static final int bwsr3_50x35=0x7f02010c;
  public static final int bwsr3_75x53=0x7f02010d;
  public static final int bwsrs1=0x7f0204db;
  public static final int bwsrs1100x70=0x7f02010e;
  public static final int bwsrs150x35=0x7f020110;
  public static final int bwsrs175x53=0x7f020111;
  public static final int bwsrs2=0x7f0204dc;
  public static final int bwsrs2100x70=0x7f020112;
  public static final int bwsrs250x35=0x7f020114;
  public static final int bwsrs275x53=0x7f020115;
  public static final int bwsrs3=0x7f0204dd;
  public static final int bwsrs3100x70=0x7f020116;
  public static final int bwsrs350x35=0x7f020118;
  public static final int bwsrs375x53=0x7f020119;
  /**
   * The com_facebook_ tooltip names form a black set and a blue set of four each (background,
   * bottomnub, topnub, xout) on the consecutive entries 0x0124 to 0x012b. Switching colour means
   * taking all four fields from the other set; mixing one black field with blue ones gives a mixed
   * look.
   */
  public static final int com_facebook_button_background=0x7f02011a;
  public static final int com_facebook_button_icon=0x7f02011b;
  public static final int com_facebook_button_like_background=0x7f02011c;
  public static final int com_facebook_button_like_icon_selected=0x7f02011d;
  public static final int com_facebook_button_login_silver_background=0x7f02011e;
  public static final int com_facebook_button_send_background=0x7f02011f;
  public static final int com_facebook_button_send_icon=0x7f020120;
  public static final int com_facebook_close=0x7f020121;
  public static final int com_facebook_profile_picture_blank_portrait=0x7f020122;
  public static final int com_facebook_profile_picture_blank_square=0x7f020123;
  public static final int com_facebook_tooltip_black_background=0x7f020124;
  public static final int com_facebook_tooltip_black_bottomnub=0x7f020125;
  public static final int com_facebook_tooltip_black_topnub=0x7f020126;
  public static final int com_facebook_tooltip_black_xout=0x7f020127;
  public static final int com_facebook_tooltip_blue_background=0x7f020128;
  public static final int com_facebook_tooltip_blue_bottomnub=0x7f020129;
  public static final int com_facebook_tooltip_blue_topnub=0x7f02012a;
  public static final int com_facebook_tooltip_blue_xout=0x7f02012b;
  public static final int common_full_open_on_phone=0x7f02012c;
  /**
   * Each common_google_signin_ button style is a bare name followed by _disabled, _focused,
   * _normal and _pressed names on the next entries. For example icon_dark is 0x7f02012d and its
   * four states are 0x7f02012e to 0x7f020131. The common_plus_signin_ set below repeats this
   * five-entry layout for icon and text, in dark and light.
   */
  public static final int common_google_signin_btn_icon_dark=0x7f02012d;
  public static final int common_google_signin_btn_icon_dark_disabled=0x7f02012e;
  public static final int common_google_signin_btn_icon_dark_focused=0x7f02012f;
  public static final int common_google_signin_btn_icon_dark_normal=0x7f020130;
  public static final int common_google_signin_btn_icon_dark_pressed=0x7f020131;
  public static final int common_google_signin_btn_icon_light=0x7f020132;
  public static final int common_google_signin_btn_icon_light_disabled=0x7f020133;
  public static final int common_google_signin_btn_icon_light_focused=0x7f020134;
  public static final int common_google_signin_btn_icon_light_normal=0x7f020135;
  public static final int common_google_signin_btn_icon_light_pressed=0x7f020136;
  public static final int common_google_signin_btn_text_dark=0x7f020137;
  public static final int common_google_signin_btn_text_dark_disabled=0x7f020138;
  public static final int common_google_signin_btn_text_dark_focused=0x7f020139;
  public static final int common_google_signin_btn_text_dark_normal=0x7f02013a;
  public static final int common_google_signin_btn_text_dark_pressed=0x7f02013b;
  public static final int common_google_signin_btn_text_light=0x7f02013c;
  public static final int common_google_signin_btn_text_light_disabled=0x7f02013d;
  public static final int common_google_signin_btn_text_light_focused=0x7f02013e;
  public static final int common_google_signin_btn_text_light_normal=0x7f02013f;
  public static final int common_google_signin_btn_text_light_pressed=0x7f020140;
  public static final int common_ic_googleplayservices=0x7f020141;
  public static final int common_plus_signin_btn_icon_dark=0x7f020142;
  public static final int common_plus_signin_btn_icon_dark_disabled=0x7f020143;
  public static final int common_plus_signin_btn_icon_dark_focused=0x7f020144;
  public static final int common_plus_signin_btn_icon_dark_normal=0x7f020145;
  public static final int common_plus_signin_btn_icon_dark_pressed=0x7f020146;
  public static final int common_plus_signin_btn_icon_light=0x7f020147;
  public static final int common_plus_signin_btn_icon_light_disabled=0x7f020148;
  public static final int common_plus_signin_btn_icon_light_focused=0x7f020149;
  public static final int common_plus_signin_btn_icon_light_normal=0x7f02014a;
  public static final int common_plus_signin_btn_icon_light_pressed=0x7f02014b;
  public static final int common_plus_signin_btn_text_dark=0x7f02014c;
  public static final int common_plus_signin_btn_text_dark_disabled=0x7f02014d;
  public static final int common_plus_signin_btn_text_dark_focused=0x7f02014e;
  public static final int common_plus_signin_btn_text_dark_normal=0x7f02014f;
  public static final int common_plus_signin_btn_text_dark_pressed=0x7f020150;
  public static final int common_plus_signin_btn_text_light=0x7f020151;
  public static final int common_plus_signin_btn_text_light_disabled=0x7f020152;
  public static final int common_plus_signin_btn_text_light_focused=0x7f020153;
  public static final int common_plus_signin_btn_text_light_normal=0x7f020154;
  public static final int common_plus_signin_btn_text_light_pressed=0x7f020155;
  /**
   * design_fab_background, design_snackbar_background and drawer_shadow take the consecutive
   * entries 0x0156 to 0x0158. The next entry, 0x0159, goes to empty_rain_layer_texture, which gets
   * its value only in the static initializer.
   */
  public static final int design_fab_background=0x7f020156;
  public static final int design_snackbar_background=0x7f020157;
  public static final int drawer_shadow=0x7f020158;
  /**
   * Declared without a value and assigned 0x7f020159 in the static initializer, right after
   * drawer_shadow at 0x7f020158. Because it is not a constant variable, it cannot be a case label
   * in a switch and javac does not inline it. Reading it at run time is what triggers this class's
   * static initialization.
   */
  public static final int empty_rain_layer_texture;
  /**
   * These ic_action_ names are not in strict name order: the two peltezo entries come before
   * map_red, which matches their values 0x7f020165, 0x7f020166 and 0x7f020167. Look each one up by
   * name, not by its position among the declarations.
   */
  public static final int ic_action_peltezo_cancel=0x7f020165;
  public static final int ic_action_peltezo_refresh=0x7f020166;
  public static final int ic_action_map_red=0x7f020167;
  /**
   * Most ic_ icons from here on come as four fields on consecutive entries: grey 24px, grey 36px,
   * white 24px and white 36px. For search these are 0x7f020168 to 0x7f02016b. A colour or size
   * choice is made by picking one of the four fields; no arithmetic on the IDs picks it.
   */
  public static final int ic_action_search_grey_24px=0x7f020168;
  public static final int ic_action_search_grey_36px=0x7f020169;
  public static final int ic_action_search_white_24px=0x7f02016a;
  public static final int ic_action_search_white_36px=0x7f02016b;
  public static final int ic_arrow_back_grey_24px=0x7f02016c;
  public static final int ic_arrow_back_grey_36px=0x7f02016d;
  public static final int ic_arrow_back_white_24px=0x7f02016e;
  public static final int ic_arrow_back_white_36px=0x7f02016f;
  public static final int ic_arrow_forward_grey_24px=0x7f020170;
  public static final int ic_arrow_forward_grey_36px=0x7f020171;
  public static final int ic_arrow_forward_white_24px=0x7f020172;
  public static final int ic_arrow_forward_white_36px=0x7f020173;
  public static final int ic_arrow_right_grey_24px=0x7f020174;
  public static final int ic_arrow_right_grey_36px=0x7f020175;
  public static final int ic_arrow_right_white_24px=0x7f020176;
  public static final int ic_arrow_right_white_36px=0x7f020177;
  public static final int ic_close_grey_24px=0x7f020178;
  public static final int ic_close_grey_36px=0x7f020179;
  public static final int ic_close_white_24px=0x7f02017a;
  public static final int ic_close_white_36px=0x7f02017b;
  public static final int ic_delete_grey_24px=0x7f02017d;
  public static final int ic_delete_grey_36px=0x7f02017e;
  public static final int ic_delete_white_24px=0x7f02017f;
  public static final int ic_delete_white_36px=0x7f020180;
  public static final int ic_gps__not_fixed_grey_24px=0x7f020182;
  public static final int ic_gps_fixed_grey_24px=0x7f020183;
  public static final int ic_gps_fixed_grey_36px=0x7f020184;
  public static final int ic_gps_fixed_white_24px=0x7f020185;
  public static final int ic_gps_fixed_white_36px=0x7f020186;
  public static final int ic_gps_not_fixed_grey_24px=0x7f020187;
  public static final int ic_gps_not_fixed_grey_36px=0x7f020188;
  public static final int ic_gps_not_fixed_white_24px=0x7f020189;
  public static final int ic_gps_not_fixed_white_36px=0x7f02018a;
  public static final int ic_gps_off_grey_24px=0x7f02018b;
  public static final int ic_gps_off_grey_36px=0x7f02018c;
  public static final int ic_gps_off_white_24px=0x7f02018d;
  public static final int ic_gps_off_white_36px=0x7f02018e;
  /**
   * ic_hook at 0x7f020190 and wo_ic_hook at 0x7f020443 are different resources with different IDs.
   * Which image a view shows depends only on which of the two fields it reads.
   */
  public static final int ic_hook=0x7f020190;
  public static final int ic_location_grey_24px=0x7f020191;
  public static final int ic_location_grey_36px=0x7f020192;
  public static final int ic_location_white_24px=0x7f020193;
  public static final int ic_location_white_36px=0x7f020194;
  public static final int ic_menu=0x7f020195;
  public static final int ic_more_vert_grey_24px=0x7f020196;
  public static final int ic_more_vert_grey_36px=0x7f020197;
  public static final int ic_more_vert_white_24px=0x7f020198;
  public static final int ic_more_vert_white_36px=0x7f020199;
  public static final int ic_pause_grey_24px=0x7f02019a;
  public static final int ic_pause_grey_36px=0x7f02019b;
  public static final int ic_pause_white_24px=0x7f02019c;
  public static final int ic_pause_white_36px=0x7f02019d;
  public static final int ic_play_grey_24px=0x7f02019e;
  public static final int ic_play_grey_36px=0x7f02019f;
  public static final int ic_play_white_24px=0x7f0201a0;
  public static final int ic_play_white_36px=0x7f0201a1;
  public static final int ic_premium_info=0x7f0201a3;
  public static final int ic_refresh_grey_24px=0x7f0201a4;
  public static final int ic_refresh_grey_36px=0x7f0201a5;
  public static final int ic_refresh_white_24px=0x7f0201a6;
  public static final int ic_refresh_white_36px=0x7f0201a7;
  /**
   * The reorder set breaks the four-field pattern. It has one black 36dp entry and grey 24px and
   * 36px entries, and no white ones. Code that chooses a colour variant by building the name would
   * find no white reorder field here.
   */
  public static final int ic_reorder_black_36dp=0x7f0201a8;
  public static final int ic_reorder_grey_24px=0x7f0201a9;
  public static final int ic_reorder_grey_36px=0x7f0201aa;
  public static final int ic_share_grey_24px=0x7f0201ab;
  public static final int ic_share_grey_36px=0x7f0201ac;
  public static final int ic_share_white_24px=0x7f0201ad;
  public static final int ic_share_white_36px=0x7f0201ae;
  public static final int ic_star_white_24dp=0x7f0201b0;
  public static final int ic_stop_grey_24px=0x7f0201b1;
  public static final int ic_stop_grey_36px=0x7f0201b2;
  public static final int ic_stop_white_24px=0x7f0201b3;
  public static final int ic_stop_white_36px=0x7f0201b4;
  public static final int ic_upload=0x7f0201b6;
  /**
   * First of sixteen blank finals named intrrappgeooverlay_m plus a group and two indices. The
   * four groups m0060, m0090, m0120 and m0180 each take the suffixes _0_0, _0_1, _1_0 and _1_1.
   * The static initializer gives them the consecutive values 0x7f0201b8 to 0x7f0201c7 in this same
   * order. So m0090_0_0 is 0x7f0201b8 plus 4, which is 0x7f0201bc, and m0180_1_1 is plus 15, which
   * is 0x7f0201c7.
   */
  public static final int intrrappgeooverlay_m0060_0_0;
  public static final int intrrappgeooverlay_m0060_0_1;
  public static final int intrrappgeooverlay_m0060_1_0;
  public static final int intrrappgeooverlay_m0060_1_1;
  public static final int intrrappgeooverlay_m0090_0_0;
  public static final int intrrappgeooverlay_m0090_0_1;
  public static final int intrrappgeooverlay_m0090_1_0;
  public static final int intrrappgeooverlay_m0090_1_1;
  public static final int intrrappgeooverlay_m0120_0_0;
  public static final int intrrappgeooverlay_m0120_0_1;
  public static final int intrrappgeooverlay_m0120_1_0;
  public static final int intrrappgeooverlay_m0120_1_1;
  /**
   * The m0180 group exists only in this overlay family. The rrtopography families further down
   * stop at m0120, so a lookup that uses the same group names for both families finds no
   * topography tile for m0180.
   */
  public static final int intrrappgeooverlay_m0180_0_0;
  public static final int intrrappgeooverlay_m0180_0_1;
  public static final int intrrappgeooverlay_m0180_1_0;
  public static final int intrrappgeooverlay_m0180_1_1;
  /**
   * The five lightning_ entries run 0x7f0201c8 to 0x7f0201cc in name order: extreme, faint, heavy,
   * light, moderate. So extreme has the lowest ID, and comparing these IDs ranks nothing but
   * names. Any ordering by intensity has to be expressed outside these values.
   */
  public static final int lightning_extreme=0x7f0201c8;
  public static final int lightning_faint=0x7f0201c9;
  public static final int lightning_heavy=0x7f0201ca;
  public static final int lightning_light=0x7f0201cb;
  public static final int lightning_moderate=0x7f0201cc;
  public static final int logo=0x7f0201cd;
  /**
   * mb____ continues the base-name run at 0x7f0204de, right after bwsrs3 at 0x7f0204dd. Its sized
   * variants start at 0x7f0201ce, after logo at 0x7f0201cd.
   */
  public static final int mb____=0x7f0204de;
  public static final int mb____100x70=0x7f0201ce;
  public static final int mb____50x35=0x7f0201d0;
  public static final int mb____75x53=0x7f0201d1;
  public static final int mbg1__=0x7f0204df;
  public static final int mbg1__100x70=0x7f0201d2;
  public static final int mbg1__50x35=0x7f0201d4;
  public static final int mbg1__75x53=0x7f0201d5;
  public static final int mbg2__=0x7f0204e0;
  public static final int mbg2__100x70=0x7f0201d6;
  public static final int mbg2__50x35=0x7f0201d8;
  public static final int mbg2__75x53=0x7f0201d9;
  public static final int mbg3__=0x7f0204e1;
  public static final int mbg3__100x70=0x7f0201da;
  public static final int mbg3__50x35=0x7f0201dc;
  public static final int mbg3__75x53=0x7f0201dd;
  public static final int mbgr1_=0x7f0204e2;
  public static final int mbgr1_100x70=0x7f0201de;
  public static final int mbgr1_50x35=0x7f0201e0;
  public static final int mbgr1_75x53=0x7f0201e1;
  public static final int mbgr2_=0x7f0204e3;
  public static final int mbgr2_100x70=0x7f0201e2;
  public static final int mbgr2_50x35=0x7f0201e4;
  public static final int mbgr2_75x53=0x7f0201e5;
  public static final int mbr1__=0x7f0204e4;
  public static final int mbr1__100x70=0x7f0201e6;
  public static final int mbr1__50x35=0x7f0201e8;
  public static final int mbr1__75x53=0x7f0201e9;
  public static final int mbr2__=0x7f0204e5;
  public static final int mbr2__100x70=0x7f0201ea;
  public static final int mbr2__50x35=0x7f0201ec;
  public static final int mbr2__75x53=0x7f0201ed;
  public static final int mbr3__=0x7f0204e6;
  public static final int mbr3__100x70=0x7f0201ee;
  public static final int mbr3__50x35=0x7f0201f0;
  public static final int mbr3__75x53=0x7f0201f1;
  public static final int mbs1__=0x7f0204e7;
  public static final int mbs1__100x70=0x7f0201f2;
  public static final int mbs1__50x35=0x7f0201f4;
  public static final int mbs1__75x53=0x7f0201f5;
  public static final int mbs2__=0x7f0204e8;
  public static final int mbs2__100x70=0x7f0201f6;
  public static final int mbs2__50x35=0x7f0201f8;
  public static final int mbs2__75x53=0x7f0201f9;
  public static final int mbs3__=0x7f0204e9;
  public static final int mbs3__100x70=0x7f0201fa;
  public static final int mbs3__50x35=0x7f0201fc;
  public static final int mbs3__75x53=0x7f0201fd;
  public static final int mbsg__=0x7f0204ea;
  public static final int mbsg__100x70=0x7f0201fe;
  public static final int mbsg__50x35=0x7f020200;
  public static final int mbsg__75x53=0x7f020201;
  public static final int mbsn1_=0x7f0204eb;
  public static final int mbsn1_100x70=0x7f020202;
  public static final int mbsn1_50x35=0x7f020204;
  public static final int mbsn1_75x53=0x7f020205;
  public static final int mbsn2_=0x7f0204ec;
  public static final int mbsn2_100x70=0x7f020206;
  public static final int mbsn2_50x35=0x7f020208;
  public static final int mbsn2_75x53=0x7f020209;
  public static final int mbsn3_=0x7f0204ed;
  public static final int mbsn3_100x70=0x7f02020a;
  public static final int mbsn3_50x35=0x7f02020c;
  public static final int mbsn3_75x53=0x7f02020d;
  public static final int mbsns1=0x7f0204ee;
  public static final int mbsns1100x70=0x7f02020e;
  public static final int mbsns150x35=0x7f020210;
  public static final int mbsns175x53=0x7f020211;
  public static final int mbsns2=0x7f0204ef;
  public static final int mbsns2100x70=0x7f020212;
  public static final int mbsns250x35=0x7f020214;
  public static final int mbsns275x53=0x7f020215;
  public static final int mbsns3=0x7f0204f0;
  public static final int mbsns3100x70=0x7f020216;
  public static final int mbsns350x35=0x7f020218;
  public static final int mbsns375x53=0x7f020219;
  public static final int mbsr1_=0x7f0204f1;
  public static final int mbsr1_100x70=0x7f02021a;
  public static final int mbsr1_50x35=0x7f02021c;
  public static final int mbsr1_75x53=0x7f02021d;
  public static final int mbsr2_=0x7f0204f2;
  public static final int mbsr2_100x70=0x7f02021e;
  public static final int mbsr2_50x35=0x7f020220;
  public static final int mbsr2_75x53=0x7f020221;
  public static final int mbsr3_=0x7f0204f3;
  public static final int mbsr3_100x70=0x7f020222;
  public static final int mbsr3_50x35=0x7f020224;
  public static final int mbsr3_75x53=0x7f020225;
  public static final int mbsrs1=0x7f0204f4;
  public static final int mbsrs1100x70=0x7f020226;
  public static final int mbsrs150x35=0x7f020228;
  public static final int mbsrs175x53=0x7f020229;
  public static final int mbsrs2=0x7f0204f5;
  public static final int mbsrs2100x70=0x7f02022a;
  public static final int mbsrs250x35=0x7f02022c;
  public static final int mbsrs275x53=0x7f02022d;
  public static final int mbsrs3=0x7f0204f6;
  public static final int mbsrs3100x70=0x7f02022e;
  public static final int mbsrs350x35=0x7f020230;
  public static final int mbsrs375x53=0x7f020231;
  /**
   * md____ follows mbsrs3 in both ranges. The base is 0x7f0204f7, one above 0x7f0204f6, and
   * md____100x70 is 0x7f020232, four above mbsrs3100x70 at 0x7f02022e.
   */
  public static final int md____=0x7f0204f7;
  public static final int md____100x70=0x7f020232;
  public static final int md____50x35=0x7f020234;
  public static final int md____75x53=0x7f020235;
  public static final int mdg1__=0x7f0204f8;
  public static final int mdg1__100x70=0x7f020236;
  public static final int mdg1__50x35=0x7f020238;
  public static final int mdg1__75x53=0x7f020239;
  public static final int mdg2__=0x7f0204f9;
  public static final int mdg2__100x70=0x7f02023a;
  public static final int mdg2__50x35=0x7f02023c;
  public static final int mdg2__75x53=0x7f02023d;
  public static final int mdg3__=0x7f0204fa;
  public static final int mdg3__100x70=0x7f02023e;
  public static final int mdg3__50x35=0x7f020240;
  public static final int mdg3__75x53=0x7f020241;
  public static final int mdgr1_=0x7f0204fb;
  public static final int mdgr1_100x70=0x7f020242;
  public static final int mdgr1_50x35=0x7f020244;
  public static final int mdgr1_75x53=0x7f020245;
  public static final int mdgr2_=0x7f0204fc;
  public static final int mdgr2_100x70=0x7f020246;
  public static final int mdgr2_50x35=0x7f020248;
  public static final int mdgr2_75x53=0x7f020249;
  public static final int mdr1__=0x7f0204fd;
  public static final int mdr1__100x70=0x7f02024a;
  public static final int mdr1__50x35=0x7f02024c;
  public static final int mdr1__75x53=0x7f02024d;
  public static final int mdr2__=0x7f0204fe;
  public static final int mdr2__100x70=0x7f02024e;
  public static final int mdr2__50x35=0x7f020250;
  public static final int mdr2__75x53=0x7f020251;
  public static final int mdr3__=0x7f0204ff;
  public static final int mdr3__100x70=0x7f020252;
  public static final int mdr3__50x35=0x7f020254;
  public static final int mdr3__75x53=0x7f020255;
  public static final int mds1__=0x7f020500;
  public static final int mds1__100x70=0x7f020256;
  public static final int mds1__50x35=0x7f020258;
  public static final int mds1__75x53=0x7f020259;
  public static final int mds2__=0x7f020501;
  public static final int mds2__100x70=0x7f02025a;
  public static final int mds2__50x35=0x7f02025c;
  public static final int mds2__75x53=0x7f02025d;
  public static final int mds3__=0x7f020502;
  public static final int mds3__100x70=0x7f02025e;
  public static final int mds3__50x35=0x7f020260;
  public static final int mds3__75x53=0x7f020261;
  public static final int mdsg__=0x7f020503;
  public static final int mdsg__100x70=0x7f020262;
  public static final int mdsg__50x35=0x7f020264;
  public static final int mdsg__75x53=0x7f020265;
  public static final int mdsn1_=0x7f020504;
  public static final int mdsn1_100x70=0x7f020266;
  public static final int mdsn1_50x35=0x7f020268;
  public static final int mdsn1_75x53=0x7f020269;
  public static final int mdsn2_=0x7f020505;
  public static final int mdsn2_100x70=0x7f02026a;
  public static final int mdsn2_50x35=0x7f02026c;
  public static final int mdsn2_75x53=0x7f02026d;
  public static final int mdsn3_=0x7f020506;
  public static final int mdsn3_100x70=0x7f02026e;
  public static final int mdsn3_50x35=0x7f020270;
  public static final int mdsn3_75x53=0x7f020271;
  public static final int mdsns1=0x7f020507;
  public static final int mdsns1100x70=0x7f020272;
  public static final int mdsns150x35=0x7f020274;
  public static final int mdsns175x53=0x7f020275;
  public static final int mdsns2=0x7f020508;
  public static final int mdsns2100x70=0x7f020276;
  public static final int mdsns250x35=0x7f020278;
  public static final int mdsns275x53=0x7f020279;
  public static final int mdsns3=0x7f020509;
  public static final int mdsns3100x70=0x7f02027a;
  public static final int mdsns350x35=0x7f02027c;
  public static final int mdsns375x53=0x7f02027d;
  public static final int mdsr1_=0x7f02050a;
  public static final int mdsr1_100x70=0x7f02027e;
  public static final int mdsr1_50x35=0x7f020280;
  public static final int mdsr1_75x53=0x7f020281;
  public static final int mdsr2_=0x7f02050b;
  public static final int mdsr2_100x70=0x7f020282;
  public static final int mdsr2_50x35=0x7f020284;
  public static final int mdsr2_75x53=0x7f020285;
  public static final int mdsr3_=0x7f02050c;
  public static final int mdsr3_100x70=0x7f020286;
  public static final int mdsr3_50x35=0x7f020288;
  public static final int mdsr3_75x53=0x7f020289;
  public static final int mdsrs1=0x7f02050d;
  public static final int mdsrs1100x70=0x7f02028a;
  public static final int mdsrs150x35=0x7f02028c;
  public static final int mdsrs175x53=0x7f02028d;
  public static final int mdsrs2=0x7f02050e;
  public static final int mdsrs2100x70=0x7f02028e;
  public static final int mdsrs250x35=0x7f020290;
  public static final int mdsrs275x53=0x7f020291;
  public static final int mdsrs3=0x7f02050f;
  public static final int mdsrs3100x70=0x7f020292;
  public static final int mdsrs350x35=0x7f020294;
  public static final int mdsrs375x53=0x7f020295;
  public static final int messenger_bubble_large_blue=0x7f020296;
  public static final int messenger_bubble_large_white=0x7f020297;
  public static final int messenger_bubble_small_blue=0x7f020298;
  public static final int messenger_bubble_small_white=0x7f020299;
  public static final int messenger_button_blue_bg_round=0x7f02029a;
  public static final int messenger_button_blue_bg_selector=0x7f02029b;
  public static final int messenger_button_send_round_shadow=0x7f02029c;
  public static final int messenger_button_white_bg_round=0x7f02029d;
  public static final int messenger_button_white_bg_selector=0x7f02029e;
  /**
   * mm____, mo____ and ms____ are plain families: a base name and the three sizes, with no g, gr,
   * r or s variants. Their bases take 0x0510, 0x0511 and 0x0512, and their 100x70 entries are
   * 0x029f, 0x02a3 and 0x02a7, four apart.
   */
  public static final int mm____=0x7f020510;
  public static final int mm____100x70=0x7f02029f;
  public static final int mm____50x35=0x7f0202a1;
  public static final int mm____75x53=0x7f0202a2;
  public static final int mo____=0x7f020511;
  public static final int mo____100x70=0x7f0202a3;
  public static final int mo____50x35=0x7f0202a5;
  public static final int mo____75x53=0x7f0202a6;
  public static final int ms____=0x7f020512;
  public static final int ms____100x70=0x7f0202a7;
  public static final int ms____50x35=0x7f0202a9;
  public static final int ms____75x53=0x7f0202aa;
  /**
   * mtopography_m4 takes entry 0x02ab, the slot four above ms____100x70 at 0x02a7. mw____100x70
   * therefore lands at 0x7f0202ac, one above ms____75x53 at 0x7f0202aa plus this entry. This shows
   * why the step between families cannot be assumed.
   */
  public static final int mtopography_m4=0x7f0202ab;
  public static final int mw____=0x7f020513;
  public static final int mw____100x70=0x7f0202ac;
  public static final int mw____50x35=0x7f0202ae;
  public static final int mw____75x53=0x7f0202af;
  public static final int mwg1__=0x7f020514;
  public static final int mwg1__100x70=0x7f0202b0;
  public static final int mwg1__50x35=0x7f0202b2;
  public static final int mwg1__75x53=0x7f0202b3;
  public static final int mwg2__=0x7f020515;
  public static final int mwg2__100x70=0x7f0202b4;
  public static final int mwg2__50x35=0x7f0202b6;
  public static final int mwg2__75x53=0x7f0202b7;
  public static final int mwg3__=0x7f020516;
  public static final int mwg3__100x70=0x7f0202b8;
  public static final int mwg3__50x35=0x7f0202ba;
  public static final int mwg3__75x53=0x7f0202bb;
  public static final int mwgr1_=0x7f020517;
  public static final int mwgr1_100x70=0x7f0202bc;
  public static final int mwgr1_50x35=0x7f0202be;
  public static final int mwgr1_75x53=0x7f0202bf;
  public static final int mwgr2_=0x7f020518;
  public static final int mwgr2_100x70=0x7f0202c0;
  public static final int mwgr2_50x35=0x7f0202c2;
  public static final int mwgr2_75x53=0x7f0202c3;
  public static final int mwr1__=0x7f020519;
  public static final int mwr1__100x70=0x7f0202c4;
  public static final int mwr1__50x35=0x7f0202c6;
  public static final int mwr1__75x53=0x7f0202c7;
  public static final int mwr2__=0x7f02051a;
  public static final int mwr2__100x70=0x7f0202c8;
  public static final int mwr2__50x35=0x7f0202ca;
  public static final int mwr2__75x53=0x7f0202cb;
  public static final int mwr3__=0x7f02051b;
  public static final int mwr3__100x70=0x7f0202cc;
  public static final int mwr3__50x35=0x7f0202ce;
  public static final int mwr3__75x53=0x7f0202cf;
  public static final int mws1__=0x7f02051c;
  public static final int mws1__100x70=0x7f0202d0;
  public static final int mws1__50x35=0x7f0202d2;
  public static final int mws1__75x53=0x7f0202d3;
  public static final int mws2__=0x7f02051d;
  public static final int mws2__100x70=0x7f0202d4;
  public static final int mws2__50x35=0x7f0202d6;
  public static final int mws2__75x53=0x7f0202d7;
  public static final int mws3__=0x7f02051e;
  public static final int mws3__100x70=0x7f0202d8;
  public static final int mws3__50x35=0x7f0202da;
  public static final int mws3__75x53=0x7f0202db;
  public static final int mwsg__=0x7f02051f;
  public static final int mwsg__100x70=0x7f0202dc;
  public static final int mwsg__50x35=0x7f0202de;
  public static final int mwsg__75x53=0x7f0202df;
  public static final int mwsn1_=0x7f020520;
  public static final int mwsn1_100x70=0x7f0202e0;
  public static final int mwsn1_50x35=0x7f0202e2;
  public static final int mwsn1_75x53=0x7f0202e3;
  public static final int mwsn2_=0x7f020521;
  public static final int mwsn2_100x70=0x7f0202e4;
  public static final int mwsn2_50x35=0x7f0202e6;
  public static final int mwsn2_75x53=0x7f0202e7;
  public static final int mwsn3_=0x7f020522;
  public static final int mwsn3_100x70=0x7f0202e8;
  public static final int mwsn3_50x35=0x7f0202ea;
  public static final int mwsn3_75x53=0x7f0202eb;
  public static final int mwsns1=0x7f020523;
  public static final int mwsns1100x70=0x7f0202ec;
  public static final int mwsns150x35=0x7f0202ee;
  public static final int mwsns175x53=0x7f0202ef;
  public static final int mwsns2=0x7f020524;
  public static final int mwsns2100x70=0x7f0202f0;
  public static final int mwsns250x35=0x7f0202f2;
  public static final int mwsns275x53=0x7f0202f3;
  public static final int mwsns3=0x7f020525;
  public static final int mwsns3100x70=0x7f0202f4;
  public static final int mwsns350x35=0x7f0202f6;
  public static final int mwsns375x53=0x7f0202f7;
  public static final int mwsr1_=0x7f020526;
  public static final int mwsr1_100x70=0x7f0202f8;
  public static final int mwsr1_50x35=0x7f0202fa;
  public static final int mwsr1_75x53=0x7f0202fb;
  public static final int mwsr2_=0x7f020527;
  public static final int mwsr2_100x70=0x7f0202fc;
  public static final int mwsr2_50x35=0x7f0202fe;
  public static final int mwsr2_75x53=0x7f0202ff;
  public static final int mwsr3_=0x7f020528;
  public static final int mwsr3_100x70=0x7f020300;
  public static final int mwsr3_50x35=0x7f020302;
  public static final int mwsr3_75x53=0x7f020303;
  public static final int mwsrs1=0x7f020529;
  public static final int mwsrs1100x70=0x7f020304;
  public static final int mwsrs150x35=0x7f020306;
  public static final int mwsrs175x53=0x7f020307;
  public static final int mwsrs2=0x7f02052a;
  public static final int mwsrs2100x70=0x7f020308;
  public static final int mwsrs250x35=0x7f02030a;
  public static final int mwsrs275x53=0x7f02030b;
  public static final int mwsrs3=0x7f02052b;
  public static final int mwsrs3100x70=0x7f02030c;
  public static final int mwsrs350x35=0x7f02030e;
  public static final int mwsrs375x53=0x7f02030f;
  /**
   * nb____, nm____ and ns____ are plain families with three sizes. Their bases are the consecutive
   * entries 0x052c, 0x052d and 0x052e. notification_template_icon_bg, listed between nm____ and
   * ns____, is not part of that run.
   */
  public static final int nb____=0x7f02052c;
  public static final int nb____100x70=0x7f020310;
  public static final int nb____50x35=0x7f020312;
  public static final int nb____75x53=0x7f020313;
  public static final int nm____=0x7f02052d;
  public static final int nm____100x70=0x7f020314;
  public static final int nm____50x35=0x7f020316;
  public static final int nm____75x53=0x7f020317;
  /**
   * At 0x7f02054b this is the highest value in the class: entry 0x054b is 1355, so the int is
   * 2130838859 in decimal. It sits between the families by name, but its number lies beyond all of
   * them.
   */
  public static final int notification_template_icon_bg=0x7f02054b;
  public static final int ns____=0x7f02052e;
  public static final int ns____100x70=0x7f020318;
  public static final int ns____50x35=0x7f02031a;
  public static final int ns____75x53=0x7f02031b;
  public static final int pin=0x7f02031c;
  public static final int powered_by_google_dark=0x7f02031d;
  public static final int powered_by_google_light=0x7f02031e;
  public static final int radio_checked=0x7f020320;
  public static final int radio_unchecked=0x7f020321;
  public static final int round_dialog=0x7f020322;
  /**
   * rrtopography_flat_ tiles follow the same m-group and _0_0 to _1_1 pattern as the overlay
   * above. Those in m0060 and m0090 are blank finals set in the static initializer to 0x7f020323
   * through 0x7f02032a. The m0120 tiles below continue directly at 0x7f02032b, so the twelve flat
   * tiles form one unbroken run.
   */
  public static final int rrtopography_flat_m0060_0_0;
  public static final int rrtopography_flat_m0060_0_1;
  public static final int rrtopography_flat_m0060_1_0;
  public static final int rrtopography_flat_m0060_1_1;
  public static final int rrtopography_flat_m0090_0_0;
  public static final int rrtopography_flat_m0090_0_1;
  public static final int rrtopography_flat_m0090_1_0;
  public static final int rrtopography_flat_m0090_1_1;
  /**
   * Unlike their m0060 and m0090 siblings, the m0120 flat tiles are constant expressions. They can
   * be case labels in a switch and are inlined into callers, while the other flat tiles are read
   * at run time. Code that handles all groups in one switch has to treat the two kinds
   * differently.
   */
  public static final int rrtopography_flat_m0120_0_0=0x7f02032b;
  public static final int rrtopography_flat_m0120_0_1=0x7f02032c;
  public static final int rrtopography_flat_m0120_1_0=0x7f02032d;
  public static final int rrtopography_flat_m0120_1_1=0x7f02032e;
  /**
   * The shaded tiles mirror the flat layout. m0060 and m0090 are blank finals assigned 0x7f02032f
   * to 0x7f020336, and m0120 is declared at 0x7f020337 to 0x7f02033a. Together with the flat tiles
   * they fill the 24 consecutive entries 0x0323 to 0x033a.
   */
  public static final int rrtopography_shaded_m0060_0_0;
  public static final int rrtopography_shaded_m0060_0_1;
  public static final int rrtopography_shaded_m0060_1_0;
  public static final int rrtopography_shaded_m0060_1_1;
  public static final int rrtopography_shaded_m0090_0_0;
  public static final int rrtopography_shaded_m0090_0_1;
  public static final int rrtopography_shaded_m0090_1_0;
  public static final int rrtopography_shaded_m0090_1_1;
  public static final int rrtopography_shaded_m0120_0_0=0x7f020337;
  public static final int rrtopography_shaded_m0120_0_1=0x7f020338;
  public static final int rrtopography_shaded_m0120_1_0=0x7f020339;
  public static final int rrtopography_shaded_m0120_1_1=0x7f02033a;
  public static final int settings_devider=0x7f02033c;
  public static final int simpin_bottom=0x7f02033d;
  /**
   * Blank final assigned 0x7f02033e in the static initializer, one above simpin_bottom at
   * 0x7f02033d. Like the other blank finals it cannot serve as a switch case label, even though
   * simpin_bottom can.
   */
  public static final int simpin_neu;
  public static final int so____=0x7f02052f;
  public static final int so____100x70=0x7f020340;
  public static final int so____50x35=0x7f020342;
  public static final int so____75x53=0x7f020343;
  /**
   * The spinner_ entries take 0x0344 to 0x034a. The two *_mode_selector names sit among the state
   * images in name order. Each is an ID of its own, not a combination of the others.
   */
  public static final int spinner_default=0x7f020344;
  public static final int spinner_disabled=0x7f020345;
  public static final int spinner_focused=0x7f020346;
  public static final int spinner_mode_selector=0x7f020347;
  public static final int spinner_pressed=0x7f020348;
  public static final int spinner_row_mode_selector=0x7f020349;
  public static final int spinner_up_default=0x7f02034a;
  public static final int time_moveable_background=0x7f02034b;
  public static final int toolbar_button_background=0x7f02034c;
  public static final int toolbar_dropshadow=0x7f02034d;
  public static final int topo_bg_wr_1150=0x7f02034e;
  /**
   * trans has only five characters and no underscore padding, so its sized names are trans100x70,
   * trans50x35 and trans75x53. Its base is 0x7f020530. wb____100x70 then comes at 0x7f020354, five
   * above trans100x70 at 0x7f02034f rather than four.
   */
  public static final int trans=0x7f020530;
  public static final int trans100x70=0x7f02034f;
  public static final int trans50x35=0x7f020351;
  public static final int trans75x53=0x7f020352;
  /**
   * wb____ is the last of the image families. Its base names run from 0x7f020531 up to wbsrs3 at
   * 0x7f020549, closing the run that bd____ opened at 0x7f0204ac. The sized variants end with
   * wbsrs375x53 at 0x7f0203b7.
   */
  public static final int wb____=0x7f020531;
  public static final int wb____100x70=0x7f020354;
  public static final int wb____50x35=0x7f020356;
  public static final int wb____75x53=0x7f020357;
  public static final int wbg1__=0x7f020532;
  public static final int wbg1__100x70=0x7f020358;
  public static final int wbg1__50x35=0x7f02035a;
  public static final int wbg1__75x53=0x7f02035b;
  public static final int wbg2__=0x7f020533;
  public static final int wbg2__100x70=0x7f02035c;
  public static final int wbg2__50x35=0x7f02035e;
  public static final int wbg2__75x53=0x7f02035f;
  public static final int wbg3__=0x7f020534;
  public static final int wbg3__100x70=0x7f020360;
  public static final int wbg3__50x35=0x7f020362;
  public static final int wbg3__75x53=0x7f020363;
  public static final int wbgr1_=0x7f020535;
  public static final int wbgr1_100x70=0x7f020364;
  public static final int wbgr1_50x35=0x7f020366;
  public static final int wbgr1_75x53=0x7f020367;
  public static final int wbgr2_=0x7f020536;
  public static final int wbgr2_100x70=0x7f020368;
  public static final int wbgr2_50x35=0x7f02036a;
  public static final int wbgr2_75x53=0x7f02036b;
  public static final int wbr1__=0x7f020537;
  public static final int wbr1__100x70=0x7f02036c;
  public static final int wbr1__50x35=0x7f02036e;
  public static final int wbr1__75x53=0x7f02036f;
  public static final int wbr2__=0x7f020538;
  public static final int wbr2__100x70=0x7f020370;
  public static final int wbr2__50x35=0x7f020372;
  public static final int wbr2__75x53=0x7f020373;
  public static final int wbr3__=0x7f020539;
  public static final int wbr3__100x70=0x7f020374;
  public static final int wbr3__50x35=0x7f020376;
  public static final int wbr3__75x53=0x7f020377;
  public static final int wbs1__=0x7f02053a;
  public static final int wbs1__100x70=0x7f020378;
  public static final int wbs1__50x35=0x7f02037a;
  public static final int wbs1__75x53=0x7f02037b;
  public static final int wbs2__=0x7f02053b;
  public static final int wbs2__100x70=0x7f02037c;
  public static final int wbs2__50x35=0x7f02037e;
  public static final int wbs2__75x53=0x7f02037f;
  public static final int wbs3__=0x7f02053c;
  public static final int wbs3__100x70=0x7f020380;
  public static final int wbs3__50x35=0x7f020382;
  public static final int wbs3__75x53=0x7f020383;
  public static final int wbsg__=0x7f02053d;
  public static final int wbsg__100x70=0x7f020384;
  public static final int wbsg__50x35=0x7f020386;
  public static final int wbsg__75x53=0x7f020387;
  public static final int wbsn1_=0x7f02053e;
  public static final int wbsn1_100x70=0x7f020388;
  public static final int wbsn1_50x35=0x7f02038a;
  public static final int wbsn1_75x53=0x7f02038b;
  public static final int wbsn2_=0x7f02053f;
  public static final int wbsn2_100x70=0x7f02038c;
  public static final int wbsn2_50x35=0x7f02038e;
  public static final int wbsn2_75x53=0x7f02038f;
  public static final int wbsn3_=0x7f020540;
  public static final int wbsn3_100x70=0x7f020390;
  public static final int wbsn3_50x35=0x7f020392;
  public static final int wbsn3_75x53=0x7f020393;
  public static final int wbsns1=0x7f020541;
  public static final int wbsns1100x70=0x7f020394;
  public static final int wbsns150x35=0x7f020396;
  public static final int wbsns175x53=0x7f020397;
  public static final int wbsns2=0x7f020542;
  public static final int wbsns2100x70=0x7f020398;
  public static final int wbsns250x35=0x7f02039a;
  public static final int wbsns275x53=0x7f02039b;
  public static final int wbsns3=0x7f020543;
  public static final int wbsns3100x70=0x7f02039c;
  public static final int wbsns350x35=0x7f02039e;
  public static final int wbsns375x53=0x7f02039f;
  public static final int wbsr1_=0x7f020544;
  public static final int wbsr1_100x70=0x7f0203a0;
  public static final int wbsr1_50x35=0x7f0203a2;
  public static final int wbsr1_75x53=0x7f0203a3;
  public static final int wbsr2_=0x7f020545;
  public static final int wbsr2_100x70=0x7f0203a4;
  public static final int wbsr2_50x35=0x7f0203a6;
  public static final int wbsr2_75x53=0x7f0203a7;
  public static final int wbsr3_=0x7f020546;
  public static final int wbsr3_100x70=0x7f0203a8;
  public static final int wbsr3_50x35=0x7f0203aa;
  public static final int wbsr3_75x53=0x7f0203ab;
  public static final int wbsrs1=0x7f020547;
  public static final int wbsrs1100x70=0x7f0203ac;
  public static final int wbsrs150x35=0x7f0203ae;
  public static final int wbsrs175x53=0x7f0203af;
  public static final int wbsrs2=0x7f020548;
  public static final int wbsrs2100x70=0x7f0203b0;
  public static final int wbsrs250x35=0x7f0203b2;
  public static final int wbsrs275x53=0x7f0203b3;
  public static final int wbsrs3=0x7f020549;
  public static final int wbsrs3100x70=0x7f0203b4;
  public static final int wbsrs350x35=0x7f0203b6;
  public static final int wbsrs375x53=0x7f0203b7;
  /**
   * The wo_ names from here to wo_wradar_scrubber_track_holo_light take rising entries from 0x040b
   * to 0x04a9 in declaration order. The four blank finals among them fill positions inside that
   * rising sequence.
   */
  public static final int wo_action_mode_background=0x7f02040b;
  public static final int wo_bg_btn_rounded_corners_alpha=0x7f02040c;
  public static final int wo_bg_menu_item=0x7f020415;
  public static final int wo_bg_menu_selector=0x7f020416;
  public static final int wo_bg_ripple_blue=0x7f020417;
  public static final int wo_bg_ripple_gray=0x7f020418;
  public static final int wo_bg_rounded_corners=0x7f020419;
  public static final int wo_bg_rounded_corners_alpha=0x7f02041a;
  public static final int wo_bg_rounded_corners_alpha_clickable=0x7f02041b;
  public static final int wo_bg_rounded_corners_primary_dark_alpha=0x7f02041c;
  public static final int wo_bg_rounded_corners_with_click_feedback=0x7f02041d;
  public static final int wo_bg_search_item=0x7f02041e;
  public static final int wo_btn_locate_selector=0x7f02041f;
  public static final int wo_btn_play_selector=0x7f020420;
  public static final int wo_dialog_background_light=0x7f020421;
  public static final int wo_divider_radar=0x7f020422;
  public static final int wo_edit_text_material=0x7f020423;
  public static final int wo_flap_menue=0x7f020424;
  public static final int wo_highlight_edit_text_holo_light=0x7f020425;
  public static final int wo_highlight_item_background_holo_light=0x7f020426;
  public static final int wo_highlight_list_activated_holo=0x7f020427;
  public static final int wo_highlight_list_focused_holo=0x7f020428;
  public static final int wo_highlight_list_longpressed_holo=0x7f020429;
  public static final int wo_highlight_list_pressed_holo_light=0x7f02042a;
  public static final int wo_highlight_list_selector_background_transition_holo_light=0x7f02042b;
  public static final int wo_highlight_list_selector_disabled_holo_light=0x7f02042c;
  public static final int wo_highlight_list_selector_holo_light=0x7f02042d;
  public static final int wo_highlight_scrubber_control_disabled_holo=0x7f02042e;
  public static final int wo_highlight_scrubber_control_focused_holo=0x7f02042f;
  /**
   * normal_holo and pressed_holo are blank finals. They are assigned 0x7f020430 and 0x7f020431 in
   * the static initializer, filling the slots between focused_holo at 0x7f02042f and
   * selector_holo_light at 0x7f020432. In a switch, the disabled, focused and selector IDs can be
   * case labels, but these two cannot.
   */
  public static final int wo_highlight_scrubber_control_normal_holo;
  public static final int wo_highlight_scrubber_control_pressed_holo;
  public static final int wo_highlight_scrubber_control_selector_holo_light=0x7f020432;
  public static final int wo_highlight_scrubber_primary_holo=0x7f020433;
  /**
   * Blank final assigned 0x7f020434, between primary_holo at 0x7f020433 and secondary_holo at
   * 0x7f020435. Its wo_white_ counterpart below is set up the same way, so both progress drawables
   * are read at run time and never inlined.
   */
  public static final int wo_highlight_scrubber_progress_horizontal_holo_light;
  public static final int wo_highlight_scrubber_secondary_holo=0x7f020435;
  public static final int wo_highlight_scrubber_track_holo_light=0x7f020436;
  public static final int wo_highlight_text_select_handle_left=0x7f020437;
  public static final int wo_highlight_text_select_handle_middle=0x7f020438;
  public static final int wo_highlight_text_select_handle_right=0x7f020439;
  public static final int wo_highlight_textfield_activated_holo_light=0x7f02043a;
  public static final int wo_highlight_textfield_default_holo_light=0x7f02043b;
  public static final int wo_highlight_textfield_disabled_focused_holo_light=0x7f02043c;
  public static final int wo_highlight_textfield_disabled_holo_light=0x7f02043d;
  public static final int wo_highlight_textfield_focused_holo_light=0x7f02043e;
  /**
   * Most wo_ic_ icons come as three entries: a plain one, an _active one an entry higher, and a
   * _selector one higher again. For example wo_ic_info is 0x7f020444, wo_ic_info_active 0x7f020445
   * and wo_ic_info_selector 0x7f020446. wo_ic_mitglied and wo_ic_wetterselfi have only plain and
   * _active entries. wo_ic_wo and wo_ic_wo_active are followed by two selector entries,
   * wo_ic_wo_mitglied_selector and wo_ic_wo_selector.
   */
  public static final int wo_ic_hook=0x7f020443;
  public static final int wo_ic_info=0x7f020444;
  public static final int wo_ic_info_active=0x7f020445;
  public static final int wo_ic_info_selector=0x7f020446;
  public static final int wo_ic_kontakt=0x7f020447;
  public static final int wo_ic_kontakt_active=0x7f020448;
  public static final int wo_ic_kontakt_selector=0x7f020449;
  public static final int wo_ic_login=0x7f02044c;
  public static final int wo_ic_login_active=0x7f02044d;
  public static final int wo_ic_login_selector=0x7f02044e;
  public static final int wo_ic_mitglied=0x7f02044f;
  public static final int wo_ic_mitglied_active=0x7f020450;
  public static final int wo_ic_news=0x7f020451;
  public static final int wo_ic_news_active=0x7f020452;
  public static final int wo_ic_news_selector=0x7f020453;
  public static final int wo_ic_regenradar=0x7f020455;
  public static final int wo_ic_regenradar_active=0x7f020456;
  public static final int wo_ic_regenradar_selector=0x7f020457;
  public static final int wo_ic_rradar=0x7f020458;
  public static final int wo_ic_rradar_active=0x7f020459;
  public static final int wo_ic_rradar_selector=0x7f02045a;
  public static final int wo_ic_rradarpro=0x7f02045b;
  public static final int wo_ic_rradarpro_active=0x7f02045c;
  public static final int wo_ic_rradarpro_selector=0x7f02045d;
  public static final int wo_ic_search=0x7f02045e;
  public static final int wo_ic_search_active=0x7f02045f;
  public static final int wo_ic_search_selector=0x7f020460;
  public static final int wo_ic_selfie_selector=0x7f020461;
  public static final int wo_ic_send=0x7f020462;
  public static final int wo_ic_send_active=0x7f020463;
  public static final int wo_ic_send_selector=0x7f020464;
  public static final int wo_ic_thumb=0x7f020466;
  public static final int wo_ic_thumb_active=0x7f020467;
  public static final int wo_ic_thumb_selector=0x7f020468;
  public static final int wo_ic_ticker=0x7f020469;
  public static final int wo_ic_ticker_active=0x7f02046a;
  public static final int wo_ic_ticker_selector=0x7f02046b;
  public static final int wo_ic_wapp=0x7f02046c;
  public static final int wo_ic_wapp_active=0x7f02046d;
  public static final int wo_ic_wapp_selector=0x7f02046e;
  public static final int wo_ic_wapppro=0x7f02046f;
  public static final int wo_ic_wapppro_active=0x7f020470;
  public static final int wo_ic_wapppro_selector=0x7f020471;
  public static final int wo_ic_wetter=0x7f020472;
  public static final int wo_ic_wetter_active=0x7f020473;
  public static final int wo_ic_wetter_selector=0x7f020474;
  public static final int wo_ic_wetterradar=0x7f020475;
  public static final int wo_ic_wetterradar_active=0x7f020476;
  public static final int wo_ic_wetterradar_selector=0x7f020477;
  public static final int wo_ic_wetterselfi=0x7f020478;
  public static final int wo_ic_wetterselfi_active=0x7f020479;
  public static final int wo_ic_wo=0x7f02047a;
  public static final int wo_ic_wo_active=0x7f02047b;
  public static final int wo_ic_wo_mitglied_selector=0x7f02047c;
  public static final int wo_ic_wo_selector=0x7f02047d;
  public static final int wo_ic_wradar=0x7f02047e;
  public static final int wo_ic_wradar_active=0x7f02047f;
  public static final int wo_ic_wradar_selector=0x7f020480;
  public static final int wo_icn_wind_med=0x7f02048a;
  public static final int wo_icn_wind_strong=0x7f02048c;
  public static final int wo_logo=0x7f02048e;
  public static final int wo_premiumgrafik=0x7f020494;
  /**
   * The portrait and landscape splash backgrounds are separate names with adjacent IDs, 0x7f020495
   * and 0x7f020496. The caller decides which field to read, because nothing here ties one to the
   * other.
   */
  public static final int wo_splashscreen_bg_wetterapp=0x7f020495;
  public static final int wo_splashscreen_bg_wetterapp_landscape=0x7f020496;
  public static final int wo_textfield_activated_mtrl_alpha=0x7f020497;
  /**
   * The wo_white_scrubber_ set repeats the wo_highlight_scrubber_ layout: control states,
   * selector, primary, progress, secondary and track, on entries 0x0499 to 0x04a1. Here only the
   * progress entry is a blank final, while in the highlight set three entries are.
   */
  public static final int wo_white_scrubber_control_disabled_holo=0x7f020499;
  public static final int wo_white_scrubber_control_focused_holo=0x7f02049a;
  public static final int wo_white_scrubber_control_normal_holo=0x7f02049b;
  public static final int wo_white_scrubber_control_pressed_holo=0x7f02049c;
  public static final int wo_white_scrubber_control_selector_holo_light=0x7f02049d;
  public static final int wo_white_scrubber_primary_holo=0x7f02049e;
  /**
   * Blank final assigned 0x7f02049f, between wo_white_scrubber_primary_holo at 0x7f02049e and
   * wo_white_scrubber_secondary_holo at 0x7f0204a0. It is the last field the static initializer
   * sets.
   */
  public static final int wo_white_scrubber_progress_horizontal_holo_light;
  public static final int wo_white_scrubber_secondary_holo=0x7f0204a0;
  public static final int wo_white_scrubber_track_holo_light=0x7f0204a1;
  public static final int wo_widget_logo=0x7f0204a5;
  public static final int wo_widget_logo_02=0x7f0204a6;
  public static final int wo_wradar_scrubber_progress_horizontal_holo_light=0x7f0204a7;
  public static final int wo_wradar_scrubber_progress_horizontal_holo_light_highlight=0x7f0204a8;
  public static final int wo_wradar_scrubber_track_holo_light=0x7f0204a9;
  /**
   * wradar_global_background at 0x7f0204aa and zoomcontrol_button_bg at 0x7f0204ab are the entries
   * just below bd____ at 0x7f0204ac, where the family base names begin. The last two declarations
   * are therefore numerically in the middle of the class, not at its top.
   */
  public static final int wradar_global_background=0x7f0204aa;
  public static final int zoomcontrol_button_bg=0x7f0204ab;

  static {
    // Runs once, when the class is first initialized, and gives each of the 38 blank finals
    // exactly one value. javac rejects the class if any blank final is left unset or assigned
    // twice, so adding or removing such a field needs a matching change here. A read made while
    // this block is still running would see 0. The block makes no calls, so nothing can read that
    // way from here.
    empty_rain_layer_texture=0x7f020159;
    // The overlay tiles are assigned consecutive values in the order they are declared: m0060 gets
    // 0x7f0201b8 to 0x7f0201bb and m0180 ends at 0x7f0201c7. The first of them directly follows
    // ic_upload's declared 0x7f0201b6 by two entries.
    intrrappgeooverlay_m0060_0_0=0x7f0201b8;
    intrrappgeooverlay_m0060_0_1=0x7f0201b9;
    intrrappgeooverlay_m0060_1_0=0x7f0201ba;
    intrrappgeooverlay_m0060_1_1=0x7f0201bb;
    intrrappgeooverlay_m0090_0_0=0x7f0201bc;
    intrrappgeooverlay_m0090_0_1=0x7f0201bd;
    intrrappgeooverlay_m0090_1_0=0x7f0201be;
    intrrappgeooverlay_m0090_1_1=0x7f0201bf;
    intrrappgeooverlay_m0120_0_0=0x7f0201c0;
    intrrappgeooverlay_m0120_0_1=0x7f0201c1;
    intrrappgeooverlay_m0120_1_0=0x7f0201c2;
    intrrappgeooverlay_m0120_1_1=0x7f0201c3;
    intrrappgeooverlay_m0180_0_0=0x7f0201c4;
    intrrappgeooverlay_m0180_0_1=0x7f0201c5;
    intrrappgeooverlay_m0180_1_0=0x7f0201c6;
    intrrappgeooverlay_m0180_1_1=0x7f0201c7;
    // Only the m0060 and m0090 flat tiles are assigned here, 0x7f020323 to 0x7f02032a. The m0120
    // flat tiles are declared with 0x7f02032b onward, so together the assignments and declarations
    // leave no gap in the flat run.
    rrtopography_flat_m0060_0_0=0x7f020323;
    rrtopography_flat_m0060_0_1=0x7f020324;
    rrtopography_flat_m0060_1_0=0x7f020325;
    rrtopography_flat_m0060_1_1=0x7f020326;
    rrtopography_flat_m0090_0_0=0x7f020327;
    rrtopography_flat_m0090_0_1=0x7f020328;
    rrtopography_flat_m0090_1_0=0x7f020329;
    rrtopography_flat_m0090_1_1=0x7f02032a;
    // The shaded m0060 and m0090 tiles are assigned 0x7f02032f to 0x7f020336, starting one above
    // the last flat tile, rrtopography_flat_m0120_1_1 at 0x7f02032e.
    rrtopography_shaded_m0060_0_0=0x7f02032f;
    rrtopography_shaded_m0060_0_1=0x7f020330;
    rrtopography_shaded_m0060_1_0=0x7f020331;
    rrtopography_shaded_m0060_1_1=0x7f020332;
    rrtopography_shaded_m0090_0_0=0x7f020333;
    rrtopography_shaded_m0090_0_1=0x7f020334;
    rrtopography_shaded_m0090_1_0=0x7f020335;
    rrtopography_shaded_m0090_1_1=0x7f020336;
    // simpin_neu gets 0x7f02033e, one above simpin_bottom. From this point on, reads of it return
    // that value, and it still does not count as a constant expression.
    simpin_neu=0x7f02033e;
    // The two scrubber control states get 0x7f020430 and 0x7f020431, and the highlight progress
    // drawable gets 0x7f020434. Each fills a slot between the declared constant values around it.
    wo_highlight_scrubber_control_normal_holo=0x7f020430;
    wo_highlight_scrubber_control_pressed_holo=0x7f020431;
    wo_highlight_scrubber_progress_horizontal_holo_light=0x7f020434;
    // Last assignment, 0x7f02049f. Once this runs, class initialization is complete and every
    // blank final holds its resource ID.
    wo_white_scrubber_progress_horizontal_holo_light=0x7f02049f;
  }
}
