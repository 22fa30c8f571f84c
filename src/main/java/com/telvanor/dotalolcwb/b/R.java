package com.telvanor.dotalolcwb.b;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int qy_btn_close=0x7f020002;
        public static final int qy_btn_close_off=0x7f020003;
        public static final int qy_btn_close_on=0x7f020004;
        public static final int qy_btn_confirm=0x7f020005;
        public static final int qy_btn_confirm_off=0x7f020006;
        public static final int qy_btn_confirm_on=0x7f020007;
        public static final int qy_pay_bg=0x7f020008;
    }
    public static final class id {
        public static final int action_settings=0x7f080004;
        public static final int qy_btn_confirm=0x7f080003;
        public static final int qy_iv_close=0x7f080000;
        public static final int qy_tv_cp_hint=0x7f080001;
        public static final int qy_tv_hint=0x7f080002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int qy_pay_dialog=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int operatorid=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int qy_dialog=0x7f060000;
    }
}
