/*
 * Binds one examination form row from an Item and, for choice rows, a nested list of the child
 * Items that hang off its selected options. When a row is bound it shows a delete button, a text
 * input or a tappable value. For the tappable value, options that match item.selected are marked
 * and their nodes are listed. Tapping the value opens a single or multi choice popup, an eating
 * habits popup or a date picker; the popup callbacks write back item.selected, the shown text and
 * the nested list through itemChildAdapter. nodesCache is shared by every row this binder binds
 * and is cleared on each choice-row bind and before each popup opens.
 */
package com.ixverel.bhc.health.examination.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder
import com.ixverel.bhc.base.utils.BHCKeyboardUtils
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils
import com.ixverel.bhc.base.utils.BHCStringUtils
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector
import com.ixverel.bhc.health.R
import com.ixverel.bhc.health.bean.Item
import com.ixverel.bhc.health.bean.Option
import com.ixverel.bhc.health.constant.ExaminationConstant
import com.ixverel.bhc.health.databinding.ItemExaminationCreateChildBinding
import com.ixverel.bhc.health.widget.HealthEatingHabitsPopupWindow
import com.ixverel.bhc.health.widget.HealthMultipleChoicePopupWindow

/**
 * Nested lists that are not booth choices use ExaminationCreateChildAdapter, whose binder is cast
 * to this class, so child nodes are bound by the same rules as top-level rows.
 */
