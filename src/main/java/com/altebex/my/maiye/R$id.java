/*
 * Gives int ids to view names for the rest of the program, in three forms: decimal literal
 * constants, hex literal constants, and blank finals that a static block fills in. The literal
 * fields are constant variables, so other classes copy their numbers when compiled and reading
 * them never starts this class's initialization. The blank finals are read from this class at run
 * time, so the first such read from outside makes the JVM run the static block, which gives each
 * one its value exactly once. The class has no methods, and the private constructor stops other
 * classes from creating an instance.
 */
package com.altebex.my.maiye;

/**
 * Holds one int constant per view id name, with no instances or methods. Every field declared with
 * its value is a static final int set from a literal, so the compiler copies the number into each
 * class that reads it. A class compiled against an older value keeps that value until it is
 * recompiled. Because they are
 * constant expressions, these fields can also serve as switch case labels and annotation values.
 * Each number is used once here; if two names shared a number, a switch that listed both would
 * fail to compile with a duplicate case label.
 */
public final class R$id {
    /**
     * A run of decimal literals starts here and ends at function_99_title1. It has 489 fields, and
     * its span, 2131362246 to 2131362734, holds 489 values. Read in order, the numbers rise by one
     * per line, so a new field placed inside this run needs a number from outside that span.
     * Because each of these is a constant variable, a class that reads checkbox_view4 keeps
     * 2131362246 in its own code and never triggers R$id's static block.
     */
    public static final int checkbox_view4 = 2131362246;
    public static final int checkbox_view5 = 2131362247;
    public static final int checkbox_view6 = 2131362248;
    public static final int checkbox_view7 = 2131362249;
    public static final int checkbox_view8 = 2131362250;
    public static final int checked = 2131362251;
    public static final int child_banner = 2131362252;
    public static final int child_comment_list = 2131362253;
    /**
     * child_discount1 to child_discount3 are 2131362254, 2131362255 and 2131362256, so here adding
     * 1 gives the next index. That holds only because of these literals; code that works out ids
     * by offset breaks as soon as one literal changes.
     */
    public static final int child_discount1 = 2131362254;
    public static final int child_discount2 = 2131362255;
    public static final int child_discount3 = 2131362256;
    /**
     * Each child_itemN group lists discount, goods_thumb and thumb in that order, so the same part
     * of the next item is three higher. For example, child_item1_discount 2131362257 plus 3 is
     * child_item2_discount 2131362260, and child_item6_thumb closes the groups at 2131362274.
     */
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
     * child_item_view1 to child_item_view6 take the six values 2131362275 to 2131362280. They
     * follow child_item6_thumb directly because "child_item_" sorts after "child_item6", since '_'
     * is 95 and '6' is 54.
     */
    public static final int child_item_view1 = 2131362275;
    public static final int child_item_view2 = 2131362276;
    public static final int child_item_view3 = 2131362277;
    public static final int child_item_view4 = 2131362278;
    public static final int child_item_view5 = 2131362279;
    public static final int child_item_view6 = 2131362280;
    /**
     * child_o_price3 (2131362283) and child_price1 (2131362286) are three apart because
     * child_prent and child_prent_view take 2131362284 and 2131362285. Fields whose names share a
     * suffix therefore do not always sit next to each other.
     */
    public static final int child_o_price1 = 2131362281;
    public static final int child_o_price2 = 2131362282;
    public static final int child_o_price3 = 2131362283;
    public static final int child_prent = 2131362284;
    public static final int child_prent_view = 2131362285;
    public static final int child_price1 = 2131362286;
    public static final int child_price2 = 2131362287;
    public static final int child_price3 = 2131362288;
    /**
     * child_thumb1 to child_thumb4 are 2131362289 to 2131362292. child_view and child_view1 to
     * child_view4 follow at 2131362293 to 2131362297, with the bare name first because it is a
     * prefix of the others.
     */
    public static final int child_thumb1 = 2131362289;
    public static final int child_thumb2 = 2131362290;
    public static final int child_thumb3 = 2131362291;
    public static final int child_thumb4 = 2131362292;
    public static final int child_view = 2131362293;
    public static final int child_view1 = 2131362294;
    public static final int child_view2 = 2131362295;
    public static final int child_view3 = 2131362296;
    public static final int child_view4 = 2131362297;
    /**
     * chip, chip1, chip2, chip3 and chip_group take 2131362298 to 2131362302. A bare name comes
     * before the same name with a digit, and digits come before the underscore, following
     * character codes: '1' is 49 and '_' is 95.
     */
    public static final int chip = 2131362298;
    public static final int chip1 = 2131362299;
    public static final int chip2 = 2131362300;
    public static final int chip3 = 2131362301;
    public static final int chip_group = 2131362302;
    public static final int chronometer = 2131362303;
    public static final int circle = 2131362304;
    public static final int circle_center = 2131362305;
    /**
     * The identifier is circle_iamge exactly as written. A reference spelled any other way does
     * not compile. A correctly spelled reference to a neighbour such as circle_center (2131362305)
     * does compile but gives a different id.
     */
    public static final int circle_iamge = 2131362306;
    public static final int city_icon = 2131362307;
    public static final int cl_content = 2131362308;
    public static final int cl_head = 2131362309;
    public static final int cl_price_info = 2131362310;
    /**
     * clean, clean_btn and clean_order are 2131362311 to 2131362313. Each is its own field, so
     * code that finds a view by one of these ids gets nothing back for a view tagged with a
     * sibling's id.
     */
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
     * closeBtn (2131362322) and close_btn (2131362323) are separate fields one apart. Java
     * identifiers are case-sensitive and count underscores, so mixing them up still compiles but
     * points at another id. closeBtn sorts before close_btn because 'B' is 66 and '_' is 95.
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
    /**
     * The name comment_input_iew1 is used as it stands. Its value, 2131362336, lies between
     * comment_input_child_view (2131362335) and comment_input_view (2131362337), in the place its
     * spelling gives it in the order.
     */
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
    /**
     * content and content1 to content4 take 2131362363 to 2131362367. contentPanel follows at
     * 2131362368 because 'P' (80) sorts after the digits and before the underscore that starts
     * content_container (2131362369).
     */
    public static final int container = 2131362362;
    public static final int content = 2131362363;
    public static final int content1 = 2131362364;
    public static final int content2 = 2131362365;
    public static final int content3 = 2131362366;
    public static final int content4 = 2131362367;
    public static final int contentPanel = 2131362368;
    public static final int content_container = 2131362369;
    public static final int content_des = 2131362370;
    public static final int content_et = 2131362371;
    public static final int content_view = 2131362372;
    public static final int contiguous = 2131362373;
    public static final int continuousVelocity = 2131362374;
    /**
     * The four controller_ad_ fields are 2131362375 to 2131362378 in the order frame, skip, time,
     * volume, which is plain alphabetical order of their last part.
     */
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
    /**
     * The coupon_dialog_ group (2131362388 to 2131362390) comes before coupon_promotion
     * (2131362391) because "coupon_d" sorts before "coupon_p". The red packet fields are split
     * across the two groups for the same reason.
     */
    public static final int coupon_dialog_promotion = 2131362388;
    public static final int coupon_dialog_red_packet = 2131362389;
    public static final int coupon_dialog_view1 = 2131362390;
    public static final int coupon_promotion = 2131362391;
    public static final int coupon_red_cover = 2131362392;
    public static final int coupon_red_packet = 2131362393;
    public static final int coupon_view1 = 2131362394;
    public static final int cover = 2131362395;
    /**
     * cover, cover_1 to cover_3, cover_hint, cover_num, cover_thumb and covers run from 2131362395
     * to 2131362402. covers comes last because 's' (115) follows '_' (95), even though it is the
     * shortest name after cover itself.
     */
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
    /**
     * cv_goods_1 to cv_goods_3 are 2131362419 to 2131362421. cv_attaches comes just before them at
     * 2131362418, and cv_title and cv_top come after them.
     */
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
    /**
     * day_listview1 to day_listview6 are 2131362438 to 2131362443, and day_text1 to day_text6
     * continue at 2131362444. The text id for a given day is therefore its listview id plus 6, for
     * example 2131362438 + 6 = 2131362444.
     */
    public static final int day = 2131362437;
    public static final int day_listview1 = 2131362438;
    public static final int day_listview2 = 2131362439;
    public static final int day_listview3 = 2131362440;
    public static final int day_listview4 = 2131362441;
    public static final int day_listview5 = 2131362442;
    public static final int day_listview6 = 2131362443;
    public static final int day_text1 = 2131362444;
    public static final int day_text2 = 2131362445;
    public static final int day_text3 = 2131362446;
    public static final int day_text4 = 2131362447;
    public static final int day_text5 = 2131362448;
    public static final int day_text6 = 2131362449;
    /**
     * decelerate (2131362450) comes before decelerateAndComplete (2131362451) because the shorter
     * name is a prefix of the longer one, and a prefix sorts first.
     */
    public static final int decelerate = 2131362450;
    public static final int decelerateAndComplete = 2131362451;
    public static final int decor_content_parent = 2131362452;
    public static final int default_activity_button = 2131362453;
    public static final int default_cover_hint = 2131362454;
    public static final int default_cover_view = 2131362455;
    /**
     * The default_ fields run from default_activity_button at 2131362453 to default_zk_view at
     * 2131362473. Within them, default_price_ has ten entries (2131362458 to 2131362464 and so
     * on), grouped by the word after the prefix.
     */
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
    /**
     * delete, delete_address and delete_order are 2131362474 to 2131362476. A bare word comes
     * before any longer name it starts.
     */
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
    /**
     * The design_ entries run 2131362485 to 2131362489. design_menu_item_action_area_stub
     * (2131362487) follows design_menu_item_action_area (2131362486) because the longer name
     * extends the shorter one.
     */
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
    /**
     * dialog_productName, dialog_productPrice, dialog_productPrice2 and dialog_productPrice_label
     * are 2131362517 to 2131362520. 'N' (78) sorts before 'P' (80), and after "Price" a digit
     * sorts before an underscore.
     */
    public static final int dialog_o_productPrice = 2131362514;
    public static final int dialog_pic_thumb = 2131362515;
    public static final int dialog_pic_view = 2131362516;
    public static final int dialog_productName = 2131362517;
    public static final int dialog_productPrice = 2131362518;
    public static final int dialog_productPrice2 = 2131362519;
    public static final int dialog_productPrice_label = 2131362520;
    /**
     * The four dialog_recorder_ fields are 2131362521 to 2131362524: iv_rd, iv_voice, tv and
     * tv_time, in character order of their suffixes.
     */
    public static final int dialog_recorder_iv_rd = 2131362521;
    public static final int dialog_recorder_iv_voice = 2131362522;
    public static final int dialog_recorder_tv = 2131362523;
    public static final int dialog_recorder_tv_time = 2131362524;
    public static final int dialog_service_child_view = 2131362525;
    public static final int dialog_service_view = 2131362526;
    /**
     * The dialog_skuSpec entries are 2131362527 to 2131362531. The bare dialog_skuSpec comes
     * first, then the variants with "_listView", "_scrollView", "_title" and "_view".
     */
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
    /**
     * disableHome, disableIntraAutoTransition, disablePostScroll and disableScroll are 2131362547
     * to 2131362550. They are ordered by their capital letters: H 72, I 73, P 80 and S 83.
     */
    public static final int disableHome = 2131362547;
    public static final int disableIntraAutoTransition = 2131362548;
    public static final int disablePostScroll = 2131362549;
    public static final int disableScroll = 2131362550;
    public static final int discount = 2131362551;
    public static final int discount_price = 2131362552;
    public static final int discount_view = 2131362553;
    /**
     * The discover_detail_ entries come first (2131362554 to 2131362557), then
     * discover_goods_view, discover_thumb, discover_title and discover_toolbar. "discover_thumb"
     * sorts before "discover_title" because 'h' (104) comes before 'i' (105).
     */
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
    /**
     * The eight drag fields run from 2131362566 to 2131362573 in the order Anticlockwise,
     * Clockwise, Down, End, Left, Right, Start, Up. That matches the character codes of their
     * capital letters.
     */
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
    /**
     * earnMoney (2131362577) comes before earning_barrier (2131362578) because uppercase 'M' is 77
     * and lowercase 'i' is 105. Uppercase letters sort before lowercase in these names.
     */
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
    /**
     * easeIn, easeInOut and easeOut are 2131362593 to 2131362595. easeInOut sits between the other
     * two because it extends easeIn.
     */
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
    /**
     * end is 2131362608, endToStart 2131362609 and end_padder 2131362610. 'T' (84) sorts below '_'
     * (95), so the camel-case name lands between the bare word and the underscored ones.
     */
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
    /**
     * The five erp_field_ fields are 2131362623 to 2131362627. The four file_upload ones follow
     * data_et_value and are ordered by their last part: pb, then tv_filename, tv_filesize and
     * tv_precent.
     */
    public static final int erp_field_data_et_value = 2131362623;
    public static final int erp_field_file_upload_pb = 2131362624;
    public static final int erp_field_file_upload_tv_filename = 2131362625;
    public static final int erp_field_file_upload_tv_filesize = 2131362626;
    public static final int erp_field_file_upload_tv_precent = 2131362627;
    public static final int error_action = 2131362628;
    public static final int error_icon = 2131362629;
    public static final int error_text = 2131362630;
    /**
     * et (2131362631) comes before all the et_ fields, which run to et_tel at 2131362642. et_mulit
     * and et_single keep their places in the order under their names as spelled.
     */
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
    /**
     * exchange_product_ has check, icon, label, status and view at 2131362643 to 2131362647.
     * refund_product_ later uses the same five suffixes in the same order at 0x7f0a0870 to
     * 0x7f0a0874.
     */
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
    /**
     * The farming_section_ fields are grouped by kind rather than by index: des1 to des3, then go,
     * title and view. The same part of the next section is three higher. For example, title1 is
     * 2131362666 and title2 is 2131362667, while des1 2131362660 plus 3 is go1 2131362663.
     */
    public static final int farming_section_des1 = 2131362660;
    public static final int farming_section_des2 = 2131362661;
    public static final int farming_section_des3 = 2131362662;
    public static final int farming_section_go1 = 2131362663;
    public static final int farming_section_go2 = 2131362664;
    public static final int farming_section_go3 = 2131362665;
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
    /**
     * fill, fill_horizontal and fill_vertical are 2131362679 to 2131362681. filled follows at
     * 2131362682 because 'e' (101) sorts after '_' (95).
     */
    public static final int fill = 2131362679;
    public static final int fill_horizontal = 2131362680;
    public static final int fill_vertical = 2131362681;
    public static final int filled = 2131362682;
    public static final int fitToContents = 2131362683;
    public static final int five_anchor = 2131362684;
    public static final int fixed = 2131362685;
    /**
     * fl (2131362686) comes before fl_count and fl_download. flag and its two longer forms follow
     * at 2131362689 to 2131362691, because "fla" sorts after "fl_".
     */
    public static final int fl = 2131362686;
    public static final int fl_count = 2131362687;
    public static final int fl_download = 2131362688;
    public static final int flag = 2131362689;
    public static final int flag_ava_amount = 2131362690;
    public static final int flag_un_settlement_amount = 2131362691;
    /**
     * flashLightIv, flashLightLayout and flashLightTv are 2131362692 to 2131362694, ordered by
     * their capitals I, L and T.
     */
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
     * Numbers follow the order of the names as strings, not as numbers. function1_thumb1 is
     * 2131362716, function1_thumb11 is 2131362717 and function1_thumb2 is 2131362718, because
     * "thumb11" sorts before "thumb2" when '1' is compared with '2'.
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
    public static final int function_99_num = 2131362732;
    public static final int function_99_sub_title1 = 2131362733;
    /**
     * function_99_title1 holds 2131362734, the top of this decimal run. function_99_view, the name
     * that sorts next, is a blank final that the static block sets to 2131362735, one higher.
     */
    public static final int function_99_title1 = 2131362734;

