/*
 * Holds named int constants as public static final fields and has no methods, so other code names
 * a value by field instead of writing the long literal. Most fields are initialized where they are
 * declared and are compile-time constants, which javac copies into the classes that read them.
 * Eight fields near the end are blank finals whose values come from the static block, which runs
 * once when the class is initialized. Values mostly rise in declaration order, except the bare
 * stems of the four-member groups, which form their own consecutive run near the top of the range.
 */
package de.zenveto.lib.wetterradar;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor and no instance
 * fields, so the default constructor would build an object that carries nothing; every field is
 * read through the class name. Every value is positive and below Integer.MAX_VALUE, which is
 * 2147483647. The largest, 2130838859 on notification_template_icon_bg, leaves 16644788 of
 * headroom, so adding a small offset to any of these ints cannot overflow.
 */
public final class R$drawable {
    /**
     * The abc_ run starts at 2130837505 and rises by exactly one per line through
     * abc_textfield_search_material at 2130837573: 69 lines, 69 values. For example,
     * abc_item_background_holo_light is 35 lines below this one and holds 2130837505 + 35 =
     * 2130837540. Every field here is a compile-time constant, so a caller compiled against an old
     * value keeps it until that caller is rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
    public static final int abc_action_bar_item_background_material = 2130837506;
    public static final int abc_btn_borderless_material = 2130837507;
    public static final int abc_btn_check_material = 2130837508;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
    public static final int abc_btn_colored_material = 2130837511;
    public static final int abc_btn_default_mtrl_shape = 2130837512;
    public static final int abc_btn_radio_material = 2130837513;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837516;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837517;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837519;
    public static final int abc_cab_background_internal_bg = 2130837520;
    public static final int abc_cab_background_top_material = 2130837521;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837522;
    public static final int abc_control_background_material = 2130837523;
    public static final int abc_dialog_material_background_dark = 2130837524;
    public static final int abc_dialog_material_background_light = 2130837525;
    public static final int abc_edit_text_material = 2130837526;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_clear_mtrl_alpha = 2130837528;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837529;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837531;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837532;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837534;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837535;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837536;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837537;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837538;
    public static final int abc_item_background_holo_dark = 2130837539;
    public static final int abc_item_background_holo_light = 2130837540;
    public static final int abc_list_divider_mtrl_alpha = 2130837541;
    public static final int abc_list_focused_holo = 2130837542;
    public static final int abc_list_longpressed_holo = 2130837543;
    public static final int abc_list_pressed_holo_dark = 2130837544;
    public static final int abc_list_pressed_holo_light = 2130837545;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837546;
    public static final int abc_list_selector_background_transition_holo_light = 2130837547;
    public static final int abc_list_selector_disabled_holo_dark = 2130837548;
    public static final int abc_list_selector_disabled_holo_light = 2130837549;
    public static final int abc_list_selector_holo_dark = 2130837550;
    public static final int abc_list_selector_holo_light = 2130837551;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837552;
    public static final int abc_popup_background_mtrl_mult = 2130837553;
    public static final int abc_ratingbar_full_material = 2130837554;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837555;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837556;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837557;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837558;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837559;
    public static final int abc_seekbar_thumb_material = 2130837560;
    public static final int abc_seekbar_track_material = 2130837561;
    public static final int abc_spinner_mtrl_am_alpha = 2130837562;
    public static final int abc_spinner_textfield_background_material = 2130837563;
    public static final int abc_switch_thumb_material = 2130837564;
    public static final int abc_switch_track_mtrl_alpha = 2130837565;
    public static final int abc_tab_indicator_material = 2130837566;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837567;
    public static final int abc_text_cursor_material = 2130837568;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837569;
    public static final int abc_textfield_default_mtrl_alpha = 2130837570;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837571;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837572;
    public static final int abc_textfield_search_material = 2130837573;
    /**
     * The four app_header fields carry the one-per-line run straight on from 2130837573. They take
     * 2130837574 to 2130837577, which ends the unbroken stretch that began on the first field.
     */
    public static final int app_header = 2130837574;
    public static final int app_header_dev = 2130837575;
    public static final int app_header_op = 2130837576;
    public static final int app_header_stage = 2130837577;
    /**
     * Each bare stem such as this one has a value far above its three suffixed siblings:
     * 2130838700 here against 2130837579 on the next line, a distance of 1121. The stems form a
     * separate run that rises by one per stem, in declaration order, from 2130838700 on this field
     * to 2130838857 on wbsrs3. So a stem's value cannot be found by adding a fixed offset to its
     * suffixed siblings.
     */
    public static final int bd____ = 2130838700;
    /**
     * Suffixed siblings follow a fixed pattern. The 100x70 entry comes first, the 50x35 entry is
     * two above it, the 75x53 entry is one above that, and the next group's 100x70 entry is four
     * above this group's. Traced: 2130837579, then 2130837581, then 2130837582, then bdg1__100x70
     * at 2130837583.
     */
    public static final int bd____100x70 = 2130837579;
    public static final int bd____50x35 = 2130837581;
    public static final int bd____75x53 = 2130837582;
    /**
     * The stem bdg1__ sits one above bd____ (2130838701 against 2130838700), as the separate stem
     * run requires. Its sized entries 2130837583, 2130837585 and 2130837586 continue the
     * four-per-group stride from bd____'s 2130837579.
     */
    public static final int bdg1__ = 2130838701;
    public static final int bdg1__100x70 = 2130837583;
    public static final int bdg1__50x35 = 2130837585;
    public static final int bdg1__75x53 = 2130837586;
    public static final int bdg2__ = 2130838702;
    public static final int bdg2__100x70 = 2130837587;
    public static final int bdg2__50x35 = 2130837589;
    public static final int bdg2__75x53 = 2130837590;
    public static final int bdg3__ = 2130838703;
    public static final int bdg3__100x70 = 2130837591;
    public static final int bdg3__50x35 = 2130837593;
    public static final int bdg3__75x53 = 2130837594;
    /**
     * Groups ending in r1_ and r2_ keep the same layout. Stem bdgr1_ is 2130838704. Its sized
     * entries start at 2130837595, four above bdg3__100x70's 2130837591.
     */
    public static final int bdgr1_ = 2130838704;
    public static final int bdgr1_100x70 = 2130837595;
    public static final int bdgr1_50x35 = 2130837597;
    public static final int bdgr1_75x53 = 2130837598;
    public static final int bdgr2_ = 2130838705;
    public static final int bdgr2_100x70 = 2130837599;
    public static final int bdgr2_50x35 = 2130837601;
    public static final int bdgr2_75x53 = 2130837602;
    public static final int bdr1__ = 2130838706;
    public static final int bdr1__100x70 = 2130837603;
    public static final int bdr1__50x35 = 2130837605;
    public static final int bdr1__75x53 = 2130837606;
    public static final int bdr2__ = 2130838707;
    public static final int bdr2__100x70 = 2130837607;
    public static final int bdr2__50x35 = 2130837609;
    public static final int bdr2__75x53 = 2130837610;
    /**
     * From bdr3__ onward the stem run keeps advancing by one per group: bdr3__ holds 2130838708
     * and bds1__ on the next group holds 2130838709. This holds although the sized entries in
     * between advance by four per group.
     */
    public static final int bdr3__ = 2130838708;
    public static final int bdr3__100x70 = 2130837611;
    public static final int bdr3__50x35 = 2130837613;
    public static final int bdr3__75x53 = 2130837614;
    public static final int bds1__ = 2130838709;
    public static final int bds1__100x70 = 2130837615;
    public static final int bds1__50x35 = 2130837617;
    public static final int bds1__75x53 = 2130837618;
    public static final int bds2__ = 2130838710;
    public static final int bds2__100x70 = 2130837619;
    public static final int bds2__50x35 = 2130837621;
    public static final int bds2__75x53 = 2130837622;
    public static final int bds3__ = 2130838711;
    public static final int bds3__100x70 = 2130837623;
    public static final int bds3__50x35 = 2130837625;
    public static final int bds3__75x53 = 2130837626;
    /**
     * Stem bdsg__ is 2130838712. Its sized entries 2130837627, 2130837629 and 2130837630 keep the
     * +0, +2, +3 offsets from the group's 100x70 value used by every bd group.
     */
    public static final int bdsg__ = 2130838712;
    public static final int bdsg__100x70 = 2130837627;
    public static final int bdsg__50x35 = 2130837629;
    public static final int bdsg__75x53 = 2130837630;
    public static final int bdsn1_ = 2130838713;
    public static final int bdsn1_100x70 = 2130837631;
    public static final int bdsn1_50x35 = 2130837633;
    public static final int bdsn1_75x53 = 2130837634;
    public static final int bdsn2_ = 2130838714;
    public static final int bdsn2_100x70 = 2130837635;
    public static final int bdsn2_50x35 = 2130837637;
    public static final int bdsn2_75x53 = 2130837638;
    public static final int bdsn3_ = 2130838715;
    public static final int bdsn3_100x70 = 2130837639;
    public static final int bdsn3_50x35 = 2130837641;
    public static final int bdsn3_75x53 = 2130837642;
    /**
     * This stem has six characters with no trailing underscore, so each suffixed name is the stem
     * followed directly by the suffix: bdsns1 plus 100x70 gives bdsns1100x70. The values still
     * keep the pattern: stem 2130838716, sized entries 2130837643, 2130837645 and 2130837646.
     */
    public static final int bdsns1 = 2130838716;
    public static final int bdsns1100x70 = 2130837643;
    public static final int bdsns150x35 = 2130837645;
    public static final int bdsns175x53 = 2130837646;
    public static final int bdsns2 = 2130838717;
    public static final int bdsns2100x70 = 2130837647;
    public static final int bdsns250x35 = 2130837649;
    public static final int bdsns275x53 = 2130837650;
    public static final int bdsns3 = 2130838718;
    public static final int bdsns3100x70 = 2130837651;
    public static final int bdsns350x35 = 2130837653;
    public static final int bdsns375x53 = 2130837654;
    public static final int bdsr1_ = 2130838719;
    public static final int bdsr1_100x70 = 2130837655;
    public static final int bdsr1_50x35 = 2130837657;
    public static final int bdsr1_75x53 = 2130837658;
    public static final int bdsr2_ = 2130838720;
    public static final int bdsr2_100x70 = 2130837659;
    public static final int bdsr2_50x35 = 2130837661;
    public static final int bdsr2_75x53 = 2130837662;
    public static final int bdsr3_ = 2130838721;
    public static final int bdsr3_100x70 = 2130837663;
    public static final int bdsr3_50x35 = 2130837665;
    public static final int bdsr3_75x53 = 2130837666;
    /**
     * The last bd groups, bdsrs1 to bdsrs3, hold stems 2130838722 to 2130838724. bdsrs375x53 at
     * 2130837678 is the last sized bd value.
     */
    public static final int bdsrs1 = 2130838722;
    public static final int bdsrs1100x70 = 2130837667;
    public static final int bdsrs150x35 = 2130837669;
    public static final int bdsrs175x53 = 2130837670;
    public static final int bdsrs2 = 2130838723;
    public static final int bdsrs2100x70 = 2130837671;
    public static final int bdsrs250x35 = 2130837673;
    public static final int bdsrs275x53 = 2130837674;
    public static final int bdsrs3 = 2130838724;
    public static final int bdsrs3100x70 = 2130837675;
    public static final int bdsrs350x35 = 2130837677;
    public static final int bdsrs375x53 = 2130837678;
    /**
     * The btn_ and button_ fields take the seven values right after bdsrs375x53: 2130837679 to
     * 2130837685, one per line. Because of them the next sized entry, bw____100x70, is 2130837686,
     * eight above bdsrs3100x70's 2130837675 rather than four.
     */
    public static final int btn_donotparticipate = 2130837679;
    public static final int btn_donotparticipate_pressed = 2130837680;
    public static final int btn_participate = 2130837681;
    public static final int btn_participate_pressed = 2130837682;
    public static final int button_donotparticipate_selector = 2130837683;
    public static final int button_participate_selector = 2130837684;
    public static final int button_text_color = 2130837685;
    /**
     * The stem run goes straight on across families: bw____ holds 2130838725, one above the last
     * bd stem, bdsrs3 at 2130838724. Its sized entries restart the four-per-group stride at
     * 2130837686.
     */
    public static final int bw____ = 2130838725;
    public static final int bw____100x70 = 2130837686;
    public static final int bw____50x35 = 2130837688;
    public static final int bw____75x53 = 2130837689;
    /**
     * Each bw group repeats the bd layout with its own numbers. Stem bwg1__ is 2130838726, and its
     * sized entries are 2130837690, 2130837692 and 2130837693.
     */
    public static final int bwg1__ = 2130838726;
    public static final int bwg1__100x70 = 2130837690;
    public static final int bwg1__50x35 = 2130837692;
    public static final int bwg1__75x53 = 2130837693;
    public static final int bwg2__ = 2130838727;
    public static final int bwg2__100x70 = 2130837694;
    public static final int bwg2__50x35 = 2130837696;
    public static final int bwg2__75x53 = 2130837697;
    public static final int bwg3__ = 2130838728;
    public static final int bwg3__100x70 = 2130837698;
    public static final int bwg3__50x35 = 2130837700;
    public static final int bwg3__75x53 = 2130837701;
    public static final int bwgr1_ = 2130838729;
    public static final int bwgr1_100x70 = 2130837702;
    public static final int bwgr1_50x35 = 2130837704;
    public static final int bwgr1_75x53 = 2130837705;
    public static final int bwgr2_ = 2130838730;
    public static final int bwgr2_100x70 = 2130837706;
    public static final int bwgr2_50x35 = 2130837708;
    public static final int bwgr2_75x53 = 2130837709;
    public static final int bwr1__ = 2130838731;
    public static final int bwr1__100x70 = 2130837710;
    public static final int bwr1__50x35 = 2130837712;
    public static final int bwr1__75x53 = 2130837713;
    public static final int bwr2__ = 2130838732;
    public static final int bwr2__100x70 = 2130837714;
    public static final int bwr2__50x35 = 2130837716;
    public static final int bwr2__75x53 = 2130837717;
    public static final int bwr3__ = 2130838733;
    public static final int bwr3__100x70 = 2130837718;
    public static final int bwr3__50x35 = 2130837720;
    public static final int bwr3__75x53 = 2130837721;
    /**
     * bws1__ has stem 2130838734. Its sized entries begin at 2130837722, four above bwr3__100x70's
     * 2130837718.
     */
    public static final int bws1__ = 2130838734;
    public static final int bws1__100x70 = 2130837722;
    public static final int bws1__50x35 = 2130837724;
    public static final int bws1__75x53 = 2130837725;
    public static final int bws2__ = 2130838735;
    public static final int bws2__100x70 = 2130837726;
    public static final int bws2__50x35 = 2130837728;
    public static final int bws2__75x53 = 2130837729;
    public static final int bws3__ = 2130838736;
    public static final int bws3__100x70 = 2130837730;
    public static final int bws3__50x35 = 2130837732;
    public static final int bws3__75x53 = 2130837733;
    public static final int bwsg__ = 2130838737;
    public static final int bwsg__100x70 = 2130837734;
    public static final int bwsg__50x35 = 2130837736;
    public static final int bwsg__75x53 = 2130837737;
    public static final int bwsn1_ = 2130838738;
    /**
     * This value, 2130837738, directly follows bwsg__75x53's 2130837737. It is still on the
     * stride: 2130837734 on bwsg__100x70 plus 4 gives 2130837738.
     */
    public static final int bwsn1_100x70 = 2130837738;
    public static final int bwsn1_50x35 = 2130837740;
    public static final int bwsn1_75x53 = 2130837741;
    public static final int bwsn2_ = 2130838739;
    public static final int bwsn2_100x70 = 2130837742;
    public static final int bwsn2_50x35 = 2130837744;
    public static final int bwsn2_75x53 = 2130837745;
    public static final int bwsn3_ = 2130838740;
    public static final int bwsn3_100x70 = 2130837746;
    public static final int bwsn3_50x35 = 2130837748;
    public static final int bwsn3_75x53 = 2130837749;
    /**
     * As with bdsns1, the stem bwsns1 has no padding, so its suffixed names read bwsns1100x70 and
     * so on. Stem 2130838741 and sized entries 2130837750, 2130837752 and 2130837753 follow the
     * usual offsets.
     */
    public static final int bwsns1 = 2130838741;
    public static final int bwsns1100x70 = 2130837750;
    public static final int bwsns150x35 = 2130837752;
    public static final int bwsns175x53 = 2130837753;
    public static final int bwsns2 = 2130838742;
    public static final int bwsns2100x70 = 2130837754;
    public static final int bwsns250x35 = 2130837756;
    public static final int bwsns275x53 = 2130837757;
    public static final int bwsns3 = 2130838743;
    public static final int bwsns3100x70 = 2130837758;
    public static final int bwsns350x35 = 2130837760;
    public static final int bwsns375x53 = 2130837761;
    public static final int bwsr1_ = 2130838744;
    public static final int bwsr1_100x70 = 2130837762;
    public static final int bwsr1_50x35 = 2130837764;
    public static final int bwsr1_75x53 = 2130837765;
    public static final int bwsr2_ = 2130838745;
    public static final int bwsr2_100x70 = 2130837766;
    public static final int bwsr2_50x35 = 2130837768;
    public static final int bwsr2_75x53 = 2130837769;
    public static final int bwsr3_ = 2130838746;
    public static final int bwsr3_100x70 = 2130837770;
    public static final int bwsr3_50x35 = 2130837772;
    public static final int bwsr3_75x53 = 2130837773;
    public static final int bwsrs1 = 2130838747;
    public static final int bwsrs1100x70 = 2130837774;
    public static final int bwsrs150x35 = 2130837776;
    public static final int bwsrs175x53 = 2130837777;
    public static final int bwsrs2 = 2130838748;
    public static final int bwsrs2100x70 = 2130837778;
    public static final int bwsrs250x35 = 2130837780;
    public static final int bwsrs275x53 = 2130837781;
    /**
     * bwsrs3 closes the bw family with stem 2130838749. Its 75x53 entry at 2130837785 is followed
     * directly by the next field on 2130837786.
     */
    public static final int bwsrs3 = 2130838749;
    public static final int bwsrs3100x70 = 2130837782;
    public static final int bwsrs350x35 = 2130837784;
    public static final int bwsrs375x53 = 2130837785;
    /**
     * The com_facebook_ fields run one per line from 2130837786 to 2130837803, 18 values on 18
     * lines, picking up one above bwsrs375x53.
     */
    public static final int com_facebook_button_background = 2130837786;
    public static final int com_facebook_button_icon = 2130837787;
    public static final int com_facebook_button_like_background = 2130837788;
    public static final int com_facebook_button_like_icon_selected = 2130837789;
    public static final int com_facebook_button_login_silver_background = 2130837790;
    public static final int com_facebook_button_send_background = 2130837791;
    public static final int com_facebook_button_send_icon = 2130837792;
    public static final int com_facebook_close = 2130837793;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837794;
    public static final int com_facebook_profile_picture_blank_square = 2130837795;
    public static final int com_facebook_tooltip_black_background = 2130837796;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837797;
    public static final int com_facebook_tooltip_black_topnub = 2130837798;
    public static final int com_facebook_tooltip_black_xout = 2130837799;
    public static final int com_facebook_tooltip_blue_background = 2130837800;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837801;
    public static final int com_facebook_tooltip_blue_topnub = 2130837802;
    public static final int com_facebook_tooltip_blue_xout = 2130837803;
    /**
     * The common_ fields continue the one-per-line run from 2130837804 to 2130837845, 42 values on
     * 42 lines. Inside the run the dark and light variants alternate in blocks of five, each block
     * rising by one per state name.
     */
    public static final int common_full_open_on_phone = 2130837804;
    public static final int common_google_signin_btn_icon_dark = 2130837805;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837806;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837807;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837808;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837809;
    public static final int common_google_signin_btn_icon_light = 2130837810;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837811;
    public static final int common_google_signin_btn_icon_light_focused = 2130837812;
    public static final int common_google_signin_btn_icon_light_normal = 2130837813;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837814;
    public static final int common_google_signin_btn_text_dark = 2130837815;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837816;
    public static final int common_google_signin_btn_text_dark_focused = 2130837817;
    public static final int common_google_signin_btn_text_dark_normal = 2130837818;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837819;
    public static final int common_google_signin_btn_text_light = 2130837820;
    public static final int common_google_signin_btn_text_light_disabled = 2130837821;
    public static final int common_google_signin_btn_text_light_focused = 2130837822;
    public static final int common_google_signin_btn_text_light_normal = 2130837823;
    public static final int common_google_signin_btn_text_light_pressed = 2130837824;
    public static final int common_ic_googleplayservices = 2130837825;
    public static final int common_plus_signin_btn_icon_dark = 2130837826;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837827;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837828;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837829;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837830;
    public static final int common_plus_signin_btn_icon_light = 2130837831;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837832;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837833;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837834;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837835;
    public static final int common_plus_signin_btn_text_dark = 2130837836;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837837;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837838;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837839;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837840;
    public static final int common_plus_signin_btn_text_light = 2130837841;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837842;
    public static final int common_plus_signin_btn_text_light_focused = 2130837843;
    public static final int common_plus_signin_btn_text_light_normal = 2130837844;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837845;
    /**
     * design_fab_background, design_snackbar_background and drawer_shadow take 2130837846 to
     * 2130837848, still one per line after the common_ run.
     */
    public static final int design_fab_background = 2130837846;
    public static final int design_snackbar_background = 2130837847;
    public static final int drawer_shadow = 2130837848;
    /**
     * From here the ic_ values rise but no longer one per line. This first one is 13 above
     * drawer_shadow's 2130837848, and later 2130837883 on ic_close_white_36px is followed by
     * 2130837885. So no ic_ value may be computed from its neighbour by adding one.
     */
    public static final int ic_action_peltezo_cancel = 2130837861;
    public static final int ic_action_peltezo_refresh = 2130837862;
    /**
     * ic_action_map_red is declared after the two ic_action_peltezo_ fields and its value,
     * 2130837863, is above theirs, so the values here follow declaration order rather than an
     * order of names.
     */
    public static final int ic_action_map_red = 2130837863;
    public static final int ic_action_search_grey_24px = 2130837864;
    public static final int ic_action_search_grey_36px = 2130837865;
    public static final int ic_action_search_white_24px = 2130837866;
    public static final int ic_action_search_white_36px = 2130837867;
    /**
     * The arrow, close and delete groups each list grey 24px, grey 36px, white 24px and white 36px
     * in that order, with values rising by one inside each group. For ic_arrow_back_ that is
     * 2130837868 to 2130837871.
     */
    public static final int ic_arrow_back_grey_24px = 2130837868;
    public static final int ic_arrow_back_grey_36px = 2130837869;
    public static final int ic_arrow_back_white_24px = 2130837870;
    public static final int ic_arrow_back_white_36px = 2130837871;
    public static final int ic_arrow_forward_grey_24px = 2130837872;
    public static final int ic_arrow_forward_grey_36px = 2130837873;
    public static final int ic_arrow_forward_white_24px = 2130837874;
    public static final int ic_arrow_forward_white_36px = 2130837875;
    public static final int ic_arrow_right_grey_24px = 2130837876;
    public static final int ic_arrow_right_grey_36px = 2130837877;
    public static final int ic_arrow_right_white_24px = 2130837878;
    public static final int ic_arrow_right_white_36px = 2130837879;
    public static final int ic_close_grey_24px = 2130837880;
    public static final int ic_close_grey_36px = 2130837881;
    public static final int ic_close_white_24px = 2130837882;
    public static final int ic_close_white_36px = 2130837883;
    public static final int ic_delete_grey_24px = 2130837885;
    public static final int ic_delete_grey_36px = 2130837886;
    public static final int ic_delete_white_24px = 2130837887;
    public static final int ic_delete_white_36px = 2130837888;
    /**
     * Two fields differ only in the doubled underscore: ic_gps__not_fixed_grey_24px holds
     * 2130837890 and ic_gps_not_fixed_grey_24px holds 2130837895. Both compile wherever an int is
     * wanted, so mixing them up gives no error but yields a different number.
     */
    public static final int ic_gps__not_fixed_grey_24px = 2130837890;
    public static final int ic_gps_fixed_grey_24px = 2130837891;
    public static final int ic_gps_fixed_grey_36px = 2130837892;
    public static final int ic_gps_fixed_white_24px = 2130837893;
    public static final int ic_gps_fixed_white_36px = 2130837894;
    /**
     * The not_fixed group below has all four entries, 2130837895 to 2130837898. The fixed and off
     * groups around it follow the same grey and white, 24px and 36px layout.
     */
    public static final int ic_gps_not_fixed_grey_24px = 2130837895;
    public static final int ic_gps_not_fixed_grey_36px = 2130837896;
    public static final int ic_gps_not_fixed_white_24px = 2130837897;
    public static final int ic_gps_not_fixed_white_36px = 2130837898;
    public static final int ic_gps_off_grey_24px = 2130837899;
    public static final int ic_gps_off_grey_36px = 2130837900;
    public static final int ic_gps_off_white_24px = 2130837901;
    public static final int ic_gps_off_white_36px = 2130837902;
    /**
     * ic_hook at 2130837904 comes before the location group at 2130837905 to 2130837908.
     * wo_ic_hook further down has an unrelated value, 2130838595.
     */
    public static final int ic_hook = 2130837904;
    public static final int ic_location_grey_24px = 2130837905;
    public static final int ic_location_grey_36px = 2130837906;
    public static final int ic_location_white_24px = 2130837907;
    public static final int ic_location_white_36px = 2130837908;
    public static final int ic_menu = 2130837909;
    public static final int ic_more_vert_grey_24px = 2130837910;
    public static final int ic_more_vert_grey_36px = 2130837911;
    public static final int ic_more_vert_white_24px = 2130837912;
    public static final int ic_more_vert_white_36px = 2130837913;
    /**
     * The pause group declares only three of its four entries with initializers: 2130837914,
     * 2130837915 and 2130837916. Its white 36px entry is a blank final set to 2130837917 in the
     * static block, one above ic_pause_white_24px.
     */
    public static final int ic_pause_grey_24px = 2130837914;
    public static final int ic_pause_grey_36px = 2130837915;
    public static final int ic_pause_white_24px = 2130837916;
    /**
     * The play group works the same way. The three initialized entries are 2130837918 to
     * 2130837920, and ic_play_white_36px gets 2130837921 in the static block, one above
     * ic_play_white_24px.
     */
    public static final int ic_play_grey_24px = 2130837918;
    public static final int ic_play_grey_36px = 2130837919;
    public static final int ic_play_white_24px = 2130837920;
    public static final int ic_premium_info = 2130837923;
    public static final int ic_refresh_grey_24px = 2130837924;
    public static final int ic_refresh_grey_36px = 2130837925;
    public static final int ic_refresh_white_24px = 2130837926;
    public static final int ic_refresh_white_36px = 2130837927;
    /**
     * The reorder group mixes suffixes: ic_reorder_black_36dp ends in dp while its grey siblings
     * end in px. Code that assembles these names from parts must use each name exactly as written.
     * Its values 2130837928 to 2130837930 still rise by one.
     */
    public static final int ic_reorder_black_36dp = 2130837928;
    public static final int ic_reorder_grey_24px = 2130837929;
    public static final int ic_reorder_grey_36px = 2130837930;
    public static final int ic_share_grey_24px = 2130837931;
    public static final int ic_share_grey_36px = 2130837932;
    public static final int ic_share_white_24px = 2130837933;
    public static final int ic_share_white_36px = 2130837934;
    public static final int ic_star_white_24dp = 2130837936;
    /**
     * The stop group has three initialized entries, 2130837937 to 2130837939. ic_stop_white_36px
     * is assigned 2130837940 in the static block, one above ic_stop_white_24px, matching how the
     * pause and play groups are split.
     */
    public static final int ic_stop_grey_24px = 2130837937;
    public static final int ic_stop_grey_36px = 2130837938;
    public static final int ic_stop_white_24px = 2130837939;
    public static final int ic_upload = 2130837942;
    /**
     * The five lightning_ fields take 2130837960 to 2130837964. The order by value is extreme,
     * faint, heavy, light, moderate, which is declaration order and not any ranking of the words.
     */
    public static final int lightning_extreme = 2130837960;
    public static final int lightning_faint = 2130837961;
    public static final int lightning_heavy = 2130837962;
    public static final int lightning_light = 2130837963;
    public static final int lightning_moderate = 2130837964;
    /**
     * logo at 2130837965 sits between the lightning_ run and mb____100x70 at 2130837966, so the mb
     * sized entries start one above it.
     */
    public static final int logo = 2130837965;
    /**
     * The mb stem run continues from the bw stems: mb____ is 2130838750, one above bwsrs3's
     * 2130838749. Its sized entries start the mb stride at 2130837966.
     */
    public static final int mb____ = 2130838750;
    public static final int mb____100x70 = 2130837966;
    public static final int mb____50x35 = 2130837968;
    public static final int mb____75x53 = 2130837969;
    public static final int mbg1__ = 2130838751;
    public static final int mbg1__100x70 = 2130837970;
    public static final int mbg1__50x35 = 2130837972;
    public static final int mbg1__75x53 = 2130837973;
    public static final int mbg2__ = 2130838752;
    public static final int mbg2__100x70 = 2130837974;
    public static final int mbg2__50x35 = 2130837976;
    public static final int mbg2__75x53 = 2130837977;
    public static final int mbg3__ = 2130838753;
    public static final int mbg3__100x70 = 2130837978;
    public static final int mbg3__50x35 = 2130837980;
    public static final int mbg3__75x53 = 2130837981;
    /**
     * Stem mbgr1_ is 2130838754. Its sized entries 2130837982, 2130837984 and 2130837985 follow
     * from mbg3__100x70's 2130837978 plus four.
     */
    public static final int mbgr1_ = 2130838754;
    public static final int mbgr1_100x70 = 2130837982;
    public static final int mbgr1_50x35 = 2130837984;
    public static final int mbgr1_75x53 = 2130837985;
    public static final int mbgr2_ = 2130838755;
    public static final int mbgr2_100x70 = 2130837986;
    public static final int mbgr2_50x35 = 2130837988;
    public static final int mbgr2_75x53 = 2130837989;
    public static final int mbr1__ = 2130838756;
    public static final int mbr1__100x70 = 2130837990;
    public static final int mbr1__50x35 = 2130837992;
    public static final int mbr1__75x53 = 2130837993;
    public static final int mbr2__ = 2130838757;
    public static final int mbr2__100x70 = 2130837994;
    public static final int mbr2__50x35 = 2130837996;
    public static final int mbr2__75x53 = 2130837997;
    public static final int mbr3__ = 2130838758;
    public static final int mbr3__100x70 = 2130837998;
    public static final int mbr3__50x35 = 2130838000;
    public static final int mbr3__75x53 = 2130838001;
    public static final int mbs1__ = 2130838759;
    public static final int mbs1__100x70 = 2130838002;
    public static final int mbs1__50x35 = 2130838004;
    public static final int mbs1__75x53 = 2130838005;
    public static final int mbs2__ = 2130838760;
    public static final int mbs2__100x70 = 2130838006;
    public static final int mbs2__50x35 = 2130838008;
    public static final int mbs2__75x53 = 2130838009;
    public static final int mbs3__ = 2130838761;
    public static final int mbs3__100x70 = 2130838010;
    public static final int mbs3__50x35 = 2130838012;
    public static final int mbs3__75x53 = 2130838013;
    public static final int mbsg__ = 2130838762;
    public static final int mbsg__100x70 = 2130838014;
    public static final int mbsg__50x35 = 2130838016;
    public static final int mbsg__75x53 = 2130838017;
    public static final int mbsn1_ = 2130838763;
    public static final int mbsn1_100x70 = 2130838018;
    public static final int mbsn1_50x35 = 2130838020;
    public static final int mbsn1_75x53 = 2130838021;
    public static final int mbsn2_ = 2130838764;
    public static final int mbsn2_100x70 = 2130838022;
    public static final int mbsn2_50x35 = 2130838024;
    public static final int mbsn2_75x53 = 2130838025;
    public static final int mbsn3_ = 2130838765;
    public static final int mbsn3_100x70 = 2130838026;
    public static final int mbsn3_50x35 = 2130838028;
    public static final int mbsn3_75x53 = 2130838029;
    /**
     * mbsns1 has no padding, so its sized names run together as mbsns1100x70 and so on. Stem
     * 2130838766, sized 2130838030, 2130838032 and 2130838033.
     */
    public static final int mbsns1 = 2130838766;
    public static final int mbsns1100x70 = 2130838030;
    public static final int mbsns150x35 = 2130838032;
    public static final int mbsns175x53 = 2130838033;
    public static final int mbsns2 = 2130838767;
    public static final int mbsns2100x70 = 2130838034;
    public static final int mbsns250x35 = 2130838036;
    public static final int mbsns275x53 = 2130838037;
    public static final int mbsns3 = 2130838768;
    public static final int mbsns3100x70 = 2130838038;
    public static final int mbsns350x35 = 2130838040;
    public static final int mbsns375x53 = 2130838041;
    public static final int mbsr1_ = 2130838769;
    public static final int mbsr1_100x70 = 2130838042;
    public static final int mbsr1_50x35 = 2130838044;
    public static final int mbsr1_75x53 = 2130838045;
    public static final int mbsr2_ = 2130838770;
    public static final int mbsr2_100x70 = 2130838046;
    public static final int mbsr2_50x35 = 2130838048;
    public static final int mbsr2_75x53 = 2130838049;
    public static final int mbsr3_ = 2130838771;
    public static final int mbsr3_100x70 = 2130838050;
    public static final int mbsr3_50x35 = 2130838052;
    public static final int mbsr3_75x53 = 2130838053;
    public static final int mbsrs1 = 2130838772;
    public static final int mbsrs1100x70 = 2130838054;
    public static final int mbsrs150x35 = 2130838056;
    public static final int mbsrs175x53 = 2130838057;
    public static final int mbsrs2 = 2130838773;
    public static final int mbsrs2100x70 = 2130838058;
    public static final int mbsrs250x35 = 2130838060;
    public static final int mbsrs275x53 = 2130838061;
    public static final int mbsrs3 = 2130838774;
    public static final int mbsrs3100x70 = 2130838062;
    public static final int mbsrs350x35 = 2130838064;
    public static final int mbsrs375x53 = 2130838065;
    /**
     * The md family follows mb without a break on either run. Stem md____ is 2130838775, one above
     * mbsrs3's 2130838774, and md____100x70 is 2130838066, one above mbsrs375x53's 2130838065.
     */
    public static final int md____ = 2130838775;
    public static final int md____100x70 = 2130838066;
    public static final int md____50x35 = 2130838068;
    public static final int md____75x53 = 2130838069;
    public static final int mdg1__ = 2130838776;
    public static final int mdg1__100x70 = 2130838070;
    public static final int mdg1__50x35 = 2130838072;
    public static final int mdg1__75x53 = 2130838073;
    public static final int mdg2__ = 2130838777;
    public static final int mdg2__100x70 = 2130838074;
    public static final int mdg2__50x35 = 2130838076;
    public static final int mdg2__75x53 = 2130838077;
    public static final int mdg3__ = 2130838778;
    public static final int mdg3__100x70 = 2130838078;
    public static final int mdg3__50x35 = 2130838080;
    public static final int mdg3__75x53 = 2130838081;
    public static final int mdgr1_ = 2130838779;
    public static final int mdgr1_100x70 = 2130838082;
    public static final int mdgr1_50x35 = 2130838084;
    public static final int mdgr1_75x53 = 2130838085;
    public static final int mdgr2_ = 2130838780;
    public static final int mdgr2_100x70 = 2130838086;
    public static final int mdgr2_50x35 = 2130838088;
    public static final int mdgr2_75x53 = 2130838089;
    public static final int mdr1__ = 2130838781;
    public static final int mdr1__100x70 = 2130838090;
    public static final int mdr1__50x35 = 2130838092;
    public static final int mdr1__75x53 = 2130838093;
    public static final int mdr2__ = 2130838782;
    public static final int mdr2__100x70 = 2130838094;
    public static final int mdr2__50x35 = 2130838096;
    public static final int mdr2__75x53 = 2130838097;
    public static final int mdr3__ = 2130838783;
    public static final int mdr3__100x70 = 2130838098;
    public static final int mdr3__50x35 = 2130838100;
    public static final int mdr3__75x53 = 2130838101;
    /**
     * Stem mds1__ is 2130838784. Its sized entries 2130838102, 2130838104 and 2130838105 are four
     * above the matching entries of mdr3__.
     */
    public static final int mds1__ = 2130838784;
    public static final int mds1__100x70 = 2130838102;
    public static final int mds1__50x35 = 2130838104;
    public static final int mds1__75x53 = 2130838105;
    public static final int mds2__ = 2130838785;
    public static final int mds2__100x70 = 2130838106;
    public static final int mds2__50x35 = 2130838108;
    public static final int mds2__75x53 = 2130838109;
    public static final int mds3__ = 2130838786;
    public static final int mds3__100x70 = 2130838110;
    public static final int mds3__50x35 = 2130838112;
    public static final int mds3__75x53 = 2130838113;
    public static final int mdsg__ = 2130838787;
    public static final int mdsg__100x70 = 2130838114;
    public static final int mdsg__50x35 = 2130838116;
    public static final int mdsg__75x53 = 2130838117;
    public static final int mdsn1_ = 2130838788;
    public static final int mdsn1_100x70 = 2130838118;
    public static final int mdsn1_50x35 = 2130838120;
    public static final int mdsn1_75x53 = 2130838121;
    public static final int mdsn2_ = 2130838789;
    public static final int mdsn2_100x70 = 2130838122;
    public static final int mdsn2_50x35 = 2130838124;
    public static final int mdsn2_75x53 = 2130838125;
    public static final int mdsn3_ = 2130838790;
    public static final int mdsn3_100x70 = 2130838126;
    public static final int mdsn3_50x35 = 2130838128;
    public static final int mdsn3_75x53 = 2130838129;
    public static final int mdsns1 = 2130838791;
    public static final int mdsns1100x70 = 2130838130;
    public static final int mdsns150x35 = 2130838132;
    public static final int mdsns175x53 = 2130838133;
    public static final int mdsns2 = 2130838792;
    public static final int mdsns2100x70 = 2130838134;
    public static final int mdsns250x35 = 2130838136;
    public static final int mdsns275x53 = 2130838137;
    public static final int mdsns3 = 2130838793;
    public static final int mdsns3100x70 = 2130838138;
    public static final int mdsns350x35 = 2130838140;
    public static final int mdsns375x53 = 2130838141;
    public static final int mdsr1_ = 2130838794;
    public static final int mdsr1_100x70 = 2130838142;
    public static final int mdsr1_50x35 = 2130838144;
    public static final int mdsr1_75x53 = 2130838145;
    public static final int mdsr2_ = 2130838795;
    public static final int mdsr2_100x70 = 2130838146;
    public static final int mdsr2_50x35 = 2130838148;
    public static final int mdsr2_75x53 = 2130838149;
    public static final int mdsr3_ = 2130838796;
    public static final int mdsr3_100x70 = 2130838150;
    public static final int mdsr3_50x35 = 2130838152;
    public static final int mdsr3_75x53 = 2130838153;
    public static final int mdsrs1 = 2130838797;
    public static final int mdsrs1100x70 = 2130838154;
    public static final int mdsrs150x35 = 2130838156;
    public static final int mdsrs175x53 = 2130838157;
    public static final int mdsrs2 = 2130838798;
    public static final int mdsrs2100x70 = 2130838158;
    public static final int mdsrs250x35 = 2130838160;
    public static final int mdsrs275x53 = 2130838161;
    /**
     * mdsrs3 ends the md family. Stem 2130838799 is one below mm____'s 2130838800, and the 75x53
     * entry at 2130838165 is one below the first messenger_ field.
     */
    public static final int mdsrs3 = 2130838799;
    public static final int mdsrs3100x70 = 2130838162;
    public static final int mdsrs350x35 = 2130838164;
    public static final int mdsrs375x53 = 2130838165;
    /**
     * The nine messenger_ fields take 2130838166 to 2130838174 one per line. That places
     * mm____100x70 at 2130838175, nine above mdsrs3100x70's 2130838162 plus four.
     */
    public static final int messenger_bubble_large_blue = 2130838166;
    public static final int messenger_bubble_large_white = 2130838167;
    public static final int messenger_bubble_small_blue = 2130838168;
    public static final int messenger_bubble_small_white = 2130838169;
    public static final int messenger_button_blue_bg_round = 2130838170;
    public static final int messenger_button_blue_bg_selector = 2130838171;
    public static final int messenger_button_send_round_shadow = 2130838172;
    public static final int messenger_button_white_bg_round = 2130838173;
    public static final int messenger_button_white_bg_selector = 2130838174;
    /**
     * mm____, mo____ and ms____ are single groups with stems 2130838800, 2130838801 and
     * 2130838802. Their sized entries are 2130838175, 2130838177, 2130838178, then 2130838179,
     * 2130838181, 2130838182, then 2130838183, 2130838185, 2130838186.
     */
    public static final int mm____ = 2130838800;
    public static final int mm____100x70 = 2130838175;
    public static final int mm____50x35 = 2130838177;
    public static final int mm____75x53 = 2130838178;
    public static final int mo____ = 2130838801;
    public static final int mo____100x70 = 2130838179;
    public static final int mo____50x35 = 2130838181;
    public static final int mo____75x53 = 2130838182;
    public static final int ms____ = 2130838802;
    public static final int ms____100x70 = 2130838183;
    public static final int ms____50x35 = 2130838185;
    public static final int ms____75x53 = 2130838186;
    /**
     * mtopography_m4 takes 2130838187, the value the four-per-group stride would give the next
     * 100x70 entry. As a result mw____100x70 is 2130838188, five above ms____100x70's 2130838183
     * rather than four.
     */
    public static final int mtopography_m4 = 2130838187;
    /**
     * Stem mw____ is 2130838803, one above ms____. From 2130838188 the mw sized entries go back to
     * the usual four-per-group stride.
     */
    public static final int mw____ = 2130838803;
    public static final int mw____100x70 = 2130838188;
    public static final int mw____50x35 = 2130838190;
    public static final int mw____75x53 = 2130838191;
    public static final int mwg1__ = 2130838804;
    public static final int mwg1__100x70 = 2130838192;
    public static final int mwg1__50x35 = 2130838194;
    public static final int mwg1__75x53 = 2130838195;
    public static final int mwg2__ = 2130838805;
    public static final int mwg2__100x70 = 2130838196;
    public static final int mwg2__50x35 = 2130838198;
    public static final int mwg2__75x53 = 2130838199;
    public static final int mwg3__ = 2130838806;
    public static final int mwg3__100x70 = 2130838200;
    public static final int mwg3__50x35 = 2130838202;
    public static final int mwg3__75x53 = 2130838203;
    public static final int mwgr1_ = 2130838807;
    public static final int mwgr1_100x70 = 2130838204;
    public static final int mwgr1_50x35 = 2130838206;
    public static final int mwgr1_75x53 = 2130838207;
    public static final int mwgr2_ = 2130838808;
    public static final int mwgr2_100x70 = 2130838208;
    public static final int mwgr2_50x35 = 2130838210;
    public static final int mwgr2_75x53 = 2130838211;
    public static final int mwr1__ = 2130838809;
    public static final int mwr1__100x70 = 2130838212;
    public static final int mwr1__50x35 = 2130838214;
    public static final int mwr1__75x53 = 2130838215;
    public static final int mwr2__ = 2130838810;
    public static final int mwr2__100x70 = 2130838216;
    public static final int mwr2__50x35 = 2130838218;
    public static final int mwr2__75x53 = 2130838219;
    public static final int mwr3__ = 2130838811;
    public static final int mwr3__100x70 = 2130838220;
    public static final int mwr3__50x35 = 2130838222;
    public static final int mwr3__75x53 = 2130838223;
    public static final int mws1__ = 2130838812;
    public static final int mws1__100x70 = 2130838224;
    public static final int mws1__50x35 = 2130838226;
    public static final int mws1__75x53 = 2130838227;
    public static final int mws2__ = 2130838813;
    public static final int mws2__100x70 = 2130838228;
    public static final int mws2__50x35 = 2130838230;
    public static final int mws2__75x53 = 2130838231;
    public static final int mws3__ = 2130838814;
    public static final int mws3__100x70 = 2130838232;
    public static final int mws3__50x35 = 2130838234;
    public static final int mws3__75x53 = 2130838235;
    public static final int mwsg__ = 2130838815;
    public static final int mwsg__100x70 = 2130838236;
    public static final int mwsg__50x35 = 2130838238;
    public static final int mwsg__75x53 = 2130838239;
    public static final int mwsn1_ = 2130838816;
    public static final int mwsn1_100x70 = 2130838240;
    public static final int mwsn1_50x35 = 2130838242;
    public static final int mwsn1_75x53 = 2130838243;
    public static final int mwsn2_ = 2130838817;
    public static final int mwsn2_100x70 = 2130838244;
    public static final int mwsn2_50x35 = 2130838246;
    public static final int mwsn2_75x53 = 2130838247;
    public static final int mwsn3_ = 2130838818;
    public static final int mwsn3_100x70 = 2130838248;
    public static final int mwsn3_50x35 = 2130838250;
    public static final int mwsn3_75x53 = 2130838251;
    /**
     * mwsns1 has no padding, so its sized names are mwsns1100x70, mwsns150x35 and mwsns175x53.
     * Values: stem 2130838819, sized 2130838252, 2130838254 and 2130838255.
     */
    public static final int mwsns1 = 2130838819;
    public static final int mwsns1100x70 = 2130838252;
    public static final int mwsns150x35 = 2130838254;
    public static final int mwsns175x53 = 2130838255;
    public static final int mwsns2 = 2130838820;
    public static final int mwsns2100x70 = 2130838256;
    public static final int mwsns250x35 = 2130838258;
    public static final int mwsns275x53 = 2130838259;
    public static final int mwsns3 = 2130838821;
    public static final int mwsns3100x70 = 2130838260;
    public static final int mwsns350x35 = 2130838262;
    public static final int mwsns375x53 = 2130838263;
    public static final int mwsr1_ = 2130838822;
    public static final int mwsr1_100x70 = 2130838264;
    public static final int mwsr1_50x35 = 2130838266;
    public static final int mwsr1_75x53 = 2130838267;
    public static final int mwsr2_ = 2130838823;
    public static final int mwsr2_100x70 = 2130838268;
    public static final int mwsr2_50x35 = 2130838270;
    public static final int mwsr2_75x53 = 2130838271;
    public static final int mwsr3_ = 2130838824;
    public static final int mwsr3_100x70 = 2130838272;
    public static final int mwsr3_50x35 = 2130838274;
    public static final int mwsr3_75x53 = 2130838275;
    public static final int mwsrs1 = 2130838825;
    public static final int mwsrs1100x70 = 2130838276;
    public static final int mwsrs150x35 = 2130838278;
    public static final int mwsrs175x53 = 2130838279;
    public static final int mwsrs2 = 2130838826;
    public static final int mwsrs2100x70 = 2130838280;
    public static final int mwsrs250x35 = 2130838282;
    public static final int mwsrs275x53 = 2130838283;
    /**
     * mwsrs3 closes the mw family with stem 2130838827. Its 75x53 entry at 2130838287 is one below
     * nb____100x70.
     */
    public static final int mwsrs3 = 2130838827;
    public static final int mwsrs3100x70 = 2130838284;
    public static final int mwsrs350x35 = 2130838286;
    public static final int mwsrs375x53 = 2130838287;
    /**
     * nb____, nm____ and ns____ are single groups with stems 2130838828 to 2130838830. Their sized
     * entries continue the stride: 2130838288, 2130838292 and 2130838296 for the 100x70 slots.
     */
    public static final int nb____ = 2130838828;
    public static final int nb____100x70 = 2130838288;
    public static final int nb____50x35 = 2130838290;
    public static final int nb____75x53 = 2130838291;
    public static final int nm____ = 2130838829;
    public static final int nm____100x70 = 2130838292;
    public static final int nm____50x35 = 2130838294;
    public static final int nm____75x53 = 2130838295;
    /**
     * notification_template_icon_bg holds 2130838859, larger than every other value in this class
     * and two above the top of the stem run, wbsrs3 at 2130838857.
     */
    public static final int notification_template_icon_bg = 2130838859;
    public static final int ns____ = 2130838830;
    public static final int ns____100x70 = 2130838296;
    public static final int ns____50x35 = 2130838298;
    public static final int ns____75x53 = 2130838299;
    /**
     * The two powered_by_google_ fields take 2130838301 and 2130838302. The value just below them,
     * 2130838300, belongs to pin, which is set in the static block.
     */
    public static final int powered_by_google_dark = 2130838301;
    public static final int powered_by_google_light = 2130838302;
    /**
     * radio_checked, radio_unchecked and round_dialog rise by one from 2130838304.
     * settings_devider then jumps to 2130838332, so these values are not consecutive across the
     * block.
     */
    public static final int radio_checked = 2130838304;
    public static final int radio_unchecked = 2130838305;
    public static final int round_dialog = 2130838306;
    public static final int settings_devider = 2130838332;
    /**
     * Stem so____ is 2130838831, inside the stem run between ns____ at 2130838830 and trans at
     * 2130838832. Its sized entries start at 2130838336.
     */
    public static final int so____ = 2130838831;
    public static final int so____100x70 = 2130838336;
    public static final int so____50x35 = 2130838338;
    public static final int so____75x53 = 2130838339;
    /**
     * spinner_ fields take 2130838340 to 2130838346, followed by time_moveable_background at
     * 2130838347 and the two toolbar_ fields at 2130838348 and 2130838349. topo_bg_wr_1150, set in
     * the static block to 2130838350, comes right after them.
     */
    public static final int spinner_default = 2130838340;
    public static final int spinner_disabled = 2130838341;
    public static final int spinner_focused = 2130838342;
    public static final int spinner_mode_selector = 2130838343;
    public static final int spinner_pressed = 2130838344;
    public static final int spinner_row_mode_selector = 2130838345;
    public static final int spinner_up_default = 2130838346;
    public static final int time_moveable_background = 2130838347;
    public static final int toolbar_button_background = 2130838348;
    public static final int toolbar_dropshadow = 2130838349;
    /**
     * trans is a five-character stem with no padding, so its sized names are trans100x70,
     * trans50x35 and trans75x53. It is still in the stem run at 2130838832, and its sized entries
     * are 2130838351, 2130838353 and 2130838354.
     */
    public static final int trans = 2130838832;
    public static final int trans100x70 = 2130838351;
    public static final int trans50x35 = 2130838353;
    public static final int trans75x53 = 2130838354;
    /**
     * wb____100x70 is 2130838356, five above trans100x70's 2130838351, so the stride breaks again
     * here. Stem wb____ is 2130838833, and the wb stems then run one by one to 2130838857.
     */
    public static final int wb____ = 2130838833;
    public static final int wb____100x70 = 2130838356;
    public static final int wb____50x35 = 2130838358;
    public static final int wb____75x53 = 2130838359;
    public static final int wbg1__ = 2130838834;
    public static final int wbg1__100x70 = 2130838360;
    public static final int wbg1__50x35 = 2130838362;
    public static final int wbg1__75x53 = 2130838363;
    public static final int wbg2__ = 2130838835;
    public static final int wbg2__100x70 = 2130838364;
    public static final int wbg2__50x35 = 2130838366;
    public static final int wbg2__75x53 = 2130838367;
    public static final int wbg3__ = 2130838836;
    public static final int wbg3__100x70 = 2130838368;
    public static final int wbg3__50x35 = 2130838370;
    public static final int wbg3__75x53 = 2130838371;
    public static final int wbgr1_ = 2130838837;
    public static final int wbgr1_100x70 = 2130838372;
    public static final int wbgr1_50x35 = 2130838374;
    public static final int wbgr1_75x53 = 2130838375;
    public static final int wbgr2_ = 2130838838;
    public static final int wbgr2_100x70 = 2130838376;
    public static final int wbgr2_50x35 = 2130838378;
    public static final int wbgr2_75x53 = 2130838379;
    public static final int wbr1__ = 2130838839;
    public static final int wbr1__100x70 = 2130838380;
    public static final int wbr1__50x35 = 2130838382;
    public static final int wbr1__75x53 = 2130838383;
    public static final int wbr2__ = 2130838840;
    public static final int wbr2__100x70 = 2130838384;
    public static final int wbr2__50x35 = 2130838386;
    public static final int wbr2__75x53 = 2130838387;
    public static final int wbr3__ = 2130838841;
    public static final int wbr3__100x70 = 2130838388;
    public static final int wbr3__50x35 = 2130838390;
    public static final int wbr3__75x53 = 2130838391;
    public static final int wbs1__ = 2130838842;
    public static final int wbs1__100x70 = 2130838392;
    public static final int wbs1__50x35 = 2130838394;
    public static final int wbs1__75x53 = 2130838395;
    public static final int wbs2__ = 2130838843;
    public static final int wbs2__100x70 = 2130838396;
    public static final int wbs2__50x35 = 2130838398;
    public static final int wbs2__75x53 = 2130838399;
    public static final int wbs3__ = 2130838844;
    public static final int wbs3__100x70 = 2130838400;
    public static final int wbs3__50x35 = 2130838402;
    public static final int wbs3__75x53 = 2130838403;
    public static final int wbsg__ = 2130838845;
    public static final int wbsg__100x70 = 2130838404;
    public static final int wbsg__50x35 = 2130838406;
    public static final int wbsg__75x53 = 2130838407;
    public static final int wbsn1_ = 2130838846;
    public static final int wbsn1_100x70 = 2130838408;
    public static final int wbsn1_50x35 = 2130838410;
    public static final int wbsn1_75x53 = 2130838411;
    public static final int wbsn2_ = 2130838847;
    public static final int wbsn2_100x70 = 2130838412;
    public static final int wbsn2_50x35 = 2130838414;
    public static final int wbsn2_75x53 = 2130838415;
    public static final int wbsn3_ = 2130838848;
    public static final int wbsn3_100x70 = 2130838416;
    public static final int wbsn3_50x35 = 2130838418;
    public static final int wbsn3_75x53 = 2130838419;
    /**
     * wbsns1 has no padding, so its sized names read wbsns1100x70 and so on. Stem 2130838849,
     * sized 2130838420, 2130838422 and 2130838423.
     */
    public static final int wbsns1 = 2130838849;
    public static final int wbsns1100x70 = 2130838420;
    public static final int wbsns150x35 = 2130838422;
    public static final int wbsns175x53 = 2130838423;
    public static final int wbsns2 = 2130838850;
    public static final int wbsns2100x70 = 2130838424;
    public static final int wbsns250x35 = 2130838426;
    public static final int wbsns275x53 = 2130838427;
    public static final int wbsns3 = 2130838851;
    public static final int wbsns3100x70 = 2130838428;
    public static final int wbsns350x35 = 2130838430;
    public static final int wbsns375x53 = 2130838431;
    public static final int wbsr1_ = 2130838852;
    public static final int wbsr1_100x70 = 2130838432;
    public static final int wbsr1_50x35 = 2130838434;
    public static final int wbsr1_75x53 = 2130838435;
    public static final int wbsr2_ = 2130838853;
    public static final int wbsr2_100x70 = 2130838436;
    public static final int wbsr2_50x35 = 2130838438;
    public static final int wbsr2_75x53 = 2130838439;
    public static final int wbsr3_ = 2130838854;
    public static final int wbsr3_100x70 = 2130838440;
    public static final int wbsr3_50x35 = 2130838442;
    public static final int wbsr3_75x53 = 2130838443;
    public static final int wbsrs1 = 2130838855;
    public static final int wbsrs1100x70 = 2130838444;
    public static final int wbsrs150x35 = 2130838446;
    public static final int wbsrs175x53 = 2130838447;
    public static final int wbsrs2 = 2130838856;
    public static final int wbsrs2100x70 = 2130838448;
    public static final int wbsrs250x35 = 2130838450;
    public static final int wbsrs275x53 = 2130838451;
    /**
     * wbsrs3 holds 2130838857, the last of the stem run that began at bd____'s 2130838700. Its
     * sized entries end with 2130838455 on the 75x53 slot.
     */
    public static final int wbsrs3 = 2130838857;
    public static final int wbsrs3100x70 = 2130838452;
    public static final int wbsrs350x35 = 2130838454;
    public static final int wbsrs375x53 = 2130838455;
    /**
     * The wo_ fields begin at 2130838539, 84 above wbsrs375x53's 2130838455. They rise in
     * declaration order but skip values, for example 2130838556 on
     * wo_bg_rounded_corners_primary_dark_alpha followed by 2130838558. Neighbouring wo_ values
     * must therefore not be derived from one another.
     */
    public static final int wo_action_mode_background = 2130838539;
    public static final int wo_bg_menu_item = 2130838549;
    public static final int wo_bg_menu_selector = 2130838550;
    public static final int wo_bg_ripple_blue = 2130838551;
    public static final int wo_bg_ripple_gray = 2130838552;
    public static final int wo_bg_rounded_corners = 2130838553;
    public static final int wo_bg_rounded_corners_alpha = 2130838554;
    public static final int wo_bg_rounded_corners_alpha_clickable = 2130838555;
    public static final int wo_bg_rounded_corners_primary_dark_alpha = 2130838556;
    public static final int wo_bg_search_item = 2130838558;
    public static final int wo_dialog_background_light = 2130838561;
    public static final int wo_edit_text_material = 2130838563;
    public static final int wo_flap_menue = 2130838564;
    public static final int wo_highlight_edit_text_holo_light = 2130838565;
    public static final int wo_highlight_item_background_holo_light = 2130838566;
    public static final int wo_highlight_list_activated_holo = 2130838567;
    public static final int wo_highlight_list_focused_holo = 2130838568;
    public static final int wo_highlight_list_longpressed_holo = 2130838569;
    public static final int wo_highlight_list_pressed_holo_light = 2130838570;
    public static final int wo_highlight_list_selector_background_transition_holo_light = 2130838571;
    public static final int wo_highlight_list_selector_disabled_holo_light = 2130838572;
    public static final int wo_highlight_list_selector_holo_light = 2130838573;
    public static final int wo_highlight_scrubber_control_disabled_holo = 2130838574;
    public static final int wo_highlight_scrubber_control_focused_holo = 2130838575;
    public static final int wo_highlight_scrubber_control_normal_holo = 2130838576;
    public static final int wo_highlight_scrubber_control_pressed_holo = 2130838577;
    public static final int wo_highlight_scrubber_control_selector_holo_light = 2130838578;
    public static final int wo_highlight_scrubber_primary_holo = 2130838579;
    public static final int wo_highlight_scrubber_progress_horizontal_holo_light = 2130838580;
    public static final int wo_highlight_scrubber_secondary_holo = 2130838581;
    public static final int wo_highlight_scrubber_track_holo_light = 2130838582;
    public static final int wo_highlight_text_select_handle_left = 2130838583;
    public static final int wo_highlight_text_select_handle_middle = 2130838584;
    public static final int wo_highlight_text_select_handle_right = 2130838585;
    public static final int wo_highlight_textfield_activated_holo_light = 2130838586;
    public static final int wo_highlight_textfield_default_holo_light = 2130838587;
    public static final int wo_highlight_textfield_disabled_focused_holo_light = 2130838588;
    public static final int wo_highlight_textfield_disabled_holo_light = 2130838589;
    public static final int wo_highlight_textfield_focused_holo_light = 2130838590;
    public static final int wo_ic_hook = 2130838595;
    /**
     * Many wo_ItemName icons come in sets of a plain, an _active and a _selector field with
     * consecutive values, such as wo_ic_info at 2130838596 through wo_ic_info_selector at
     * 2130838598. Some sets have only two of the three, for example wo_ic_mitglied and
     * wo_ic_mitglied_active.
     */
    public static final int wo_ic_info = 2130838596;
    public static final int wo_ic_info_active = 2130838597;
    public static final int wo_ic_info_selector = 2130838598;
    public static final int wo_ic_kontakt = 2130838599;
    public static final int wo_ic_kontakt_active = 2130838600;
    public static final int wo_ic_kontakt_selector = 2130838601;
    public static final int wo_ic_login = 2130838604;
    public static final int wo_ic_login_active = 2130838605;
    public static final int wo_ic_login_selector = 2130838606;
    public static final int wo_ic_mitglied = 2130838607;
    public static final int wo_ic_mitglied_active = 2130838608;
    public static final int wo_ic_news = 2130838609;
    public static final int wo_ic_news_active = 2130838610;
    public static final int wo_ic_news_selector = 2130838611;
    public static final int wo_ic_regenradar = 2130838613;
    public static final int wo_ic_regenradar_active = 2130838614;
    public static final int wo_ic_regenradar_selector = 2130838615;
    public static final int wo_ic_rradar = 2130838616;
    public static final int wo_ic_rradar_active = 2130838617;
    public static final int wo_ic_rradar_selector = 2130838618;
    public static final int wo_ic_rradarpro = 2130838619;
    public static final int wo_ic_rradarpro_active = 2130838620;
    public static final int wo_ic_rradarpro_selector = 2130838621;
    public static final int wo_ic_search = 2130838622;
    public static final int wo_ic_search_active = 2130838623;
    public static final int wo_ic_search_selector = 2130838624;
    public static final int wo_ic_selfie_selector = 2130838625;
    public static final int wo_ic_send = 2130838626;
    public static final int wo_ic_send_active = 2130838627;
    public static final int wo_ic_send_selector = 2130838628;
    public static final int wo_ic_thumb = 2130838630;
    public static final int wo_ic_thumb_active = 2130838631;
    public static final int wo_ic_thumb_selector = 2130838632;
    public static final int wo_ic_ticker = 2130838633;
    public static final int wo_ic_ticker_active = 2130838634;
    public static final int wo_ic_ticker_selector = 2130838635;
    public static final int wo_ic_wapp = 2130838636;
    public static final int wo_ic_wapp_active = 2130838637;
    public static final int wo_ic_wapp_selector = 2130838638;
    public static final int wo_ic_wapppro = 2130838639;
    public static final int wo_ic_wapppro_active = 2130838640;
    public static final int wo_ic_wapppro_selector = 2130838641;
    public static final int wo_ic_wetter = 2130838642;
    public static final int wo_ic_wetter_active = 2130838643;
    public static final int wo_ic_wetter_selector = 2130838644;
    public static final int wo_ic_wetterradar = 2130838645;
    public static final int wo_ic_wetterradar_active = 2130838646;
    public static final int wo_ic_wetterradar_selector = 2130838647;
    public static final int wo_ic_wetterselfi = 2130838648;
    public static final int wo_ic_wetterselfi_active = 2130838649;
    /**
     * wo_ic_wo_mitglied_selector at 2130838652 is declared inside the wo_ic_wo set, between
     * wo_ic_wo_active at 2130838651 and wo_ic_wo_selector at 2130838653. Its value follows that
     * position.
     */
    public static final int wo_ic_wo = 2130838650;
    public static final int wo_ic_wo_active = 2130838651;
    public static final int wo_ic_wo_mitglied_selector = 2130838652;
    public static final int wo_ic_wo_selector = 2130838653;
    public static final int wo_ic_wradar = 2130838654;
    public static final int wo_ic_wradar_active = 2130838655;
    public static final int wo_ic_wradar_selector = 2130838656;
    public static final int wo_icn_wind_med = 2130838666;
    public static final int wo_icn_wind_strong = 2130838668;
    public static final int wo_logo = 2130838670;
    public static final int wo_premiumgrafik = 2130838676;
    public static final int wo_splashscreen_bg_wetterapp = 2130838677;
    public static final int wo_splashscreen_bg_wetterapp_landscape = 2130838678;
    public static final int wo_textfield_activated_mtrl_alpha = 2130838679;
    /**
     * The nine wo_white_scrubber_ fields take 2130838681 to 2130838689 one per line. The
     * wo_wradar_scrubber_ fields further down continue the same stretch at 2130838695 to
     * 2130838697.
     */
    public static final int wo_white_scrubber_control_disabled_holo = 2130838681;
    public static final int wo_white_scrubber_control_focused_holo = 2130838682;
    public static final int wo_white_scrubber_control_normal_holo = 2130838683;
    public static final int wo_white_scrubber_control_pressed_holo = 2130838684;
    public static final int wo_white_scrubber_control_selector_holo_light = 2130838685;
    public static final int wo_white_scrubber_primary_holo = 2130838686;
    public static final int wo_white_scrubber_progress_horizontal_holo_light = 2130838687;
    public static final int wo_white_scrubber_secondary_holo = 2130838688;
    public static final int wo_white_scrubber_track_holo_light = 2130838689;
    /**
     * wo_widget_logo and wo_widget_logo_02 take 2130838693 and 2130838694. The next four values,
     * 2130838695 to 2130838698, are held by the wo_wradar_ fields and wradar_global_background at
     * the end of the class.
     */
    public static final int wo_widget_logo = 2130838693;
    public static final int wo_widget_logo_02 = 2130838694;
    /**
     * zoomcontrol_button_bg at 2130838699 is one below bd____'s 2130838700, so the values from the
     * start of the class through the stem run join up at this point.
     */
    public static final int zoomcontrol_button_bg = 2130838699;
    /**
     * Fields declared here without an initializer are blank finals. Java requires each to be
     * assigned exactly once in the static block; leaving one out or assigning it twice is a
     * compile error. They are not constant variables, so javac does not copy their values into
     * callers, they cannot serve as switch case labels, and reading one from another class first
     * triggers this class's initialization.
     */
    public static final int pin;
    /**
     * Assigned 2130837917 in the static block, one above ic_pause_white_24px. Because it is read
     * at run time, changing that assignment reaches callers without recompiling them, unlike the
     * initialized fields.
     */
    public static final int ic_pause_white_36px;
    /**
     * Assigned 2130837921 in the static block, one above ic_play_white_24px's 2130837920.
     */
    public static final int ic_play_white_36px;
    /**
     * Assigned 2130837940 in the static block, one above ic_stop_white_24px's 2130837939 and two
     * below ic_upload's 2130837942.
     */
    public static final int ic_stop_white_36px;
    /**
     * Assigned 2130838350 in the static block, which places it between toolbar_dropshadow at
     * 2130838349 and trans100x70 at 2130838351.
     */
    public static final int topo_bg_wr_1150;
    /**
     * Declared before its plain sibling below, but its value, 2130838696, is one higher.
     * Declaration order here does not follow value order.
     */
    public static final int wo_wradar_scrubber_progress_horizontal_holo_light_highlight;
    /**
     * Assigned 2130838695 in the static block, the first of four consecutive values after
     * wo_widget_logo_02's 2130838694.
     */
    public static final int wo_wradar_scrubber_progress_horizontal_holo_light;
    /**
     * Assigned 2130838698 in the static block, one below zoomcontrol_button_bg's 2130838699.
     */
    public static final int wradar_global_background;
    /**
     * Unlike its neighbours, this field has an initializer, 2130838697. It is therefore a
     * compile-time constant that callers inline, even though it sits among the blank finals and
     * between their values 2130838696 and 2130838698.
     */
    public static final int wo_wradar_scrubber_track_holo_light = 2130838697;

    static {
        // The block runs once, during class initialization, before any outside read of a blank
        // final returns. Each assignment is an independent literal, so their order here does not
        // change any result. The block reads no other field, so no blank final is ever seen with
        // its default 0 through a chain of initialization.
        ic_pause_white_36px = 2130837917;
        ic_play_white_36px = 2130837921;
        ic_stop_white_36px = 2130837940;
        // pin gets 2130838300, between ns____75x53 at 2130838299 and powered_by_google_dark at
        // 2130838301.
        pin = 2130838300;
        // topo_bg_wr_1150 gets 2130838350. The digits in its name are part of the name and have no
        // link to the value.
        topo_bg_wr_1150 = 2130838350;
        // The two progress_horizontal fields get 2130838695 and 2130838696 in that order, the
        // reverse of how they are declared. Both are below the initialized track field's
        // 2130838697.
        wo_wradar_scrubber_progress_horizontal_holo_light = 2130838695;
        wo_wradar_scrubber_progress_horizontal_holo_light_highlight = 2130838696;
        // wradar_global_background gets 2130838698, the last of the four consecutive values from
        // 2130838695 held by the fields declared at the end of the class.
        wradar_global_background = 2130838698;
    }
}
