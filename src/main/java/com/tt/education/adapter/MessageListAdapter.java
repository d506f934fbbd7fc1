package com.tt.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.message.MessageInfoActivity;
import com.tt.education.javabean.MessageMainBean;

import java.util.List;

/**
 * @Desc: 消息列表适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder>{
    /**
     * The list is held by reference and getItemCount reads it directly, so whoever changes it must
     * notify the adapter.
     */
    private List<MessageMainBean> list;
    private BaseActivity context;
    public MessageListAdapter(BaseActivity context , List<MessageMainBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            ViewHolder holder=new ViewHolder(v,context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageMainBean messageMainBean=list.get(position);
        // The unread count is a string that must be non-null. Only the exact text "0" hides the
        // badge. INVISIBLE keeps the badge's space, so the row layout does not shift.
        if(messageMainBean.getNotReadCount().equals("0")){
            holder.txt_notnum.setVisibility(View.INVISIBLE);
        }else{
            // Visibility is set again here because a recycled holder may still hold INVISIBLE from
            // an earlier row.
            holder.txt_notnum.setVisibility(View.VISIBLE);
            holder.txt_notnum.setText(messageMainBean.getNotReadCount());
        }
        // Type ids are matched as exact strings. An id not listed keeps 0, which clears the icon.
        int imgResId=0;
        switch (messageMainBean.getMessageTypeId()){
            case "4":
                imgResId=R.mipmap.mes_gongkaike;
                break;
            case "3":
                imgResId=R.mipmap.mes_jiazhanghui;
                break;
            case "1":
                imgResId=R.mipmap.mes_dianfang;
                break;
            case "2":
                imgResId=R.mipmap.mes_buke;
                break;
            case "5":
                imgResId=R.mipmap.mes_jiaoxue;
                break;
            case "13":
                imgResId=R.mipmap.mes_money;
                break;
        }
        holder.img.setImageResource(imgResId);
        holder.txt_title.setText(messageMainBean.getMessageType());
        // txt_type receives the latest send time, not a type.
        holder.txt_type.setText(messageMainBean.getNewSendTime());
        holder.txt_msg.setText(messageMainBean.getSimpleContent());
        // A new listener replaces the recycled one on every bind. The captured bean is the item at
        // this position when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MessageListAdapter.this.context, MessageInfoActivity.class);
                // These extra keys must match the keys the receiving activity reads.
                intent.putExtra("messageTypeId",messageMainBean.getMessageTypeId());
                intent.putExtra("name",messageMainBean.getMessageType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_msg)
        TextView txt_msg;
        @BindView(R.id.txt_notnum)
        TextView txt_notnum;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            // This fills the @BindView fields. It throws if item_message lacks one of the ids or
            // has the wrong view type.
            ButterKnife.bind(this,itemView);
        }
    }
}
