/*
 * Shows history rows, each with an optional time label and up to two image cards (left and right).
 * It keeps at most one card selected across the list. Each card's select value encodes its state:
 * 0 means no badge and clicks are ignored, positive means selected, and negative means selectable
 * but unselected. A click resets the previously selected card to -1, flips the clicked card's
 * sign, reports its path through the NowPath callback and redraws the whole list. The row index
 * also decides which decorative side views are visible.
 */
package com.bravoro.transfer3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MainHistoryListAdapter extends BaseRecylerAdapter<HistoryListInfo> {
    private Context context;
    /**
     * Static, so the selected row index is shared by every instance of this adapter, while
     * thisSelectLr belongs to each instance. Both are -1 or 0 until the first click.
     */
    private static int thisSelect = -1;
    // side of the selected row: 1 = left, 2 = right
    private int thisSelectLr = 0;

    public MainHistoryListAdapter(Context context, List<HistoryListInfo> beans, int layout) {
        super(context, beans, layout);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        // An empty time string hides the label. Otherwise the label is shown and filled, so a
        // recycled row never keeps an old time.
        if (mDatas.get(i).getTimeData().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_compress_time).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_compress_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_compress_time, mDatas.get(i).getTimeData());
        }
        // An empty left path hides the card, so a recycled view shows no earlier row's image.
        if (mDatas.get(i).getPathLeft().isEmpty()) {
            holder.itemView.findViewById(R.id.cv_left).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.iv_history_left).setVisibility(View.GONE);
        } else {
            holder.setImageByUrl(context, R.id.iv_history_left, mDatas.get(i).getPathLeft());
            holder.itemView.findViewById(R.id.iv_history_left).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.cv_left).setVisibility(View.VISIBLE);
            // The lambda captures i at bind time. notifyDataSetChanged rebinds every row, so each
            // listener is refreshed with current positions.
            holder.itemView.findViewById(R.id.cv_left).setOnClickListener(v -> {
                if (mDatas.get(i).getSelectLeft() != 0) {
                    // && binds tighter than ||. Example: row 0 left is selected and the user then
                    // clicks row 2 left; thisSelect is 0 and 0 != 2, so row 0's left value becomes
                    // -1. Clicking the same selected left card again skips the reset and just
                    // flips it back to negative.
                    if (thisSelect >= 0 && thisSelect != i || thisSelectLr == 2) {
                        if (thisSelectLr == 1) {
                            mDatas.get(thisSelect).setSelectLeft(-1);
                        } else if (thisSelectLr == 2) {
                            mDatas.get(thisSelect).setSelectRight(-1);
                        }
                    }
                    thisSelectLr = 1;
                    thisSelect = i;
                    // Negation toggles the state: -1 becomes 1 (selected), and 1 becomes -1 when
                    // the same card is clicked twice.
                    mDatas.get(i).setSelectLeft(-mDatas.get(i).getSelectLeft());
                    setPhotoPath(mDatas.get(i).getPathLeft());
                    // Redraws every row so the reset card and the toggled card both show their new
                    // badges.
                    notifyDataSetChanged();
                }
            });

            ImageView ivSelect = holder.itemView.findViewById(R.id.iv_select_left);
            // Badge mapping: 0 hides the badge, a positive value shows aa_rc_wc and a negative
            // value shows aa_rc_wwc.
            if (mDatas.get(i).getSelectLeft() == 0) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
                if (mDatas.get(i).getSelectLeft() > 0) {
                    ivSelect.setImageResource(R.mipmap.aa_rc_wc);
                } else {
                    ivSelect.setImageResource(R.mipmap.aa_rc_wwc);
                }
            }
        }
        if (mDatas.get(i).getPathRight().isEmpty()) {
            holder.itemView.findViewById(R.id.cv_right).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.iv_history_right).setVisibility(View.GONE);
        } else {
            holder.setImageByUrl(context, R.id.iv_history_right, mDatas.get(i).getPathRight());
            holder.itemView.findViewById(R.id.iv_history_right).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.cv_right).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.cv_right).setOnClickListener(v -> {
                if (mDatas.get(i).getSelectRight() != 0) {
                    // Mirrors the left handler. The extra test on thisSelectLr == 1 resets the
                    // left card of the same row when the user switches sides.
                    if (thisSelect >= 0 && thisSelect != i || thisSelectLr == 1) {
                        if (thisSelectLr == 1) {
                            mDatas.get(thisSelect).setSelectLeft(-1);
                        } else if (thisSelectLr == 2) {
                            mDatas.get(thisSelect).setSelectRight(-1);
                        }
                    }
                    thisSelectLr = 2;

                    thisSelect = i;
                    mDatas.get(i).setSelectRight(-mDatas.get(i).getSelectRight());
                    setPhotoPath(mDatas.get(i).getPathRight());
                    notifyDataSetChanged();
                }
            });
            ImageView ivSelect = holder.itemView.findViewById(R.id.iv_select_right);
            if (mDatas.get(i).getSelectRight() == 0) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
                if (mDatas.get(i).getSelectRight() > 0) {
                    ivSelect.setImageResource(R.mipmap.aa_rc_wc);
                } else {
                    ivSelect.setImageResource(R.mipmap.aa_rc_wwc);
                }
            }

        }

        // The visible side views repeat every three rows. For example, row 4 gives 4 % 3 = 1, so
        // only view_right is shown; row 5 gives 2, so both are shown.
        switch (i % 3) {
            case 0:
                holder.itemView.findViewById(R.id.view_left).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.view_right).setVisibility(View.GONE);
                break;
            case 1:
                holder.itemView.findViewById(R.id.view_left).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.view_right).setVisibility(View.VISIBLE);
                break;
            default:
                holder.itemView.findViewById(R.id.view_left).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.view_right).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The path is reported even when the click has just deselected the card. Without a registered
     * NowPath, the call does nothing.
     */
    private void setPhotoPath(String paths) {
        if (nowPath != null) {
            nowPath.getPath(paths);
        }
    }

    private NowPath nowPath;

    public void setNowPath(NowPath paths) {
        this.nowPath = paths;
    }

    /**
     * Receives the image path of the card that was just clicked.
     */
    public static abstract class NowPath {
        abstract public void getPath(String paths);
    }

}
