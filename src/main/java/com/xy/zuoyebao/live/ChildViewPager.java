/*
 * A ViewPager that stops its parent from intercepting touches while the user swipes inside it, and
 * hands the gesture back to the parent only when a drag pushes past the first or last page.
 */
package com.xy.zuoyebao.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager
{
	private float	x1;

	public ChildViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ChildViewPager(Context context)
	{
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			x1 = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int cur = getCurrentItem();
			float x2 = ev.getX();
			// On the first page, a rightward drag of more than 50 px (down at 100, now at 160)
			// lets the parent take over.
			if (cur == 0)
			{
				if ((x2 - x1) > 50)
				{
					getParent().requestDisallowInterceptTouchEvent(false);
				} else
				{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else if (cur == getAdapter().getCount() - 1)
			{// 最后一页
				if ((x1 - x2) > 50)
				{
					getParent().requestDisallowInterceptTouchEvent(false);
				} else
				{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else
			{
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}
}