  /**
   * A run of hex literals starts here. Hex and decimal are two ways of writing the same int type.
   * 0x7f0a0000 equals 2131361792, so each value in this run is 2131361792 plus its low digits.
   * These fields are constant variables too and are copied into readers the same way. The literal
   * is positive because its top bit is clear; a hex int literal of 0x80000000 or more is negative.
   */
  public static final int people_num = 0x7f0a0781;

  /**
   * people_goods_logo, 0x7f0a077a, is 2131361792 + 0x77a (1914) = 2131363706. The run has 517
   * fields, and the span 0x7f0a077a to 0x7f0a097e also holds 517 values.
   */
  public static final int people_goods_logo = 0x7f0a077a;

  public static final int people_goods_price = 0x7f0a077b;

  public static final int people_goods_tag1 = 0x7f0a077c;

  public static final int people_goods_tag2 = 0x7f0a077d;

  public static final int people_goods_thumb = 0x7f0a077e;

  public static final int people_goods_title = 0x7f0a077f;

  public static final int people_listView = 0x7f0a0780;

  public static final int people_qg_btn = 0x7f0a0782;

  public static final int people_view = 0x7f0a0783;

  public static final int pepleNum = 0x7f0a0784;

  /**
   * percent, 0x7f0a0785, works out as 0x785 = 7*256 + 8*16 + 5 = 1925, so its decimal value is
   * 2131361792 + 1925 = 2131363717.
   */
  public static final int percent = 0x7f0a0785;

  public static final int phoneTV = 0x7f0a0786;

  public static final int phone_et = 0x7f0a0787;

  public static final int phone_name = 0x7f0a0788;

  public static final int phone_number = 0x7f0a0789;

  public static final int phone_view = 0x7f0a078a;

  /**
   * photo and the photo_ fields take 0x7f0a078b to 0x7f0a0795: banner, cover, default_cover,
   * default_name, detail, list_view, num, thumb_view, total_num, and view last.
   */
  public static final int photo = 0x7f0a078b;

  public static final int photo_banner = 0x7f0a078c;

  public static final int photo_cover = 0x7f0a078d;

  public static final int photo_default_cover = 0x7f0a078e;

  public static final int photo_default_name = 0x7f0a078f;

  public static final int photo_detail = 0x7f0a0790;

  public static final int photo_list_view = 0x7f0a0791;

  public static final int photo_num = 0x7f0a0792;

  public static final int photo_thumb_view = 0x7f0a0793;

  public static final int photo_total_num = 0x7f0a0794;

  public static final int photo_view = 0x7f0a0795;

  public static final int pic = 0x7f0a0796;

  public static final int picker = 0x7f0a0797;

  public static final int pile_view = 0x7f0a0798;

  /**
   * pin is 0x7f0a0799, which is 2131361792 + 1945 = 2131363737 in decimal. pic, picker and
   * pile_view sit just before it at 0x796 to 0x798.
   */
  public static final int pin = 0x7f0a0799;

  public static final int place_order_label = 0x7f0a079a;

  public static final int place_order_time = 0x7f0a079b;

  public static final int platform_label = 0x7f0a079c;

  /**
   * playBtn (0x7f0a079d) and play_btn (0x7f0a079e) are different ids, and so are playerContainer
   * (0x7a0) and player_container (0x7a1). Only the exact identifier gets a given number.
   */
  public static final int playBtn = 0x7f0a079d;

  public static final int play_btn = 0x7f0a079e;

  public static final int play_complete_icon = 0x7f0a079f;

  public static final int playerContainer = 0x7f0a07a0;

  public static final int player_container = 0x7f0a07a1;

  public static final int point = 0x7f0a07a2;

  public static final int pointsLayout = 0x7f0a07a3;

  public static final int pop_close = 0x7f0a07a4;

  public static final int pop_view = 0x7f0a07a5;

  public static final int position = 0x7f0a07a6;

  public static final int position_view = 0x7f0a07a7;

  public static final int positiveButton = 0x7f0a07a8;

  public static final int postLayout = 0x7f0a07a9;

  /**
   * praise (0x7aa) is followed by praise_btn_icon, praise_btn_total, praise_btn_view, praise_icon
   * and praise_num, up to 0x7af. In hex, 0x7aa plus 5 is 0x7af.
   */
  public static final int praise = 0x7f0a07aa;

  public static final int praise_btn_icon = 0x7f0a07ab;

  public static final int praise_btn_total = 0x7f0a07ac;

  public static final int praise_btn_view = 0x7f0a07ad;

  public static final int praise_icon = 0x7f0a07ae;

  public static final int praise_num = 0x7f0a07af;

  public static final int preferential_drive = 0x7f0a07b0;

  /**
   * The preferential_goods_ fields have two of each kind, grouped by kind: num, price, tag, thumb,
   * title, view. So price1 (0x7b3) is two above num1 (0x7b1), and view2 ends the group at 0x7bc.
   */
  public static final int preferential_goods_num1 = 0x7f0a07b1;

  public static final int preferential_goods_num2 = 0x7f0a07b2;

  public static final int preferential_goods_price1 = 0x7f0a07b3;

  public static final int preferential_goods_price2 = 0x7f0a07b4;

  public static final int preferential_goods_tag1 = 0x7f0a07b5;

  public static final int preferential_goods_tag2 = 0x7f0a07b6;

  public static final int preferential_goods_thumb1 = 0x7f0a07b7;

  public static final int preferential_goods_thumb2 = 0x7f0a07b8;

  public static final int preferential_goods_title1 = 0x7f0a07b9;

  public static final int preferential_goods_title2 = 0x7f0a07ba;

  public static final int preferential_goods_view1 = 0x7f0a07bb;

  public static final int preferential_goods_view2 = 0x7f0a07bc;

  public static final int preferential_more = 0x7f0a07bd;

  public static final int preferential_price = 0x7f0a07be;

  public static final int preferential_sub_title = 0x7f0a07bf;

  public static final int preferential_title = 0x7f0a07c0;

  public static final int preferential_view = 0x7f0a07c1;

  public static final int prefeture_recycleview = 0x7f0a07c2;

  public static final int prentView = 0x7f0a07c3;

  public static final int prent_list_view = 0x7f0a07c4;

  public static final int prent_view = 0x7f0a07c5;

  public static final int prepare_thumb = 0x7f0a07c6;

  public static final int preview_view = 0x7f0a07c7;

  /**
   * price, price1 to price4, priceTxt, priceView and price_bottom_view run from 0x7c8 to 0x7cf.
   * The capitals 'T' (84) and 'V' (86) sort after the digits and before '_' (95).
   */
  public static final int price = 0x7f0a07c8;

  public static final int price1 = 0x7f0a07c9;

  public static final int price2 = 0x7f0a07ca;

  public static final int price3 = 0x7f0a07cb;

  public static final int price4 = 0x7f0a07cc;

  public static final int priceTxt = 0x7f0a07cd;

  public static final int priceView = 0x7f0a07ce;

  public static final int price_bottom_view = 0x7f0a07cf;

  public static final int price_flag = 0x7f0a07d0;

  public static final int price_label = 0x7f0a07d1;

  public static final int price_label_2 = 0x7f0a07d2;

  public static final int price_label_value = 0x7f0a07d3;

  public static final int price_o_value = 0x7f0a07d4;

  public static final int price_top_label = 0x7f0a07d5;

  public static final int price_value = 0x7f0a07d6;

  public static final int price_view = 0x7f0a07d7;

  public static final int pro_percent = 0x7f0a07d8;

  public static final int productName = 0x7f0a07d9;

  public static final int product_btn = 0x7f0a07da;

  public static final int product_dw = 0x7f0a07db;

  /**
   * There is no product_h_view2 or product_h_view3. Numbers follow the string order
   * product_h_view1, 10, 11, 4, so product_h_view4 is 0x7f0a07df, one above product_h_view11 at
   * 0x7f0a07de.
   */
  public static final int product_h_view1 = 0x7f0a07dc;

  public static final int product_h_view10 = 0x7f0a07dd;

  public static final int product_h_view11 = 0x7f0a07de;

  public static final int product_h_view4 = 0x7f0a07df;

  public static final int product_h_view5 = 0x7f0a07e0;

  public static final int product_h_view6 = 0x7f0a07e1;

  public static final int product_h_view7 = 0x7f0a07e2;

  public static final int product_h_view8 = 0x7f0a07e3;

  public static final int product_img = 0x7f0a07e4;

  public static final int product_info_view = 0x7f0a07e5;

  public static final int product_list = 0x7f0a07e6;

  public static final int product_name = 0x7f0a07e7;

  public static final int product_name_view = 0x7f0a07e8;

  public static final int product_price = 0x7f0a07e9;

  public static final int product_title = 0x7f0a07ea;

  public static final int product_view = 0x7f0a07eb;

  /**
   * product_view12 is 0x7f0a07ef and product_view13 is 0x7f0a07f0: adding one to 0xef carries into
   * the next hex digit. There is no product_view14, and product_view15 takes the next value,
   * 0x7f0a07f1.
   */
  public static final int product_view1 = 0x7f0a07ec;

  public static final int product_view10 = 0x7f0a07ed;

  public static final int product_view11 = 0x7f0a07ee;

  public static final int product_view12 = 0x7f0a07ef;

  public static final int product_view13 = 0x7f0a07f0;

  public static final int product_view15 = 0x7f0a07f1;

  public static final int product_view16 = 0x7f0a07f2;

  public static final int product_view17 = 0x7f0a07f3;

  public static final int product_view18 = 0x7f0a07f4;

  public static final int product_view19 = 0x7f0a07f5;

