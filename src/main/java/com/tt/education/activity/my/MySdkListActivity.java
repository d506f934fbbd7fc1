/*
 * Shows a fixed screen listing the third-party libraries the app bundles, with what each is used
 * for, what device data it collects and which Android permissions it relies on. When the activity
 * is created, it inflates its layout, sets up the title bar through the shared Tools helper, finds
 * one text view and fills it with a single hard-coded Chinese string. Nothing is read from storage
 * or the network, and the only state kept is the view reference. The screen's content therefore
 * changes only when the string literal in onCreate is edited.
 */
package com.tt.education.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;

/**
 * Takes its lifecycle behaviour from BaseActivity and adds only the content set up in onCreate, so
 * opening this screen has no side effects beyond showing text.
 */
public class MySdkListActivity extends BaseActivity {
    /**
     * Points at the single text view in the layout. It is assigned in onCreate and used only
     * there, so it could be a local variable without changing behaviour.
     */
    private TextView txt;
    /**
     * Android calls this each time an instance of the activity is created, including when it is
     * recreated after a configuration change. The whole text is rebuilt every time, which costs
     * little because it is a constant.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first: Android rejects an onCreate override that skips it,
        // and BaseActivity's setup has to run before this screen builds its views.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById call below. Without it the lookup
        // would return null and the setText call would throw a NullPointerException.
        setContentView(R.layout.activity_mysdklist);
        // Passes this activity and the heading text, which means "third-party SDK directory", to
        // the shared title helper. It runs after setContentView so that the helper works on an
        // inflated layout.
        Tools.title_init(this,"第三方SDK目录");
        txt = (TextView) findViewById(R.id.txt);
        txt.setText("1.极光推送SDK。\n" +
                "主要是帮助我们统计和评估广告的展示效果和产品的数据分析，以便我们优化服务使您获得更好体验。我们会向其提供个人信息可能包括IP地址和设备信息（应用列表、设备序列号、型号、操作系统、接入网络方式、类型和状态、语言及时区、设备Mac地址、应用列表、SD卡数据、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息，ANDROID id SD卡数据收集行为），并通过地理位置校准报表数据准确性，提供基础反作弊能力。详见隐私政策：http://www.privacy-portal.example/down/agreement/privacy\n" +
                "极光推送SDK 权限说明\n" +
                "READ_PHONE_STATE读取设备信息，(android.permission.READ_PHONE_STATE)，ACCESS_FINE_LOCATION访问精准定位，便于按机型推送，区分推送通道\n" +
                "ACCESS_COARSE_LOCATION访问粗略位置：访问粗略位置来做网络环境优化\n" +
                "\n" +
                "2.阿里巴巴SDK，包括阿里云OSS（com.alibaba.sdk.android.oss）\n" +
                "阿里百川，阿里巴巴SDK需要收集您的设备、型号、系统版本、设备Mac地址、Android ID ,SD卡数据，应用列表，获取加速度传感器、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供广告投放合作、广告归因分析，并通过设备地理位置校准，提供基础反作弊能力。详见隐私政策：https://www.pangle.cn/privacy \u2002\u2002\n" +
                "\n" +
                "3.百度语音识别SDK（com.baidu.speech）\n" +
                "功能：帮助用户完成语音转写。收集个人信息类型：设备信息，隐私政策链接：https://ai.baidu.com/ai-doc/REFERENCE/Qkdykq1r3\n" +
                "百度语音识别SDK 敏感权限说明:\n" +
                "(android.permission.RECORD_AUDIO)：用作录音保存本地缓存\n" +
                "\n" +
                "4.微信SDK（com.tencent.mm）\n" +
                "功能：帮助用户将信息分享至微信，收集个人信息类型：设备信息，隐私政策链接：https://weixin.qq.com/cgibin/readtemplate?lang=zh_CN&amp;t=weixin_agreement&amp;s=privacy\n" +
                "\n" +
                "5.腾讯 Plaver SDK\n" +
                "功能：帮助用户处理视频播放。收集个人信息类型：设备信息\n" +
                "腾讯 Plaver  敏感权限说明：\n" +
                "CAMERA拍摄，(android.permission.CAMERA)： 扫描二维码用\n" +
                "RECORD_AUDIO 录音(android.permission.RECORD_AUDIO)：播放答题视频实时回复功能 详情链接：https://v.qq.com/open/doc/tvpapi2.0.pdf\n" +
                "\n" +
                "6.声网Agora SDK\n" +
                "功能：帮助用户在线看直播。收集个人信息类型：设备信息\n" +
                "声网Agora  敏感权限说明：\n" +
                "(android.permission.CAMERA)：直播课调用本地摄像头\n" +
                "(android.permission.RECORD_AUDIO)：直播课视频缓存隐私政策链接：https://docportal.shengwang.cn/cn/news/privacy-policy?app_id=1&platform=android\n" +
                "\n" +
                "7.Glide图片加载SDK\n" +
                "功能：展示服务器中的图片\n" +
                "Glide图片加载 敏感权限说明：\n" +
                "(android.permission.READ_CONTACTS)读取通讯录：获取本地缓存的图片\n" +
                "\n" +
                "Picasso图像下载缓存SDK 功能：缓存服务器中的图片\n" +
                "Picasso 图片下载缓存 敏感权限说明：\n" +
                "(android.permission.READ_CONTACTS)读取通讯录：获取本地联系人缓存的图片\n" +
                "\n" +
                "8.唯一性校验sdk（cn.gz3create.args,cn.devices.get）\n" +
                "\n" +
                "我司产品账号系统需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM\u2002卡\u2002IMSI\u2002信息、硬件序列号）以提供统计分析服务，账号唯一性校验，提供基础反作弊能力。\n" +
                "\n" +
                "如果拒绝/禁止授予这个权限会造成：无法正常使用本应用登录，会员服务，无法使用基础反作弊能力。\n" +
                "\n" +
                "此外，为确保您设备操作环境的安全以及提供我们的产品与/或服务所必需，防止恶意程序和反作弊，我们会在您同意本《隐私政策》后获取您设备上已安装或正在运行的必要的应用/软件列表信息（包括应用/软件来源、应用/软件总体运行情况、崩溃情况、使用频率等）。请您知悉，单独的应用/软件列表信息无法识别您的特定身份。\n" +
                "\n" +
                "9.gson SDK\n" +
                "功能：快速解析服务器JSON格式\n" +
                "\n" +
                "10.Zxing 二维码扫码SDK\n" +
                "功能：帮助用户扫码二维码 条形码，快速识别信息\n" +
                "Zxing敏感权限说明：\n" +
                "CAMERA拍摄，(android.permission.CAMERA)： 扫描二维码需要打开摄像头\n" +
                "\n" +
                "11.NineOldAndroids动画库SDK\n" +
                "功能：NineOldAndroids是一款支持在低版本(API11 以下)使用 Android 属性动画以及 3D 旋转动画的框架,它提供了一系列如 ViewAnimator,ObjectAnimator,ViewPropertyAnimator 等 API 来完成这些动画,解决了 Android 动画框架在低版本的兼容性问题\n" +
                "\n" +
                "12.Logger SDK\n" +
                "功能：日志系统分析错误使用\n" +
                "\n" +
                "13.腾讯TBS浏览服务 SDK\n" +
                "14.功能：优化移动端webview体验的整套解决方案。该方案由SDK、手机QQ浏览器X5内核和X5云端服务组成,解决移动端webview使用过程中出现的一切问题 腾讯TBS浏览服务 SDK 隐私政策详情：https://rule.tencent.com/rule/1c4e2b4b-d0f6-4a75-a5c6-1cfce00a390d\n" +
                "\n" +
                "15.Okhttp SDK\n" +
                "功能：网络请求框架，为提高用户网络访问速度以及稳定性\n" +
                "\n" +
                "16.阿里百川（com.alibaba.sdk） SDK\n" +
                "功能：提供移动场景下的高内聚、开放式、行业领先的移动技术和电商产品,并包含快速创建、测试发布、运维监控、动态部署、商业变现、创业扶持等全链路解决方案\n" +
                "\n" +
                "17.SoundCloud APP SDK（com.soundcloud.android）\n" +
                "功能：为提高更好的音频播放服务SoundCloud APP SDK敏感权限说明：(android.permission.CAMERA) 录制音视频需要调用摄像头，\n" +
                "\n" +
                "18.Msa SDK\n" +
                "功能：阿里移动应用安全加固，提高系统安全性\n" +
                "\n" +
                "19.QQ互联（腾讯com.tencent.connect）SDK\n" +
                "功能：移动应用支持QQ帐号登录、分享到QQ等功能\n" +
                "\n" +
                "20.Apache SDK（org.apache）\n" +
                "功能：系统java服务\n" +
                "\n" +
                "21.Bouncycastle SDK（org.bouncycastle）\n" +
                "功能：java加密使系统运行更加稳定\n" +
                "\n" +
                "22.Chromium SDK（org.chromium）\n" +
                "功能：Android的默认浏览器内核展示隐私协议用\n" +
                "\n" +
                "23.华为音频能力SDK（com.huawei.multimedia.audiokit）\n" +
                "功能：避免华为鸿蒙系统音频失效 隐私政策详情请见：https://developer.huawei.com/consumer/cn/doc/Media-Guides/sdk-data-security-0000001154225097#section71941433122916\n" +
                "\n" +
                "24.加载动画SDK （com.wang.avi）\n" +
                "功能：流畅加载动画\n" +
                "\n" +
                "25.Firebase SDK (com.google.firebase) 功能：数据分析工具，分析用户量，日活量，Firebase SDK 隐私政策详情：https://firebase.google.cn/support/privacy/?hl=nl\n" +
                "\n" +
                "25.谷歌地图 SDK （com.google.android.gms) 谷歌地图隐私政策详情：https://policies.google.cn/technologies/product-privacy?ivk_sa%3D1024320u");
    }
}
