/*
 * Binds one row of a selectable peer list. Each row shows the peer's name, a check box image whose
 * look and enabled state follow isExist, isClickable and isSelected, and a letter header where the
 * sort letter changes. Clicking a row toggles isSelected and adds or removes the peer in
 * peerBeanList, which every row bound by this binder shares. When that list reaches
 * maxSelectNumber, each unselected peer not already in the group is marked not clickable and the
 * adapter redraws. Dropping back to one below the limit makes them clickable again. The limit is
 * read on each click, so setMaxSelectNumber must be called before selection starts.
 */
package com.ixverel.bhc.peer.select_peer_list;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.databinding.PeerItemSelectPeerListBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectPeerListViewBinder extends BaseViewBinder<PeerBean,
        SelectPeerListViewBinder.SelectPeerListViewHolder, PeerItemSelectPeerListBinding> {

    /**
     * Peers selected through this binder, in click order. Its size, not a count of isSelected
     * flags, is what both limit checks compare against.
     */
    public List<PeerBean> peerBeanList = new ArrayList<>();
    /**
     * Upper bound on peerBeanList's size. If it is never set it stays 0, and then the first
     * selection already meets the limit and locks every other eligible row.
     */
    private int maxSelectNumber;

    @Override
    protected int getItemLayoutId() {
        return R.layout.peer_item_select_peer_list;
    }

    public void setMaxSelectNumber(int maxSelectNumber){
        this.maxSelectNumber = maxSelectNumber;
    }

    @Override
    protected void onBaseBindViewHolder(PeerItemSelectPeerListBinding binding, @NonNull SelectPeerListViewHolder holder, @NonNull PeerBean item, int position) {
        binding.setPeer(item);

        //已经存在群聊中，展示灰色指示器不可点击
        if(item.isExist){
            // Peers already in the group always get the grey box and a disabled row, whatever
            // their isClickable or isSelected flags say.
            binding.selectPeerLl.setEnabled(false);
            binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_un_selected);
            binding.selectPeerListNameTv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
        }else {
            //不存在群聊中
            //判断是否可以选中
            if(item.isClickable){
                //当前选中指示器背景色变为白色可选中
                binding.selectPeerLl.setEnabled(true);
                binding.selectPeerListNameTv.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
                //判断未在群聊的成员中是否有已经被选中的（这里通过isSelected标识）
                if(item.isSelected){
                    //当前选中指示器背景色设置为绿色，标识选中
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_selected);
                }else {
                    //设置未选中指示器背景色
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_default);
                }
            }else {
                // Locked rows stay disabled but still show whether they were picked, using a grey
                // selected box or a grey empty box.
                binding.selectPeerLl.setEnabled(false);
                binding.selectPeerListNameTv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                //不可选中，判断当前指示器状态，如果选中则变成灰色指示器，未选中则变成不可点击的灰色未选中状态
                if(item.isSelected){
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_un_selected);
                }else {
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_un_default);
                }
            }
        }
        // A new listener is attached on every bind, so a recycled row always acts on its current
        // item and binding. A disabled View delivers no clicks, so the handler relies on
        // setEnabled above and does not check isExist or isClickable itself.
        binding.selectPeerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this binder to be registered with a SelectPeerListAdapter; its
                // getDatas() supplies every row for the lock and unlock passes.
                SelectPeerListAdapter adapter = (SelectPeerListAdapter) getAdapter();

                // The box image is set straight on this row's binding so the change shows at once;
                // the whole adapter is refreshed only when the limit is crossed.
                if(!item.isSelected){
                    //设置选中指示器背景色设置为绿色，标识选中
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_selected);
                    //选中的成员存入集合类
                    peerBeanList.add(item);
                    //标识当前peerBean选中状态
                    item.isSelected = true;

                    //判断在选中的成员集合内增加成员后，是否达到群聊成员上限
                    if (peerBeanList.size() >= maxSelectNumber) {
                        //达到群聊上限，禁止其他所有成员的点击。已在群聊内的成员本不可操作，未选中的成员记录指示器背景色与操作模式；
                        //采用遍历修改成员集合的方式，指示器背景色状态不变，更改所有未选中但可选中的成员状态为不可选中
                        for (PeerBean peer : adapter.getDatas()) {
                            // Example with maxSelectNumber 3: the third pick makes the size 3, so
                            // each peer that is neither in the group nor selected gets isClickable
                            // false. Selected peers keep isClickable true so they can still be
                            // deselected.
                            if(!peer.isExist){
                                if(!peer.isSelected){
                                    //将未选中的成员置为不可点击
                                    peer.isClickable = false;
                                }
                            }
                        }
                        //更新
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //已经选中之后，第二次点击的情况，直接令选中状态设置成false即可
                    //未选中背景色，置于未选中状态
                    binding.selectPeerImgChoose.setImageResource(R.drawable.icon_single_box_default);
                    //存入集合的成员需要移除
                    peerBeanList.remove(item);
                    //点击之后判断，item为未选中
                    item.isSelected = false;
                    //判断当前成员去除选中状态后是否群聊名额少于上限
                    if (peerBeanList.size() == maxSelectNumber - 1) {
                        //遍历列表，将不可操作的成员恢复可操作指示器状态，得到修改，列表更新
                        for (PeerBean peer : adapter.getDatas()) {
                            // Continuing the example, deselecting one of three leaves a size of 2,
                            // which equals 3 - 1, so the limit was just left. Every peer not in
                            // the group, selected or not, is then made clickable. At smaller sizes
                            // the rows are already unlocked and the loop is skipped.
                            if(!peer.isExist){
                                peer.isClickable = true;
                            }
                        }
                        // The full refresh rebinds every row, so boxes, text colours and enabled
                        // states follow the changed isClickable flags.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        //获取上一个item的实体类
        if (position > 0) {
            // The row's sort letter is compared with the previous row's, taken from getItems().
            // For example, letters A, A, B give headers on rows 0 and 2 only.
            PeerBean lastItem = (PeerBean) getAdapter().getItems().get(position - 1);
            //如果上一个Item的sortLetter不等于当前的sortLetter，那么显示sortLetter.
            if (item.sortLetter.equals(lastItem.sortLetter)) {
                // Both branches set visibility explicitly, because a recycled view may still carry
                // the previous row's header state.
                binding.selectPeerTvLetter.setVisibility(View.GONE);
            } else {
                binding.selectPeerTvLetter.setVisibility(View.VISIBLE);
                binding.selectPeerTvLetter.setText(item.sortLetter);
            }
        }else {
            //当index为0时，则显示sortLetter
            binding.selectPeerTvLetter.setVisibility(View.VISIBLE);
            // The first row always starts a letter group.
            binding.selectPeerTvLetter.setText(item.sortLetter);
        }
    }

    @Override
    protected boolean enableItemClick() {
        // Whole-row item clicks are turned off; selection goes only through the listener on
        // selectPeerLl.
        return false;
    }

    /**
     * The holder adds nothing to BaseViewHolder; the bind code works through the binding object
     * instead.
     */
    public static class SelectPeerListViewHolder extends BaseViewHolder {

        public SelectPeerListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