  public static final int product_view20 = 0x7f0a07f6;

  public static final int product_view21 = 0x7f0a07f7;

  public static final int product_view22 = 0x7f0a07f8;

  public static final int product_view4 = 0x7f0a07f9;

  public static final int product_view5 = 0x7f0a07fa;

  public static final int product_view6 = 0x7f0a07fb;

  public static final int product_view7 = 0x7f0a07fc;

  public static final int product_view8 = 0x7f0a07fd;

  /**
   * product_view_m1 (0x7fe) comes after the product_viewN names because '_' (95) sorts after every
   * digit. production_content follows at 0x7ff because "producti" sorts after "product_".
   */
  public static final int product_view_m1 = 0x7f0a07fe;

  public static final int production_content = 0x7f0a07ff;

  /**
   * 0x7f0a07ff plus one carries twice to give production_date at 0x7f0a0800, which is 2131361792 +
   * 2048 = 2131363840 in decimal.
   */
  public static final int production_date = 0x7f0a0800;

  public static final int production_photos = 0x7f0a0801;

  public static final int production_shop_name = 0x7f0a0802;

  public static final int production_shop_thumb = 0x7f0a0803;

  public static final int production_user_name = 0x7f0a0804;

  public static final int production_user_pic = 0x7f0a0805;

  /**
   * progress (0x806) is followed by progress_btn, progress_circular, progress_horizontal,
   * progress_value, then progress_view, progress_view2 and progress_view3 up to 0x80d.
   */
  public static final int progress = 0x7f0a0806;

  public static final int progress_btn = 0x7f0a0807;

  public static final int progress_circular = 0x7f0a0808;

  public static final int progress_horizontal = 0x7f0a0809;

  public static final int progress_value = 0x7f0a080a;

  public static final int progress_view = 0x7f0a080b;

  public static final int progress_view2 = 0x7f0a080c;

  public static final int progress_view3 = 0x7f0a080d;

  public static final int project_list = 0x7f0a080e;

  /**
   * qcView (0x80f) sorts ahead of qc_banner (0x810) because 'V' (86) is below '_' (95). The
   * qc_discount, qc_thumb and qc_view sets of four follow, each group grouped by kind.
   */
  public static final int qcView = 0x7f0a080f;

  public static final int qc_banner = 0x7f0a0810;

  public static final int qc_discount1 = 0x7f0a0811;

  public static final int qc_discount2 = 0x7f0a0812;

  public static final int qc_discount3 = 0x7f0a0813;

  public static final int qc_discount4 = 0x7f0a0814;

  public static final int qc_thumb1 = 0x7f0a0815;

  public static final int qc_thumb2 = 0x7f0a0816;

  public static final int qc_thumb3 = 0x7f0a0817;

  public static final int qc_thumb4 = 0x7f0a0818;

  public static final int qc_view1 = 0x7f0a0819;

  public static final int qc_view2 = 0x7f0a081a;

  public static final int qc_view3 = 0x7f0a081b;

  public static final int qc_view4 = 0x7f0a081c;

  public static final int qiandao = 0x7f0a081d;

  public static final int radio = 0x7f0a081e;

  public static final int rating = 0x7f0a081f;

  /**
   * Each rating_N group has N numbered fields plus content and view. That gives 3 + 4 + 5 + 6 + 7
   * = 25 fields from rating_1_1 at 0x820 to rating_5_view at 0x838, and 0x838 - 0x820 = 24 gaps.
   */
  public static final int rating_1_1 = 0x7f0a0820;

  public static final int rating_1_content = 0x7f0a0821;

  public static final int rating_1_view = 0x7f0a0822;

  public static final int rating_2_1 = 0x7f0a0823;

  public static final int rating_2_2 = 0x7f0a0824;

  public static final int rating_2_content = 0x7f0a0825;

  public static final int rating_2_view = 0x7f0a0826;

  public static final int rating_3_1 = 0x7f0a0827;

  public static final int rating_3_2 = 0x7f0a0828;

  public static final int rating_3_3 = 0x7f0a0829;

  public static final int rating_3_content = 0x7f0a082a;

  public static final int rating_3_view = 0x7f0a082b;

  public static final int rating_4_1 = 0x7f0a082c;

  public static final int rating_4_2 = 0x7f0a082d;

  public static final int rating_4_3 = 0x7f0a082e;

  public static final int rating_4_4 = 0x7f0a082f;

  public static final int rating_4_content = 0x7f0a0830;

  public static final int rating_4_view = 0x7f0a0831;

  public static final int rating_5_1 = 0x7f0a0832;

  public static final int rating_5_2 = 0x7f0a0833;

  public static final int rating_5_3 = 0x7f0a0834;

  public static final int rating_5_4 = 0x7f0a0835;

  public static final int rating_5_5 = 0x7f0a0836;

  public static final int rating_5_content = 0x7f0a0837;

  public static final int rating_5_view = 0x7f0a0838;

  public static final int rating_label = 0x7f0a0839;

  public static final int rating_layout_view = 0x7f0a083a;

  public static final int rating_view = 0x7f0a083b;

  public static final int ratio = 0x7f0a083c;

  public static final int rb1 = 0x7f0a083d;

  public static final int rb2 = 0x7f0a083e;

  public static final int rcv = 0x7f0a083f;

  public static final int rcv_amount = 0x7f0a0840;

  public static final int rcv_photo_tab = 0x7f0a0841;

  public static final int rcv_video_tab = 0x7f0a0842;

  /**
   * realTotalMoney_price (0x843) and real_total_price (0x844) are different fields. "realT" sorts
   * before "real_" because 'T' is 84 and '_' is 95.
   */
  public static final int realTotalMoney_price = 0x7f0a0843;

  public static final int real_total_price = 0x7f0a0844;

  public static final int reclcle_question = 0x7f0a0845;

  /**
   * The recommend_ fields group discount1 to 3 (0x846 to 0x848) and name1 to 3.
   * recommend_prent_view and recommend_recyclerview come next at 0x84c and 0x84d, so thumb1 to 3
   * start at 0x84e rather than following the names directly.
   */
  public static final int recommend_discount1 = 0x7f0a0846;

  public static final int recommend_discount2 = 0x7f0a0847;

  public static final int recommend_discount3 = 0x7f0a0848;

  public static final int recommend_name1 = 0x7f0a0849;

  public static final int recommend_name2 = 0x7f0a084a;

  public static final int recommend_name3 = 0x7f0a084b;

  public static final int recommend_prent_view = 0x7f0a084c;

  public static final int recommend_recyclerview = 0x7f0a084d;

  public static final int recommend_thumb1 = 0x7f0a084e;

  public static final int recommend_thumb2 = 0x7f0a084f;

  public static final int recommend_thumb3 = 0x7f0a0850;

  public static final int recommend_view = 0x7f0a0851;

  public static final int recommend_view1 = 0x7f0a0852;

  public static final int recommend_view2 = 0x7f0a0853;

  public static final int recommend_view3 = 0x7f0a0854;

  public static final int rectangle = 0x7f0a0855;

  public static final int rectangles = 0x7f0a0856;

  /**
   * recycleView, recycler_vew, recycler_view and recyclerview are four fields with four values,
   * 0x857 to 0x85a. Using a spelling other than the one a view was tagged with compiles but
   * returns a different id.
   */
  public static final int recycleView = 0x7f0a0857;

  public static final int recycler_vew = 0x7f0a0858;

  public static final int recycler_view = 0x7f0a0859;

  public static final int recyclerview = 0x7f0a085a;

  public static final int recyclerview1 = 0x7f0a085b;

  public static final int recyclerview2 = 0x7f0a085c;

  public static final int recyclerview_task = 0x7f0a085d;

  public static final int red_pack_hint = 0x7f0a085e;

  public static final int red_pack_num_view = 0x7f0a085f;

  public static final int red_price = 0x7f0a0860;

  public static final int red_rules = 0x7f0a0861;

  public static final int red_status = 0x7f0a0862;

  public static final int red_thumb = 0x7f0a0863;

  public static final int red_view1 = 0x7f0a0864;

  public static final int red_view2 = 0x7f0a0865;

  public static final int reduction = 0x7f0a0866;

  public static final int reduction_view = 0x7f0a0867;

  public static final int refresh_btn = 0x7f0a0868;

  public static final int refresh_layout = 0x7f0a0869;

  public static final int refresh_status_textview = 0x7f0a086a;

  /**
   * refund_btn and the three refund_category_ fields (0x86b to 0x86e) come before refund_price.
   * The refund_product_ five (0x870 to 0x874) follow, with the same suffix order as
   * exchange_product_.
   */
  public static final int refund_btn = 0x7f0a086b;

  public static final int refund_category_icon = 0x7f0a086c;

  public static final int refund_category_status = 0x7f0a086d;

  public static final int refund_category_view = 0x7f0a086e;

  public static final int refund_price = 0x7f0a086f;

  public static final int refund_product_check = 0x7f0a0870;

  public static final int refund_product_icon = 0x7f0a0871;

  public static final int refund_product_label = 0x7f0a0872;

  public static final int refund_product_status = 0x7f0a0873;

  public static final int refund_product_view = 0x7f0a0874;

  public static final int refund_reason_icon = 0x7f0a0875;

  public static final int refund_reason_status = 0x7f0a0876;

  public static final int refund_reason_time = 0x7f0a0877;

  public static final int refund_reason_view = 0x7f0a0878;

  public static final int refund_service_no = 0x7f0a0879;

  public static final int refund_service_view = 0x7f0a087a;

  public static final int refund_total_price = 0x7f0a087b;

  public static final int regular = 0x7f0a087c;

  /**
   * release and release2 (0x87d, 0x87e) come before release_btn, because '2' (50) sorts below '_'
   * (95). The release_mea_ subgroup takes 0x880 to 0x886.
   */
  public static final int release = 0x7f0a087d;

  public static final int release2 = 0x7f0a087e;

  public static final int release_btn = 0x7f0a087f;

  public static final int release_mea = 0x7f0a0880;

  public static final int release_mea_btn = 0x7f0a0881;

  public static final int release_mea_content = 0x7f0a0882;

  public static final int release_mea_icon = 0x7f0a0883;

  public static final int release_mea_label = 0x7f0a0884;

  public static final int release_mea_title = 0x7f0a0885;

  public static final int release_mea_view = 0x7f0a0886;

  public static final int release_price = 0x7f0a0887;

  public static final int release_price_icon = 0x7f0a0888;

  public static final int release_price_view = 0x7f0a0889;

  public static final int release_text = 0x7f0a088a;

  public static final int release_view = 0x7f0a088b;

  public static final int remark = 0x7f0a088c;

  public static final int remark_length = 0x7f0a088d;

  public static final int remind_the_delivery = 0x7f0a088e;

  public static final int replay_view = 0x7f0a088f;

  public static final int reply_listView = 0x7f0a0890;

  public static final int reset = 0x7f0a0891;

  public static final int restart = 0x7f0a0892;

  public static final int reverse = 0x7f0a0893;

  public static final int reverseSawtooth = 0x7f0a0894;

  public static final int rg = 0x7f0a0895;

  /**
   * right (0x896), rightToLeft (0x897) and right_arrow_icon (0x898) follow the usual rule: a bare
   * word, then its camel-case extension, then its underscored forms.
   */
  public static final int right = 0x7f0a0896;

  public static final int rightToLeft = 0x7f0a0897;

  public static final int right_arrow_icon = 0x7f0a0898;

  public static final int right_icon = 0x7f0a0899;

  public static final int right_side = 0x7f0a089a;

  public static final int right_view = 0x7f0a089b;

  /**
   * rl, rlCenter and rlTimeline (0x89c to 0x89e) come first. rl_OneQuestion (0x89f) comes before
   * rl_agree (0x8a0) because uppercase 'O' (79) is below lowercase 'a' (97).
   */
  public static final int rl = 0x7f0a089c;

  public static final int rlCenter = 0x7f0a089d;

  public static final int rlTimeline = 0x7f0a089e;

  public static final int rl_OneQuestion = 0x7f0a089f;

  public static final int rl_agree = 0x7f0a08a0;

  public static final int rl_ava_amount = 0x7f0a08a1;

  public static final int rl_before = 0x7f0a08a2;

  public static final int rl_bottom = 0x7f0a08a3;

  public static final int rl_checkbg = 0x7f0a08a4;

  public static final int rl_child_main = 0x7f0a08a5;

  public static final int rl_choose = 0x7f0a08a6;

  public static final int rl_container9 = 0x7f0a08a7;

  public static final int rl_content = 0x7f0a08a8;

  public static final int rl_detailRefresh = 0x7f0a08a9;

  public static final int rl_express_text = 0x7f0a08aa;

  public static final int rl_get_amount = 0x7f0a08ab;

  public static final int rl_goods = 0x7f0a08ac;

  public static final int rl_goods_img = 0x7f0a08ad;

