/*
 * Passes every touch the RecyclerView sees to a GestureDetector. The detector maps a single tap or
 * a long press to the child under the finger and its adapter position, then calls the one
 * registered listener. The touch listener only observes, so scrolling and child clicks work as
 * usual.
 */
package com.prinodor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that reports item taps and long presses itself. */
public class RecyclerViewReal extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public RecyclerViewReal(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewReal(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewReal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Made once per view and captured by the touch listener below. It reads mListener at
        // gesture time, so setting the listener later still works.
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) for a child being removed
                    // or before layout, so listeners should check it before indexing.
                    mListener.onItemClick(child, getChildAdapterPosition(child));
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Fires while the finger is still down; GestureDetector then skips onSingleTapUp,
                // so a long press never also reports a tap.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onItemLongClick(child, getChildAdapterPosition(child));
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // Never intercepts, so children still get their own clicks and the list still
                // scrolls; a child with its own click handler fires along with onItemClick.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
