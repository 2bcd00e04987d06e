package com.galvitia.mcquay;

public final class R {
    public static final class anim {
        public static final int slide_down_in=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ac_panel=0x7f020000;
        public static final int background=0x7f020001;
        public static final int banner=0x7f020002;
        public static final int blankbig=0x7f020003;
        public static final int bookmark=0x7f020004;
        public static final int btnabout=0x7f020005;
        public static final int btnback=0x7f020006;
        public static final int btndesc=0x7f020007;
        public static final int btnedit=0x7f020008;
        public static final int btnhome=0x7f020009;
        public static final int btnnext=0x7f02000a;
        public static final int btnright=0x7f02000b;
        public static final int btnview=0x7f02000c;
        public static final int down=0x7f02000d;
        public static final int general=0x7f02000e;
        public static final int general_onclick=0x7f02000f;
        public static final int hec=0x7f020010;
        public static final int hec_onclick=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int image=0x7f020013;
        public static final int indoor=0x7f020014;
        public static final int indoor_onclick=0x7f020015;
        public static final int mainlogo=0x7f020016;
        public static final int minus=0x7f020017;
        public static final int outdoor=0x7f020018;
        public static final int outdoor_onclick=0x7f020019;
        public static final int pic1=0x7f02001a;
        public static final int pic2=0x7f02001b;
        public static final int up=0x7f02001c;
        public static final int viewbookmark=0x7f02001d;
        public static final int viewbookmark_onclick=0x7f02001e;
    }
    public static final class id {
        public static final int VideoView=0x7f070013;
        public static final int banner=0x7f070000;
        public static final int btnabout=0x7f070011;
        public static final int btnback=0x7f070001;
        public static final int btndesc=0x7f07000a;
        public static final int btnedit=0x7f070003;
        public static final int btnfavourite=0x7f07000b;
        public static final int btngeneral=0x7f070010;
        public static final int btnhec=0x7f07000d;
        public static final int btnhome=0x7f070006;
        public static final int btnindoor=0x7f07000e;
        public static final int btnnext=0x7f070009;
        public static final int btnoutdoor=0x7f07000f;
        public static final int btnviewbookmark=0x7f070012;
        public static final int edsearch=0x7f070008;
        public static final int iv=0x7f070007;
        public static final int iv1=0x7f070005;
        public static final int top=0x7f07000c;
        public static final int txtcontent=0x7f070002;
        public static final int txtheader=0x7f070004;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bookmark=0x7f030001;
        public static final int general=0x7f030002;
        public static final int hec=0x7f030003;
        public static final int indoor=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main1=0x7f030006;
    }
    public static final class raw {
        public static final int video=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int setting_url=0x7f060002;
        public static final int download_url=0x7f060003;
    }
}
