/*
 * Fills the rows of a RecyclerView list of messages, where each row shows a send time, a title and
 * a body. The body is a JSON string that is parsed into MessageInfoJsonBean and used to build the
 * displayed text. The message type id and message state together pick the row icon, the
 * background, the action button image, and whether that button is enabled or shown. Taps on the
 * action button go to one of three caller-supplied callbacks, chosen by type and state. Payment
 * rows (type "13") also get a refresh button that spins and then asks the caller to re-query the
 * charge.
 */
package com.tt.education.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.MessageInfoBean;
import com.tt.education.javabean.MessageInfoJsonBean;
import com.tt.education.utils.Tools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoAdapter extends RecyclerView.Adapter<MessageInfoAdapter.ViewHolder> {
    /**
     * Receives action-button taps for every type except "13"; the constructor supplies it.
     */
    private MessageInfoClick click;
    /**
     * Set through setOnRenovate and used only by payment rows, both by the spinning refresh button
     * in state "1" and by the action button in state "2".
     */
    private OnRenovate onrenovate;
    /**
     * Set through setOnMoney and used only when a payment row in state "1" or "4" is tapped.
     */
    private MessageMoney messageMoney;


    private BaseActivity context;
    /**
     * The caller's list is kept by reference rather than copied, so binding and getItemCount
     * always see what that list holds at the moment they run.
     */
    private List<MessageInfoBean> list;

    public void setOnMoney(MessageMoney messageMoney) {
        this.messageMoney = messageMoney;
    }

    public void setOnRenovate(OnRenovate onrenovate) {
        this.onrenovate = onrenovate;
    }

    public MessageInfoAdapter(BaseActivity mainActivity, List<MessageInfoBean> mlist, MessageInfoClick pclick) {
        this.context = mainActivity;
        this.list = mlist;
        this.click = pclick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        try {
            // 获取填充布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messageinfo, parent, false);
            // 传递给ViewHolder
            viewHolder = new ViewHolder(view, context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every value this bind uses comes from the bean at this position, and the click listener
        // set at the end captures the same bean.
        final MessageInfoBean messageMainBean = list.get(position);
        Log.i("数据补课", messageMainBean.getMessageTypeId());
        final String messageBody = messageMainBean.getMessageBody();
        //时间
        holder.txt_createdate.setText(messageMainBean.getSendTime());
        //名称
        holder.txt_name.setText(messageMainBean.getMessageTitle());

        // The raw body is shown first as a fallback; a type branch overwrites it only when its
        // text builds without an exception.
        holder.txt_title.setText(messageBody);
        // Holders are reused, so both visibility states are set here explicitly; type "3" rows
        // show the button again in their own branch, and type "2" rows do so after their text is
        // built.
        if (messageMainBean.getMessageState().equals("3")) {
            holder.btn_res.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.btn_res.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }
        //参见状态
        MessageInfoJsonBean messageInfoJsonBean = new Gson().fromJson(messageBody, MessageInfoJsonBean.class);

        //类型(1.家访,2.补课,3.家长会,4.公开课,5.请假)
        holder.btn_renovate.setVisibility(View.GONE);
        // Both controls are reset for every row because only a payment row in state "1" shows
        // them, and a recycled holder could still have them visible.
        holder.txt_ignore.setVisibility(View.GONE);
        // Types outside these six cases match no branch, so nothing beyond the common fields above
        // is updated for them.
        switch (messageMainBean.getMessageTypeId()) {
            case "1":
                try {
                    // For example, time "10:00", class "A" and teacher "T" render as
                    // "10:00，AT老师来电".
                    holder.txt_title.setText(messageInfoJsonBean.getTime() + "，" + messageInfoJsonBean.getClassName() + messageInfoJsonBean.getTeacher() + "老师来电");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.img.setImageResource(R.mipmap.dianfang_icon);
                // State "2" is the only state with an enabled button, on orange. State "1" shows a
                // disabled button on blue. Any other state, including "3", hides the button and
                // picks green or orange depending on whether the title contains 取消.
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    holder.btn_res.setImageResource(R.mipmap.df1);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.df2);
                    holder.btn_res.setEnabled(false);
                } else {
                    if (!messageMainBean.getMessageTitle().contains("取消")){
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    }else {
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "4":
                try {
                    holder.txt_title.setText(messageInfoJsonBean.getContent() + "\n时间：" + messageInfoJsonBean.getTime() + "\n教室：" + messageInfoJsonBean.getClassRoom() + "\n教师：" + messageInfoJsonBean.getTeacher());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.img.setImageResource(R.mipmap.gongkaikeicon);
                // This icon swap comes before the state chain because the final else can still
                // replace it with the green or yellow variant.
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.img.setImageResource(R.mipmap.gongkaikeicon_huang);
                }


                // States "1", "4" and "5" each show a disabled button with their own image, and
                // only "2" can be tapped. Any other state, such as "3", falls into the else branch
                // and hides the button.
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.btn_res.setImageResource(R.mipmap.mes_chanjia);
                    holder.btn_res.setEnabled(true);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_ycj);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                }
                else if (messageMainBean.getMessageState().equals("5")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weiqiandao);
                    holder.btn_res.setEnabled(false);
                }
                else {
                    if (!messageMainBean.getMessageTitle().contains("取消")){
                        holder.img.setImageResource(R.mipmap.gongkaikeicon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    }else {
                        holder.img.setImageResource(R.mipmap.gongkaikeicon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "3":
                // This undoes the hide that state "3" applied above, but state "3" reaches the
                // else branch below and is hidden again, so the net effect matches the other
                // types. The divider is not restored here.
                holder.btn_res.setVisibility(View.VISIBLE);

                holder.img.setImageResource(R.mipmap.jiazhanghui_icon);
                try {
                    holder.txt_title.setText(messageInfoJsonBean.getContent() + "\n时间：" + messageInfoJsonBean.getTime()
                            + "\n班级：" + messageInfoJsonBean.getClassName()
                            + "\n教师：" + messageInfoJsonBean.getTeacher()
                            + "\n召开人：" + messageInfoJsonBean.getConvokePersion()
                            + "\n地点：" + messageInfoJsonBean.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same chain as type "4", except that the tappable state "2" uses a blue
                // background rather than orange.
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.btn_res.setEnabled(true);
                    holder.btn_res.setImageResource(R.mipmap.mes_chanjia);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_ycj);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("5")) {
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weiqiandao);
                    holder.btn_res.setEnabled(false);
                } else {
                    if (!messageMainBean.getMessageTitle().contains("取消")){
                        holder.img.setImageResource(R.mipmap.jiazhanghui_icon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    }else {
                        holder.img.setImageResource(R.mipmap.jiazhanghui_icon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "2":

                try {
                    // The body is parsed a second time with org.json only to read commonTime.
                    // getString throws JSONException when the key is absent, and then the raw body
                    // text stays in place.
                    JSONObject reservationData = new JSONObject(messageBody);
                    String commonTime = reservationData.getString("commonTime");
                    // The newline is added only when a value exists, so it sits on its own line
                    // under the label; an empty value leaves the label with nothing after it.
                    if (!commonTime.equals("")) {
                        commonTime = "\n" + commonTime;
                    }

                    //补课
                    if (messageMainBean.getConfirmTime().equals("")) {
                        holder.txt_title.setText("补课日期：" + messageInfoJsonBean.getTime()
                                + "\n补课教室：" + messageInfoJsonBean.getClassRoom()
                                + "\n补课类型：" + messageInfoJsonBean.getType()
                                + "\n补课教师：" + messageInfoJsonBean.getTeacher()
                                + "\n所在班级：" + messageInfoJsonBean.getFromClassName()
                                + "\n缺勤日期/原上课日期：" + commonTime);
                    } else {
                        holder.txt_title.setText("补课日期：" + messageInfoJsonBean.getTime()
                                + "\n补课教室：" + messageInfoJsonBean.getClassRoom()
                                + "\n补课类型：" + messageInfoJsonBean.getType()
                                + "\n补课教师：" + messageInfoJsonBean.getTeacher()
                                + "\n所在班级：" + messageInfoJsonBean.getFromClassName()
                                + "\n缺勤日期/原上课日期：" + commonTime
                                + "\n确认补课时间：" + messageMainBean.getConfirmTime());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("数据补课", messageMainBean.getMessageState());
                //2.未处理1已处理4未开始
                holder.btn_res.setVisibility(View.VISIBLE);

                // State "2" enables the button but sets no image, so the button keeps whatever
                // image it already holds. States "1" and "4" set their own image and disable it.
                if (messageMainBean.getMessageState().equals("2")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);

                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setEnabled(true);
                } else if (messageMainBean.getMessageState().equals("1")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mesinfo_yibuke);
                    holder.btn_res.setEnabled(false);
                } else if (messageMainBean.getMessageState().equals("4")) {
                    holder.img.setImageResource(R.mipmap.buke_icon_lan);
                    holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                    holder.btn_res.setImageResource(R.mipmap.mes_weikaishi);
                    holder.btn_res.setEnabled(false);
                } else {
                    if (!messageMainBean.getMessageTitle().contains("取消")){
                        holder.img.setImageResource(R.mipmap.buke_icon_lv);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                    }else {
                        holder.img.setImageResource(R.mipmap.buke_icon_huang);
                        holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                    }
                    holder.btn_res.setVisibility(View.GONE);
                }
                break;
            case "5":
                try {
                    // For example, time "9:00" and content "X" render as "9:00,X"; leave rows have
                    // no action, so both the divider and the button are hidden.
                    holder.txt_title.setText(messageInfoJsonBean.getTime() + "," + messageInfoJsonBean.getContent());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.line.setVisibility(View.GONE);
                holder.btn_res.setVisibility(View.GONE);

                break;
            case "13":
                //缴费状态(1.待缴费2.缴费中，3.缴费成功，4.缴费失败，5.缴费失效)

                holder.rel_bac.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.btn_renovate.setVisibility(View.GONE);
                holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                holder.img.setImageResource(R.mipmap.jiaofei_icon);
                try {
                    holder.txt_ignore.setVisibility(View.GONE);

                    // States outside "1" to "5" match no case, so typen stays empty and the name
                    // line is blank.
                    String typen = "";
                    switch (messageMainBean.getMessageState()) {
                        case "1":
                            typen = "待缴费";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                            holder.btn_renovate.setVisibility(View.VISIBLE);
                            holder.txt_ignore.setVisibility(View.VISIBLE);
                            holder.btn_res.setImageResource(R.mipmap.mes_gomoney);
                            holder.btn_res.setEnabled(true);
                            // A new listener is attached on each bind in state "1", so the refresh
                            // always sends this row's chargeId. In other states btn_renovate stays
                            // hidden from above, which makes any older listener unreachable.
                            holder.btn_renovate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Taps that Tools.isFastDoubleClick15 reports as too quick are
                                    // dropped, so repeated taps do not stack animations and
                                    // refresh requests.
                                    if (Tools.isFastDoubleClick15()) {
                                        return;
                                    }
                                    //旋转
                                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_xuanzhuan);
                                    holder.btn_renovate.startAnimation(operatingAnim);
                                    // The listener is attached right after the spin starts, which
                                    // still takes effect because the end callback fires only once
                                    // the animation finishes.
                                    operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // The refresh request is sent only after the spin
                                            // ends; an empty body gives null here, because the
                                            // bean itself is null.
                                            onrenovate.onClick(messageInfoJsonBean == null ? null : messageInfoJsonBean.getChargeId());
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });


                                }
                            });
                            break;
                        case "2":
                            typen = "缴费中";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_blue);
                            holder.img.setImageResource(R.mipmap.jiaofei_icon);
                            holder.btn_res.setImageResource(R.mipmap.mes_jiaofeizhong);
                            holder.btn_res.setEnabled(true);
                            break;
                        case "3":
                            typen = "缴费成功";
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_green);
                            holder.img.setImageResource(R.mipmap.green_money);
                            holder.btn_res.setVisibility(View.GONE);
                            holder.line.setVisibility(View.GONE);
                            break;
                        case "4":
                            typen = "缴费失败";
                            holder.img.setImageResource(R.mipmap.orage_money);
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                            holder.btn_res.setImageResource(R.mipmap.mes_conmoney);
                            holder.btn_res.setEnabled(true);
                            break;
                        case "5":
                            typen = "缴费失效";
                            holder.img.setImageResource(R.mipmap.orage_money);
                            holder.rel_bac.setBackgroundResource(R.drawable.gra_orange);
                            holder.btn_res.setImageResource(R.mipmap.mes_nomoney);
                            holder.btn_res.setVisibility(View.GONE);
                            holder.line.setVisibility(View.GONE);
                            holder.btn_res.setEnabled(false);
                            break;
                    }
                    // For payment rows the status label replaces the message title that was set
                    // earlier.
                    holder.txt_name.setText(typen);

                    if (messageInfoJsonBean != null) {
                        // dictId picks the middle line: "1054" shows a textbook name, "1052" a
                        // billing type, "1053" a charge range, and anything else the class names.
                        // For example, amount "100" renders as "缴费金额：100元".
                        if (messageMainBean.getDictId().equals("1054")) {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n教材名称：" + messageInfoJsonBean.getMerName() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        } else if (messageMainBean.getDictId().equals("1052")) {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n缴费类型：" + messageInfoJsonBean.getBillingType() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        } else if (messageMainBean.getDictId().equals("1053")) {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n收费区间：" + messageInfoJsonBean.getChaName() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        } else {
                            holder.txt_title.setText("学员姓名：" + messageInfoJsonBean.getStudentName() + "\n缴费班级：" + messageInfoJsonBean.getClassNames() + "\n缴费金额：" + messageInfoJsonBean.getAmount() + "元");
                        }
                    } else {
                        // With no parsed body, the labels appear with empty values and no currency
                        // suffix.
                        holder.txt_title.setText("学员姓名：" + "" + "\n缴费班级：" + "" + "\n缴费金额：" );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

        // Each bind replaces the previous listener, so the click always uses this position's bean.
        // For payment rows, states "1" and "4" go to messageMoney, state "2" asks onrenovate to
        // refresh, and other states do nothing; an empty body hands them null ids, which they
        // refuse with a message. Every other type reports its id and type to click.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageMainBean.getMessageTypeId().equals("13")) {
                    MessageInfoJsonBean bean = messageInfoJsonBean != null ? messageInfoJsonBean : new MessageInfoJsonBean();
                    if (messageMainBean.getMessageState().equals("1") || messageMainBean.getMessageState().equals("4")) {
                        // The message id, not the charge id, is passed first, followed by the
                        // amount string, the chargeId and the bankId.
                        messageMoney.onClick(messageMainBean.getId(), bean.getAmount(), bean.getChargeId(), bean.getBankId());
                    }
                    else if (messageMainBean.getMessageState().equals("2"))
                    {
                        onrenovate.onClick(bean.getChargeId());
                    }
                } else {
                    click.onClick(messageMainBean.getId(), messageMainBean.getMessageTypeId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so items added to the shared list count only once the
        // caller notifies the adapter.
        return list.size();
    }

    public interface MessageInfoClick {
        /**
         * Receives the message's id and its type id as strings, for every type except "13".
         */
        public void onClick(String messageId, String messageTypeId);
    }

    public interface OnRenovate {
        /**
         * Receives a chargeId, which is null when a payment body parsed to null.
         */
        public void onClick(String id);
    }

    public interface MessageMoney {
        /**
         * Arguments arrive in the order message id, amount string, chargeId, bankId; all but the
         * first come from the parsed body.
         */
        public void onClick(String id, String price, String chargeId, String bankId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tt.education.R.id.txt_createdate)
        TextView txt_createdate;
        @BindView(R.id.btn_renovate)
        ImageView btn_renovate;
        @BindView(R.id.txt_ignore)
        TextView txt_ignore;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rel_bac)
        RelativeLayout rel_bac;

        ViewHolder(@NonNull View itemView, Activity context) {
            super(itemView);
            // Binding has to happen here, before onBindViewHolder reads the fields; a layout
            // missing any of these ids fails at this point.
            ButterKnife.bind(this, itemView);
        }
    }


}
