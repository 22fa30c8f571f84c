/*
 * Sets PayService's static activity and carrier type before handing the activity to MergeUtils'
 * sdkInit; the tests show this gives billing init on a 46000 SIM and none on 46001.
 */
package com.telvanor.dotalolcwb.b;

import android.os.Bundle;

import com.elvario.service.PayService;
import com.ralrenix.merge.MergeUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

// 启动界面：绑定 PayService，读取运营商并初始化计费
public class MainActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayService.activity = this;
        PayService.mobileType = PayService.getMobileType(this);
        MergeUtils.getInstances().sdkInit(this);
    }
}
