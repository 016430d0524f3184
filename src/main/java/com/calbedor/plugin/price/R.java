package com.calbedor.plugin.price;

public final class R {
    public static final class anim {
        public static final int popup_enter=0x50040000;
        public static final int popup_exit=0x50040001;
    }
    public static final class attr {
        /** 
         Corresponds to the content layout.
         <p>This should be a reference to a layout resource.
         <p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         <p>Must be a reference to another resource, in the form "@[package:]type:name".
         */
        public static final int el_contentLayout=0x50010001;
        /** Extend duration for open and close animation.
         <p>May be an integer value, such as "<code>100</code>".
         */
        public static final int el_duration=0x50010002;
        /** Corresponds to the header layout.
         <p>This should be a reference to a layout resource.
         <p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         <p>Must be a reference to another resource, in the form "@[package:]type:name".
         */
        public static final int el_headerLayout=0x50010000;
        /** Example colour attribute for drawing on the canvas.
         <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
         <p>Must be a reference to another resource, in the form "@[package:]type:name".
         */
        public static final int exampleColor=0x50010005;
        /** Example dimension attribute for take from XML file.
         <p>May be a dimension value, which is a floating point number appended with a unit such as "<code>14.5sp</code>".
         Available units are: px (pixels), dp (density-independent pixels), sp (scaled pixels based on preferred font size),
         in (inches), and mm (millimeters).
         <p>Must be a reference to another resource, in the form "@[package:]type:name".
         */
        public static final int exampleDimension=0x50010004;
        /** Example drawable attribute (use reference for xml file) for drawing on the canvas.
         <p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         <p>Must be a reference to another resource, in the form "@[package:]type:name".
         */
        public static final int exampleDrawable=0x50010006;
        /** Example string attribute which comes from hard coded strings.
         <p>May be either a reference to another resource, in the form "@[package:]type:name" or to a theme attribute in the form "?[package:][type:]name", or a string value, in the form "<code>some other string value</code>".
         <p>Must be a reference to another resource, in the form "@[package:]type:name" or a string value, in the form "<code>some other string value</code>".
         */
        public static final int exampleString=0x50010003;
    }
    public static final class color {
        public static final int ahlib_color_a1=0x50060000;
        public static final int ahlib_color_a1p=0x50060001;
        public static final int ahlib_color_a2=0x50060002;
        public static final int ahlib_color_a2p=0x50060003;
        public static final int ahlib_color_a3=0x50060004;
        public static final int ahlib_color_a3p=0x50060005;
        public static final int ahlib_color_a4=0x50060006;
        public static final int ahlib_color_a4p=0x50060007;
        public static final int ahlib_color_a5=0x50060008;
        public static final int ahlib_color_a5p=0x50060009;
        public static final int ahlib_color_b1=0x5006000a;
        public static final int ahlib_color_b2=0x5006000b;
        public static final int ahlib_color_b3=0x5006000c;
        public static final int ahlib_color_b4=0x5006000d;
        public static final int ahlib_color_b5=0x5006000e;
        public static final int ahlib_color_b6=0x5006000f;
        public static final int ahlib_color_b7=0x50060010;
        public static final int ahlib_color_b8=0x50060011;
        public static final int ahlib_color_b9=0x50060012;
        public static final int bgcolor01=0x50060013;
        public static final int bgcolor02=0x50060014;
        public static final int bgcolor04=0x50060015;
        public static final int bgcolor05=0x50060016;
        public static final int bgcolor06=0x50060017;
        public static final int bgcolor28=0x50060018;
        public static final int bgcolor31=0x50060019;
        public static final int bgcolor33=0x5006001a;
        public static final int bgcolor35=0x5006001b;
        public static final int black_alpha40=0x5006001c;
        public static final int btn_rectangle_noenabled_bg=0x5006001d;
        public static final int btn_rectangle_normal_bg=0x5006001e;
        public static final int btn_rectangle_press_bg=0x5006001f;
        public static final int color01=0x50060020;
        public static final int color01_transparent=0x50060021;
        public static final int color02=0x50060022;
        public static final int color03=0x50060023;
        public static final int color04=0x50060024;
        public static final int color05=0x50060025;
        public static final int color08=0x50060026;
        public static final int color09=0x50060027;
        public static final int color11=0x50060028;
        public static final int color12=0x50060029;
        public static final int color14=0x5006002a;
        public static final int textcolor01=0x5006002b;
        public static final int textcolor02=0x5006002c;
        public static final int textcolor03=0x5006002d;
        public static final int textcolor04=0x5006002e;
        public static final int textcolor06=0x5006002f;
        public static final int textcolor09=0x50060030;
        public static final int textcolor12=0x50060031;
    }
    public static final class dimen {
        /** Default screen margins.
         */
        public static final int activity_horizontal_margin=0x50050000;
        public static final int activity_vertical_margin=0x50050001;
        public static final int divider_line_height=0x50050002;
        public static final int font01=0x50050003;
        public static final int font02=0x50050004;
        public static final int font03=0x50050005;
        public static final int font04=0x50050006;
        public static final int font05=0x50050007;
        public static final int font06=0x50050008;
        public static final int font10=0x50050009;
        public static final int textsize01=0x5005000a;
        public static final int textsize02=0x5005000b;
        public static final int textsize03=0x5005000c;
        public static final int textsize04=0x5005000d;
        public static final int textsize05=0x5005000e;
        public static final int textsize06=0x5005000f;
        public static final int textsize07=0x50050010;
        public static final int textsize08=0x50050011;
        public static final int textsize09=0x50050012;
        public static final int textsize10=0x50050013;
        public static final int textsize11=0x50050014;
        public static final int textsize12=0x50050015;
        public static final int textsize20=0x50050016;
        public static final int title_height=0x50050017;
    }
    public static final class drawable {
        public static final int add_fri_detele_img=0x50020000;
        public static final int arrow_right=0x50020001;
        public static final int bg_comment_selector=0x50020002;
        public static final int bg_list_item=0x50020003;
        public static final int bg_more_up_down_arrow_selector=0x50020004;
        public static final int bg_rect_for_certi=0x50020005;
        public static final int btn_radio_off=0x50020006;
        public static final int btn_radio_on=0x50020007;
        public static final int btn_radio_selector=0x50020008;
        public static final int carback=0x50020009;
        public static final int close_btn_bg=0x5002000a;
        public static final int empty_icon_sigh=0x5002000b;
        public static final int forms_icon_select=0x5002000c;
        public static final int forms_icon_select_a=0x5002000d;
        public static final int forms_icon_select_off=0x5002000e;
        public static final int forms_icon_select_selector=0x5002000f;
        public static final int icon_close=0x50020010;
        public static final int icon_map_blue=0x50020011;
        public static final int icon_map_red=0x50020012;
        public static final int input_btn_icon_delete_gray=0x50020013;
        public static final int input_btn_icon_delete_gray_a=0x50020014;
        public static final int input_btn_icon_delete_gray_xml=0x50020015;
        public static final int left_arrow_bg=0x50020016;
        public static final int main_btn_corners_grey=0x50020017;
        public static final int more_down_gray=0x50020018;
        public static final int more_up_gray=0x50020019;
        public static final int nav_arrow_left=0x5002001a;
        public static final int nav_arrow_right=0x5002001b;
        public static final int nav_icon_back=0x5002001c;
        public static final int nav_icon_back_p=0x5002001d;
        public static final int nav_icon_close=0x5002001e;
        public static final int nav_icon_close_p=0x5002001f;
        public static final int popup_map_bg_down=0x50020020;
        public static final int price_but_add=0x50020021;
        public static final int price_but_delect=0x50020022;
        public static final int price_common_title_back_button_select=0x50020023;
        public static final int price_icon_back_normal=0x50020024;
        public static final int price_icon_back_pressed=0x50020025;
        public static final int publish_major=0x50020026;
        public static final int searchbar_icon_search=0x50020027;
        public static final int tag_two_first=0x50020028;
        public static final int tag_two_first_v=0x50020029;
        public static final int tag_two_third=0x5002002a;
        public static final int tag_two_third_v=0x5002002b;
        public static final int userpic_default=0x5002002c;
    }
    public static final class id {
        public static final int ah_empty_listview_layer_imageview=0x50090048;
        public static final int ah_list_drawer_list=0x50090045;
        public static final int ahlib_car_wrapper_brand_list=0x5009004f;
        public static final int ahlib_car_wrapper_series_list=0x50090050;
        public static final int ahlib_car_wrapper_specs_list=0x50090051;
        public static final int allow_other_ask=0x50090042;
        public static final int btn_allsale=0x5009004c;
        public static final int btn_insale=0x5009004b;
        public static final int buttoncancel=0x5009005a;
        public static final int buttonsure=0x5009005b;
        public static final int club_photo_container=0x50090053;
        public static final int club_series_and_area_drawer_emptyview=0x5009004e;
        public static final int content=0x50090088;
        public static final int content_fragment=0x50090000;
        public static final int errorlayout=0x50090044;
        public static final int headerLayout=0x5009004a;
        public static final int invoice_example_enter=0x50090041;
        public static final int loadingLayout=0x50090046;
        public static final int location_main_row_title=0x50090087;
        public static final int locationdrawer_city=0x50090093;
        public static final int locationdrawer_empty=0x50090094;
        public static final int locationdrawer_list=0x50090092;
        public static final int locationdrawer_main=0x5009008a;
        public static final int locationdrawer_search=0x5009008c;
        public static final int locationdrawer_search_delete=0x5009008f;
        public static final int locationdrawer_search_img=0x5009008e;
        public static final int locationdrawer_searchkeyword=0x50090090;
        public static final int locationdrawer_searchly=0x5009008b;
        public static final int locationdrawer_searchly_main=0x5009008d;
        public static final int locationdrawer_seg=0x50090091;
        public static final int lv_photo_item=0x50090055;
        public static final int lvbrands=0x5009004d;
        public static final int lvseriesclub=0x50090089;
        public static final int mainlayout=0x50090049;
        public static final int pageList_before_ivline=0x50090058;
        public static final int pageList_ivline=0x5009005c;
        public static final int page_select_Container=0x50090059;
        public static final int photo_cancel_line=0x50090056;
        public static final int photo_item_cancel=0x50090057;
        public static final int photo_list_befor_line=0x50090054;
        public static final int postprice_item_add_others_cost_layout=0x5009007a;
        public static final int postprice_item_add_others_delete=0x50090086;
        public static final int postprice_item_add_others_diver=0x50090084;
        public static final int postprice_item_add_others_name=0x50090083;
        public static final int postprice_item_add_others_price=0x50090085;
        public static final int postprice_item_insurance_et=0x5009006b;
        public static final int postprice_item_n_insurance_et=0x50090073;
        public static final int postprice_item_number_price_et=0x50090077;
        public static final int postprice_item_purchase_tax_et=0x50090067;
        public static final int postprice_item_vehicleuse_tax=0x5009006e;
        public static final int price_u1=0x50090068;
        public static final int price_u2=0x5009006c;
        public static final int price_u3=0x50090070;
        public static final int price_u4=0x50090074;
        public static final int price_u5=0x50090078;
        public static final int price_u6=0x5009007e;
        public static final int publicprice_item_purchase_tax=0x50090066;
        public static final int publishprice_add_others_layout=0x5009007f;
        public static final int publishprice_add_others_line1=0x50090064;
        public static final int publishprice_add_others_line2=0x50090069;
        public static final int publishprice_add_others_line3=0x5009006d;
        public static final int publishprice_add_others_line4=0x50090071;
        public static final int publishprice_add_others_line5=0x50090075;
        public static final int publishprice_add_others_line6=0x50090079;
        public static final int publishprice_add_others_line7=0x5009007b;
        public static final int publishprice_autoallprice=0x5009007d;
        public static final int publishprice_autoallprice_lable=0x5009007c;
        public static final int publishprice_boughtcity=0x50090023;
        public static final int publishprice_boughtcity_Layout=0x50090021;
        public static final int publishprice_boughtcity_lable=0x50090022;
        public static final int publishprice_boughtdate=0x5009000e;
        public static final int publishprice_boughtdate_lable=0x5009000d;
        public static final int publishprice_boughtdate_layout=0x5009000c;
        public static final int publishprice_boughtdealer=0x50090027;
        public static final int publishprice_boughtreception_edit=0x50090035;
        public static final int publishprice_boughtreception_lable=0x50090033;
        public static final int publishprice_boughtreception_layout=0x50090032;
        public static final int publishprice_boughtreception_words_count=0x50090034;
        public static final int publishprice_dealer_lable=0x50090026;
        public static final int publishprice_dealer_layout=0x50090025;
        public static final int publishprice_dissatisfied=0x5009002e;
        public static final int publishprice_diver_1=0x50090014;
        public static final int publishprice_diver_2=0x50090018;
        public static final int publishprice_diver_3=0x5009001f;
        public static final int publishprice_diver_4=0x50090030;
        public static final int publishprice_diver_5=0x50090037;
        public static final int publishprice_diver_6=0x50090043;
        public static final int publishprice_edit_others_hint=0x50090081;
        public static final int publishprice_edit_others_lable=0x50090080;
        public static final int publishprice_edit_others_more_ic=0x50090082;
        public static final int publishprice_invoice_delete=0x5009003e;
        public static final int publishprice_invoice_hint=0x50090040;
        public static final int publishprice_invoice_image=0x5009003b;
        public static final int publishprice_invoice_lable=0x5009003c;
        public static final int publishprice_invoice_layout=0x50090039;
        public static final int publishprice_invoice_notice=0x5009003d;
        public static final int publishprice_invoice_upload_str=0x5009003a;
        public static final int publishprice_item_insurance=0x5009006a;
        public static final int publishprice_item_n_insurance=0x50090072;
        public static final int publishprice_item_number_price=0x50090076;
        public static final int publishprice_item_vehicleuse_tax_et=0x5009006f;
        public static final int publishprice_line1=0x5009000b;
        public static final int publishprice_line10=0x50090028;
        public static final int publishprice_line11=0x5009002f;
        public static final int publishprice_line12=0x50090031;
        public static final int publishprice_line13=0x50090036;
        public static final int publishprice_line14=0x50090038;
        public static final int publishprice_line15=0x5009003f;
        public static final int publishprice_line2=0x50090013;
        public static final int publishprice_line3=0x50090015;
        public static final int publishprice_line4=0x50090017;
        public static final int publishprice_line5=0x50090019;
        public static final int publishprice_line6=0x5009001e;
        public static final int publishprice_line7=0x50090020;
        public static final int publishprice_line8=0x5009000f;
        public static final int publishprice_line9=0x50090024;
        public static final int publishprice_notice=0x50090007;
        public static final int publishprice_others_cost_layout=0x50090016;
        public static final int publishprice_price_edit=0x50090011;
        public static final int publishprice_price_u1=0x50090012;
        public static final int publishprice_pricelable=0x50090010;
        public static final int publishprice_promotion_edit=0x5009001d;
        public static final int publishprice_promotion_lable=0x5009001b;
        public static final int publishprice_promotion_layout=0x5009001a;
        public static final int publishprice_promotion_words_count=0x5009001c;
        public static final int publishprice_satisfaction_lable=0x5009002a;
        public static final int publishprice_satisfaction_layout=0x50090029;
        public static final int publishprice_satisfaction_radiogroup=0x5009002b;
        public static final int publishprice_satisfied=0x5009002d;
        public static final int publishprice_speclable=0x50090009;
        public static final int publishprice_specname=0x5009000a;
        public static final int publishprice_specname_layout=0x50090008;
        public static final int publishprice_titlebar=0x50090002;
        public static final int publishprice_titlebar_back=0x50090003;
        public static final int publishprice_titlebar_right=0x50090005;
        public static final int publishprice_titlebar_title=0x50090004;
        public static final int publishprice_very_satisfied=0x5009002c;
        public static final int root_view=0x50090001;
        public static final int sale_info_map_mapview=0x50090095;
        public static final int salesubmap_main_bottom=0x5009009f;
        public static final int salesubmap_main_bottom_seg=0x5009009e;
        public static final int salesubmap_main_nav=0x50090096;
        public static final int salesubmap_main_nav_leftarrow=0x50090099;
        public static final int salesubmap_main_nav_rightarrow=0x5009009a;
        public static final int salesubmap_main_nav_seg=0x5009009c;
        public static final int salesubmap_main_pager=0x5009009d;
        public static final int salesubmap_main_return=0x5009009b;
        public static final int salesubmap_main_tabs=0x50090098;
        public static final int salesubmap_main_tabs_frame=0x50090097;
        public static final int titlebar_diver=0x50090006;
        public static final int tv_club_photo_option_item=0x50090052;
        public static final int view_expandable_contentLayout=0x50090062;
        public static final int view_expandable_fill_layout=0x50090063;
        public static final int view_expandable_headerlayout=0x50090061;
        public static final int view_expandable_second_layout=0x50090065;
        public static final int whelllayout=0x5009005d;
        public static final int wrapper_layout=0x50090047;
        public static final int wvday=0x5009005f;
        public static final int wvday_1=0x50090060;
        public static final int wvyear=0x5009005e;
    }
    public static final class layout {
        public static final int activity_location=0x50030000;
        public static final int activity_price_publish=0x50030001;
        public static final int activity_select_dealer=0x50030002;
        public static final int activity_select_spec_name=0x50030003;
        public static final int ah_empty_lisview_layer=0x50030004;
        public static final int brandcompare_spec_drawer=0x50030005;
        public static final int brandsale_drawer=0x50030006;
        public static final int car_brand_select_layout=0x50030007;
        public static final int club_photo_option_item=0x50030008;
        public static final int club_photo_video_dialog=0x50030009;
        public static final int date_seleter_layout=0x5003000a;
        public static final int dealer_drawer=0x5003000b;
        public static final int layout_post_price_expandable=0x5003000c;
        public static final int layout_post_price_expandble_content=0x5003000d;
        public static final int layout_post_price_expandble_header=0x5003000e;
        public static final int layout_post_price_item=0x5003000f;
        public static final int location_main_row=0x50030010;
        public static final int location_province_city_activity_layout=0x50030011;
        public static final int location_subdrawer=0x50030012;
        public static final int locationdrawer=0x50030013;
        public static final int sale_info_map=0x50030014;
        public static final int salesubmap_main=0x50030015;
    }
    public static final class string {
        public static final int allow_other_ask_s=0x50070000;
        public static final int app_name=0x50070001;
        public static final int ask_count=0x50070002;
        public static final int ask_lowest_price=0x50070003;
        public static final int ask_price=0x50070004;
        public static final int btn_I_see=0x50070005;
        public static final int cancel=0x50070006;
        public static final int cannot_open_camera=0x50070007;
        public static final int car_price=0x50070008;
        public static final int club_photo_gallery_option_item=0x50070009;
        public static final int club_photo_option_item=0x5007000a;
        public static final int dialog_msg_publish_price_draft=0x5007000b;
        public static final int dialog_title_hint=0x5007000c;
        public static final int empty_listview_text=0x5007000d;
        public static final int immediately_call=0x5007000e;
        public static final int invoice_example_enter=0x5007000f;
        public static final int invoice_photo_dismis=0x50070010;
        public static final int left_filter_item_buy_time_forward=0x50070011;
        public static final int left_filter_item_buy_time_recent=0x50070012;
        public static final int left_filter_item_price_height=0x50070013;
        public static final int left_filter_item_price_low=0x50070014;
        public static final int message_error_storage=0x50070015;
        public static final int message_install_failed=0x50070016;
        public static final int message_overlay_failed=0x50070017;
        public static final int message_permission_always_failed=0x50070018;
        public static final int message_permission_rationale=0x50070019;
        public static final int message_setting_comeback=0x5007001a;
        public static final int network_error_info=0x5007001b;
        public static final int no=0x5007001c;
        public static final int open_push_cencel_btn_text=0x5007001d;
        public static final int open_push_hint=0x5007001e;
        public static final int open_push_ok_btn_text=0x5007001f;
        public static final int owners_prices_averageprice_describe=0x50070020;
        public static final int owners_prices_bought_car_address=0x50070021;
        public static final int owners_prices_bought_car_date=0x50070022;
        public static final int owners_prices_boughtaddress_describe=0x50070023;
        public static final int owners_prices_boughtdate_describe=0x50070024;
        public static final int owners_prices_boughtevaluate_describe=0x50070025;
        public static final int owners_prices_boughtinformation=0x50070026;
        public static final int owners_prices_chartprice_describe=0x50070027;
        public static final int owners_prices_distance=0x50070028;
        public static final int owners_prices_evaluate_bad=0x50070029;
        public static final int owners_prices_evaluate_good=0x5007002a;
        public static final int owners_prices_evaluate_ordinary=0x5007002b;
        public static final int owners_prices_fullprice_describe=0x5007002c;
        public static final int owners_prices_fullprice_describe_right=0x5007002d;
        public static final int owners_prices_have_invoice=0x5007002e;
        public static final int owners_prices_haveinvoice=0x5007002f;
        public static final int owners_prices_list_not_price=0x50070030;
        public static final int owners_prices_money=0x50070031;
        public static final int owners_prices_nakedprice_describe=0x50070032;
        public static final int owners_prices_none=0x50070033;
        public static final int owners_prices_notfilled=0x50070034;
        public static final int owners_prices_notprice=0x50070035;
        public static final int owners_prices_ownerprice=0x50070036;
        public static final int owners_prices_part=0x50070037;
        public static final int owners_prices_participationnum=0x50070038;
        public static final int owners_prices_post=0x50070039;
        public static final int owners_prices_priceinformation=0x5007003a;
        public static final int owners_prices_promotionplan=0x5007003b;
        public static final int owners_prices_specname_describe=0x5007003c;
        public static final int owners_prices_specprice=0x5007003d;
        public static final int owners_prices_sumprice_describe=0x5007003e;
        public static final int owners_prices_thousand=0x5007003f;
        public static final int price_banned=0x50070040;
        public static final int price_msg_choose_buycar_date=0x50070041;
        public static final int price_msg_choose_city=0x50070042;
        public static final int price_msg_choose_dealer=0x50070043;
        public static final int price_msg_choose_satisfied=0x50070044;
        public static final int price_msg_choose_spec=0x50070045;
        public static final int price_msg_edit_cost_name=0x50070046;
        public static final int price_msg_edit_cost_price=0x50070047;
        public static final int price_msg_edit_nakedprice=0x50070048;
        public static final int price_msg_priority_choose_city=0x50070049;
        public static final int price_msg_priority_choose_spec=0x5007004a;
        public static final int price_nodata_notice=0x5007004b;
        public static final int price_not_support_gangaotai=0x5007004c;
        public static final int price_publish=0x5007004d;
        public static final int price_publish_add_others_cost=0x5007004e;
        public static final int price_publish_add_others_name_hint=0x5007004f;
        public static final int price_publish_add_others_price_hint=0x50070050;
        public static final int price_publish_autoallprice=0x50070051;
        public static final int price_publish_boughtcity=0x50070052;
        public static final int price_publish_boughtcity_hint=0x50070053;
        public static final int price_publish_boughtdate=0x50070054;
        public static final int price_publish_boughtdate_hint=0x50070055;
        public static final int price_publish_boughtdealer=0x50070056;
        public static final int price_publish_boughtdealer_hint=0x50070057;
        public static final int price_publish_boughtreception=0x50070058;
        public static final int price_publish_boughtreception_hint=0x50070059;
        public static final int price_publish_boughtreception_m=0x5007005a;
        public static final int price_publish_dealer_dissatisfied=0x5007005b;
        public static final int price_publish_dealer_satisfaction=0x5007005c;
        public static final int price_publish_dealer_satisfied=0x5007005d;
        public static final int price_publish_dealer_very_satisfied=0x5007005e;
        public static final int price_publish_edit_others=0x5007005f;
        public static final int price_publish_edit_others_hint=0x50070060;
        public static final int price_publish_insurance=0x50070061;
        public static final int price_publish_n_insurance=0x50070062;
        public static final int price_publish_notice=0x50070063;
        public static final int price_publish_notice_banned=0x50070064;
        public static final int price_publish_notice_max_count=0x50070065;
        public static final int price_publish_number_price=0x50070066;
        public static final int price_publish_price=0x50070067;
        public static final int price_publish_price_hint=0x50070068;
        public static final int price_publish_promotion=0x50070069;
        public static final int price_publish_promotion_hint=0x5007006a;
        public static final int price_publish_purchase_tax=0x5007006b;
        public static final int price_publish_save_draft_succes=0x5007006c;
        public static final int price_publish_spce=0x5007006d;
        public static final int price_publish_succes=0x5007006e;
        public static final int price_publish_title=0x5007006f;
        public static final int price_publish_updata_invoice=0x50070070;
        public static final int price_publish_updata_invoice_hint=0x50070071;
        public static final int price_publish_updata_invoice_notice=0x50070072;
        public static final int price_publish_vehicleuse_tax=0x50070073;
        public static final int price_publishing=0x50070074;
        public static final int price_send=0x50070075;
        public static final int price_w_yuan=0x50070076;
        public static final int price_yuan=0x50070077;
        public static final int publish_price=0x50070078;
        public static final int publishprice_words_count=0x50070079;
        public static final int right_filter_item_have_invoice=0x5007007a;
        public static final int right_filter_title_no_have_invoice=0x5007007b;
        public static final int setting=0x5007007c;
        public static final int tabsub_main_return=0x5007007d;
        public static final int title_dialog=0x5007007e;
        public static final int yes=0x5007007f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x50080000;


