package de.ralvitro.android;

public final class R {
    public static final class array {
        public static final int info_items=0x7f080009;
        public static final int info_links=0x7f08000a;
        public static final int map_layers=0x7f080008;
        public static final int station_access_items=0x7f080002;
        public static final int station_connectorCount_items=0x7f080006;
        public static final int station_connectorType_items=0x7f080005;
        public static final int station_costType_items=0x7f080003;
        public static final int station_openingHours_items=0x7f080007;
        public static final int station_paymentType_items=0x7f080004;
        public static final int station_providerType_items=0x7f080000;
        public static final int station_typOfCurrent_items=0x7f080001;
    }
    public static final class attr {
        public static final int as=0x7f01000f;
        public static final int column=0x7f010010;
        /**  Default value for numberpicker. 
         */
        public static final int defaultValue=0x7f010002;
        /**  End of range for numberpicker. 
         */
        public static final int endRange=0x7f010001;
        /**  Liste der zu belegenden Spalten 
         */
        public static final int from=0x7f01000d;
        /**  Name einer Spalte oder ein Ausdruck zum Umformen 
         */
        public static final int fromValue=0x7f010011;
        /**  Referenz zum Layout 
         */
        public static final int layout=0x7f01000c;
        /**  Max value for numberpicker. 
         */
        public static final int maxValue=0x7f010003;
        public static final int numberPickerDownButtonStyle=0x7f010007;
        /**  EditText style. 
         */
        public static final int numberPickerInputTextStyle=0x7f010008;
        /**  Up button style. 
         */
        public static final int numberPickerUpButtonStyle=0x7f010006;
        public static final int numberPickerStyle=0x7f010005;
        public static final int selection=0x7f01000a;
        public static final int sortOrder=0x7f01000b;
        /**  Start of range for numberpicker. 
         */
        public static final int startRange=0x7f010000;
        public static final int to=0x7f01000e;
        public static final int toValue=0x7f010012;
        public static final int uri=0x7f010009;
        /**  If true, the number wraps around from the highest to lowest values. 
         */
        public static final int wrap=0x7f010004;
        public static final int withClass=0x7f010014;
        public static final int withExpression=0x7f010013;
    }
    public static final class color {
        public static final int background=0x7f090002;
        public static final int bg_tab_list=0x7f090006;
        public static final int black=0x7f090001;
        public static final int darkgrey=0x7f090003;
        public static final int titlebackgroundcolorend=0x7f090004;
        public static final int titlebackgroundcolorstart=0x7f090005;
        public static final int white=0x7f090000;
    }
    public static final class dimen {
        /**  Eine Standard-Buttonbreite. 
         */
        public static final int btn_plusMinus_width=0x7f0a0002;
        public static final int btn_textSize=0x7f0a0000;
        public static final int icon_margin=0x7f0a0003;
        /**  Eine Standard-Labelbreite. 
         */
        public static final int labelWidth=0x7f0a0001;
    }
    public static final class drawable {
        public static final int add_station_button=0x7f020000;
        public static final int btn_dropdown_normal=0x7f020001;
        public static final int btn_dropdown_pressed=0x7f020002;
        public static final int btn_dropdown_small_normal=0x7f020003;
        public static final int btn_dropdown_small_pressed=0x7f020004;
        public static final int button_add=0x7f020005;
        public static final int button_cancel=0x7f020006;
        public static final int button_default=0x7f020007;
        public static final int button_refresh=0x7f020008;
        public static final int button_track=0x7f020009;
        public static final int expander_ic_minimized=0x7f02000a;
        public static final int flat_button=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int ic_location=0x7f02000d;
        public static final int ic_menu_edit=0x7f02000e;
        public static final int ic_menu_friendslist=0x7f02000f;
        public static final int ic_menu_info_details=0x7f020010;
        public static final int ic_menu_layers=0x7f020011;
        public static final int ic_menu_mark=0x7f020012;
        public static final int ic_menu_mylocation=0x7f020013;
        public static final int ic_menu_refresh=0x7f020014;
        public static final int ic_menu_search=0x7f020015;
        public static final int ic_refresh=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int icon_current_position=0x7f020018;
        public static final int location=0x7f020019;
        public static final int logo_steckdose=0x7f02001a;
        public static final int map=0x7f02001b;
        public static final int map_station_normal=0x7f02001c;
        public static final int map_station_oeko=0x7f02001d;
        public static final int menu_add_station=0x7f02001e;
        public static final int mygradient=0x7f02001f;
        public static final int no_image=0x7f020020;
        public static final int numberpicker_down_btn=0x7f020021;
        public static final int numberpicker_down_btn_holo_dark=0x7f020022;
        public static final int numberpicker_down_btn_holo_light=0x7f020023;
        public static final int numberpicker_down_disabled=0x7f020024;
        public static final int numberpicker_down_disabled_focused=0x7f020025;
        public static final int numberpicker_down_disabled_focused_holo_dark=0x7f020026;
        public static final int numberpicker_down_disabled_focused_holo_light=0x7f020027;
        public static final int numberpicker_down_disabled_holo_dark=0x7f020028;
        public static final int numberpicker_down_disabled_holo_light=0x7f020029;
        public static final int numberpicker_down_focused_holo_dark=0x7f02002a;
        public static final int numberpicker_down_focused_holo_light=0x7f02002b;
        public static final int numberpicker_down_longpressed_holo_dark=0x7f02002c;
        public static final int numberpicker_down_longpressed_holo_light=0x7f02002d;
        public static final int numberpicker_down_normal=0x7f02002e;
        public static final int numberpicker_down_normal_holo_dark=0x7f02002f;
        public static final int numberpicker_down_normal_holo_light=0x7f020030;
        public static final int numberpicker_down_pressed=0x7f020031;
        public static final int numberpicker_down_pressed_holo_dark=0x7f020032;
        public static final int numberpicker_down_pressed_holo_light=0x7f020033;
        public static final int numberpicker_down_selected=0x7f020034;
        public static final int numberpicker_input=0x7f020035;
        public static final int numberpicker_input_disabled=0x7f020036;
        public static final int numberpicker_input_normal=0x7f020037;
        public static final int numberpicker_input_pressed=0x7f020038;
        public static final int numberpicker_input_selected=0x7f020039;
        public static final int numberpicker_selection_divider=0x7f02003a;
        public static final int numberpicker_up_btn=0x7f02003b;
        public static final int numberpicker_up_btn_holo_dark=0x7f02003c;
        public static final int numberpicker_up_btn_holo_light=0x7f02003d;
        public static final int numberpicker_up_disabled=0x7f02003e;
        public static final int numberpicker_up_disabled_focused=0x7f02003f;
        public static final int numberpicker_up_disabled_focused_holo_dark=0x7f020040;
        public static final int numberpicker_up_disabled_focused_holo_light=0x7f020041;
        public static final int numberpicker_up_disabled_holo_dark=0x7f020042;
        public static final int numberpicker_up_disabled_holo_light=0x7f020043;
        public static final int numberpicker_up_focused_holo_dark=0x7f020044;
        public static final int numberpicker_up_focused_holo_light=0x7f020045;
        public static final int numberpicker_up_longpressed_holo_dark=0x7f020046;
        public static final int numberpicker_up_longpressed_holo_light=0x7f020047;
        public static final int numberpicker_up_normal=0x7f020048;
        public static final int numberpicker_up_normal_holo_dark=0x7f020049;
        public static final int numberpicker_up_normal_holo_light=0x7f02004a;
        public static final int numberpicker_up_pressed=0x7f02004b;
        public static final int numberpicker_up_pressed_holo_dark=0x7f02004c;
        public static final int numberpicker_up_pressed_holo_light=0x7f02004d;
        public static final int numberpicker_up_selected=0x7f02004e;
        public static final int powerplug=0x7f02004f;
        public static final int rounded_corners=0x7f020050;
        public static final int rounded_corners_white=0x7f020051;
        public static final int screen_splash=0x7f020052;
        public static final int st_logo_white=0x7f020053;
        public static final int status_frei=0x7f020054;
        public static final int tankstelle=0x7f020055;
        public static final int titlebackground=0x7f020056;
    }
    public static final class id {
        /**  ListView-Item: image 
         */
        public static final int InfoListIcon=0x7f05000a;
        /**  ListView-Item: title 
         */
        public static final int InfoListTitle=0x7f050009;
        public static final int KarteAdresse=0x7f050017;
        /**  Hauptfeld für die Tankstellenkarte 
         */
        public static final int KarteHauptfenster=0x7f050012;
        public static final int TankeDetails=0x7f05003a;
        public static final int access=0x7f05002d;
        public static final int addStation_addOrChangeImageButton=0x7f050029;
        public static final int addStation_address=0x7f05002a;
        public static final int addStation_map=0x7f050027;
        public static final int addStation_saveCancelWrapper=0x7f050025;
        public static final int addStation_scrollView=0x7f050024;
        public static final int addStation_scrollView_linearLayout=0x7f050026;
        public static final int addStation_town=0x7f05002b;
        /**  Button to add a station
 */
        public static final int bnAdd=0x7f050018;
        public static final int bnRefresh=0x7f050019;
        /**  btn_minus: - Button (click to decrement)
 */
        public static final int btn_minus=0x7f050052;
        /**  btn_plus: + Button (click to increment)
 */
        public static final int btn_plus=0x7f050051;
        /**  button_agb: Button to display agb webpage
 */
        public static final int button_agb=0x7f050005;
        /**  button_feedback: Button to display feedback webpage
 */
        public static final int button_feedback=0x7f050007;
        /**  button_imprint: Button to display imprint webpage
 */
        public static final int button_imprint=0x7f050006;
        public static final int button_maplegend=0x7f050004;
        /**  button_smarttanken: Button to display further products
 */
        public static final int button_smarttanken=0x7f050003;
        /**  Button to cancel an operation.
 */
        public static final int cancelButton=0x7f050039;
        public static final int comments=0x7f050037;
        public static final int connector1=0x7f050033;
        public static final int connector2=0x7f050034;
        public static final int connectorSpinner=0x7f050053;
        public static final int costType=0x7f050030;
        /**  Number for count selection
 */
        public static final int count=0x7f050050;
        public static final int crosshairs=0x7f05001a;
        public static final int currentType=0x7f05002c;
        /**  Integer Taste des NumberPickers 
         */
        public static final int decrement=0x7f050021;
        public static final int detail_access=0x7f050047;
        public static final int detail_access_label=0x7f050046;
        public static final int detail_address_city=0x7f05003f;
        public static final int detail_address_country=0x7f050040;
        public static final int detail_address_street=0x7f05003e;
        public static final int detail_costs=0x7f05004b;
        public static final int detail_costs_label=0x7f05004a;
        public static final int detail_currentType=0x7f050045;
        public static final int detail_currentType_label=0x7f050044;
        public static final int detail_distance=0x7f050043;
        public static final int detail_distance_label=0x7f050042;
        public static final int detail_payment=0x7f05004d;
        public static final int detail_payment_label=0x7f05004c;
        public static final int detail_providerType=0x7f050049;
        public static final int detail_providerType_label=0x7f050048;
        public static final int detail_table=0x7f05003c;
        public static final int email=0x7f050036;
        public static final int firstRow=0x7f05004e;
        /**  ListView-Header-Item 
         */
        public static final int header=0x7f050014;
        public static final int imageView1=0x7f050023;
        /**  Integer Taste des NumberPickers 
         */
        public static final int increment=0x7f05001f;
        public static final int info_webview=0x7f05000b;
        /**  ListView-Item 
         */
        public static final int liRow=0x7f05000c;
        public static final int ivStationIcon=0x7f05000d;
        public static final int label=0x7f050000;
        public static final int labelCount=0x7f05004f;
        public static final int linearLayout1=0x7f050028;
        public static final int map=0x7f05003b;
        public static final int map_button_locateMe=0x7f050015;
        public static final int map_station_add_crosshairs=0x7f05001b;
        public static final int map_station_dialog_icon=0x7f05001c;
        public static final int map_station_dialog_snippet=0x7f05001d;
        public static final int map_station_dialog_title=0x7f05001e;
        public static final int mapview=0x7f050013;
        public static final int menu_info=0x7f050056;
        public static final int menu_layers=0x7f050058;
        public static final int menu_map=0x7f050055;
        public static final int menu_report_changes=0x7f050054;
        public static final int menu_table=0x7f050057;
        public static final int num_picker=0x7f050002;
        public static final int openingHours=0x7f050032;
        public static final int paymentType=0x7f050031;
        public static final int phone=0x7f050035;
        public static final int pref_num_picker=0x7f050022;
        public static final int providerName=0x7f05002f;
        public static final int providerType=0x7f05002e;
        public static final int route_button=0x7f050041;
        public static final int saveButton=0x7f050038;
        public static final int searchAddress=0x7f050016;
        public static final int spinner=0x7f050001;
        public static final int station_image=0x7f05003d;
        public static final int timepicker_input=0x7f050020;
        /**  TextView für die Stadt 
         */
        public static final int tvCity=0x7f050010;
        /**  TextView für den Anbieter 
         */
        public static final int tvCompanyName=0x7f05000e;
        /**  TextView für die Entfernung 
         */
        public static final int tvDistance=0x7f050011;
        /**  TextView für die Strasse 
         */
        public static final int tvStreet=0x7f05000f;
        public static final int version_number=0x7f050008;
    }
    public static final class layout {
        public static final int dialog_number_picker=0x7f030000;
        public static final int info_list=0x7f030001;
        public static final int info_listitem=0x7f030002;
        public static final int info_webview=0x7f030003;
        public static final int listitem=0x7f030004;
        /**  Main Activity (Einstiegsfenster) 
         */
        public static final int main=0x7f030005;
        /**  Tankstellenliste 
         */
        public static final int mainlist=0x7f030006;
        public static final int mainmap=0x7f030007;
        public static final int map_station_dialog=0x7f030008;
        public static final int number_picker=0x7f030009;
        public static final int pref_number_picker=0x7f03000a;
        public static final int splashscreen=0x7f03000b;
        public static final int station_add=0x7f03000c;
        public static final int station_detail=0x7f03000d;
        public static final int view_horizontal_rule=0x7f03000e;
        /**  Layout für das Label einer Spinnerzeile 
         */
        public static final int view_label=0x7f03000f;
        /**  Layout the Label and Spinner in a line 
         */
        public static final int view_label_spinner=0x7f030010;
        public static final int view_station_connector_dialog=0x7f030011;
        public static final int view_table_row=0x7f030012;
        public static final int view_text=0x7f030013;
    }
    public static final class menu {
        public static final int detail_menu=0x7f0b0000;
        public static final int list_menu=0x7f0b0001;
        public static final int mapmenu=0x7f0b0002;
    }
    public static final class string {
        /**  Bezeichnung für Tab Karte 
         */
        public static final int ButtonKarte=0x7f06000a;
        /**  Bezeichnung für Tab Liste 
         */
        public static final int ButtonListe=0x7f06000b;
        /**  Add station to address book 
         */
        public static final int add_to_addressbook=0x7f060042;
        /**  Hint im Adressfenster wenn keine Adresse vorhanden ist 
         */
        public static final int address_not_found=0x7f060047;
        public static final int addstation=0x7f06001d;
        public static final int anbieter_test=0x7f06000f;
        public static final int apiKey=0x7f06001e;
        public static final int app_name=0x7f060001;
        public static final int cancel=0x7f060025;
        public static final int change=0x7f06003a;
        public static final int comments=0x7f060033;
        /**  Copyright label. 
         */
        public static final int copyright=0x7f060049;
        public static final int countryCode_D=0x7f060043;
        public static final int dialog_cancel=0x7f060004;
        public static final int dialog_picker_title=0x7f060005;
        public static final int dialog_set_number=0x7f060003;
        public static final int distance=0x7f060012;
        public static final int distance_test=0x7f060010;
        public static final int eTankstelle=0x7f060006;
        public static final int eTankstellen=0x7f060009;
        public static final int emailRequired=0x7f060032;
        public static final int emptyHint=0x7f06002d;
        /**  Standard-Hallowelt-Text 
         */
        public static final int hello=0x7f060000;
        public static final int hint_newEmail_sent=0x7f06003c;
        public static final int info=0x7f060044;
        public static final int info_agb=0x7f06004c;
        public static final int info_feedback=0x7f06004e;
        public static final int info_imprint=0x7f06004d;
        public static final int info_maplegend=0x7f06004b;
        public static final int info_smarttanken=0x7f06004a;
        public static final int insert_location=0x7f060046;
        public static final int karte=0x7f06000c;
        public static final int layers=0x7f060008;
        public static final int map=0x7f060007;
        public static final int map_dialog_addStation_text=0x7f06001f;
        public static final int minus=0x7f060038;
        public static final int no=0x7f060021;
        public static final int not_specified=0x7f06003d;
        public static final int one=0x7f060036;
        public static final int phone=0x7f060031;
        public static final int placeholder_address=0x7f060029;
        public static final int placeholder_companyName=0x7f06003b;
        /**  Für Eingabefelder: Country name 
         */
        public static final int placeholder_country=0x7f060041;
        public static final int placeholder_label=0x7f060026;
        /**  Für Eingabefelder: Straße 
         */
        public static final int placeholder_street=0x7f06003f;
        /**  Für Eingabefelder: PLZ-City 
         */
        public static final int placeholder_zip_city=0x7f060040;
        public static final int plug=0x7f060013;
        public static final int plug_test=0x7f060014;
        public static final int plus=0x7f060037;
        /**  Preferences 
         */
        public static final int preferences=0x7f06001a;
        public static final int provider=0x7f060011;
        public static final int raintingTest=0x7f06000e;
        public static final int rate=0x7f060017;
        /**  Report changes. 
         */
        public static final int report_changes=0x7f060045;
        /**  Bezeichnung für Funktion: Route/Navigation 
         */
        public static final int route=0x7f06000d;
        public static final int save=0x7f060023;
        public static final int search=0x7f06001c;
        public static final int send=0x7f060024;
        public static final int station=0x7f06003e;
        public static final int station_access=0x7f060027;
        public static final int station_connector=0x7f06002e;
        public static final int station_connector1=0x7f06002f;
        public static final int station_connector2=0x7f060030;
        public static final int station_connectorCount=0x7f060035;
        public static final int station_connectorType=0x7f060039;
        public static final int station_costType=0x7f06002a;
        public static final int station_openingHours=0x7f060034;
        public static final int station_paymentType=0x7f06002b;
        public static final int station_providerName=0x7f06002c;
        public static final int station_providerType=0x7f060028;
        public static final int station_typeOfCurrent=0x7f060022;
        public static final int table=0x7f06001b;
        public static final int time=0x7f060018;
        public static final int time_test=0x7f060019;
        public static final int validator_email_error=0x7f060002;
        public static final int version_number=0x7f060048;
        public static final int voltage=0x7f060015;
        public static final int voltage_test=0x7f060016;
        public static final int yes=0x7f060020;
    }
    public static final class style {
        public static final int DetailTableRow=0x7f070009;
        public static final int DetailTextView=0x7f070006;
        public static final int DetailTextViewLabel=0x7f070008;
        public static final int DetailTextViewValue=0x7f070007;
        public static final int FlatSpinner=0x7f070004;
        public static final int HorizontalRule=0x7f07000a;
        public static final int NumberPickerDownButton=0x7f070002;
        public static final int NumberPickerInputText=0x7f070000;
        public static final int NumberPickerUpButton=0x7f070001;
        public static final int SmarttankenTheme=0x7f07000c;
        public static final int TableIcon=0x7f070003;
        public static final int TextButton=0x7f070005;
        public static final int WindowTitleBackground=0x7f07000b;
        public static final int creditsPageButtonStyle=0x7f07000d;
        public static final int detailAddress=0x7f07000e;
    }
    public static final class styleable {
        public static final int[] CursorAdapter={
           0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };
        public static final int[] CursorAdapter_BindItem={
           0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int[] CursorAdapter_MapItem={
           0x7f010011, 0x7f010012
        };
        public static final int[] CursorAdapter_SelectItem={
           0x7f010010
        };
        public static final int[] CursorAdapter_TransformItem={
           0x7f010013, 0x7f010014
        };
        public static final int[] numberpicker={
           0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        public static final int CursorAdapter_layout=0x00000003;
        public static final int CursorAdapter_selection=0x00000001;
        public static final int CursorAdapter_sortOrder=0x00000002;
        public static final int CursorAdapter_uri=0x00000000;
        public static final int numberpicker_defaultValue=0x00000002;
        public static final int numberpicker_endRange=0x00000001;
        public static final int numberpicker_maxValue=0x00000003;
        public static final int numberpicker_startRange=0x00000000;
        public static final int numberpicker_wrap=0x00000004;
        public static final int CursorAdapter_BindItem_as=0x00000002;
        public static final int CursorAdapter_BindItem_from=0x00000000;
        public static final int CursorAdapter_BindItem_to=0x00000001;
        /**  Name of fields that are to be fetched and mapped. 
         */
        public static final int CursorAdapter_MapItem_fromValue=0x00000000;
        /**  ... mapped to. 
         */
        public static final int CursorAdapter_MapItem_toValue=0x00000001;
        public static final int CursorAdapter_SelectItem_column=0x00000000;
        /**  To this class. 
         */
        public static final int CursorAdapter_TransformItem_withClass=0x00000001;
        /**  ... transformed with this expression. 
         */
        public static final int CursorAdapter_TransformItem_withExpression=0x00000000;
    }
    public static final class xml {
        public static final int stations=0x7f040000;
    }
}
