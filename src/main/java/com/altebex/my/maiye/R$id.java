package com.altebex.my.maiye;

/**
 * Holds one int constant per view id name, with no instances or methods. Every field is a static
 * final int set from a literal, so the compiler copies the number into each class that reads it. A
 * class compiled against an older value keeps that value until it is recompiled. Because they are
 * constant expressions, these fields can also serve as switch case labels and annotation values.
 * Each number is used once here; if two names shared a number, a switch that listed both would
 * fail to compile with a duplicate case label.
 */
public final class R$id {
    /**
     * The values run without gaps, one per field, starting here at 2131362246 and ending at
     * function_99_title1 = 2131362734, which makes 489 fields. Any entry's value equals this first
     * value plus the count of names before it. For example, chip has 52 names before it, so it is
     * 2131362246 + 52 = 2131362298. Because there are no gaps, a name inserted between two others
     * has no free number unless every later entry is shifted up by one.
     */
    public static final int checkbox_view4 = 2131362246;
    public static final int checkbox_view5 = 2131362247;
    public static final int checkbox_view6 = 2131362248;
    public static final int checkbox_view7 = 2131362249;
    public static final int checkbox_view8 = 2131362250;
    /**
     * The names are in plain character-code order, not dictionary order. Here "checkbox" sorts
     * before "checked" because 'b' comes before 'e'. An entry added out of this order would break
     * the rule that a name's position gives its value.
     */
    public static final int checked = 2131362251;
    public static final int child_banner = 2131362252;
    public static final int child_comment_list = 2131362253;
    public static final int child_discount1 = 2131362254;
    public static final int child_discount2 = 2131362255;
    public static final int child_discount3 = 2131362256;
    public static final int child_item1_discount = 2131362257;
    public static final int child_item1_goods_thumb = 2131362258;
    public static final int child_item1_thumb = 2131362259;
    public static final int child_item2_discount = 2131362260;
    public static final int child_item2_goods_thumb = 2131362261;
    public static final int child_item2_thumb = 2131362262;
    public static final int child_item3_discount = 2131362263;
    public static final int child_item3_goods_thumb = 2131362264;
    public static final int child_item3_thumb = 2131362265;
    public static final int child_item4_discount = 2131362266;
    public static final int child_item4_goods_thumb = 2131362267;
    public static final int child_item4_thumb = 2131362268;
    public static final int child_item5_discount = 2131362269;
    public static final int child_item5_goods_thumb = 2131362270;
    public static final int child_item5_thumb = 2131362271;
    public static final int child_item6_discount = 2131362272;
    public static final int child_item6_goods_thumb = 2131362273;
    public static final int child_item6_thumb = 2131362274;
    /**
     * child_item_view1 to child_item_view6 come after all the child_itemN_ names, because a digit
     * sorts before the underscore that follows "child_item". Their values are consecutive, from
     * 2131362275 to 2131362280, so these six are the only run here where value order matches the
     * digit suffix for a full set of six.
     */
    public static final int child_item_view1 = 2131362275;
    public static final int child_item_view2 = 2131362276;
    public static final int child_item_view3 = 2131362277;
    public static final int child_item_view4 = 2131362278;
    public static final int child_item_view5 = 2131362279;
    public static final int child_item_view6 = 2131362280;
    public static final int child_o_price1 = 2131362281;
    public static final int child_o_price2 = 2131362282;
    public static final int child_o_price3 = 2131362283;
    public static final int child_prent = 2131362284;
    public static final int child_prent_view = 2131362285;
    public static final int child_price1 = 2131362286;
    public static final int child_price2 = 2131362287;
    public static final int child_price3 = 2131362288;
    public static final int child_thumb1 = 2131362289;
    public static final int child_thumb2 = 2131362290;
    public static final int child_thumb3 = 2131362291;
    public static final int child_thumb4 = 2131362292;
    public static final int child_view = 2131362293;
    public static final int child_view1 = 2131362294;
    public static final int child_view2 = 2131362295;
    public static final int child_view3 = 2131362296;
    public static final int child_view4 = 2131362297;
    public static final int chip = 2131362298;
    public static final int chip1 = 2131362299;
    public static final int chip2 = 2131362300;
    public static final int chip3 = 2131362301;
    public static final int chip_group = 2131362302;
    public static final int chronometer = 2131362303;
    public static final int circle = 2131362304;
    public static final int circle_center = 2131362305;
    public static final int circle_iamge = 2131362306;
    public static final int city_icon = 2131362307;
    /**
     * Underscore is character 95 and lowercase letters start at 97. So cl_content, cl_head and
     * cl_price_info all sort before clean, even though "cl" followed by "e" might look like it
     * belongs first.
     */
    public static final int cl_content = 2131362308;
    public static final int cl_head = 2131362309;
    public static final int cl_price_info = 2131362310;
    public static final int clean = 2131362311;
    public static final int clean_btn = 2131362312;
    public static final int clean_order = 2131362313;
    public static final int clear_text = 2131362314;
    public static final int click = 2131362315;
    public static final int clip_horizontal = 2131362316;
    public static final int clip_vertical = 2131362317;
    public static final int clockwise = 2131362318;
    public static final int close = 2131362319;
    public static final int close1 = 2131362320;
    public static final int close2 = 2131362321;
    /**
     * Uppercase letters sort before underscore. So closeBtn (with 'B', 66) comes before close_btn
     * (with '_', 95), and the two values differ by one: 2131362322 and 2131362323. They are
     * separate ids despite their similar names, and each must be looked up by its exact spelling.
     */
    public static final int closeBtn = 2131362322;
    public static final int close_btn = 2131362323;
    public static final int close_icon = 2131362324;
    public static final int closest = 2131362325;
    public static final int collapseActionView = 2131362326;
    public static final int column = 2131362327;
    public static final int column_reverse = 2131362328;
    public static final int comment = 2131362329;
    public static final int comment_btn_total = 2131362330;
    public static final int comment_btn_view = 2131362331;
    public static final int comment_child_view = 2131362332;
    public static final int comment_icon = 2131362333;
    public static final int comment_input_btn = 2131362334;
    public static final int comment_input_child_view = 2131362335;
    public static final int comment_input_iew1 = 2131362336;
    public static final int comment_input_view = 2131362337;
    public static final int comment_num = 2131362338;
    public static final int comment_total = 2131362339;
    public static final int comment_total_label = 2131362340;
    public static final int comment_view = 2131362341;
    public static final int comments_title = 2131362342;
    public static final int comments_view = 2131362343;
    public static final int commit = 2131362344;
    public static final int complaint_list = 2131362345;
    public static final int complaint_s_list = 2131362346;
    public static final int complaints_btn = 2131362347;
    public static final int complete_container = 2131362348;
    public static final int complete_content = 2131362349;
    public static final int complete_content2 = 2131362350;
    public static final int complete_order_number = 2131362351;
    public static final int complete_score = 2131362352;
    public static final int complete_title = 2131362353;
    public static final int complete_view = 2131362354;
    public static final int compress = 2131362355;
    public static final int confirm = 2131362356;
    public static final int confirm_button = 2131362357;
    public static final int confirm_the_delivery = 2131362358;
    public static final int constraint = 2131362359;
    public static final int contact_btn = 2131362360;
    public static final int contact_customer_service = 2131362361;
    public static final int container = 2131362362;
    /**
     * Bare content sorts ahead of its numbered forms content1 to content4. After those come
     * contentPanel, then content_container and the rest of the underscore forms, because digits
     * (48–57) come before uppercase (65–90), which come before underscore (95).
     */
    public static final int content = 2131362363;
    public static final int content1 = 2131362364;
    public static final int content2 = 2131362365;
    public static final int content3 = 2131362366;
    public static final int content4 = 2131362367;
    /**
     * contentPanel and customPanel follow the uppercase-before-underscore rule, so each sits
     * before the underscore-suffixed names that share its prefix.
     */
    public static final int contentPanel = 2131362368;
    public static final int content_container = 2131362369;
    public static final int content_des = 2131362370;
    public static final int content_et = 2131362371;
    public static final int content_view = 2131362372;
    public static final int contiguous = 2131362373;
    public static final int continuousVelocity = 2131362374;
    public static final int controller_ad_frame = 2131362375;
    public static final int controller_ad_skip = 2131362376;
    public static final int controller_ad_time = 2131362377;
    public static final int controller_ad_volume = 2131362378;
    public static final int coordinator = 2131362379;
    public static final int copy = 2131362380;
    public static final int corner_icon = 2131362381;
    public static final int corner_label = 2131362382;
    public static final int corner_view = 2131362383;
    public static final int corner_view2 = 2131362384;
    public static final int cos = 2131362385;
    public static final int count = 2131362386;
    public static final int counterclockwise = 2131362387;
    public static final int coupon_dialog_promotion = 2131362388;
    public static final int coupon_dialog_red_packet = 2131362389;
    public static final int coupon_dialog_view1 = 2131362390;
    public static final int coupon_promotion = 2131362391;
    public static final int coupon_red_cover = 2131362392;
    public static final int coupon_red_packet = 2131362393;
    public static final int coupon_view1 = 2131362394;
    public static final int cover = 2131362395;
    public static final int cover_1 = 2131362396;
    public static final int cover_2 = 2131362397;
    public static final int cover_3 = 2131362398;
    public static final int cover_hint = 2131362399;
    public static final int cover_num = 2131362400;
    public static final int cover_thumb = 2131362401;
    public static final int covers = 2131362402;
    public static final int cp_btn = 2131362403;
    public static final int cp_icon = 2131362404;
    public static final int cp_label = 2131362405;
    public static final int cpzn_icon = 2131362406;
    public static final int cpzn_text = 2131362407;
    public static final int cpzn_view = 2131362408;
    public static final int create_topic = 2131362409;
    public static final int crpv = 2131362410;
    public static final int cumulative_earning_tv = 2131362411;
    public static final int curr_price = 2131362412;
    public static final int curr_time = 2131362413;
    public static final int currentState = 2131362414;
    public static final int custom = 2131362415;
    public static final int customPanel = 2131362416;
    public static final int cut = 2131362417;
    public static final int cv_attaches = 2131362418;
    public static final int cv_goods_1 = 2131362419;
    public static final int cv_goods_2 = 2131362420;
    public static final int cv_goods_3 = 2131362421;
    public static final int cv_title = 2131362422;
    public static final int cv_top = 2131362423;
    public static final int cycle_view = 2131362424;
    public static final int d_price = 2131362425;
    public static final int danmaku_btn = 2131362426;
    public static final int danmaku_et = 2131362427;
    public static final int danmu_view1 = 2131362428;
    public static final int danmu_view2 = 2131362429;
    public static final int danmuku_prent_view = 2131362430;
    public static final int dataBinding = 2131362431;
    public static final int date = 2131362432;
    public static final int date_picker_actions = 2131362433;
    public static final int datumAuto = 2131362434;
    public static final int datumHeight = 2131362435;
    public static final int datumWidth = 2131362436;
    public static final int day = 2131362437;
    public static final int day_listview1 = 2131362438;
    public static final int day_listview2 = 2131362439;
    public static final int day_listview3 = 2131362440;
    public static final int day_listview4 = 2131362441;
    public static final int day_listview5 = 2131362442;
    public static final int day_listview6 = 2131362443;
    /**
     * day_listview1 to day_listview6 and day_text1 to day_text6 form two separate runs of six
     * consecutive values. Each day_textN is exactly six more than day_listviewN; for example,
     * day_text1 = 2131362438 + 6 = 2131362444. That offset holds only while no name is added that
     * sorts between or inside these runs.
     */
    public static final int day_text1 = 2131362444;
    public static final int day_text2 = 2131362445;
    public static final int day_text3 = 2131362446;
    public static final int day_text4 = 2131362447;
    public static final int day_text5 = 2131362448;
    public static final int day_text6 = 2131362449;
    public static final int decelerate = 2131362450;
    public static final int decelerateAndComplete = 2131362451;
    public static final int decor_content_parent = 2131362452;
    public static final int default_activity_button = 2131362453;
    public static final int default_cover_hint = 2131362454;
    public static final int default_cover_view = 2131362455;
    public static final int default_num_value = 2131362456;
    public static final int default_o_price_value = 2131362457;
    public static final int default_price_banner = 2131362458;
    public static final int default_price_bg = 2131362459;
    public static final int default_price_child_view = 2131362460;
    public static final int default_price_child_view2 = 2131362461;
    public static final int default_price_label = 2131362462;
    public static final int default_price_logo = 2131362463;
    public static final int default_price_value = 2131362464;
    public static final int default_price_view = 2131362465;
    public static final int default_productName = 2131362466;
    public static final int default_tag = 2131362467;
    public static final int default_tag_arrow_icon = 2131362468;
    public static final int default_tag_child_view = 2131362469;
    public static final int default_tag_layout_view = 2131362470;
    public static final int default_view = 2131362471;
    public static final int default_zk_value = 2131362472;
    public static final int default_zk_view = 2131362473;
    public static final int delete = 2131362474;
    public static final int delete_address = 2131362475;
    public static final int delete_order = 2131362476;
    public static final int deltaRelative = 2131362477;
    public static final int dependency_ordering = 2131362478;
    public static final int deposit_magic = 2131362479;
    public static final int deposit_recyclerview = 2131362480;
    public static final int deposit_viewpager = 2131362481;
    public static final int des = 2131362482;
    public static final int des_img = 2131362483;
    public static final int desc = 2131362484;
    public static final int design_bottom_sheet = 2131362485;
    public static final int design_menu_item_action_area = 2131362486;
    public static final int design_menu_item_action_area_stub = 2131362487;
    public static final int design_menu_item_text = 2131362488;
    public static final int design_navigation_view = 2131362489;
    public static final int detail_bug = 2131362490;
    public static final int detail_content = 2131362491;
    public static final int detail_customRelative = 2131362492;
    public static final int detail_gold = 2131362493;
    public static final int detail_home = 2131362494;
    public static final int detail_licence = 2131362495;
    public static final int detail_list_image = 2131362496;
    public static final int detail_list_line = 2131362497;
    public static final int detail_logistics = 2131362498;
    public static final int detail_new_price = 2131362499;
    public static final int detail_play_num = 2131362500;
    public static final int detail_price = 2131362501;
    public static final int detail_shopping_trolley = 2131362502;
    public static final int detail_title = 2131362503;
    public static final int detail_viewpager = 2131362504;
    public static final int detail_viewpager_dot = 2131362505;
    public static final int detail_vip_log = 2131362506;
    public static final int details_btn = 2131362507;
    public static final int dev = 2131362508;
    public static final int device_info = 2131362509;
    public static final int dialog_button = 2131362510;
    public static final int dialog_child_view = 2131362511;
    public static final int dialog_close = 2131362512;
    public static final int dialog_loading_view = 2131362513;
    public static final int dialog_o_productPrice = 2131362514;
    public static final int dialog_pic_thumb = 2131362515;
    public static final int dialog_pic_view = 2131362516;
    public static final int dialog_productName = 2131362517;
    public static final int dialog_productPrice = 2131362518;
    public static final int dialog_productPrice2 = 2131362519;
    public static final int dialog_productPrice_label = 2131362520;
    public static final int dialog_recorder_iv_rd = 2131362521;
    public static final int dialog_recorder_iv_voice = 2131362522;
    public static final int dialog_recorder_tv = 2131362523;
    public static final int dialog_recorder_tv_time = 2131362524;
    public static final int dialog_service_child_view = 2131362525;
    public static final int dialog_service_view = 2131362526;
    public static final int dialog_skuSpec = 2131362527;
    public static final int dialog_skuSpec_listView = 2131362528;
    public static final int dialog_skuSpec_scrollView = 2131362529;
    public static final int dialog_skuSpec_title = 2131362530;
    public static final int dialog_skuSpec_view = 2131362531;
    public static final int dialog_view = 2131362532;
    public static final int dialog_view_bg = 2131362533;
    public static final int dialog_yhj_child_view = 2131362534;
    public static final int dialog_yhj_recycler_view = 2131362535;
    public static final int dialog_yhj_view = 2131362536;
    public static final int dimensions = 2131362537;
    public static final int direct = 2131362538;
    public static final int direct_seeding = 2131362539;
    public static final int direct_seeding_linear = 2131362540;
    public static final int directly_goods_view1 = 2131362541;
    public static final int directly_goods_view2 = 2131362542;
    public static final int directly_more = 2131362543;
    public static final int directly_sub_title = 2131362544;
    public static final int directly_title = 2131362545;
    public static final int directly_view = 2131362546;
    public static final int disableHome = 2131362547;
    public static final int disableIntraAutoTransition = 2131362548;
    public static final int disablePostScroll = 2131362549;
    public static final int disableScroll = 2131362550;
    public static final int discount = 2131362551;
    public static final int discount_price = 2131362552;
    public static final int discount_view = 2131362553;
    public static final int discover_detail_bottom = 2131362554;
    public static final int discover_detail_praise = 2131362555;
    public static final int discover_detail_praise_count = 2131362556;
    public static final int discover_detail_reply_list = 2131362557;
    public static final int discover_goods_view = 2131362558;
    public static final int discover_thumb = 2131362559;
    public static final int discover_title = 2131362560;
    public static final int discover_toolbar = 2131362561;
    public static final int disjoint = 2131362562;
    public static final int dot = 2131362563;
    public static final int dot_view = 2131362564;
    public static final int down_banner = 2131362565;
    public static final int dragAnticlockwise = 2131362566;
    public static final int dragClockwise = 2131362567;
    public static final int dragDown = 2131362568;
    public static final int dragEnd = 2131362569;
    public static final int dragLeft = 2131362570;
    public static final int dragRight = 2131362571;
    public static final int dragStart = 2131362572;
    public static final int dragUp = 2131362573;
    public static final int drive = 2131362574;
    public static final int drop_single = 2131362575;
    public static final int dropdown_menu = 2131362576;
    public static final int earnMoney = 2131362577;
    public static final int earning_barrier = 2131362578;
    public static final int earning_barrier_time = 2131362579;
    public static final int earning_detail_label_view = 2131362580;
    public static final int earning_label = 2131362581;
    public static final int earning_label_view = 2131362582;
    public static final int earning_price = 2131362583;
    public static final int earning_progress_bar = 2131362584;
    public static final int earning_rating_tv = 2131362585;
    public static final int earning_time = 2131362586;
    public static final int earning_time_icon = 2131362587;
    public static final int earning_time_view = 2131362588;
    public static final int earning_title_view = 2131362589;
    public static final int earnings_list = 2131362590;
    public static final int earnings_load_more = 2131362591;
    public static final int earnings_view = 2131362592;
    public static final int easeIn = 2131362593;
    public static final int easeInOut = 2131362594;
    public static final int easeOut = 2131362595;
    public static final int east = 2131362596;
    public static final int edit = 2131362597;
    public static final int edit_query = 2131362598;
    public static final int edittext_comment = 2131362599;
    public static final int eight_anchor = 2131362600;
    public static final int eighteen_view = 2131362601;
    public static final int elastic = 2131362602;
    public static final int eleven_anchor = 2131362603;
    public static final int empty_view = 2131362604;
    public static final int empty_view_content = 2131362605;
    public static final int enable_service_close = 2131362606;
    public static final int enable_yhj_close = 2131362607;
    public static final int end = 2131362608;
    public static final int endToStart = 2131362609;
    public static final int end_padder = 2131362610;
    public static final int end_time = 2131362611;
    public static final int end_viewstub = 2131362612;
    public static final int enhance_tab_view = 2131362613;
    public static final int enterAlways = 2131362614;
    public static final int enterAlwaysCollapsed = 2131362615;
    public static final int entrepot_name = 2131362616;
    public static final int envelope_bottom_view = 2131362617;
    public static final int envelope_des = 2131362618;
    public static final int envelope_lj = 2131362619;
    public static final int envelope_up = 2131362620;
    public static final int envelope_view = 2131362621;
    public static final int envelope_zk = 2131362622;
    public static final int erp_field_data_et_value = 2131362623;
    public static final int erp_field_file_upload_pb = 2131362624;
    public static final int erp_field_file_upload_tv_filename = 2131362625;
    public static final int erp_field_file_upload_tv_filesize = 2131362626;
    public static final int erp_field_file_upload_tv_precent = 2131362627;
    public static final int error_action = 2131362628;
    public static final int error_icon = 2131362629;
    public static final int error_text = 2131362630;
    public static final int et = 2131362631;
    public static final int et_account_belong = 2131362632;
    public static final int et_account_name = 2131362633;
    public static final int et_account_number = 2131362634;
    public static final int et_cny = 2131362635;
    public static final int et_desc = 2131362636;
    public static final int et_id_card = 2131362637;
    public static final int et_mulit = 2131362638;
    public static final int et_name = 2131362639;
    public static final int et_search = 2131362640;
    public static final int et_single = 2131362641;
    public static final int et_tel = 2131362642;
    public static final int exchange_product_check = 2131362643;
    public static final int exchange_product_icon = 2131362644;
    public static final int exchange_product_label = 2131362645;
    public static final int exchange_product_status = 2131362646;
    public static final int exchange_product_view = 2131362647;
    public static final int exclusive_header_view = 2131362648;
    public static final int exempt_single_recyclerview = 2131362649;
    public static final int exitUntilCollapsed = 2131362650;
    public static final int expand_activities_button = 2131362651;
    public static final int expanded_menu = 2131362652;
    public static final int explain_edittext = 2131362653;
    public static final int exposure = 2131362654;
    public static final int exposure_num = 2131362655;
    public static final int express_no = 2131362656;
    public static final int express_note = 2131362657;
    public static final int fade = 2131362658;
    public static final int fake_status_bar_view = 2131362659;
    public static final int farming_section_des1 = 2131362660;
    public static final int farming_section_des2 = 2131362661;
    public static final int farming_section_des3 = 2131362662;
    public static final int farming_section_go1 = 2131362663;
    public static final int farming_section_go2 = 2131362664;
    public static final int farming_section_go3 = 2131362665;
    /**
     * The farming_section names group by their word before the digit (des, go, title, view), not
     * by the digit. So entries 1, 2 and 3 of one family are consecutive, and the same index in the
     * next family is three higher. For example, farming_section_go1 = 2131362663 and
     * farming_section_title1 = 2131362666.
     */
    public static final int farming_section_title1 = 2131362666;
    public static final int farming_section_title2 = 2131362667;
    public static final int farming_section_title3 = 2131362668;
    public static final int farming_section_view1 = 2131362669;
    public static final int farming_section_view2 = 2131362670;
    public static final int farming_section_view3 = 2131362671;
    public static final int fast = 2131362672;
    public static final int fastest = 2131362673;
    public static final int fbcp_icon = 2131362674;
    public static final int fbcp_text = 2131362675;
    public static final int fbcp_view = 2131362676;
    public static final int fee_num = 2131362677;
    public static final int file_icon = 2131362678;
    public static final int fill = 2131362679;
    public static final int fill_horizontal = 2131362680;
    public static final int fill_vertical = 2131362681;
    public static final int filled = 2131362682;
    public static final int fitToContents = 2131362683;
    public static final int five_anchor = 2131362684;
    public static final int fixed = 2131362685;
    public static final int fl = 2131362686;
    public static final int fl_count = 2131362687;
    public static final int fl_download = 2131362688;
    public static final int flag = 2131362689;
    public static final int flag_ava_amount = 2131362690;
    public static final int flag_un_settlement_amount = 2131362691;
    public static final int flashLightIv = 2131362692;
    public static final int flashLightLayout = 2131362693;
    public static final int flashLightTv = 2131362694;
    public static final int flex_end = 2131362695;
    public static final int flex_start = 2131362696;
    public static final int flip = 2131362697;
    public static final int floating = 2131362698;
    public static final int flxp_icon = 2131362699;
    public static final int flxp_text = 2131362700;
    public static final int flxp_view = 2131362701;
    public static final int fm_center_progress_container = 2131362702;
    public static final int forever = 2131362703;
    public static final int four_anchor = 2131362704;
    public static final int frag_container = 2131362705;
    public static final int fragment_container = 2131362706;
    public static final int fragment_container_view_tag = 2131362707;
    public static final int free_label = 2131362708;
    public static final int free_view = 2131362709;
    public static final int freight_all_wallet_price = 2131362710;
    public static final int freight_deduction_price = 2131362711;
    public static final int freight_wallet_price = 2131362712;
    public static final int freight_way_price = 2131362713;
    public static final int frost = 2131362714;
    public static final int fullscreen = 2131362715;
    /**
     * Numeric suffixes sort digit by digit, not by value. So function1_thumb1 is followed by
     * function1_thumb11 before function1_thumb2, and the values alternate between the two
     * families: thumb1 = 2131362716, thumb11 = 2131362717, thumb2 = 2131362718. Code that computes
     * an id by adding an offset to function1_thumb1 would therefore land on the "11" family at
     * every odd step.
     */
    public static final int function1_thumb1 = 2131362716;
    public static final int function1_thumb11 = 2131362717;
    public static final int function1_thumb2 = 2131362718;
    public static final int function1_thumb22 = 2131362719;
    public static final int function1_thumb3 = 2131362720;
    public static final int function1_thumb33 = 2131362721;
    public static final int function1_thumb4 = 2131362722;
    public static final int function1_thumb44 = 2131362723;
    public static final int function1_thumb5 = 2131362724;
    public static final int function1_thumb55 = 2131362725;
    public static final int function1_thumb6 = 2131362726;
    public static final int function1_thumb66 = 2131362727;
    public static final int function1_thumb7 = 2131362728;
    public static final int function1_thumb77 = 2131362729;
    public static final int function1_thumb8 = 2131362730;
    public static final int function1_thumb88 = 2131362731;
    /**
     * The digit '1' (49) sorts before '_' (95). That puts every function1_ name ahead of
     * function_99_num, even though "function_" is the shorter prefix.
     */
    public static final int function_99_num = 2131362732;
    public static final int function_99_sub_title1 = 2131362733;
    public static final int function_99_title1 = 2131362734;
}