class ExaminationCreateChildViewBinder :
    BaseViewBinder<Item, ExaminationCreateChildViewBinder.ExaminationCreateChildViewHolder, ItemExaminationCreateChildBinding>() {
    /**
     * 子项分组中item 删除
     */
    var onClickDelete: ((pos: Int) -> Unit)? = null

    /**
     * 底部弹起饮食习惯PopupWindow
     */
    private var bhcHealthEatingHabitsPopupWindow: HealthEatingHabitsPopupWindow? = null

    /**
     * 底部弹起单/多选PopupWindow
     */
    private var bhcMultipleSelectionPopupWindow: HealthMultipleChoicePopupWindow? = null

    /**
     * Index of the parent option whose nodes this binder shows; it stays -1 until an enclosing
     * binder assigns it in itemChildAdapter.
     */
    var groupPosition = -1

    /**
     * Child nodes currently shown in the nested list of the row being bound or edited; one list
     * serves every row of this binder.
     */
    private val nodesCache = ArrayList<Item>()

    override fun getItemLayoutId(): Int {
        return R.layout.item_examination_create_child
    }

    /**
     * binding is dereferenced with !!, so the base class must supply a non-null binding.
     */
    override fun onBaseBindViewHolder(
        binding: ItemExaminationCreateChildBinding?,
        holder: ExaminationCreateChildViewHolder,
        item: Item,
        position: Int
    ) {
        binding!!.itemInfo = item
        if (item.displayType == ExaminationConstant.DisplayType.DELETE_CHOICE) {
            binding.tvSectionDelete.visibility = View.VISIBLE
            binding.clItemSection.visibility = View.GONE
            // The position captured at bind time is what onClickDelete receives.
            binding.tvSectionDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClickDelete?.invoke(position)
                }

            })
        } else {
            binding.tvSectionDelete.visibility = View.GONE
            binding.clItemSection.visibility = View.VISIBLE
            // Input rows edit their value in place, while every other non-delete row shows it as
            // text that opens a picker when tapped.
            if (item.displayType != ExaminationConstant.DisplayType.INPUT_TYPE) {
                binding.tvItemSectionValue.visibility = View.VISIBLE
                binding.etItemSectionValue.visibility = View.GONE
            } else {
                binding.tvItemSectionValue.visibility = View.GONE
                binding.etItemSectionValue.visibility = View.VISIBLE
            }
            if (item.displayType == ExaminationConstant.DisplayType.INPUT_TYPE) {
                binding.etItemSectionValue.valueType = item.valueType
                // Only numeric inputs get lower, upper and precision from item.range; other value
                // types just get valueType.
                if (item.valueType == ExaminationConstant.ValueType.NUMBER) {
                    binding.etItemSectionValue.lower = item.range.lower
                    binding.etItemSectionValue.precision = item.range.precision
                    binding.etItemSectionValue.upper = item.range.upper
                }
            } else {
                // A recycled holder may still show an earlier row's nested list, so both the cache
                // and the adapter are reset before they are rebuilt from this item.
                nodesCache.clear()
                binding.rvExaminationChildList.adapter = null
                // For each option the selected values are compared as ints. On the first match
                // isSelect becomes true and the option's nodes are added, otherwise it ends false.
                // With options 1, 2, 3 and selected "2", only option 2 is marked and its nodes are
                // shown with groupPosition 1. When selected is empty the inner loop does not run
                // and isSelect keeps its earlier value.
                for (i in item.options.indices) {
                    for (j in item.selected.indices) {
                        if (item.options[i].value == item.selected[j].toInt()) {
                            item.options[i].isSelect = true
                            itemChildAdapter(
                                binding,
                                holder.itemView,
                                item.options[i].nodes,
                                i,
                                true
                            )
                            break
                        } else {
                            item.options[i].isSelect = false
                        }
                    }
                }

                binding.tvItemSectionValue.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // An open soft keyboard is hidden first so it does not stay over the popup
                        // that rises from the bottom.
                        if (BHCKeyboardUtils.isSoftKeyboardShow())
                            BHCKeyboardUtils.hideSoftKeyboard(binding.tvItemSectionValue)
                        tvItemSectionValueClick(binding, v, item)
                    }

                })
            }
        }
    }

    /**
     * 控件点击事件
     */
    private fun tvItemSectionValueClick(
        binding: ItemExaminationCreateChildBinding,
        it: View,
        item: Item
    ) {
        // Display types not listed here, input rows among them, do nothing on tap.
        when (item.displayType) {
            // A display type of 2 opens the shared choice popup in single-choice mode.
            2 -> {
                // The popup is created on first use with the tapped view's context and then reused
                // for every later row and for both choice modes.
                if (bhcMultipleSelectionPopupWindow == null)
                    bhcMultipleSelectionPopupWindow =
                        HealthMultipleChoicePopupWindow(it.context)
                bhcMultipleSelectionPopupWindow!!.isSingleChoice = true
                bhcMultipleSelectionPopupWindow!!.setData(item.options)
                // Clearing the cache before the popup opens lets the callback rebuild the nested
                // list only from the options picked there.
                nodesCache.clear()
                popupWindowSelectedListener(binding, it, item)
            }
            ExaminationConstant.DisplayType.MULTI_CHOICE -> {
                if (bhcMultipleSelectionPopupWindow == null)
                    bhcMultipleSelectionPopupWindow =
                        HealthMultipleChoicePopupWindow(it.context)
                bhcMultipleSelectionPopupWindow!!.isSingleChoice = false
                bhcMultipleSelectionPopupWindow!!.setData(item.options)
                nodesCache.clear()
                popupWindowSelectedListener(binding, it, item)
            }
            // The eating habits popup has no single-choice flag and is handled like a multi
            // choice.
            ExaminationConstant.DisplayType.EATING_HABITS -> {
                if (bhcHealthEatingHabitsPopupWindow == null)
                    bhcHealthEatingHabitsPopupWindow =
                        HealthEatingHabitsPopupWindow(it.context)
                bhcHealthEatingHabitsPopupWindow!!.setData(item.options)
                nodesCache.clear()
                eatingHabitsPopupWindowSelectedListener(binding, it, item)
            }

            ExaminationConstant.DisplayType.TIME_CHOICE -> {
                showPickerView(binding, it, item)
            }
        }
    }

    class ExaminationCreateChildViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * 底部弹起单/多选PopupWindow点击回调
     */
    private fun popupWindowSelectedListener(
        binding: ItemExaminationCreateChildBinding?,
        it: View,
        item: Item
    ) {
        /**
         * Setting the listener each time the popup opens replaces the previous one, so the
         * callback always writes to the row that was tapped last.
         */
        bhcMultipleSelectionPopupWindow!!.setOnSelectedListener(object :
            HealthMultipleChoicePopupWindow.OnSelectedListener {
            override fun onSelectedListener(its: List<Option>) {
                val itemSectionValue = StringBuilder()
                // Index i of the returned options is also used as an index into item.options, so
                // both lists must be in the same order.
                for (i in its.indices) {
                    // In single choice the selected option's label becomes the text, and only that
                    // option's nodes are added to the nested list.
                    if (bhcMultipleSelectionPopupWindow!!.isSingleChoice) {
                        if (its[i].isSelect) {
                            binding!!.tvItemSectionValue.text = its[i].label
                            // The contains check keeps a value from being added to item.selected
                            // twice when the same option is picked again.
                            if (!item.selected.contains(its[i].value)) item.selected.add(its[i].value)
                            itemChildAdapter(binding, it, item.options[i].nodes, i, its[i].isSelect)
                        } else {
                            item.selected.remove(its[i].value)
                        }

                    } else {
                        if (its[i].isSelect) {
                            // Labels are joined with "、" and the trailing separator is cut
                            // afterwards. For example, picking A and B gives "A、B、" and then
                            // "A、B".
                            itemSectionValue.append(its[i].label).append("、")
                            if (!item.selected.contains(its[i].value)) item.selected.add(its[i].value)
                        } else {
                            item.selected.remove(its[i].value)
                        }
                        // In multi choice every option is passed on. Options without nodes return
                        // early and leave the cache alone, while a deselected option that has
                        // nodes removes only its own nodes from it.
                        itemChildAdapter(binding, it, item.options[i].nodes, i, its[i].isSelect)
                    }
                }

                if (!bhcMultipleSelectionPopupWindow!!.isSingleChoice) {
                    // When nothing is selected the builder is empty and the text is cleared to an
                    // empty string.
                    val str = if (!TextUtils.isEmpty(itemSectionValue.toString()))
                        StringBuilder(itemSectionValue.substring(0, itemSectionValue.length - 1))
                    else
                        itemSectionValue
                    binding!!.tvItemSectionValue.text = str
                }
            }

        })
        bhcMultipleSelectionPopupWindow!!.showAtLocation(binding?.root,Gravity.BOTTOM, 0, 0)
    }

    /**
     * Adds the nodes of option i to nodesCache when select is true, or removes them when it is
     * false, then rebuilds the nested list from the whole cache.
     */
    private fun itemChildAdapter(
        binding: ItemExaminationCreateChildBinding?,
        it: View,
        nodes: List<Item>,
        i: Int,
        select: Boolean
    ) {
        // Vertical scrolling of the nested list is turned off, so scrolling is left to the
        // enclosing list.
        binding!!.rvExaminationChildList.layoutManager =
            object : LinearLayoutManager(it.context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // With no child nodes the cache is left as it is; the nested list is emptied only when
        // the cache holds no nodes either.
        if (nodes.isEmpty()) {
            if (nodesCache.isEmpty()) {
                binding.rvExaminationChildList.adapter = null
            }
            return
        }
        if (select) {
            nodesCache.addAll(nodes)
        } else {
            // removeAll drops every cached node equal to one in nodes, including copies added by
            // another option.
            nodesCache.removeAll(nodes)
        }
        if (nodesCache.size > 0) {
            // The first cached node decides the adapter for the whole nested list, so a
            // booth-choice first node makes every cached node show as a booth item.
            if (nodesCache[0].displayType == ExaminationConstant.DisplayType.BOOTH_CHOICE) {
                // The adapter gets a copy, so later changes to nodesCache do not change the list
                // it is showing.
                val adapter = ExaminationBoothAdapter(ArrayList(nodesCache))
                // groupPosition is the index of the option passed in this call, even when the
                // cache holds nodes from several options.
                adapter.binder.groupPosition = i
                binding.rvExaminationChildList.adapter = adapter
            } else {
                val adapter = ExaminationCreateChildAdapter(ArrayList(nodesCache))
                (adapter.binder as ExaminationCreateChildViewBinder).groupPosition = i
                binding.rvExaminationChildList.adapter = adapter
            }
        } else {
            // When removals have emptied the cache, the nested list is removed entirely.
            binding.rvExaminationChildList.adapter = null
        }
    }

    /**
     * 日期选择器回调
     */
    private fun showPickerView(
        binding: ItemExaminationCreateChildBinding,
        it: View,
        item: Item
    ) {
        // A new selector is built on every tap and starts from the item's current value.
        val bhcDateTimeSelector = BHCDateTimeSelector(it.context)
        val value = item.value.split("-")
        // A non-blank value is read as year, month and day split on "-", so it needs at least
        // three parts.
        if (BHCStringUtils.isNotBlank(item.value)) {
            bhcDateTimeSelector.setInitializeData(
                BHCNumberConvertUtils.String2Int(value[0]),
                BHCNumberConvertUtils.String2Int(value[1]),
                BHCNumberConvertUtils.String2Int(value[2])
            )
        }
        bhcDateTimeSelector.initData()
        bhcDateTimeSelector.setDateTimeSelectedListener(object :
            BHCDateTimeSelector.OnDateTimeSelectedListener {
            override fun onDateTimeSelectedListener(
                y: Int,
                mo: Int,
                d: Int,
                h: Int,
                m: Int
            ) {
                // Month and day are padded to two digits: mo 3 and d 7 give "03" and "07". The
                // hour and minute are not used.
                val month = if (mo < 10) "0$mo" else mo.toString()
                val day = if (d < 10) "0$d" else d.toString()
                val date = "$y-$month-$day"
                binding.tvItemSectionValue.text = date
            }
        })
        bhcDateTimeSelector.showAtLocation(binding.tvItemSectionValue,Gravity.BOTTOM, 0, 0)
    }

    /**
     * 底部弹起饮食习惯PopupWindow点击回调
     */
    private fun eatingHabitsPopupWindowSelectedListener(
        binding: ItemExaminationCreateChildBinding?,
        it: View,
        item: Item
    ) {
        // As with the choice popup, each opening replaces the listener, so the callback acts on
        // the row that was tapped last.
        bhcHealthEatingHabitsPopupWindow!!.setOnSelectedListener(object :
            HealthEatingHabitsPopupWindow.OnSelectedListener {
            override fun onSelectedListener(its: List<Option>) {
                val itemSectionValue = StringBuilder()
                for (i in its.indices) {
                    if (its[i].isSelect) {
                        itemSectionValue.append(its[i].label).append("、")
                        if (!item.selected.contains(its[i].value)) item.selected.add(its[i].value)
                    } else {
                        item.selected.remove(its[i].value)
                    }

                    itemChildAdapter(binding, it, item.options[i].nodes, i, its[i].isSelect)
                }
                // When no option is selected the text is not changed, so the previous labels stay
                // shown even though item.selected has been emptied.
                if (!TextUtils.isEmpty(itemSectionValue.toString())) {
                    val str = StringBuilder(
                        itemSectionValue.substring(
                            0,
                            itemSectionValue.length - 1
                        )
                    )
                    binding!!.tvItemSectionValue.text = str
                }
            }
        })
        bhcHealthEatingHabitsPopupWindow!!.showAtLocation(binding?.root, Gravity.BOTTOM, 0, 0)
    }
}