  public static final int rl_goods_top = 0x7f0a08ae;

  public static final int rl_integral = 0x7f0a08af;

  public static final int rl_item = 0x7f0a08b0;

  public static final int rl_left = 0x7f0a08b1;

  public static final int rl_logistics = 0x7f0a08b2;

  public static final int rl_menu_head = 0x7f0a08b3;

  public static final int rl_menu_shadow = 0x7f0a08b4;

  public static final int rl_msg_state = 0x7f0a08b5;

  public static final int rl_options = 0x7f0a08b6;

  public static final int rl_pb = 0x7f0a08b7;

  public static final int rl_photo_tab = 0x7f0a08b8;

  public static final int rl_progress = 0x7f0a08b9;

  public static final int rl_progress_top = 0x7f0a08ba;

  public static final int rl_refresh = 0x7f0a08bb;

  public static final int rl_right = 0x7f0a08bc;

  public static final int rl_search = 0x7f0a08bd;

  public static final int rl_shop_main = 0x7f0a08be;

  public static final int rl_ticket = 0x7f0a08bf;

  public static final int rl_today_get = 0x7f0a08c0;

  public static final int rl_un_settlement_amount = 0x7f0a08c1;

  public static final int rl_video_progress = 0x7f0a08c2;

  public static final int rl_video_tab = 0x7f0a08c3;

  /**
   * rl_xbot_fileitem (0x8c4) and rl_xbot_form_addfile (0x8c5) end the rl_ group. "fi" sorts before
   * "fo".
   */
  public static final int rl_xbot_fileitem = 0x7f0a08c4;

  public static final int rl_xbot_form_addfile = 0x7f0a08c5;

  /**
   * root, rootView, root_layout, root_prent_view and root_view take 0x8c6 to 0x8ca. rootView and
   * root_view are different fields that differ by 3.
   */
  public static final int root = 0x7f0a08c6;

  public static final int rootView = 0x7f0a08c7;

  public static final int root_layout = 0x7f0a08c8;

  public static final int root_prent_view = 0x7f0a08c9;

  public static final int root_view = 0x7f0a08ca;

  public static final int rounded = 0x7f0a08cb;

  public static final int row = 0x7f0a08cc;

  public static final int row_index_key = 0x7f0a08cd;

  public static final int row_reverse = 0x7f0a08ce;

  public static final int rule_btn = 0x7f0a08cf;

  /**
   * rv (0x8d0) and rvNews (0x8d1) come before the rv_ fields, which run to rv_xbotform at 0x8e1.
   * That is 18 values in total.
   */
  public static final int rv = 0x7f0a08d0;

  public static final int rvNews = 0x7f0a08d1;

  public static final int rv_attaches = 0x7f0a08d2;

  public static final int rv_chose_l = 0x7f0a08d3;

  public static final int rv_chose_r = 0x7f0a08d4;

  public static final int rv_cny = 0x7f0a08d5;

  public static final int rv_detail_images = 0x7f0a08d6;

  public static final int rv_logistics_rx = 0x7f0a08d7;

  public static final int rv_question = 0x7f0a08d8;

  public static final int rv_question_child = 0x7f0a08d9;

  public static final int rv_score = 0x7f0a08da;

  public static final int rv_switch = 0x7f0a08db;

  public static final int rv_tagName = 0x7f0a08dc;

  public static final int rv_tag_label = 0x7f0a08dd;

  public static final int rv_tasks = 0x7f0a08de;

  public static final int rv_thumb = 0x7f0a08df;

  public static final int rv_topbar = 0x7f0a08e0;

  public static final int rv_xbotform = 0x7f0a08e1;

  public static final int sale_price1 = 0x7f0a08e2;

  public static final int sale_price2 = 0x7f0a08e3;

  public static final int sale_spec = 0x7f0a08e4;

  public static final int sale_status = 0x7f0a08e5;

  public static final int sale_status_icon = 0x7f0a08e6;

  public static final int sale_status_view = 0x7f0a08e7;

  public static final int satisfaction_label = 0x7f0a08e8;

  public static final int satisfaction_value = 0x7f0a08e9;

  public static final int save = 0x7f0a08ea;

  public static final int save_non_transition_alpha = 0x7f0a08eb;

  public static final int save_overlay_view = 0x7f0a08ec;

  public static final int sawtooth = 0x7f0a08ed;

  public static final int scale = 0x7f0a08ee;

  public static final int scenario_applayout_banner = 0x7f0a08ef;

  public static final int scenario_magicIndicator = 0x7f0a08f0;

  public static final int scenario_top_home_banner = 0x7f0a08f1;

  public static final int schedule = 0x7f0a08f2;

  public static final int score = 0x7f0a08f3;

  public static final int score_des = 0x7f0a08f4;

  public static final int score_history_list = 0x7f0a08f5;

  public static final int score_text = 0x7f0a08f6;

  public static final int score_view = 0x7f0a08f7;

  public static final int score_view2 = 0x7f0a08f8;

  public static final int screen = 0x7f0a08f9;

  /**
   * scroll (0x8fa), scrollBar, scrollBar_view, scrollIndicatorDown, scrollIndicatorUp and
   * scrollView reach 0x8ff. scroll_number carries over to 0x900, then scroll_view and scrollable
   * follow, because '_' (95) is below 'a' (97).
   */
  public static final int scroll = 0x7f0a08fa;

  public static final int scrollBar = 0x7f0a08fb;

  public static final int scrollBar_view = 0x7f0a08fc;

  public static final int scrollIndicatorDown = 0x7f0a08fd;

  public static final int scrollIndicatorUp = 0x7f0a08fe;

  public static final int scrollView = 0x7f0a08ff;

  public static final int scroll_number = 0x7f0a0900;

  public static final int scroll_view = 0x7f0a0901;

  public static final int scrollable = 0x7f0a0902;

  /**
   * searchView and the 14 search_ fields take the 15 values 0x903 to 0x911. searchView comes first
   * because 'V' sorts below '_'.
   */
  public static final int searchView = 0x7f0a0903;

  public static final int search_badge = 0x7f0a0904;

  public static final int search_bar = 0x7f0a0905;

  public static final int search_button = 0x7f0a0906;

  public static final int search_close_btn = 0x7f0a0907;

  public static final int search_edit_frame = 0x7f0a0908;

  public static final int search_flipper = 0x7f0a0909;

  public static final int search_go_btn = 0x7f0a090a;

  public static final int search_icon = 0x7f0a090b;

  public static final int search_mag_icon = 0x7f0a090c;

  public static final int search_plate = 0x7f0a090d;

  public static final int search_scanning = 0x7f0a090e;

  public static final int search_src_text = 0x7f0a090f;

  public static final int search_view = 0x7f0a0910;

  public static final int search_voice_btn = 0x7f0a0911;

  public static final int seckill_icon = 0x7f0a0912;

  /**
   * second (0x913) comes before second_kill_more and second_ms1 to 3, then second_view and
   * second_view1 to 4, ending at 0x91c. seckill_icon sits before all of them because "sec"
   * followed by 'k' sorts before "seco".
   */
  public static final int second = 0x7f0a0913;

  public static final int second_kill_more = 0x7f0a0914;

  public static final int second_ms1 = 0x7f0a0915;

  public static final int second_ms2 = 0x7f0a0916;

  public static final int second_ms3 = 0x7f0a0917;

  public static final int second_view = 0x7f0a0918;

  public static final int second_view1 = 0x7f0a0919;

  public static final int second_view2 = 0x7f0a091a;

  public static final int second_view3 = 0x7f0a091b;

  public static final int second_view4 = 0x7f0a091c;

  public static final int section_view = 0x7f0a091d;

  public static final int seekBar = 0x7f0a091e;

  public static final int select_dialog_listview = 0x7f0a091f;

  public static final int selected = 0x7f0a0920;

  public static final int selected_album = 0x7f0a0921;

  public static final int selection_type = 0x7f0a0922;

  public static final int send = 0x7f0a0923;

  public static final int send_btn = 0x7f0a0924;

  /**
   * send_information and its seven longer forms take 0x925 to 0x92c. The user_address_label and
   * user_address_value pair sorts ahead of user_name and user_tel.
   */
  public static final int send_information = 0x7f0a0925;

  public static final int send_information_hint = 0x7f0a0926;

  public static final int send_information_title = 0x7f0a0927;

  public static final int send_information_user_address_label = 0x7f0a0928;

  public static final int send_information_user_address_value = 0x7f0a0929;

  public static final int send_information_user_name = 0x7f0a092a;

  public static final int send_information_user_tel = 0x7f0a092b;

  public static final int send_information_view = 0x7f0a092c;

  public static final int serv_view = 0x7f0a092d;

  public static final int service_btn = 0x7f0a092e;

  public static final int service_child_view = 0x7f0a092f;

  public static final int service_content = 0x7f0a0930;

  public static final int service_count = 0x7f0a0931;

  public static final int service_hint = 0x7f0a0932;

  public static final int service_recycler_view = 0x7f0a0933;

  public static final int service_text = 0x7f0a0934;

  public static final int service_time = 0x7f0a0935;

  public static final int service_title = 0x7f0a0936;

  public static final int service_title_tag = 0x7f0a0937;

  public static final int service_view = 0x7f0a0938;

  public static final int session_view = 0x7f0a0939;

  public static final int set_env = 0x7f0a093a;

  public static final int setting = 0x7f0a093b;

  public static final int setting_about = 0x7f0a093c;

  public static final int setting_new_i_title = 0x7f0a093d;

  public static final int seven_anchor = 0x7f0a093e;

  public static final int sex_view = 0x7f0a093f;

  public static final int share = 0x7f0a0940;

  public static final int share_btn = 0x7f0a0941;

  public static final int share_btn1 = 0x7f0a0942;

  public static final int share_btn2 = 0x7f0a0943;

  public static final int share_icon = 0x7f0a0944;

  public static final int share_num = 0x7f0a0945;

  public static final int share_view = 0x7f0a0946;

  /**
   * sharedValueSet (0x947) and sharedValueUnset (0x948) follow share_view because "share" followed
   * by 'd' (100) sorts after "share_", since '_' is 95.
   */
  public static final int sharedValueSet = 0x7f0a0947;

  public static final int sharedValueUnset = 0x7f0a0948;

  /**
   * shelves2_j_price (0x949) sorts before shelves_count (0x951) because '2' (50) is below '_'
   * (95). So the shelves2_ group comes first, even though it reads as the second set.
   */
  public static final int shelves2_j_price = 0x7f0a0949;

  public static final int shelves2_j_view = 0x7f0a094a;

  public static final int shelves2_o_price = 0x7f0a094b;

  public static final int shelves2_price = 0x7f0a094c;

  public static final int shelves2_price_flag = 0x7f0a094d;

  public static final int shelves2_price_scale = 0x7f0a094e;

  public static final int shelves2_title = 0x7f0a094f;

  public static final int shelves2_view = 0x7f0a0950;

  public static final int shelves_count = 0x7f0a0951;

  public static final int shelves_icon2 = 0x7f0a0952;

  public static final int shelves_listview = 0x7f0a0953;

  public static final int shelves_num = 0x7f0a0954;

  public static final int shelves_o_price = 0x7f0a0955;

  public static final int shelves_price = 0x7f0a0956;

  public static final int shelves_view = 0x7f0a0957;

  public static final int shop_bi_icon = 0x7f0a0958;

  public static final int shop_count = 0x7f0a0959;

  public static final int shop_new_price = 0x7f0a095a;

  public static final int shop_new_price2 = 0x7f0a095b;

  public static final int shop_old_price = 0x7f0a095c;

  public static final int shop_status = 0x7f0a095d;

  public static final int shop_thumb = 0x7f0a095e;

  public static final int shop_title = 0x7f0a095f;

  /**
   * The shopping_ fields run from shopping_affirm_btn at 0x960 to the end of this hex run. The
   * shopping_dialog_ seven (0x96c to 0x972) sit in the middle, in the order set by "d".
   */
  public static final int shopping_affirm_btn = 0x7f0a0960;

  public static final int shopping_cart = 0x7f0a0961;

  public static final int shopping_cart_back = 0x7f0a0962;

  public static final int shopping_cart_recyclerview = 0x7f0a0963;

  public static final int shopping_cart_text = 0x7f0a0964;

  public static final int shopping_cart_view = 0x7f0a0965;

  public static final int shopping_check_btn = 0x7f0a0966;

  public static final int shopping_content = 0x7f0a0967;

  public static final int shopping_default_old_price = 0x7f0a0968;

  public static final int shopping_default_price = 0x7f0a0969;

  public static final int shopping_default_price_view = 0x7f0a096a;

  public static final int shopping_detail = 0x7f0a096b;

  public static final int shopping_dialog_close = 0x7f0a096c;

