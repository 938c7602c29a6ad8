package com.garlelin.elsfree;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int doubleflash=0x7f020000;
        public static final int doublesingle=0x7f020001;
        public static final int elsblue=0x7f020002;
        public static final int elsoff=0x7f020003;
        public static final int elsred=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int singleflash=0x7f020006;
    }
    public static final class id {
        public static final int adView=0x7f050003;
        public static final int flashing=0x7f050001;
        public static final int infoBtn=0x7f050002;
        public static final int mainlayout=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int eula1=0x7f040002;
        public static final int eula2=0x7f040003;
        public static final int eula3=0x7f040004;
        public static final int hello=0x7f040000;
        public static final int updates=0x7f040005;
    }
    public static final class style {
        public static final int backgroundColor=0x7f060000;
    }
}
