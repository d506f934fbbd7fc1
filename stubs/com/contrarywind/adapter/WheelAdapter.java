// Stand-in for contrarywind WheelView 4.1 (com.contrarywind.adapter.WheelAdapter): the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