        public static final int PopupAnimation=0x50080001;
    }
    public static final class styleable {
        public static final int[] ExpandableLayout={0x50010000, 0x50010001, 0x50010002};
        public static final int ExpandableLayout_el_contentLayout=1;
        public static final int ExpandableLayout_el_duration=2;
        public static final int ExpandableLayout_el_headerLayout=0;

        /** Example for communicating with own extending view by taking attributes from XML file.

         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleString
         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleDimension
         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleColor
         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleDrawable
         */
        public static final int[] MyScrollView={0x50010003, 0x50010004, 0x50010005, 0x50010006};
        /**
         <p>This symbol is the offset where the {@link com.calbedor.plugin.price.R.attr#exampleColor}
         attribute's value can be found in the {@link #MyScrollView} array.

         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleColor
         */
        public static final int MyScrollView_exampleColor=2;
        /**
         <p>This symbol is the offset where the {@link com.calbedor.plugin.price.R.attr#exampleDimension}
         attribute's value can be found in the {@link #MyScrollView} array.

         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleDimension
         */
        public static final int MyScrollView_exampleDimension=1;
        /**
         <p>This symbol is the offset where the {@link com.calbedor.plugin.price.R.attr#exampleDrawable}
         attribute's value can be found in the {@link #MyScrollView} array.

         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleDrawable
         */
        public static final int MyScrollView_exampleDrawable=3;
        /**
         <p>This symbol is the offset where the {@link com.calbedor.plugin.price.R.attr#exampleString}
         attribute's value can be found in the {@link #MyScrollView} array.

         @attr ref com.calbedor.plugin.price.R.styleable#MyScrollView_exampleString
         */
        public static final int MyScrollView_exampleString=0;
    }
}