  public static final int shopping_dialog_color = 0x7f0a096d;

  public static final int shopping_dialog_confirm = 0x7f0a096e;

  public static final int shopping_dialog_content = 0x7f0a096f;

  public static final int shopping_dialog_spec = 0x7f0a0970;

  public static final int shopping_dialog_thumb = 0x7f0a0971;

  public static final int shopping_dialog_title = 0x7f0a0972;

  public static final int shopping_discount_price = 0x7f0a0973;

  public static final int shopping_icon = 0x7f0a0974;

  public static final int shopping_integral = 0x7f0a0975;

  public static final int shopping_integral_old_price = 0x7f0a0976;

  public static final int shopping_integral_price = 0x7f0a0977;

  public static final int shopping_integral_price_view = 0x7f0a0978;

  public static final int shopping_num = 0x7f0a0979;

  public static final int shopping_old_price = 0x7f0a097a;

  public static final int shopping_oprice = 0x7f0a097b;

  public static final int shopping_price = 0x7f0a097c;

  public static final int shopping_return = 0x7f0a097d;

  /**
   * shopping_return_old_price, 0x7f0a097e, ends the hex run. 0x97e = 9*256 + 7*16 + 14 = 2430, so
   * its decimal value is 2131361792 + 2430 = 2131364222.
   */
  public static final int shopping_return_old_price = 0x7f0a097e;

    /**
     * Decimal literals start again here. Need_to_pay_price is 2131361808, the smallest value in
     * the class. Names starting with uppercase 'N' (78) and 'T' (84) sort before all lowercase
     * names, which is why they come ahead of active_icon.
     */
    public static final int Need_to_pay_price = 2131361808;
    public static final int The_trial = 2131361820;
    public static final int The_trial_qg = 2131361821;
    /**
     * active_icon is 2131361883, 62 above The_trial_qg (2131361821). This block rises but not one
     * by one, so the numbers between two neighbours have no name in this block.
     */
    public static final int active_icon = 2131361883;
    public static final int activity_prent = 2131361887;
    /**
     * add is 2131361889, add_btn 2131361890, add_more_btn 2131361892 and add_price 2131361896. The
     * gaps of 2 and 4 show that the order here is set by value, not by position.
     */
    public static final int add = 2131361889;
    public static final int add_btn = 2131361890;
    public static final int add_more_btn = 2131361892;
    public static final int add_price = 2131361896;
    public static final int addr_detail = 2131361897;
    public static final int addr_tel = 2131361898;
    public static final int addr_user = 2131361899;
    public static final int address = 2131361900;
    public static final int address_book_bt = 2131361901;
    public static final int address_d_value = 2131361903;
    public static final int address_detail = 2131361906;
    public static final int address_user_name = 2131361912;
    public static final int address_user_tel = 2131361914;
    public static final int address_value1 = 2131361915;
    public static final int address_value2 = 2131361916;
    public static final int address_value3 = 2131361917;
    public static final int address_view = 2131361918;
    public static final int after_sales = 2131361919;
    public static final int again_go_buy = 2131361920;
    public static final int air_indicator = 2131361922;
    public static final int air_title_magicIndicator = 2131361923;
    public static final int answer_view = 2131361945;
    public static final int appBarLayout = 2131361948;
    public static final int appbar_home_banner = 2131361951;
    public static final int appbar_layout = 2131361952;
    public static final int ask_num = 2131361958;
    /**
     * back (2131361993), backBtn (2131361994) and back_btn (2131361996) are three separate fields.
     * backBtn and back_btn differ by 2, so they are not interchangeable.
     */
    public static final int back = 2131361993;
    public static final int backBtn = 2131361994;
    public static final int back_btn = 2131361996;
    public static final int banner = 2131361999;
    public static final int banner_recycler_view = 2131362009;
    public static final int banner_view = 2131362015;
    public static final int banner_viewpager = 2131362017;
    public static final int bao = 2131362018;
    public static final int bao2 = 2131362019;
    public static final int bargain_recyclerview = 2131362024;
    public static final int barrage_view_holder = 2131362025;
    public static final int bg_banner = 2131362033;
    public static final int bg_cover = 2131362034;
    public static final int bg_mark = 2131362038;
    public static final int bg_photo_tab = 2131362039;
    public static final int bg_score = 2131362040;
    public static final int bg_score2 = 2131362041;
    public static final int bg_score_ing = 2131362042;
    public static final int bg_score_ing2 = 2131362043;
    public static final int bg_video_tab = 2131362046;
    public static final int bg_view = 2131362047;
    public static final int bind_phone_status = 2131362053;
    public static final int bind_phone_view = 2131362054;
    public static final int block_recycler_view = 2131362057;
    public static final int block_searchView = 2131362058;
    public static final int block_view2 = 2131362059;
    public static final int bottom_buy = 2131362064;
    public static final int bottom_input_btm = 2131362067;
    public static final int bottom_input_view = 2131362068;
    public static final int bottom_more_view = 2131362069;
    public static final int bottom_prent = 2131362077;
    public static final int bottom_reply_view = 2131362080;
    public static final int bottom_sheet = 2131362081;
    public static final int bottom_user_icon = 2131362083;
    public static final int bottom_user_view = 2131362084;
    public static final int bottom_view = 2131362085;
    public static final int brokerage_price = 2131362098;
    public static final int browse_num = 2131362101;
    public static final int bt_appbar_home_banner = 2131362102;
    public static final int bt_appbar_layout = 2131362103;
    public static final int bt_header_coolapsing = 2131362106;
    public static final int bt_header_view = 2131362107;
    public static final int bt_recyclerview = 2131362111;
    public static final int bt_top_home_banner = 2131362112;
    /**
     * btn_a (2131362117) and btn_a_close (2131362118) are consecutive, because the longer name
     * starts with the shorter one.
     */
    public static final int btn_a = 2131362117;
    public static final int btn_a_close = 2131362118;
    public static final int buy = 2131362131;
    public static final int cameraBtn = 2131362140;
    public static final int camera_view = 2131362141;
    public static final int cancellation = 2131362146;
    public static final int chat = 2131362161;
    public static final int check_btn = 2131362210;
    public static final int check_music = 2131362221;
    public static final int check_the_logistics = 2131362232;
    public static final int clean_order = 2131362313;
    public static final int close = 2131362319;
    public static final int close_btn = 2131362323;
    public static final int close_icon = 2131362324;
    public static final int comment_child_view = 2131362332;
    public static final int comment_input_btn = 2131362334;
    public static final int comment_input_child_view = 2131362335;
    public static final int comment_input_iew1 = 2131362336;
    public static final int comment_input_view = 2131362337;
    public static final int comment_total = 2131362339;
    public static final int comment_total_label = 2131362340;
    public static final int comment_view = 2131362341;
    public static final int comments_view = 2131362343;
    public static final int complaint_list = 2131362345;
    public static final int complaint_s_list = 2131362346;
    public static final int confirm = 2131362356;
    public static final int contact_btn = 2131362360;
    public static final int contact_customer_service = 2131362361;
    public static final int content = 2131362363;
    public static final int content_et = 2131362371;
    public static final int content_view = 2131362372;
    public static final int coordinator = 2131362379;
    public static final int corner_icon = 2131362381;
    public static final int corner_label = 2131362382;
    public static final int corner_view = 2131362383;
    public static final int corner_view2 = 2131362384;
    public static final int cover_hint = 2131362399;
    public static final int cover_num = 2131362400;
    public static final int covers = 2131362402;
    public static final int cpzn_icon = 2131362406;
    public static final int cpzn_text = 2131362407;
    public static final int cpzn_view = 2131362408;
    public static final int create_topic = 2131362409;
    public static final int crpv = 2131362410;
    public static final int cumulative_earning_tv = 2131362411;
    public static final int cycle_view = 2131362424;
    public static final int danmaku_btn = 2131362426;
    public static final int danmu_view1 = 2131362428;
    public static final int danmu_view2 = 2131362429;
    public static final int default_cover_view = 2131362455;
    public static final int default_o_price_value = 2131362457;
    public static final int default_price_value = 2131362464;
    public static final int default_productName = 2131362466;
    public static final int default_view = 2131362471;
    public static final int default_zk_value = 2131362472;
    public static final int delete_order = 2131362476;
    public static final int deposit_magic = 2131362479;
    public static final int dev = 2131362508;

