/*
 * Adapts a list of strings into rows of a popup list and highlights one selected row. getView
 * inflates popup_text_item only when no recycled row is offered and stores its TextView in a
 * ViewHolder kept as the row tag. It then sets the text and chooses the highlight colours by
 * comparing the position with selectedItem, which setSelectedItem changes.
 */
package com.tt.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.R;

import java.util.List;

/**
 * @Desc: 弹框适配器
 */
public class PopupWindowListAdapter extends BaseAdapter {
    private List<String> data ;
    /**
     * Index of the highlighted row. It defaults to the first row, and a value outside 0..count-1
     * highlights nothing.
     */
    private int selectedItem = 0;
	private LayoutInflater mInflater=null;
    private Context context;
	public PopupWindowListAdapter(Context context){
		mInflater=LayoutInflater.from(context);
		this.context = context;
	}
	
    public PopupWindowListAdapter(Context context, List<String> data){
       mInflater=LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }
	@Override
	public int getCount() {
		   return data.size();
	}


    @Override
 	public long getItemId(int position) {
 		
 		return position;
 	}

    @Override
	public Object getItem(int position) {
		
		// Returns the position itself, boxed as an Integer, not the string at that position.
		return position;
	}

    public class ViewHolder {
    	public TextView tv_popup_text;
    }
    
    public void setSelectedItem(int selectedItem) {
        // Only stores the index; each row picks up the new highlight the next time getView runs
        // for it.
        this.selectedItem = selectedItem;
    }
 	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    		ViewHolder holder;
		   if (convertView == null) {
		   holder=new ViewHolder();  
		   convertView = mInflater.inflate(R.layout.popup_text_item, null);
			holder.tv_popup_text = (TextView)convertView.findViewById(R.id.tv_popup_text);
		   convertView.setTag(holder);
		   
		   }else {
		   holder = (ViewHolder)convertView.getTag();
		   }
		   
		 holder.tv_popup_text.setText(data.get(position));
		 // Both branches set the background and the text colour, so a recycled row never keeps the
		 // highlight of the item it showed before.
		 if (position == selectedItem) {
			 convertView.setBackgroundResource(R.color.blue_d3e5ff);
			 holder.tv_popup_text.setTextColor(context.getResources().getColor(R.color.blue_0c73fb));
         } else {
			 convertView.setBackgroundResource(R.color.white_ffffff);
			 holder.tv_popup_text.setTextColor(context.getResources().getColor(R.color.black_333333));
         }
		   return convertView; 
	}
}
