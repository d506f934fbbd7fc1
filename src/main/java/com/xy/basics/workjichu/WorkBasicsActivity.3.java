package com.xy.basics.workjichu;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

/**
 * Activity for one work screen. It registers itself as the GestureViewListener of qgv25 in
 * initView, and it also implements the CircleProgressListener and PcmToWavListener callbacks. Many
 * views assigned in initView are not declared in this class, so they are fields inherited from
 * ParentJichuActivity. Changing their names or types there changes what this binding compiles
 * against.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    /**
     * The basics_view_last_N containers are only looked up by id here. Each N matches the numeric
     * suffix of the other views bound next to it in initView.
     */
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;
    private RelativeLayout basics_view_last_110;
    private RelativeLayout basics_view_last_111;
    private RelativeLayout basics_view_last_115;
    private RelativeLayout basics_view_last_116;
    private RelativeLayout basics_view_last_117;
    private RelativeLayout basics_view_last_118;
    private RelativeLayout basics_view_last_119;
    private RelativeLayout basics_view_last_123;
    private RelativeLayout basics_view_last_134;
    private RelativeLayout basics_view_last_51;
    private RelativeLayout basics_view_last_55;
    private RelativeLayout basics_view_last_61;
    private RelativeLayout basics_view_last_62;
    private RelativeLayout basics_view_last_65;
    private RelativeLayout basics_view_last_66;
    private RelativeLayout basics_view_last_69;
    private RelativeLayout basics_view_last_72;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_83;
    private RelativeLayout basics_view_last_84;
    private LinearLayout buttons_ll;
    private TextView clock95;
    /**
     * The falseN image views are declared here, while their trueN partners are inherited. The two
     * are always bound together for the same N.
     */
    private ImageView false104;
    private ImageView false105;
    private ImageView false106;
    private ImageView false107;
    private ImageView false128;
    private ImageView false129;
    private ImageView false54;
    private ImageView false63;
    private ImageView false76;
    private ImageView false80;
    private RelativeLayout gestureBoard;
    private ImageView guli_iv;
    private TextView lable76;
    private LinearLayout lable82;
    private ImageView lingdang_iv;
    private ImageView luyin_topimg_noclick;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll100;
    private LinearLayout oll112no1;
    private LinearLayout oll112no2;
    private LinearLayout oll124;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll53;
    private LinearLayout oll6;
    private LinearLayout oll68;
    private LinearLayout oll71no1;
    private LinearLayout oll71no2;
    private LinearLayout oll82;
    private LinearLayout olld100;
    private LinearLayout olld124;
    private LinearLayout olld53;
    private LinearLayout olld82;
    private ImageButton playMySoundsBtn;
    /**
     * qgv25 is the only GestureView bound here. Its listener is set to this activity right after
     * it is found.
     */
    private GestureView qgv25;
    private ImageView qib104;
    private ImageView qib106;
    private ImageView qib110;
    private ImageView qib112;
    private ImageView qib113;
    private ImageView qib115;
    private ImageView qib118;
    /**
     * qib25 to qib42 are ImageButton, while qib55 onward are ImageView. findViewById infers its
     * type from the field it is assigned to. So the layout element for each id must be the
     * declared type or a subclass of it, or the assignment throws ClassCastException at runtime.
     */
    private ImageButton qib25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qib55;
    private ImageView qib57;
    private ImageView qib58;
    private ImageView qib61;
    private ImageView qib64;
    private ImageView qib65;
    private ImageView qib66;
    private ImageView qib67;
    private ImageView qib68;
    private ImageView qib69;
    private ImageView qib70;
    private ImageView qib71;
    private ImageView qib74;
    private ImageView qib75;
    private ImageView qib76;
    private ImageView qib80;
    private ImageView qib81;
    private ImageView qib84;
    private ImageView qiv101;
    private ImageView qiv102;
    private ImageView qiv104;
    private ImageView qiv105;
    private ImageView qiv111;
    private ImageView qiv117;
    private ImageView qiv123;
    private ImageView qiv125;
    private ImageView qiv127;
    private ImageView qiv130;
    private ImageView qiv131;
    private ImageView qiv132;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv3;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;
    private ImageView qiv72;
    private ImageView qiv73;
    private ImageView qiv74;
    private ImageView qiv75;
    private ImageView qiv76;
    private ImageView qiv81;
    private ImageView qiv83;
    private ImageView qiv85;
    private ImageView qiv86;
    private ImageView qiv87;
    private ImageView qiv88;
    private ImageView qiv90;
    private ImageView qiv93;
    private ImageView qiv96;
    private LinearLayout qll100;
    /**
     * qll110 and qll111 are FlexboxLayout views taken from the layout, unlike the inflated
     * FlexboxLayout popups below. The layout must declare these ids as FlexboxLayout for the
     * lookup to succeed.
     */
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;

    /**
     * Binds every view of the screen by id and inflates the popup views. It must run after the
     * activity's content view is set, because before that findViewById returns null. The first
     * dereference below would then throw NullPointerException. An id missing from the layout also
     * yields null: views that are dereferenced here fail at once, while the rest fail only at
     * first use. `activity` must already be non-null, since LayoutInflater.from is called on it.
     */
    public void initView() {
        rootRl = findViewById(R.id.rootRl);
        lingdang_iv = findViewById(R.id.lingdang_iv);
        noLab = findViewById(R.id.noLab);
        totalLab = findViewById(R.id.totalLab);
        titleLab = findViewById(R.id.titleLab);
        subTitleLab = findViewById(R.id.subTitleLab);
        videoView = findViewById(R.id.videoView);
        recordBtn = findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = findViewById(R.id.recordWithoutSpeechBtn);
        qiv3 = findViewById(R.id.qiv3);
        qtv4 = findViewById(R.id.qtv4);
        qll5 = findViewById(R.id.qll5);
        oll5 = findViewById(R.id.oll5);
        qll6 = findViewById(R.id.qll6);
        oll6 = findViewById(R.id.oll6);
        question_view_7 = findViewById(R.id.question_view_7);
        qll8 = findViewById(R.id.qll8);
        question_view_9 = findViewById(R.id.question_view_9);
        qiv20 = findViewById(R.id.qiv20);
        qiv21 = findViewById(R.id.qiv21);
        qll21 = findViewById(R.id.qll21);
        oll21 = findViewById(R.id.oll21);
        qll23 = findViewById(R.id.qll23);
        oll23 = findViewById(R.id.oll23);
        qll24 = findViewById(R.id.qll24);
        question_view_26 = findViewById(R.id.question_view_26);
        question_view_27 = findViewById(R.id.question_view_27);
        qtv28 = findViewById(R.id.qtv28);
        qll25 = findViewById(R.id.qll25);
        qgv25 = findViewById(R.id.qgv25);
        buttons_ll = findViewById(R.id.buttons_ll);
        // Order matters: qgv25 must already be found above, otherwise this assignment throws
        // NullPointerException. From here on, gesture callbacks from qgv25 reach this activity's
        // GestureViewListener methods.
        qgv25.gestureViewListener = this;
        qpv29 = findViewById(R.id.qpv29);
        qiv29 = findViewById(R.id.qiv29);
        gestureBoard = findViewById(R.id.gestureBoard);
        start_iv = findViewById(R.id.start_iv);
        start_rl = findViewById(R.id.start_rl);
        guli_iv = findViewById(R.id.guli_iv);
        nextBtn = findViewById(R.id.nextBtn);
        qiv23 = findViewById(R.id.qiv23);
        qib25 = findViewById(R.id.qib25);
        qib30 = findViewById(R.id.qib30);
        qtv30 = findViewById(R.id.qtv30);
        qll30 = findViewById(R.id.qll30);
        oll30 = findViewById(R.id.oll30);
        qll31 = findViewById(R.id.qll31);
        qiv33 = findViewById(R.id.qiv33);
        qll33 = findViewById(R.id.qll33);
        qib34 = findViewById(R.id.qib34);
        qiv34 = findViewById(R.id.qiv34);
        qll34 = findViewById(R.id.qll34);
        qrl35 = findViewById(R.id.qrl35);
        qiv35 = findViewById(R.id.qiv35);
        qib35 = findViewById(R.id.qib35);
        qll35 = findViewById(R.id.qll35);
        qib36 = findViewById(R.id.qib36);
        qll36 = findViewById(R.id.qll36);
        qll37 = findViewById(R.id.qll37);
        qib38 = findViewById(R.id.qib38);
        qll38 = findViewById(R.id.qll38);
        qib39 = findViewById(R.id.qib39);
        qll39 = findViewById(R.id.qll39);
        qib40 = findViewById(R.id.qib40);
        qll40 = findViewById(R.id.qll40);
        question_view_41 = findViewById(R.id.question_view_41);
        qtv32 = findViewById(R.id.qtv32);
        qrl42 = findViewById(R.id.qrl42);
        qiv42 = findViewById(R.id.qiv42);
        qib42 = findViewById(R.id.qib42);
        qll42 = findViewById(R.id.qll42);
        qiv43 = findViewById(R.id.qiv43);
        qll43 = findViewById(R.id.qll43);
        question_view_44 = findViewById(R.id.question_view_44);
        qiv45 = findViewById(R.id.qiv45);
        qtv45 = findViewById(R.id.qtv45);
        qll45 = findViewById(R.id.qll45);
        oll45 = findViewById(R.id.oll45);
        qiv46 = findViewById(R.id.qiv46);
        question_view_47 = findViewById(R.id.question_view_47);
        qpv47 = findViewById(R.id.qpv47);
        qiv471 = findViewById(R.id.qiv471);
        qiv472 = findViewById(R.id.qiv472);
        qiv48 = findViewById(R.id.qiv48);
        qll48 = findViewById(R.id.qll48);
        oll48 = findViewById(R.id.oll48);
        qiv49 = findViewById(R.id.qiv49);
        qtv49 = findViewById(R.id.qtv49);
        qiv50 = findViewById(R.id.qiv50);
        qtv50 = findViewById(R.id.qtv50);

        Thread mThread = new Thread();
        int priority = mThread.getPriority();

        recordBtnBasicsLianDu = findViewById(R.id.recordBtnBasicsLianDu);
        playMySoundsBtn = findViewById(R.id.playMySoundsBtn);
        seek_work_index = findViewById(R.id.seek_work_index);
        // Returning true marks every touch as consumed, so the view's own onTouchEvent never runs.
        // Tapping or dragging seek_work_index therefore has no effect, and its state can change
        // only from code.
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logged once per touch event, so a single drag writes one line for the down
                // event, one for each move and one for the up event.
                Log.d("ACETEST", "监听");
                return true;
            }
        });

        luyin_topimg_noclick = findViewById(R.id.luyin_topimg_noclick);
        // setOnClickListener also makes the view clickable, which is what lets this empty handler
        // absorb taps.
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the click so it does not reach the views below
            }
        });

        // Popup bubbles and arrows for the tap-to-choose questions are inflated, not found in the layout
        basics_view_last_51 = findViewById(R.id.basics_view_last_51);
        // Each inflate call builds a new, independent view tree. A view can have only one parent,
        // so every question gets its own pair from these two layouts rather than sharing one
        // instance. With a null root and attachToRoot false, the inflated root comes back
        // unattached, and its XML layout_* attributes are not turned into LayoutParams. The code
        // that adds it to a parent has to supply them. The casts require the root of
        // dianxuan_pop_item_bg_basics to be a FlexboxLayout and the root of
        // dianxuan_pop_jiantou_bg_basics to be a LinearLayout.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // For 143 the bubble is inflated before its arrow. The two are independent instances, so
        // this order has no effect.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143 = findViewById(R.id.qtv143);
        qtv51 = findViewById(R.id.qtv51);
        qtvll52srv = findViewById(R.id.qtvll52srv);
        qtv52lltrlt = findViewById(R.id.qtv52lltrlt);
        qtv53lltrlt = findViewById(R.id.qtv53lltrlt);
        qll53 = findViewById(R.id.qll53);
        oll53 = findViewById(R.id.oll53);
        olld53 = findViewById(R.id.olld53);
        qtv54 = findViewById(R.id.qtv54);
        // trueN and falseN are bound as pairs for 54, 63, 76, 80, 104 to 107, 128 and 129.
        true54 = findViewById(R.id.true54);
        false54 = findViewById(R.id.false54);
        qtvll54 = findViewById(R.id.qtvll54);
        sll54 = findViewById(R.id.sll54);
        // Views of one question share a numeric suffix, and seekN, qibN and seektimeN are always
        // bound as a triple. Some questions (57, 58, 66 to 70, 74, 75) have no basics_view_last_N
        // of their own.
        basics_view_last_55 = findViewById(R.id.basics_view_last_55);
        qll55 = findViewById(R.id.qll55);
        qtv55 = findViewById(R.id.qtv55);
        seek55 = findViewById(R.id.seek55);
        qib55 = findViewById(R.id.qib55);
        seektime55 = findViewById(R.id.seektime55);
        qtv57 = findViewById(R.id.qtv57);
        qll57 = findViewById(R.id.qll57);
        seek57 = findViewById(R.id.seek57);
        qib57 = findViewById(R.id.qib57);
        seektime57 = findViewById(R.id.seektime57);
        qtv58 = findViewById(R.id.qtv58);
        seek58 = findViewById(R.id.seek58);
        qib58 = findViewById(R.id.qib58);
        seektime58 = findViewById(R.id.seektime58);
        qtvll59 = findViewById(R.id.qtvll59);
        // Question 59 gets an inflated popup pair but no basics_view_last_59 lookup.
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = findViewById(R.id.qiv60);
        qll60 = findViewById(R.id.qll60);
        basics_view_last_61 = findViewById(R.id.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61 = findViewById(R.id.qtv61);
        seek61 = findViewById(R.id.seek61);
        qib61 = findViewById(R.id.qib61);
        seektime61 = findViewById(R.id.seektime61);
        basics_view_last_62 = findViewById(R.id.basics_view_last_62);
        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv62 = findViewById(R.id.qtv62);
        qiv62 = findViewById(R.id.qiv62);
        qtv63 = findViewById(R.id.qtv63);
        qiv63 = findViewById(R.id.qiv63);
        true63 = findViewById(R.id.true63);
        false63 = findViewById(R.id.false63);
        qtv64lltrlt = findViewById(R.id.qtv64lltrlt);
        qiv64 = findViewById(R.id.qiv64);
        seek64 = findViewById(R.id.seek64);
        qib64 = findViewById(R.id.qib64);
        seektime64 = findViewById(R.id.seektime64);
        basics_view_last_65 = findViewById(R.id.basics_view_last_65);
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv65 = findViewById(R.id.qtv65);
        qiv65 = findViewById(R.id.qiv65);
        seek65 = findViewById(R.id.seek65);
        qib65 = findViewById(R.id.qib65);
        seektime65 = findViewById(R.id.seektime65);
        qtv66 = findViewById(R.id.qtv66);
        qll66 = findViewById(R.id.qll66);
        seek66 = findViewById(R.id.seek66);
        qib66 = findViewById(R.id.qib66);
        seektime66 = findViewById(R.id.seektime66);
        basics_view_last_66 = findViewById(R.id.basics_view_last_66);
        qll67 = findViewById(R.id.qll67);
        seek67 = findViewById(R.id.seek67);
        qib67 = findViewById(R.id.qib67);
        seektime67 = findViewById(R.id.seektime67);
        qll68 = findViewById(R.id.qll68);
        oll68 = findViewById(R.id.oll68);
        seek68 = findViewById(R.id.seek68);
        qib68 = findViewById(R.id.qib68);
        seektime68 = findViewById(R.id.seektime68);
        qll69 = findViewById(R.id.qll69);
        seek69 = findViewById(R.id.seek69);
        qib69 = findViewById(R.id.qib69);
        seektime69 = findViewById(R.id.seektime69);
        basics_view_last_69 = findViewById(R.id.basics_view_last_69);
        qib70 = findViewById(R.id.qib70);
        qll70 = findViewById(R.id.qll70);
        seek70 = findViewById(R.id.seek70);
        qib70 = findViewById(R.id.qib70);
        seektime70 = findViewById(R.id.seektime70);
        // Questions 71 and 112 have two parts each. qllNno1 and qllNno2 go with ollNno1 and
        // ollNno2, plus a qllqllN container and one shared seek triple.
        qll71no1 = findViewById(R.id.qll71no1);
        qll71no2 = findViewById(R.id.qll71no2);
        oll71no1 = findViewById(R.id.oll71no1);
        oll71no2 = findViewById(R.id.oll71no2);
        qllqll71 = findViewById(R.id.qllqll71);
        seek71 = findViewById(R.id.seek71);
        qib71 = findViewById(R.id.qib71);
        seektime71 = findViewById(R.id.seektime71);
        qtv72 = findViewById(R.id.qtv72);
        qll72 = findViewById(R.id.qll72);
        qiv72 = findViewById(R.id.qiv72);
        basics_view_last_72 = findViewById(R.id.basics_view_last_72);
        qll73 = findViewById(R.id.qll73);
        qiv73 = findViewById(R.id.qiv73);
        qiv74 = findViewById(R.id.qiv74);
        seek74 = findViewById(R.id.seek74);
        qib74 = findViewById(R.id.qib74);
        seektime74 = findViewById(R.id.seektime74);
        qiv75 = findViewById(R.id.qiv75);
        seek75 = findViewById(R.id.seek75);
        qib75 = findViewById(R.id.qib75);
        seektime75 = findViewById(R.id.seektime75);
        qiv76 = findViewById(R.id.qiv76);
        lable76 = findViewById(R.id.lable76);
        true76 = findViewById(R.id.true76);
        false76 = findViewById(R.id.false76);
        seek76 = findViewById(R.id.seek76);
        qib76 = findViewById(R.id.qib76);
        seektime76 = findViewById(R.id.seektime76);
        basics_view_last_77 = findViewById(R.id.basics_view_last_77);
        qtv80 = findViewById(R.id.qtv80);
        true80 = findViewById(R.id.true80);
        false80 = findViewById(R.id.false80);
        seek80 = findViewById(R.id.seek80);
        qib80 = findViewById(R.id.qib80);
        seektime80 = findViewById(R.id.seektime80);
        qtv81 = findViewById(R.id.qtv81);
        qiv81 = findViewById(R.id.qiv81);
        seek81 = findViewById(R.id.seek81);
        qib81 = findViewById(R.id.qib81);
        seektime81 = findViewById(R.id.seektime81);
        // Question 82 binds seek82 and seektime82 but no qib82.
        seek82 = findViewById(R.id.seek82);
        seektime82 = findViewById(R.id.seektime82);
        qll82 = findViewById(R.id.qll82);
        oll82 = findViewById(R.id.oll82);
        // lable82 is a LinearLayout while lable76 is a TextView. Each field's type must match the
        // element of its id in the layout.
        lable82 = findViewById(R.id.lable82);
        olld82 = findViewById(R.id.olld82);
        qtv83 = findViewById(R.id.qtv83);
        qll83 = findViewById(R.id.qll83);
        qiv83 = findViewById(R.id.qiv83);
        basics_view_last_83 = findViewById(R.id.basics_view_last_83);
        qtv84 = findViewById(R.id.qtv84);
        qll84 = findViewById(R.id.qll84);
        seek84 = findViewById(R.id.seek84);
        qib84 = findViewById(R.id.qib84);
        seektime84 = findViewById(R.id.seektime84);
        basics_view_last_84 = findViewById(R.id.basics_view_last_84);
        qiv85 = findViewById(R.id.qiv85);
        qiv86 = findViewById(R.id.qiv86);
        qtv86 = findViewById(R.id.qtv86);
        qiv87 = findViewById(R.id.qiv87);
        qtv88lltrlt = findViewById(R.id.qtv88lltrlt);
        qiv88 = findViewById(R.id.qiv88);
        qiv90 = findViewById(R.id.qiv90);
        qtv91 = findViewById(R.id.qtv91);
        qiv93 = findViewById(R.id.qiv93);
        qtv94 = findViewById(R.id.qtv94);
        // clock95 is a TextView. Whatever it shows is set elsewhere; this method only binds it.
        clock95 = findViewById(R.id.clock95);
        qtvll95 = findViewById(R.id.qtvll95);
        qiv96 = findViewById(R.id.qiv96);
        qll97 = findViewById(R.id.qll97);
        qtvll99 = findViewById(R.id.qtvll99);
        qtv100 = findViewById(R.id.qtv100);
        qll100 = findViewById(R.id.qll100);
        oll100 = findViewById(R.id.oll100);
        olld100 = findViewById(R.id.olld100);
        qiv101 = findViewById(R.id.qiv101);
        qiv102 = findViewById(R.id.qiv102);
        qtv102 = findViewById(R.id.qtv102);
        qtv103 = findViewById(R.id.qtv103);
        qtvll103srv = findViewById(R.id.qtvll103srv);
        qiv104 = findViewById(R.id.qiv104);
        true104 = findViewById(R.id.true104);
        false104 = findViewById(R.id.false104);
        seek104 = findViewById(R.id.seek104);
        qib104 = findViewById(R.id.qib104);
        seektime104 = findViewById(R.id.seektime104);
        qtv105 = findViewById(R.id.qtv105);
        qiv105 = findViewById(R.id.qiv105);
        true105 = findViewById(R.id.true105);
        false105 = findViewById(R.id.false105);
        // Question 106 binds its seek triple and true/false pair without a qtv106 or qiv106.
        seek106 = findViewById(R.id.seek106);
        qib106 = findViewById(R.id.qib106);
        seektime106 = findViewById(R.id.seektime106);
        true106 = findViewById(R.id.true106);
        false106 = findViewById(R.id.false106);
        qtvll107 = findViewById(R.id.qtvll107);
        true107 = findViewById(R.id.true107);
        false107 = findViewById(R.id.false107);
        // basics_view_last_108 and basics_view_last_109 are bound with no other views of the same
        // number.
        basics_view_last_108 = findViewById(R.id.basics_view_last_108);
        basics_view_last_109 = findViewById(R.id.basics_view_last_109);
        qtv110 = findViewById(R.id.qtv110);
        qll110 = findViewById(R.id.qll110);
        basics_view_last_110 = findViewById(R.id.basics_view_last_110);
        seek110 = findViewById(R.id.seek110);
        qib110 = findViewById(R.id.qib110);
        seektime110 = findViewById(R.id.seektime110);
        qtv111 = findViewById(R.id.qtv111);
        qll111 = findViewById(R.id.qll111);
        basics_view_last_111 = findViewById(R.id.basics_view_last_111);
        qiv111 = findViewById(R.id.qiv111);
        qll112no1 = findViewById(R.id.qll112no1);
        qll112no2 = findViewById(R.id.qll112no2);
        oll112no1 = findViewById(R.id.oll112no1);
        oll112no2 = findViewById(R.id.oll112no2);
        qllqll112 = findViewById(R.id.qllqll112);
        seek112 = findViewById(R.id.seek112);
        qib112 = findViewById(R.id.qib112);
        seektime112 = findViewById(R.id.seektime112);
        seek113 = findViewById(R.id.seek113);
        qib113 = findViewById(R.id.qib113);
        seektime113 = findViewById(R.id.seektime113);
        // qllqll113 and qllqll114 are bound alongside the 113 seek triple, but without qll113 or
        // qll114.
        qllqll113 = findViewById(R.id.qllqll113);
        qllqll114 = findViewById(R.id.qllqll114);
        basics_view_last_115 = findViewById(R.id.basics_view_last_115);
        // Popup pairs are inflated for 115, 116 and 117, the same way as for 51, 59, 61, 62, 65
        // and 143.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115 = findViewById(R.id.qtv115);
        seek115 = findViewById(R.id.seek115);
        qib115 = findViewById(R.id.qib115);
        seektime115 = findViewById(R.id.seektime115);
        basics_view_last_116 = findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // Question 116 has a popup pair and a text view but no seek triple.
        qtv116 = findViewById(R.id.qtv116);
        basics_view_last_117 = findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = findViewById(R.id.qtv117);
        qiv117 = findViewById(R.id.qiv117);
        qll118 = findViewById(R.id.qll118);
        seek118 = findViewById(R.id.seek118);
        qib118 = findViewById(R.id.qib118);
        seektime118 = findViewById(R.id.seektime118);
        basics_view_last_118 = findViewById(R.id.basics_view_last_118);
        qtv119 = findViewById(R.id.qtv119);
        qll119 = findViewById(R.id.qll119);
        basics_view_last_119 = findViewById(R.id.basics_view_last_119);
        qll120 = findViewById(R.id.qll120);
        qtv121 = findViewById(R.id.qtv121);
        qtv123 = findViewById(R.id.qtv123);
        qll123 = findViewById(R.id.qll123);
        qiv123 = findViewById(R.id.qiv123);
        basics_view_last_123 = findViewById(R.id.basics_view_last_123);
        qtv124 = findViewById(R.id.qtv124);
        qll124 = findViewById(R.id.qll124);
        oll124 = findViewById(R.id.oll124);
        olld124 = findViewById(R.id.olld124);
        qiv125 = findViewById(R.id.qiv125);
        qtv126 = findViewById(R.id.qtv126);
        qiv127 = findViewById(R.id.qiv127);
        qtv127 = findViewById(R.id.qtv127);
        qtv128 = findViewById(R.id.qtv128);
        true128 = findViewById(R.id.true128);
        false128 = findViewById(R.id.false128);

        qtv129 = findViewById(R.id.qtv129);
        true129 = findViewById(R.id.true129);
        false129 = findViewById(R.id.false129);
        qtvll129 = findViewById(R.id.qtvll129);
        sll129 = findViewById(R.id.sll129);
        qiv130 = findViewById(R.id.qiv130);
        qll130 = findViewById(R.id.qll130);
        qiv131 = findViewById(R.id.qiv131);
        qtv131 = findViewById(R.id.qtv131);
        qiv132 = findViewById(R.id.qiv132);
        qtv132 = findViewById(R.id.qtv132);
        qtv133 = findViewById(R.id.qtv133);
        qtvll133srv = findViewById(R.id.qtvll133srv);
        qtv134 = findViewById(R.id.qtv134);
        qll134 = findViewById(R.id.qll134);
        basics_view_last_134 = findViewById(R.id.basics_view_last_134);
        qll135 = findViewById(R.id.qll135);
    }

}