    /**
     * The fields the static initializer below assigns, declared without a value so that it can give them one.
     */
    public static final int
            function_99_view, function_bt_view, function_de_view, function_hot_view, function_view, go_browse,
            go_buy, go_cart, go_dialog_buy, go_dialog_cart, go_home, go_hongbao, go_integral, go_num, go_pay,
            go_release, go_top, go_view, goods_all_wallet_way, goods_deduction_label, goods_detail_view,
            goods_freight_way1, goods_img, goods_jk_price, goods_jk_price_value, goods_lj_price,
            goods_lj_price_value, goods_margin_label, goods_margin_price, goods_mj_price, goods_mj_price_value,
            goods_num1, goods_num2, goods_o_price1, goods_o_price2, goods_price, goods_price1, goods_price2,
            goods_ptlj_price, goods_ptlj_price_value, goods_recyclerView, goods_red_packet_price,
            goods_red_packet_price_value, goods_thumb, goods_thumb1, goods_thumb2, goods_title, goods_title1,
            goods_title2, goods_title3, goods_total_price, goods_total_price_value, goods_wallet_way, goto_main,
            header_banner, header_coolapsing, header_view, hint_report_view, hint_view, home_bottom_banner,
            home_bottom_fb, home_magicIndicator, home_search_content_txt, home_text, home_view, horizontal,
            hot_active, hot_events, hot_list_key, huati_view, icon_clean, icon_more_txt, icon_num_txt, icon_wrms,
            icon_wrms_txt, ijkVideoFrameView, image_view, img1, img2, img3, item_prent_view, iv_back, iv_banner,
            iv_bg, iv_bg_bigbox_top, iv_bg_bigbox_top_cut, iv_big_task1, iv_big_task2, iv_big_task3, iv_big_tasks,
            iv_bigbox_sub_title, iv_bigbox_top_line, iv_browse, iv_btn1, iv_btn2, iv_center_bg, iv_channel,
            iv_goods, iv_home_mark, iv_home_redpack, iv_login, iv_mark, iv_mark1, iv_mark2, iv_mark3, iv_mark4,
            iv_mark5, iv_mark6, iv_mark7, iv_more_or_less, iv_options, iv_progress, iv_red_pack, iv_report,
            iv_rules, iv_rush_buy_fail_open, iv_rush_buy_fail_product_img, iv_rush_buy_fail_view,
            iv_score_center_change, iv_score_center_publish, iv_score_center_video, iv_service, iv_settings,
            iv_share, iv_tag_0, iv_tag_1, iv_tasks, iv_text, iv_toolbar, iv_top_bg, iv_video_voice, jf_go_buy1,
            jf_go_buy1_label, jf_go_buy1_view, jf_go_buy2, jf_go_buy2_label, jf_go_buy2_price, jf_go_buy_view2,
            jianlou_go_buy1, jianlou_go_buy1_label, jianlou_go_buy1_view, jianlou_go_buy2, jianlou_go_buy2_label,
            jianlou_go_buy2_price, jianlou_go_buy_view2, jianlou_go_home, jianlou_go_service_view, label, layout,
            layout_empty, layout_loading, left_view, like_icon, like_list, like_value, line1, line2, line3, line4,
            line5, line_view, list_view, ll_block_iv, ll_change_more, ll_container, ll_count, ll_mark,
            ll_more_or_less, ll_photo_tab, ll_toolbar, ll_toolbar_title, ll_users, ll_video_tab, load_reply_btn,
            location, logic_code, logic_company, logic_copy, logistics_content, logistics_count, logistics_time,
            logo, logo_2, lottery_view, lp, magicIndicator, magicIndicator_bt, magicIndicator_view,
            main_appbar_layout, main_viewpager, main_virepager, mall_99_list, mall_category, mall_text, mall_view,
            me_text, me_title, me_view, mea_content, mea_recyclerview, mea_title, mea_title_layout, measure_list,
            measure_load_more, measure_recommend_view, measure_title, measure_view, measurement_detail_message,
            measurement_detail_message_view, measurement_detail_praise, measurement_detail_praise_value,
            measurement_list, member_look_all, member_me_addr, member_me_cancel, member_me_complete,
            member_me_delivery, member_me_distribution, member_me_kf, member_me_order, message_list,
            message_unread_num, messagesList_view, more_btn, move_d1, move_d2, move_d3, move_view, msLayout,
            msg_list, music_name, n_measure, navigation, nestedScroll, new_test_view, new_video_list_fragment, next,
            next_btn, next_push_time, next_push_time_label1, next_push_time_label2, next_tx, nick_name, no_comment,
            no_product, no_release_view, no_shelves_view, node_shopping_view, none_rating_view, none_view,
            not_data_content, not_data_refresh, not_data_view, num, num1, o_price_value, off, oldUserView,
            old_user_danmu_view1, old_user_danmu_view2, old_user_num_people, old_user_time_hour,
            old_user_time_hour2, old_user_time_hour3, open_detail, open_reply, open_reply1, open_reply1_thumb,
            open_reply1_view, order_address_view, order_content, order_copy, order_count, order_detail_leave,
            order_detail_list, order_log_list, order_manage, order_num, order_number_copy, order_number_value,
            order_qb_btn, order_qb_num, order_qb_view, order_status, order_subscribe_name, order_subscribe_number,
            order_subscribe_view, order_total_price, order_total_price2, order_transformation_num1,
            order_user_address, order_user_name, order_user_number, order_view, order_wx_btn, order_wx_view,
            order_xs_btn, order_xs_view, order_zfb_btn, order_zfb_view, participate_topic, pay_price, pay_time,
            pay_view, pay_view_2, pay_way, shopping_selector, shopping_thumb, shopping_title, shopping_total_price,
            shopping_total_price_label, shopping_view, sign_in_view, sign_view, single_banner, sku, slogan1,
            slogan2, slogan3, smartRefresh, source_btn, source_value, start_time, submit, submitBtn, submit_btn,
            submit_logout, subscribe_view, surface, tag_recycle, talent_list, talent_view, tas2, task2_hint,
            task_status_txt, task_view3, test, text1, text2, text3, text4, the_shelves_listview, thumb, thumb1,
            thumb2, thumb3, thumb4, thumb_100, thumb_200, thumb_30, timeTV, timeTxt, timeView, time_hour,
            time_hour2, time_hour3, time_hour4, time_score, time_score2, title1, title2, title3, titleTV, titleView,
            titleView1, title_icon, title_img, title_left_image, title_logo, title_name, title_text, title_title,
            title_tv, title_view, tl_custom, to_receive, today_earning_tv, toolbar, top_add_iv, top_add_iv2,
            top_back, top_banner, top_banner_img, top_bg, top_bg_banner, top_child_bg, top_home_banner,
            top_horizontal_layout, top_horizontal_view, top_magicIndicator, top_order_icon, top_order_status,
            top_order_time, top_price1, top_price11, top_price2, top_price22, top_price3, top_price33, top_price4,
            top_price44, top_scroll_thumb1, top_scroll_thumb2, top_scroll_thumb3, top_scroll_thumb4,
            top_status_space, top_status_view, top_thumb1, top_thumb11, top_thumb2, top_thumb22, top_thumb3,
            top_thumb33, top_thumb4, top_thumb44, top_title, top_title_label, top_user_attention, top_user_name,
            top_user_pic, top_user_tv, top_user_view, top_view, top_view1, top_view11, top_view2, top_view22,
            top_view3, top_view33, top_view4, top_view44, topic_View, topic_name, total, total_comment_num,
            total_num, total_price, tv1, tv10, tv11, tv12, tv13, tv14, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
            tv_again, tv_amount, tv_amount_left, tv_amount_right, tv_amount_right2, tv_attach_count, tv_browse,
            tv_count, tv_date, tv_desc, tv_ed, tv_get_red_pack, tv_goods_amount, tv_goto_order, tv_goto_wallet,
            tv_hint, tv_hot_events, tv_hour, tv_id, tv_main_price, tv_main_title, tv_mark, tv_mark_score1,
            tv_mark_score2, tv_mark_score3, tv_mark_score4, tv_mark_score5, tv_mark_score6, tv_mark_score7,
            tv_mark_status1, tv_mark_status2, tv_mark_status3, tv_mark_status4, tv_mark_status5, tv_mark_status6,
            tv_mark_status7, tv_mark_tip, tv_marquee, tv_min, tv_more_or_less, tv_nick, tv_none_msg,
            tv_order_number, tv_order_time, tv_pay_time, tv_pay_type, tv_photo_tab, tv_price, tv_price_now,
            tv_price_total, tv_rules, tv_save, tv_score_mine, tv_search, tv_sec, tv_ship_amount, tv_sold, tv_status,
            tv_submit, tv_title, tv_today_get, tv_total_amount, tv_use_now, tv_video_tab, up, up_icon,
            update_apk_view, upgrade_bottom_btn, upgrade_btn, upgrade_talent, upgrade_talent_thumb, use_btn,
            user_address, user_age, user_agree, user_attention, user_attentions, user_balance, user_birthday,
            user_cache_total, user_cache_view, user_center, user_content, user_create_time, user_d_push_btn,
            user_deposit_money, user_edit_info, user_fans, user_icon, user_icon1, user_icon10, user_icon2,
            user_icon3, user_icon4, user_icon5, user_icon6, user_icon7, user_icon8, user_icon9, user_icons, user_id,
            user_id_value, user_id_view, user_info_introduction, user_info_name, user_info_update_cover,
            user_info_update_pic, user_info_view, user_left_create_time, user_left_name, user_left_pic,
            user_left_view, user_likes, user_name, user_pic, user_pic2, user_push_btn, user_safety, user_sex,
            user_shouyi, user_subscribe, user_suggest, user_time, user_update_version, user_update_view, user_view,
            v_bg, v_goto_wallet, v_progress, video2, video_cover, video_cover_view, video_image, video_play,
            video_play_close, video_play_hint, video_play_icon, video_play_view, video_progress, video_thumb,
            video_thumb_view, video_view, video_view2, view1, view2, viewfinder_view, viewflipper,
            viewflipper_buyer_show, viewpager, walletCheckView, walletTxt, wallet_view, wddd_icon, wddd_text,
            wddd_view, wdqb_icon, wdqb_text, wdqb_view, weeks_earning_tv, xbanner, y_measure, zero_list, zero_view,
            zf_label_view;

