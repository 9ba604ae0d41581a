package com.velmedex.junglejumblelite;

public final class R {
    public static final class anim {
        public static final int slidein=0x7f040000;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int a_bubble=0x7f020001;
        public static final int angry1=0x7f020002;
        public static final int angry2=0x7f020003;
        public static final int angry3=0x7f020004;
        public static final int angry4=0x7f020005;
        public static final int b=0x7f020006;
        public static final int b_bubble=0x7f020007;
        public static final int background=0x7f020008;
        public static final int banana=0x7f020009;
        public static final int banana_unlocked=0x7f02000a;
        public static final int bird_a=0x7f02000b;
        public static final int bird_b=0x7f02000c;
        public static final int birdhit_a=0x7f02000d;
        public static final int birdhit_b=0x7f02000e;
        public static final int bubble=0x7f02000f;
        public static final int bubble_ripple=0x7f020010;
        public static final int bullseye=0x7f020011;
        public static final int button_inactive_resume=0x7f020012;
        public static final int button_normal_arcade=0x7f020013;
        public static final int button_normal_campaign=0x7f020014;
        public static final int button_normal_classic=0x7f020015;
        public static final int button_normal_help=0x7f020016;
        public static final int button_normal_newgame=0x7f020017;
        public static final int button_normal_options=0x7f020018;
        public static final int button_normal_resume=0x7f020019;
        public static final int button_normal_stats=0x7f02001a;
        public static final int button_pressed_arcade=0x7f02001b;
        public static final int button_pressed_campaign=0x7f02001c;
        public static final int button_pressed_classic=0x7f02001d;
        public static final int button_pressed_help=0x7f02001e;
        public static final int button_pressed_newgame=0x7f02001f;
        public static final int button_pressed_options=0x7f020020;
        public static final int button_pressed_resume=0x7f020021;
        public static final int button_pressed_stats=0x7f020022;
        public static final int c=0x7f020023;
        public static final int c_bubble=0x7f020024;
        public static final int checkmark=0x7f020025;
        public static final int close=0x7f020026;
        public static final int d=0x7f020027;
        public static final int dart=0x7f020028;
        public static final int e=0x7f020029;
        public static final int empty=0x7f02002a;
        public static final int f=0x7f02002b;
        public static final int failed=0x7f02002c;
        public static final int g=0x7f02002d;
        public static final int gamepackcleared=0x7f02002e;
        public static final int gameplaybg=0x7f02002f;
        public static final int h=0x7f020030;
        public static final int hint=0x7f020031;
        public static final int hint_box=0x7f020032;
        public static final int hint_confirm=0x7f020033;
        public static final int hint_deny=0x7f020034;
        public static final int i=0x7f020035;
        public static final int ic_launcher=0x7f020036;
        public static final int icon=0x7f020037;
        public static final int info_page_bg=0x7f020038;
        public static final int j=0x7f020039;
        public static final int k=0x7f02003a;
        public static final int l=0x7f02003b;
        public static final int m=0x7f02003c;
        public static final int monkey_failed=0x7f02003d;
        public static final int monkey_passed=0x7f02003e;
        public static final int n=0x7f02003f;
        public static final int next_round_arrow=0x7f020040;
        public static final int nextround=0x7f020041;
        public static final int no=0x7f020042;
        public static final int o=0x7f020043;
        public static final int p=0x7f020044;
        public static final int padlock=0x7f020045;
        public static final int passed=0x7f020046;
        public static final int q=0x7f020047;
        public static final int quit=0x7f020048;
        public static final int r=0x7f020049;
        public static final int ratethisgame=0x7f02004a;
        public static final int s=0x7f02004b;
        public static final int saveandquit=0x7f02004c;
        public static final int scorebox=0x7f02004d;
        public static final int shuffle=0x7f02004e;
        public static final int splashscreen=0x7f02004f;
        public static final int submit=0x7f020050;
        public static final int t=0x7f020051;
        public static final int titlepagebg=0x7f020052;
        public static final int tryagain=0x7f020053;
        public static final int u=0x7f020054;
        public static final int v=0x7f020055;
        public static final int w=0x7f020056;
        public static final int x=0x7f020057;
        public static final int y=0x7f020058;
        public static final int yes=0x7f020059;
        public static final int z=0x7f02005a;
    }
    public static final class id {
        public static final int BANNER=0x7f070000;
        public static final int Button_ActiveResume=0x7f07002d;
        public static final int Button_Arcade=0x7f07000b;
        public static final int Button_Campaign=0x7f070009;
        public static final int Button_Classic=0x7f07000a;
        public static final int Button_Help=0x7f07002c;
        public static final int Button_InactiveResume=0x7f07002e;
        public static final int Button_NewGame=0x7f070029;
        public static final int Button_Options=0x7f07002a;
        public static final int Button_Stats=0x7f07002b;
        public static final int GameMode=0x7f070008;
        public static final int IAB_BANNER=0x7f070002;
        public static final int IAB_LEADERBOARD=0x7f070003;
        public static final int IAB_MRECT=0x7f070001;
        public static final int Linear_About=0x7f070004;
        public static final int Linear_Help=0x7f07000d;
        public static final int Linear_Splash=0x7f070025;
        public static final int Linear_Stats=0x7f070026;
        public static final int ListView_GameLevel=0x7f07000c;
        public static final int RadioGroup01=0x7f07001b;
        public static final int Relative_GameMode=0x7f070007;
        public static final int Relative_Options=0x7f070010;
        public static final int Relative_TitleScreen=0x7f070028;
        public static final int adView=0x7f070005;
        public static final int game_image=0x7f070020;
        public static final int game_level=0x7f070017;
        public static final int game_level_text=0x7f070022;
        public static final int game_score_text=0x7f070024;
        public static final int jungle=0x7f07000f;
        public static final int level_easy=0x7f07001a;
        public static final int level_hard=0x7f070018;
        public static final int level_medium=0x7f070019;
        public static final int line_seperator=0x7f070023;
        public static final int music_box=0x7f070016;
        public static final int music_text=0x7f070015;
        public static final int radio_easy=0x7f07001e;
        public static final int radio_hard=0x7f07001c;
        public static final int radio_medium=0x7f07001d;
        public static final int row_level=0x7f07001f;
        public static final int sound_box=0x7f070012;
        public static final int sound_text=0x7f070011;
        public static final int text_HighScores=0x7f070027;
        public static final int text_about=0x7f070006;
        public static final int text_help=0x7f07000e;
        public static final int this_is_above=0x7f070021;
        public static final int vibrate_box=0x7f070014;
        public static final int vibrate_text=0x7f070013;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int gamemode=0x7f030001;
        public static final int help=0x7f030002;
        public static final int main=0x7f030003;
        public static final int options=0x7f030004;
        public static final int row=0x7f030005;
        public static final int splashscreen=0x7f030006;
        public static final int stats=0x7f030007;
        public static final int titlescreen=0x7f030008;
    }
    public static final class raw {
        public static final int background_music=0x7f060000;
        public static final int correct=0x7f060001;
        public static final int five_words_1=0x7f060002;
        public static final int five_words_2=0x7f060003;
        public static final int five_words_3=0x7f060004;
        public static final int five_words_4=0x7f060005;
        public static final int five_words_5=0x7f060006;
        public static final int four_words_1=0x7f060007;
        public static final int four_words_2=0x7f060008;
        public static final int four_words_3=0x7f060009;
        public static final int four_words_4=0x7f06000a;
        public static final int four_words_5=0x7f06000b;
        public static final int gamelist=0x7f06000c;
        public static final int slide=0x7f06000d;
        public static final int thbt=0x7f06000e;
        public static final int thwack=0x7f06000f;
        public static final int woohoo=0x7f060010;
        public static final int words_1=0x7f060011;
        public static final int words_2=0x7f060012;
        public static final int words_3=0x7f060013;
        public static final int words_4=0x7f060014;
        public static final int words_5=0x7f060015;
        public static final int wrong=0x7f060016;
    }
    public static final class string {
        public static final int app_about=0x7f080003;
        public static final int app_help=0x7f080004;
        public static final int app_name=0x7f080000;
        public static final int toast_level_error=0x7f080002;
        public static final int toast_pack_error=0x7f080001;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
    }
    public static final class xml {
        public static final int button_active_resume=0x7f050000;
        public static final int button_arcade=0x7f050001;
        public static final int button_campaign=0x7f050002;
        public static final int button_classic=0x7f050003;
        public static final int button_help=0x7f050004;
        public static final int button_newgame=0x7f050005;
        public static final int button_options=0x7f050006;
        public static final int button_stats=0x7f050007;
    }
}
