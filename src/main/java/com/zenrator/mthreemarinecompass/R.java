package com.zenrator.mthreemarinecompass;

public final class R {

    public static final class attr {
        public static final int animation = 2130771971;
        public static final int banner_type = 2130771970;
        public static final int canShowMR = 2130771973;
        public static final int placementType = 2130771972;
        public static final int refresh_time = 2130771968;
        public static final int test_mode = 2130771969;
    }

    public static final class drawable {
        public static final int a018 = 2130837504;
        public static final int a1 = 2130837505;
        public static final int a11 = 2130837506;
        public static final int a11_250 = 2130837507;
        public static final int a1_new = 2130837508;
        public static final int a2 = 2130837509;
        public static final int a21 = 2130837510;
        public static final int a21_250 = 2130837511;
        public static final int a3 = 2130837512;
        public static final int a3new = 2130837513;
        public static final int a3new_150 = 2130837514;
        public static final int a91 = 2130837515;
        public static final int aab1 = 2130837516;
        public static final int aab1new = 2130837517;
        public static final int aaneedle0aa150 = 2130837518;
        public static final int aaneedle1aa100 = 2130837519;
        public static final int aaneedle1aa150 = 2130837520;
        public static final int aaneedle2aa150 = 2130837521;
        public static final int aaneedle4aa150 = 2130837522;
        public static final int aaukmailnew = 2130837523;
        public static final int abbgnew = 2130837524;
        public static final int abgnew = 2130837525;
        public static final int abus120 = 2130837526;
        public static final int abus3120 = 2130837527;
        public static final int acity = 2130837528;
        public static final int adial1120 = 2130837529;
        public static final int adial1150 = 2130837530;
        public static final int adial150 = 2130837531;
        public static final int adial400 = 2130837532;
        public static final int adial400_375 = 2130837533;
        public static final int aemail = 2130837534;
        public static final int aemail120 = 2130837535;
        public static final int aemail120new = 2130837536;
        public static final int aflight = 2130837537;
        public static final int aflight120 = 2130837538;
        public static final int aflight_150 = 2130837539;
        public static final int aflightnew120 = 2130837540;
        public static final int altitude = 2130837541;
        public static final int aplane120 = 2130837542;
        public static final int astar2 = 2130837543;
        public static final int astar3 = 2130837544;
        public static final int astree120 = 2130837545;
        public static final int astreet = 2130837546;
        public static final int awhitebg = 2130837547;
        public static final int bbgnew = 2130837548;
        public static final int bg = 2130837549;
        public static final int blackbg = 2130837550;
        public static final int blackbgnew = 2130837551;
        public static final int blackouterdial300 = 2130837552;
        public static final int blueinnerdial = 2130837553;
        public static final int bus150 = 2130837554;
        public static final int compass1150 = 2130837555;
        public static final int compass2100 = 2130837556;
        public static final int compass2150 = 2130837557;
        public static final int email = 2130837558;
        public static final int emptyspace = 2130837559;
        public static final int frame21_300 = 2130837560;
        public static final int frame2_400 = 2130837561;
        public static final int frame_3_400 = 2130837562;
        public static final int frame_3_400new = 2130837563;
        public static final int gauge_gradient = 2130837564;
        public static final int goldeninner_300 = 2130837565;
        public static final int goldenouterdial = 2130837566;
        public static final int ic_launcher = 2130837567;
        public static final int inner1_300 = 2130837568;
        public static final int inner_300 = 2130837569;
        public static final int lighthousenew = 2130837570;
        public static final int mail150 = 2130837571;
        public static final int needle_gradient = 2130837572;
        public static final int newbgnew3 = 2130837573;
        public static final int newbgnew3_1 = 2130837574;
        public static final int outer1_150 = 2130837575;
        public static final int outer2_150 = 2130837576;
        public static final int redinnerdial2 = 2130837577;
        public static final int stars150 = 2130837578;
        public static final int wheel = 2130837579;
        public static final int whiteinner_300 = 2130837580;
    }

    public static final class id {
        public static final int adView = 2131165202;
        public static final int degreeText = 2131165191;
        public static final int deltaX = 2131165197;
        public static final int deltaY = 2131165198;
        public static final int digitalBottomLayout = 2131165189;
        public static final int directchild = 2131165193;
        public static final int emptyRelativeLayout = 2131165201;
        public static final int gaugeFrame = 2131165203;
        public static final int gaugeNeedleLay = 2131165204;
        public static final int gaugeView1 = 2131165185;
        public static final int gaugeView2 = 2131165194;
        public static final int go = 2131165200;
        public static final int height = 2131165196;
        public static final int horizontalscrollview = 2131165192;
        public static final int leftText = 2131165190;
        public static final int menu_settings = 2131165205;
        public static final int rootlayout = 2131165184;
        public static final int speed = 2131165199;
        public static final int spinner1 = 2131165186;
        public static final int streetText = 2131165188;
        public static final int streetTextLayout = 2131165187;
        public static final int width = 2131165195;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int gauge_layout = 2130903041;
    }

    public static final class menu {
        public static final int activity_main = 2131099648;
        public static final int activity_splash = 2131099649;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int hello_world = 2130968577;
        public static final int menu_settings = 2130968578;
        public static final int title_activity_splash = 2130968579;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
        public static final int FullscreenTheme = 2131034114;
    }

    public static final class styleable {
        public static final int AdView_animation = 3;
        public static final int AdView_banner_type = 2;
        public static final int AdView_canShowMR = 5;
        public static final int AdView_placementType = 4;
        public static final int AdView_refresh_time = 0;
        public static final int AdView_test_mode = 1;
        public static final int[] AdView = {R.attr.refresh_time, R.attr.test_mode, R.attr.banner_type, R.attr.animation, R.attr.placementType, R.attr.canShowMR};
    }
}