    static {
        // This static block runs once, when R$id is first initialized, for example on the first
        // read of one of these blank finals from another class. Java requires each blank final to
        // be assigned exactly once here, so deleting a line or assigning a name twice does not
        // compile. function_99_view, 2131362735, is one above the first run's top value.
        function_99_view = 2131362735;
        // function_bt_view is 2131362740, five above function_99_view. The four numbers 2131362736
        // to 2131362739 are not given to any field in this block.
        function_bt_view = 2131362740;
        function_de_view = 2131362745;
        function_hot_view = 2131362751;
        function_view = 2131362752;
        go_browse = 2131362758;
        // go_buy and the other names assigned in this block are not constant expressions. "case
        // R$id.go_buy:" in a switch, or use as an annotation value, fails to compile, so callers
        // compare these ids with if and else instead.
        go_buy = 2131362760;
        go_cart = 2131362761;
        go_dialog_buy = 2131362762;
        go_dialog_cart = 2131362763;
        go_home = 2131362764;
        go_hongbao = 2131362765;
        go_integral = 2131362766;
        go_num = 2131362767;
        go_pay = 2131362768;
        go_release = 2131362769;
        // go_top is 2131362771 and go_release is 2131362769. 2131362770 has no name anywhere in
        // the class.
        go_top = 2131362771;
        go_view = 2131362772;
        goods_all_wallet_way = 2131362774;
        goods_deduction_label = 2131362777;
        goods_detail_view = 2131362779;
        goods_freight_way1 = 2131362783;
        goods_img = 2131362784;
        goods_jk_price = 2131362787;
        goods_jk_price_value = 2131362788;
        goods_lj_price = 2131362792;
        goods_lj_price_value = 2131362793;
        goods_margin_label = 2131362794;
        goods_margin_price = 2131362795;
        goods_mj_price = 2131362796;
        goods_mj_price_value = 2131362797;
        goods_num1 = 2131362800;
        goods_num2 = 2131362801;
        goods_o_price1 = 2131362802;
        goods_o_price2 = 2131362803;
        goods_price = 2131362807;
        goods_price1 = 2131362808;
        goods_price2 = 2131362809;
        goods_ptlj_price = 2131362814;
        goods_ptlj_price_value = 2131362815;
        goods_recyclerView = 2131362818;
        goods_red_packet_price = 2131362819;
        goods_red_packet_price_value = 2131362820;
        goods_thumb = 2131362827;
        goods_thumb1 = 2131362828;
        goods_thumb2 = 2131362829;
        goods_title = 2131362830;
        goods_title1 = 2131362831;
        goods_title2 = 2131362832;
        goods_title3 = 2131362833;
        goods_total_price = 2131362834;
        goods_total_price_value = 2131362835;
        goods_wallet_way = 2131362837;
        // goto_main is a legal identifier even though goto is a reserved Java keyword, because
        // only the exact word is reserved.
        goto_main = 2131362840;
        header_banner = 2131362849;
        header_coolapsing = 2131362851;
        header_view = 2131362858;
        hint_report_view = 2131362866;
        hint_view = 2131362870;
        home_bottom_banner = 2131362873;
        home_bottom_fb = 2131362874;
        home_magicIndicator = 2131362875;
        home_search_content_txt = 2131362877;
        home_text = 2131362878;
        home_view = 2131362879;
        horizontal = 2131362881;
        hot_active = 2131362885;
        hot_events = 2131362886;
        hot_list_key = 2131362887;
        huati_view = 2131362889;
        icon_clean = 2131362895;
        icon_more_txt = 2131362899;
        icon_num_txt = 2131362900;
        icon_wrms = 2131362906;
        icon_wrms_txt = 2131362907;
        ijkVideoFrameView = 2131362918;
        image_view = 2131362922;
        img1 = 2131362924;
        img2 = 2131362925;
        img3 = 2131362926;
        item_prent_view = 2131362974;
        // iv_back is 2131363006, 32 above item_prent_view (2131362974). Values in this block are
        // sparse, so no field can be found by adding to another.
        iv_back = 2131363006;
        iv_banner = 2131363007;
        iv_bg = 2131363009;
        iv_bg_bigbox_top = 2131363010;
        iv_bg_bigbox_top_cut = 2131363011;
        iv_big_task1 = 2131363013;
        iv_big_task2 = 2131363014;
        iv_big_task3 = 2131363015;
        iv_big_tasks = 2131363016;
        iv_bigbox_sub_title = 2131363021;
        iv_bigbox_top_line = 2131363022;
        iv_browse = 2131363024;
        iv_btn1 = 2131363025;
        iv_btn2 = 2131363026;
        iv_center_bg = 2131363027;
        iv_channel = 2131363028;
        iv_goods = 2131363042;
        iv_home_mark = 2131363065;
        iv_home_redpack = 2131363066;
        iv_login = 2131363071;
        // iv_mark is 2131363075, and iv_mark1 to iv_mark7 follow at 2131363076 to 2131363082. So
        // iv_markN is iv_mark plus N within this set.
        iv_mark = 2131363075;
        iv_mark1 = 2131363076;
        iv_mark2 = 2131363077;
        iv_mark3 = 2131363078;
        iv_mark4 = 2131363079;
        iv_mark5 = 2131363080;
        iv_mark6 = 2131363081;
        iv_mark7 = 2131363082;
        iv_more_or_less = 2131363086;
        iv_options = 2131363088;
        iv_progress = 2131363092;
        iv_red_pack = 2131363093;
        iv_report = 2131363096;
        iv_rules = 2131363097;
        iv_rush_buy_fail_open = 2131363099;
        iv_rush_buy_fail_product_img = 2131363100;
        iv_rush_buy_fail_view = 2131363102;
        iv_score_center_change = 2131363103;
        iv_score_center_publish = 2131363104;
        iv_score_center_video = 2131363105;
        iv_service = 2131363107;
        iv_settings = 2131363108;
        iv_share = 2131363109;
        iv_tag_0 = 2131363114;
        iv_tag_1 = 2131363115;
        iv_tasks = 2131363116;
        iv_text = 2131363117;
        iv_toolbar = 2131363125;
        iv_top_bg = 2131363127;
        iv_video_voice = 2131363130;
        jf_go_buy1 = 2131363134;
        jf_go_buy1_label = 2131363135;
        jf_go_buy1_view = 2131363136;
        jf_go_buy2 = 2131363137;
        jf_go_buy2_label = 2131363138;
        jf_go_buy2_price = 2131363139;
        jf_go_buy_view2 = 2131363140;
        jianlou_go_buy1 = 2131363142;
        jianlou_go_buy1_label = 2131363143;
        jianlou_go_buy1_view = 2131363144;
        jianlou_go_buy2 = 2131363145;
        jianlou_go_buy2_label = 2131363146;
        jianlou_go_buy2_price = 2131363147;
        jianlou_go_buy_view2 = 2131363148;
        jianlou_go_home = 2131363149;
        jianlou_go_service_view = 2131363150;
        label = 2131363166;
        layout = 2131363177;
        layout_empty = 2131363179;
        layout_loading = 2131363181;
        left_view = 2131363185;
        like_icon = 2131363188;
        like_list = 2131363189;
        like_value = 2131363190;
        // line1 to line5 are 2131363193 to 2131363197. line_view skips to 2131363199, leaving
        // 2131363198 unnamed here.
        line1 = 2131363193;
        line2 = 2131363194;
        line3 = 2131363195;
        line4 = 2131363196;
        line5 = 2131363197;
        line_view = 2131363199;
        list_view = 2131363203;
        ll_block_iv = 2131363226;
        ll_change_more = 2131363228;
        ll_container = 2131363229;
        ll_count = 2131363231;
        ll_mark = 2131363245;
        ll_more_or_less = 2131363246;
        ll_photo_tab = 2131363252;
        ll_toolbar = 2131363268;
        ll_toolbar_title = 2131363270;
        ll_users = 2131363274;
        ll_video_tab = 2131363276;
        load_reply_btn = 2131363283;
        location = 2131363291;
        logic_code = 2131363299;
        logic_company = 2131363300;
        logic_copy = 2131363301;
        logistics_content = 2131363312;
        logistics_count = 2131363313;
        logistics_time = 2131363316;
        logo = 2131363319;
        logo_2 = 2131363320;
        lottery_view = 2131363322;
        lp = 2131363324;
        magicIndicator = 2131363328;
        magicIndicator_bt = 2131363329;
        magicIndicator_view = 2131363330;
        main_appbar_layout = 2131363331;
        main_viewpager = 2131363335;
        main_virepager = 2131363336;
        mall_99_list = 2131363342;
        mall_category = 2131363343;
        mall_text = 2131363344;
        mall_view = 2131363345;
        me_text = 2131363369;
        me_title = 2131363370;
        me_view = 2131363371;
        mea_content = 2131363373;
        mea_recyclerview = 2131363374;
        mea_title = 2131363375;
        mea_title_layout = 2131363376;
        measure_list = 2131363377;
        measure_load_more = 2131363378;
        measure_recommend_view = 2131363379;
        measure_title = 2131363381;
        measure_view = 2131363382;
        measurement_detail_message = 2131363383;
        measurement_detail_message_view = 2131363384;
        measurement_detail_praise = 2131363385;
        measurement_detail_praise_value = 2131363386;
        measurement_list = 2131363389;
        // The member_me_ values have gaps: addr 2131363393, cancel 2131363395, complete
        // 2131363398, delivery 2131363401, distribution 2131363404, kf 2131363408 and order
        // 2131363411.
        member_look_all = 2131363392;
        member_me_addr = 2131363393;
        member_me_cancel = 2131363395;
        member_me_complete = 2131363398;
        member_me_delivery = 2131363401;
        member_me_distribution = 2131363404;
        member_me_kf = 2131363408;
        member_me_order = 2131363411;
        message_list = 2131363420;
        message_unread_num = 2131363422;
        messagesList_view = 2131363423;
        more_btn = 2131363435;
        move_d1 = 2131363437;
        move_d2 = 2131363438;
        move_d3 = 2131363439;
        move_view = 2131363440;
        msLayout = 2131363441;
        msg_list = 2131363443;
        music_name = 2131363470;
        n_measure = 2131363474;
        navigation = 2131363487;
        nestedScroll = 2131363499;
        new_test_view = 2131363510;
        new_video_list_fragment = 2131363511;
        next = 2131363533;
        next_btn = 2131363534;
        next_push_time = 2131363535;
        next_push_time_label1 = 2131363536;
        next_push_time_label2 = 2131363537;
        next_tx = 2131363538;
        nick_name = 2131363539;
        no_comment = 2131363544;
        no_product = 2131363546;
        no_release_view = 2131363547;
        no_shelves_view = 2131363550;
        node_shopping_view = 2131363552;
        none_rating_view = 2131363557;
        none_view = 2131363558;
        not_data_content = 2131363561;
        not_data_refresh = 2131363563;
        not_data_view = 2131363564;
        num = 2131363570;
        num1 = 2131363571;
        o_price_value = 2131363591;
        off = 2131363593;
        oldUserView = 2131363597;
        old_user_danmu_view1 = 2131363601;
        old_user_danmu_view2 = 2131363602;
        old_user_num_people = 2131363604;
        old_user_time_hour = 2131363606;
        old_user_time_hour2 = 2131363607;
        old_user_time_hour3 = 2131363608;
        open_detail = 2131363615;
        open_reply = 2131363616;
        open_reply1 = 2131363617;
        open_reply1_thumb = 2131363618;
        open_reply1_view = 2131363619;
        // The order_ assignments run from 2131363625 to 2131363670 with gaps. order_number_copy
        // and order_number_value (2131363642 and 2131363644) are two apart.
        order_address_view = 2131363625;
        order_content = 2131363626;
        order_copy = 2131363627;
        order_count = 2131363628;
        order_detail_leave = 2131363630;
        order_detail_list = 2131363631;
        order_log_list = 2131363636;
        order_manage = 2131363638;
        order_num = 2131363640;
        order_number_copy = 2131363642;
        order_number_value = 2131363644;
        order_qb_btn = 2131363646;
        order_qb_num = 2131363647;
        order_qb_view = 2131363648;
        order_status = 2131363650;
        order_subscribe_name = 2131363651;
        order_subscribe_number = 2131363652;
        order_subscribe_view = 2131363654;
        order_total_price = 2131363656;
        order_total_price2 = 2131363657;
        order_transformation_num1 = 2131363659;
        order_user_address = 2131363660;
        order_user_name = 2131363661;
        order_user_number = 2131363662;
        order_view = 2131363663;
        order_wx_btn = 2131363665;
        order_wx_view = 2131363666;
        order_xs_btn = 2131363667;
        order_xs_view = 2131363668;
        order_zfb_btn = 2131363669;
        order_zfb_view = 2131363670;
        participate_topic = 2131363692;
        pay_price = 2131363697;
        pay_time = 2131363698;
        pay_view = 2131363699;
        pay_view_2 = 2131363700;
        pay_way = 2131363701;
        people_num = 2131363713;
        pepleNum = 2131363716;
        phoneTV = 2131363718;
        phone_et = 2131363719;
        phone_name = 2131363720;
        photo_banner = 2131363724;
        photo_list_view = 2131363729;
        photo_num = 2131363730;
        photo_thumb_view = 2131363731;
        photo_total_num = 2131363732;
        photo_view = 2131363733;
        place_order_time = 2131363739;
        pointsLayout = 2131363747;
        pop_close = 2131363748;
        preferential_goods_price1 = 2131363763;
        preferential_goods_price2 = 2131363764;
        preferential_goods_thumb1 = 2131363767;
        preferential_goods_thumb2 = 2131363768;
        preferential_goods_title1 = 2131363769;
        preferential_goods_title2 = 2131363770;
        preferential_goods_view1 = 2131363771;
        preferential_goods_view2 = 2131363772;
        preferential_view = 2131363777;
        prentView = 2131363779;
        prent_list_view = 2131363780;
        prent_view = 2131363781;
        price = 2131363784;
        price1 = 2131363785;
        price2 = 2131363786;
        price3 = 2131363787;
        price4 = 2131363788;
        priceView = 2131363790;
        price_bottom_view = 2131363791;
        price_label = 2131363793;
        price_value = 2131363798;
        product_btn = 2131363802;
        product_img = 2131363812;
        product_info_view = 2131363813;
        product_list = 2131363814;
        product_name = 2131363815;
        product_price = 2131363817;
        product_title = 2131363818;
        product_view = 2131363819;
        progress = 2131363846;
        progress_view = 2131363851;
        progress_view2 = 2131363852;
        progress_view3 = 2131363853;
        qc_banner = 2131363856;
        qc_discount1 = 2131363857;
        qc_discount2 = 2131363858;
        qc_discount3 = 2131363859;
        qc_discount4 = 2131363860;
        qc_thumb1 = 2131363861;
        qc_thumb2 = 2131363862;
        qc_thumb3 = 2131363863;
        qc_thumb4 = 2131363864;
        qc_view1 = 2131363865;
        qc_view2 = 2131363866;
        qc_view3 = 2131363867;
        qc_view4 = 2131363868;
        rating_1_1 = 2131363872;
        rating_1_content = 2131363873;
        rating_1_view = 2131363874;
        rating_2_1 = 2131363875;
        rating_2_2 = 2131363876;
        rating_2_content = 2131363877;
        rating_2_view = 2131363878;
        rating_3_1 = 2131363879;
        rating_3_2 = 2131363880;
        rating_3_3 = 2131363881;
        rating_3_content = 2131363882;
        rating_3_view = 2131363883;
        rating_4_1 = 2131363884;
        rating_4_2 = 2131363885;
        rating_4_3 = 2131363886;
        rating_4_4 = 2131363887;
        rating_4_content = 2131363888;
        rating_4_view = 2131363889;
        rating_5_1 = 2131363890;
        rating_5_2 = 2131363891;
        rating_5_3 = 2131363892;
        rating_5_4 = 2131363893;
        rating_5_5 = 2131363894;
        rating_5_content = 2131363895;
        rating_5_view = 2131363896;
        rating_layout_view = 2131363898;
        rating_view = 2131363899;
        rb1 = 2131363901;
        rb2 = 2131363902;
        rcv = 2131363903;
        rcv_photo_tab = 2131363905;
        rcv_video_tab = 2131363906;
        realTotalMoney_price = 2131363907;
        recommend_discount1 = 2131363910;
        recommend_discount2 = 2131363911;
        recommend_discount3 = 2131363912;
        recommend_name1 = 2131363913;
        recommend_name2 = 2131363914;
        recommend_name3 = 2131363915;
        recommend_recyclerview = 2131363917;
        recommend_thumb1 = 2131363918;
        recommend_thumb2 = 2131363919;
        recommend_thumb3 = 2131363920;
        recommend_view = 2131363921;
        recommend_view1 = 2131363922;
        recommend_view2 = 2131363923;
        recommend_view3 = 2131363924;
        recycleView = 2131363927;
        recycler_vew = 2131363928;
        recyclerview = 2131363930;
        recyclerview1 = 2131363931;
        red_pack_hint = 2131363934;
        red_rules = 2131363937;
        reduction = 2131363942;
        refresh_layout = 2131363945;
        release = 2131363965;
        release2 = 2131363966;
        release_btn = 2131363967;
        release_mea = 2131363968;
        remind_the_delivery = 2131363982;
        reply_listView = 2131363984;
        rg = 2131363989;
        right_arrow_icon = 2131363992;
        rl_integral = 2131364015;
        rl_left = 2131364017;
        rl_photo_tab = 2131364024;
        rl_progress = 2131364025;
        rl_right = 2131364028;
        rl_search = 2131364029;
        rl_today_get = 2131364032;
        rl_video_tab = 2131364035;
        root_view = 2131364042;
        rule_btn = 2131364047;
        rv = 2131364048;
        rv_attaches = 2131364050;
        rv_cny = 2131364053;
        rv_detail_images = 2131364054;
        rv_score = 2131364058;
        rv_tasks = 2131364062;
        sale_price1 = 2131364066;
        sale_price2 = 2131364067;
        satisfaction_value = 2131364073;
        save = 2131364074;
        scenario_applayout_banner = 2131364079;
        scenario_magicIndicator = 2131364080;
        scenario_top_home_banner = 2131364081;
        score_view = 2131364087;
        score_view2 = 2131364088;
        scrollBar = 2131364091;
        scrollBar_view = 2131364092;
        scrollView = 2131364095;
        scroll_number = 2131364096;
        searchView = 2131364099;
        search_flipper = 2131364105;
        search_icon = 2131364107;
        search_view = 2131364112;
        second_kill_more = 2131364116;
        second_view = 2131364120;
        second_view1 = 2131364121;
        second_view2 = 2131364122;
        second_view3 = 2131364123;
        second_view4 = 2131364124;
        send = 2131364131;
        send_btn = 2131364132;
        service_content = 2131364144;
        service_count = 2131364145;
        service_hint = 2131364146;
        service_recycler_view = 2131364147;
        service_time = 2131364149;
        set_env = 2131364154;
        setting = 2131364155;
        setting_about = 2131364156;
        share = 2131364160;
        share_btn = 2131364161;
        shelves_count = 2131364177;
        shelves_listview = 2131364179;
        shelves_view = 2131364183;
        shopping_affirm_btn = 2131364192;
        shopping_cart = 2131364193;
        shopping_cart_back = 2131364194;
        shopping_cart_recyclerview = 2131364195;
        shopping_cart_text = 2131364196;
        shopping_cart_view = 2131364197;
        shopping_check_btn = 2131364198;
        shopping_content = 2131364199;
        shopping_discount_price = 2131364211;
        shopping_oprice = 2131364219;
        shopping_price = 2131364220;
        // shopping_selector is 2131364225, above 2131364222, the top of the hex run. The names in
        // this block keep going beyond the numbers that run covers.
        shopping_selector = 2131364225;
        shopping_thumb = 2131364232;
        shopping_title = 2131364233;
        shopping_total_price = 2131364234;
        shopping_total_price_label = 2131364235;
        shopping_view = 2131364237;
        sign_in_view = 2131364244;
        sign_view = 2131364245;
        single_banner = 2131364250;
        sku = 2131364261;
        slogan1 = 2131364268;
        slogan2 = 2131364269;
        slogan3 = 2131364270;
        smartRefresh = 2131364273;
        source_btn = 2131364285;
        source_value = 2131364287;
        start_time = 2131364319;
        submit = 2131364338;
        submitBtn = 2131364341;
        submit_btn = 2131364343;
        submit_logout = 2131364344;
        subscribe_view = 2131364346;
        surface = 2131364349;
        tag_recycle = 2131364392;
        talent_list = 2131364406;
        talent_view = 2131364407;
        tas2 = 2131364409;
        task2_hint = 2131364412;
        task_status_txt = 2131364413;
        task_view3 = 2131364417;
        test = 2131364420;
        // text1 to text3 are 2131364426 to 2131364428, but text4 is 2131364430, so text4 is not
        // text1 plus 3.
        text1 = 2131364426;
        text2 = 2131364427;
        text3 = 2131364428;
        text4 = 2131364430;
        the_shelves_listview = 2131364453;
        // thumb is 2131364456, thumb1 2131364457 and thumb2 2131364458, but thumb3 jumps to
        // 2131364463. A rule of index plus offset holds for the first three only.
        thumb = 2131364456;
        thumb1 = 2131364457;
        thumb2 = 2131364458;
        thumb3 = 2131364463;
        thumb4 = 2131364464;
        // thumb_100 is 2131364466, thumb_200 2131364468 and thumb_30 2131364469. Compared as
        // strings, "30" comes after "200", so the numbers in the names do not set the order.
        thumb_100 = 2131364466;
        thumb_200 = 2131364468;
        thumb_30 = 2131364469;
        timeTV = 2131364477;
        timeTxt = 2131364478;
        timeView = 2131364479;
        time_hour = 2131364480;
        time_hour2 = 2131364481;
        time_hour3 = 2131364482;
        time_hour4 = 2131364483;
        time_score = 2131364485;
        time_score2 = 2131364486;
        title1 = 2131364497;
        title2 = 2131364498;
        title3 = 2131364499;
        titleTV = 2131364501;
        titleView = 2131364503;
        titleView1 = 2131364504;
        title_icon = 2131364506;
        title_img = 2131364507;
        title_left_image = 2131364510;
        title_logo = 2131364512;
        title_name = 2131364513;
        title_text = 2131364517;
        title_title = 2131364520;
        title_tv = 2131364522;
        title_view = 2131364524;
        tl_custom = 2131364533;
        to_receive = 2131364534;
        today_earning_tv = 2131364535;
        toolbar = 2131364537;
        top_add_iv = 2131364543;
        top_add_iv2 = 2131364544;
        top_back = 2131364545;
        top_banner = 2131364546;
        top_banner_img = 2131364547;
        top_bg = 2131364548;
        top_bg_banner = 2131364549;
        top_child_bg = 2131364550;
        top_home_banner = 2131364552;
        top_horizontal_layout = 2131364553;
        top_horizontal_view = 2131364554;
        top_magicIndicator = 2131364565;
        top_order_icon = 2131364566;
        top_order_status = 2131364567;
        top_order_time = 2131364568;
        // The top_price and top_thumb sets interleave single and double digits: top_price1 is
        // 2131364573, top_price11 2131364574 and top_price2 2131364575, following string order.
        top_price1 = 2131364573;
        top_price11 = 2131364574;
        top_price2 = 2131364575;
        top_price22 = 2131364576;
        top_price3 = 2131364577;
        top_price33 = 2131364578;
        top_price4 = 2131364579;
        top_price44 = 2131364580;
        top_scroll_thumb1 = 2131364581;
        top_scroll_thumb2 = 2131364582;
        top_scroll_thumb3 = 2131364583;
        top_scroll_thumb4 = 2131364584;
        top_status_space = 2131364587;
        top_status_view = 2131364588;
        top_thumb1 = 2131364590;
        top_thumb11 = 2131364591;
        top_thumb2 = 2131364592;
        top_thumb22 = 2131364593;
        top_thumb3 = 2131364594;
        top_thumb33 = 2131364595;
        top_thumb4 = 2131364596;
        top_thumb44 = 2131364597;
        top_title = 2131364598;
        top_title_label = 2131364599;
        top_user_attention = 2131364606;
        top_user_name = 2131364608;
        top_user_pic = 2131364610;
        top_user_tv = 2131364611;
        top_user_view = 2131364612;
        top_view = 2131364613;
        top_view1 = 2131364614;
        top_view11 = 2131364615;
        top_view2 = 2131364616;
        top_view22 = 2131364617;
        top_view3 = 2131364618;
        top_view33 = 2131364619;
        top_view4 = 2131364620;
        top_view44 = 2131364621;
        topic_View = 2131364622;
        topic_name = 2131364623;
        total = 2131364624;
        total_comment_num = 2131364625;
        total_num = 2131364626;
        total_price = 2131364627;
        // tv1 is 2131364639, and tv10 to tv14 take 2131364640 to 2131364644 before tv2 at
        // 2131364645. So tv2 is tv1 plus 6, not plus 1, and tv9 ends the set at 2131364652.
        tv1 = 2131364639;
        tv10 = 2131364640;
        tv11 = 2131364641;
        tv12 = 2131364642;
        tv13 = 2131364643;
        tv14 = 2131364644;
        tv2 = 2131364645;
        tv3 = 2131364646;
        tv4 = 2131364647;
        tv5 = 2131364648;
        tv6 = 2131364649;
        tv7 = 2131364650;
        tv8 = 2131364651;
        tv9 = 2131364652;
        tv_again = 2131364668;
        tv_amount = 2131364671;
        tv_amount_left = 2131364672;
        tv_amount_right = 2131364673;
        tv_amount_right2 = 2131364674;
        tv_attach_count = 2131364676;
        tv_browse = 2131364687;
        tv_count = 2131364708;
        tv_date = 2131364713;
        tv_desc = 2131364714;
        tv_ed = 2131364716;
        tv_get_red_pack = 2131364730;
        tv_goods_amount = 2131364731;
        tv_goto_order = 2131364738;
        tv_goto_wallet = 2131364739;
        tv_hint = 2131364742;
        tv_hot_events = 2131364745;
        tv_hour = 2131364746;
        tv_id = 2131364747;
        tv_main_price = 2131364768;
        tv_main_title = 2131364769;
        tv_mark = 2131364770;
        // tv_mark_score1 to 7 are 2131364771 to 2131364777, and tv_mark_status1 to 7 follow
        // directly. The status id for index N is the score id plus 7, for example 2131364771 + 7 =
        // 2131364778.
        tv_mark_score1 = 2131364771;
        tv_mark_score2 = 2131364772;
        tv_mark_score3 = 2131364773;
        tv_mark_score4 = 2131364774;
        tv_mark_score5 = 2131364775;
        tv_mark_score6 = 2131364776;
        tv_mark_score7 = 2131364777;
        tv_mark_status1 = 2131364778;
        tv_mark_status2 = 2131364779;
        tv_mark_status3 = 2131364780;
        tv_mark_status4 = 2131364781;
        tv_mark_status5 = 2131364782;
        tv_mark_status6 = 2131364783;
        tv_mark_status7 = 2131364784;
        tv_mark_tip = 2131364785;
        tv_marquee = 2131364786;
        tv_min = 2131364789;
        tv_more_or_less = 2131364791;
        tv_nick = 2131364797;
        tv_none_msg = 2131364800;
        tv_order_number = 2131364807;
        tv_order_time = 2131364808;
        tv_pay_time = 2131364811;
        tv_pay_type = 2131364812;
        tv_photo_tab = 2131364814;
        tv_price = 2131364815;
        tv_price_now = 2131364817;
        tv_price_total = 2131364819;
        tv_rules = 2131364827;
        tv_save = 2131364828;
        tv_score_mine = 2131364830;
        tv_search = 2131364832;
        tv_sec = 2131364833;
        tv_ship_amount = 2131364839;
        tv_sold = 2131364844;
        tv_status = 2131364845;
        tv_submit = 2131364846;
        tv_title = 2131364850;
        tv_today_get = 2131364853;
        tv_total_amount = 2131364854;
        tv_use_now = 2131364859;
        tv_video_tab = 2131364861;
        up = 2131364881;
        up_icon = 2131364882;
        update_apk_view = 2131364883;
        upgrade_bottom_btn = 2131364900;
        upgrade_btn = 2131364901;
        upgrade_talent = 2131364903;
        upgrade_talent_thumb = 2131364904;
        use_btn = 2131364907;
        user_address = 2131364908;
        user_age = 2131364911;
        user_agree = 2131364912;
        user_attention = 2131364913;
        user_attentions = 2131364914;
        user_balance = 2131364915;
        user_birthday = 2131364919;
        user_cache_total = 2131364922;
        user_cache_view = 2131364923;
        user_center = 2131364924;
        user_content = 2131364925;
        user_create_time = 2131364926;
        user_d_push_btn = 2131364929;
        user_deposit_money = 2131364933;
        user_edit_info = 2131364936;
        user_fans = 2131364937;
        user_icon = 2131364939;
        // user_icon is 2131364939, user_icon1 2131364940, user_icon10 2131364941 and user_icon2
        // 2131364942. The names follow string order, and user_icons closes the set at 2131364950.
        user_icon1 = 2131364940;
        user_icon10 = 2131364941;
        user_icon2 = 2131364942;
        user_icon3 = 2131364943;
        user_icon4 = 2131364944;
        user_icon5 = 2131364945;
        user_icon6 = 2131364946;
        user_icon7 = 2131364947;
        user_icon8 = 2131364948;
        user_icon9 = 2131364949;
        user_icons = 2131364950;
        user_id = 2131364952;
        user_id_value = 2131364954;
        user_id_view = 2131364955;
        user_info_introduction = 2131364957;
        user_info_name = 2131364958;
        user_info_update_cover = 2131364959;
        user_info_update_pic = 2131364960;
        user_info_view = 2131364961;
        user_left_create_time = 2131364963;
        user_left_name = 2131364965;
        user_left_pic = 2131364966;
        user_left_view = 2131364967;
        user_likes = 2131364969;
        user_name = 2131364970;
        user_pic = 2131364976;
        user_pic2 = 2131364977;
        user_push_btn = 2131364978;
        user_safety = 2131364980;
        user_sex = 2131364987;
        user_shouyi = 2131364988;
        user_subscribe = 2131364989;
        user_suggest = 2131364990;
        user_time = 2131364995;
        user_update_version = 2131364996;
        user_update_view = 2131364997;
        user_view = 2131364998;
        v_bg = 2131365003;
        v_goto_wallet = 2131365009;
        v_progress = 2131365014;
        video2 = 2131365025;
        video_cover = 2131365028;
        video_cover_view = 2131365029;
        video_image = 2131365031;
        video_play = 2131365032;
        video_play_close = 2131365034;
        video_play_hint = 2131365035;
        video_play_icon = 2131365036;
        video_play_view = 2131365037;
        video_progress = 2131365041;
        video_thumb = 2131365042;
        video_thumb_view = 2131365043;
        video_view = 2131365044;
        video_view2 = 2131365045;
        // view1 is 2131365046 and view2 is 2131365071, 25 apart. The two names are next to each
        // other in the list but far apart in value.
        view1 = 2131365046;
        view2 = 2131365071;
        viewfinder_view = 2131365100;
        viewflipper = 2131365101;
        viewflipper_buyer_show = 2131365102;
        viewpager = 2131365103;
        walletCheckView = 2131365114;
        walletTxt = 2131365115;
        wallet_view = 2131365116;
        wddd_icon = 2131365117;
        wddd_text = 2131365118;
        wddd_view = 2131365119;
        wdqb_icon = 2131365120;
        wdqb_text = 2131365121;
        wdqb_view = 2131365122;
        weeks_earning_tv = 2131365125;
        xbanner = 2131365182;
        y_measure = 2131365188;
        zero_list = 2131365198;
        zero_view = 2131365201;
        // zf_label_view, 2131365202, is the largest value in the class and the last assignment.
        // Once this block finishes, the JVM's class initialization makes every assigned field
        // visible to any thread that uses R$id.
        zf_label_view = 2131365202;
    }

    /**
     * The private constructor, together with the final class declaration, means other classes can
     * neither create nor subclass R$id. All access goes through the static fields.
     */
    private R$id() {
    }
}
