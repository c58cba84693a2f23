/*
 * Lays out the main menu as RecyclerView tiles, one per string in list, and greys out tiles that
 * the signed-in roles do not unlock. Two tiles depend on role codes found in permissonList, two
 * are always white, and any other label is always grey. Clicks on every tile, grey or not, are
 * passed to the OnItemClickListener as the row position. The adapter only changes the background
 * and does not block the click.
 */
package com.syririx.abrenewable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.data.login.LoginRoles;
import com.syririx.abrenewable.databinding.MainFragmentItemBinding;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.ViewHolder> {
    private List<String> list;
    private ArrayList<LoginRoles> permissonList;
    private OnItemClickListener listener;

    public MainRecyclerViewAdapter(List<String> list, ArrayList<LoginRoles> permissonList) {
        this.list = list;
        this.permissonList = permissonList;
    }


    /**
     * Linear scan comparing the code with each role's getCode. button is on the left of equals, so
     * a null role code simply fails to match, and an empty permission list denies every code.
     */
    private boolean hasPermisson(String button) {
        for (LoginRoles loginRoles : permissonList) {
            if (button.equals(loginRoles.getCode())) {
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public RelativeLayout vg;
        public Context context;

        public ViewHolder(Context context,MainFragmentItemBinding binding) {
            super(binding.getRoot());
            vg = binding.mainItemVg;
            tv = binding.name;
            this.context = context;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), MainFragmentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MainRecyclerViewAdapter.ViewHolder holder, int i) {
        final int position = holder.getAdapterPosition();
        holder.tv.setText(list.get(position));

        // Labels are matched by exact text: 收货登记 needs the role code receipt and 卖货登记 needs
        // outbound. A user holding only receipt sees the first tile white and the second grey.
        if ("收货登记".equals(list.get(position))) {
            if (hasPermisson("receipt")) {
                holder.vg.setBackgroundResource(R.drawable.white_rectange);
            } else {
                holder.vg.setBackgroundResource(R.drawable.deepgrap_rectange_10);
            }
        } else if ("卖货登记".equals(list.get(position))) {
            if (hasPermisson("outbound")) {
                holder.vg.setBackgroundResource(R.drawable.white_rectange);
            } else {
                holder.vg.setBackgroundResource(R.drawable.deepgrap_rectange_10);
            }
        } else if ("经营收支".equals(list.get(position))) {
            holder.vg.setBackgroundResource(R.drawable.white_rectange);
        } else if ("发布社圈信息".equals(list.get(position))) {
            holder.vg.setBackgroundResource(R.drawable.white_rectange);
        } else {
            holder.vg.setBackgroundResource(R.drawable.deepgrap_rectange_10);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position passed is the one captured at bind.
        holder.vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
